package com.pelbevex.rube;

import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.pelbevex.rube.loader.serializers.utils.RubeImage;

/** The world, the named bodies and joints and the images of one or more R.U.B.E. files. */
public class RubeScene {
	/** Simulation steps per second, as the last file read gives it. */
	public int stepsPerSecond = 60;

	private World world;
	/**
	 * Several items can share a name, and a body and a joint can share one. getNamed sorts them
	 * out by type.
	 */
	private final ObjectMap<String, Array<Object>> named = new ObjectMap<String, Array<Object>>();
	private final Array<RubeImage> images = new Array<RubeImage>();

	public World getWorld () {
		return world;
	}

	public void setWorld (World world) {
		this.world = world;
	}

	/** @return every body or joint of the given type that bears the name, in load order; empty if none. */
	public <T> Array<T> getNamed (Class<T> type, String name) {
		Array<T> result = new Array<T>();
		Array<Object> items = named.get(name);
		if (items != null) {
			for (Object item : items) {
				if (type.isInstance(item)) result.add(type.cast(item));
			}
		}
		return result;
	}

	public void putNamed (String name, Object item) {
		// Unnamed bodies and joints are not listed. They stay reachable only through the world.
		if (name == null) return;
		Array<Object> items = named.get(name);
		if (items == null) named.put(name, items = new Array<Object>());
		items.add(item);
	}

	public Array<RubeImage> getImages () {
		return images;
	}

	/** Drops the scene's lists; the Box2D objects stay in the world. */
	public void clear () {
		named.clear();
		images.clear();
	}
}
