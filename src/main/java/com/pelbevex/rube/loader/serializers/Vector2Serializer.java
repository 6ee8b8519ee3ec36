package com.pelbevex.rube.loader.serializers;

import com.badlogic.gdx.math.i;
import com.badlogic.gdx.utils.n;
import com.badlogic.gdx.utils.p;
import com.badlogic.gdx.utils.t;

/** Reads the json format for R.U.B.E. vectors. */
public class Vector2Serializer extends p<i> {
	@Override
	public i read(n json, t jsonData, Class type) {
		// Missing "x" or "y" keys read as 0, so a partial vector still yields a usable result
		// instead of failing.
		i result = new i();
		result.d = json.a("x", float.class, 0f, jsonData);
		result.e = json.a("y", float.class, 0f, jsonData);
		return result;
	}
}
