package com.pelbevex.rube.loader.serializers.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

/** Contains data related to a R.U.B.E. image associated with a physics body and parsed from a R.U.B.E. json file. */
public class RubeImage {
	/** The image's angle in radians. */
	public float angleInRads;
	/** The physics body the image is attached to. Can be null. */
	public Body body;
	/** File path to the image. */
	public String file;
	/** True if the image is flipped horizontally. */
	public boolean flip;
	/** The image center offset from the body. */
	public final Vector2 center;
	/** The image color. */
	public final Color color;
	/** The image's filter as defined in R.U.B.E.. */
	public int filter;
	/** The image's name. */
	public String name;
	/** The image's opacity; 0=fully transparent, 1=fully opaque. */
	public float opacity;
	/** The image's render order/layer. */
	public int renderOrder;
	/** Scale multiplier for the image size. */
	public float scale;
	/** The image display size. */
	public float width, height;

	/**
	 * Defaults cover keys absent from the json: fully opaque, unscaled, unflipped, zero size and
	 * no body. center and color are final, so later code mutates them in place rather than
	 * replacing them.
	 */
	public RubeImage () {
		angleInRads = 0;
		body = null;
		center = new Vector2();
		color = new Color();
		file = null;
		name = null;
		opacity = 1;
		renderOrder = 0;
		scale = 1;
		width = height = 0;
		flip = false;
	}
}
