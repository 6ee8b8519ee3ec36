package com.pelbevex.rube.loader.serializers.utils;

import com.badlogic.gdx.math.Vector2;

/** Helper for polygon fixture definitions. */
public class RubeVertexArray {
	/** X coordinates of polygon vertices. */
	public float[] x;
	/** Y coordinates of polygon vertices. */
	public float[] y;

	/** @return Vector2s for each vertex, or null if the coordinate arrays are missing, empty or of different lengths. */
	public Vector2[] toVector2 () {
		// Mismatched or empty arrays give null rather than a partial polygon, so callers must
		// check for null.
		if (x == null || y == null || x.length != y.length || x.length == 0) {
			return null;
		}
		Vector2[] vertices = new Vector2[x.length];
		for (int i = 0; i < x.length; ++i) {
			vertices[i] = new Vector2(x[i], y[i]);
		}
		return vertices;
	}
}
