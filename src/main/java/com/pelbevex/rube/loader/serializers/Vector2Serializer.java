/*
 * Builds a new Vector2 from a JSON object's x and y members when libGDX Json reads a Vector2.
 * Writing is not supported.
 */
package com.pelbevex.rube.loader.serializers;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.Json.ReadOnlySerializer;
import com.badlogic.gdx.utils.JsonValue;

/** Reads the json format for R.U.B.E. vectors. */
public class Vector2Serializer extends ReadOnlySerializer<Vector2> {
	@Override
	public Vector2 read(Json json, JsonValue jsonData, Class type) {
		Vector2 result = new Vector2();
		// A missing member falls back to 0, so {"x":3} yields (3, 0).
		result.x = json.readValue("x", float.class, 0f, jsonData);
		result.y = json.readValue("y", float.class, 0f, jsonData);
		return result;
	}
}
