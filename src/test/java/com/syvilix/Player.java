package com.syvilix;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.syvilix.device.Device;
import com.ui.widget.ButtonGroup;
import com.ui.widget.ImageToggleGroup;
import com.ui.widget.Widget;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Test helper: finds the buttons a player sees on the current screen and taps them on the device. */
class Player {
	final Device device;

	Player(Device device) {
		this.device = device;
	}

	static Player start() {
		return new Player(Device.start());
	}

	/** Taps the visible button whose listener has the given class name, such as "PlayClickListener". */
	void tap(String listener) {
		tap(listener, null);
	}

	/** Taps the visible button whose listener has the class name and holds the key (a challenge, a power-up) in a field. */
	void tap(String listener, Object key) {
		// a button further down a list is scrolled into view first, as a player would
		for (int i = 0; i < 12 && !shows(listener, key); i++) {
			device.drag(Device.WIDTH / 2f, 800, Device.WIDTH / 2f, 500, 30);
			device.frames(30);
		}
		float[] at = find(listener, key);
		device.tap(at[0], at[1]);
	}

	/** Plays frames until the condition holds; fails after the given number. */
	void waitFor(java.util.function.BooleanSupplier condition, int frames) {
		for (int i = 0; i < frames && !condition.getAsBoolean(); i++) {
			device.frames(1);
			try {
				// The short sleep lets real time pass between frames as well.
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		if (!condition.getAsBoolean()) throw new AssertionError("waited " + frames + " frames on " + device.screen() + ": " + device.report());
	}

	/** The centre of the button, in touch-screen pixels. */
	float[] find(String listener) {
		return find(listener, null);
	}

	float[] find(String listener, Object key) {
		for (Object group : groups(device.screen(), 0)) {
			// ButtonGroup keeps its viewport in "viewport" and ImageToggleGroup in "converter",
			// with buttons in "buttons" and "toggles". These field names are read by reflection,
			// so renaming them breaks every tap.
			Viewport viewport = (Viewport) get(group, group instanceof ButtonGroup ? "viewport" : "converter");
			for (Object item : (Array<?>) get(group, group instanceof ButtonGroup ? "buttons" : "toggles")) {
				Widget widget = (Widget) item;
				Object handler = get(widget, "listener");
				// Buttons at alpha 0, such as a dialog not yet shown, are skipped.
				if (handler.getClass().getSimpleName().equals(listener) && widget.getAlpha() > 0 && holds(handler, key)) {
					Vector3 centre = viewport.project(new Vector3(widget.getX() + widget.getWidth() / 2, widget.getY() + widget.getHeight() / 2, 0));
					// Only buttons centred on screen count. y is flipped because project gives y
					// upward while touches run downward: on a screen H high, y becomes H - y.
					if (centre.x > 0 && centre.x < Device.WIDTH && centre.y > 0 && centre.y < Device.HEIGHT)
						return new float[] {centre.x, Device.HEIGHT - centre.y};
				}
			}
		}
		throw new AssertionError("no visible button for " + listener + " " + key + " on " + device.screen());
	}

	private static boolean holds(Object listener, Object key) {
		// A null key matches any listener; otherwise any declared field equal to the key does.
		if (key == null) return true;
		for (Field field : listener.getClass().getDeclaredFields())
			if (key.equals(get(listener, field))) return true;
		return false;
	}

	boolean shows(String listener) {
		return shows(listener, null);
	}

	boolean shows(String listener, Object key) {
		try {
			find(listener, key);
			return true;
		} catch (AssertionError e) {
			return false;
		}
	}

	private static List<Object> groups(Object owner, int depth) {
		List<Object> found = new ArrayList<>();
		// Walks up the hierarchy only through classes under "com.", so platform classes are not
		// searched.
		for (Class<?> type = owner.getClass(); type != null && type.getName().startsWith("com."); type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				Object value = get(owner, field);
				// Groups with no button list are ignored. Other com.syvilix fields that are not
				// enums are searched one level deep, which reaches groups held by dialogs.
				if (value instanceof ButtonGroup && ((ButtonGroup) value).getButtons() != null || value instanceof ImageToggleGroup) found.add(value);
				else if (value != null && depth < 1 && value.getClass().getName().startsWith("com.syvilix") && !value.getClass().isEnum())
					found.addAll(groups(value, depth + 1));
			}
		}
		return found;
	}

	static Object get(Object owner, String name) {
		// The search runs from the class upward, so the first class declaring the name wins.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				return get(owner, type.getDeclaredField(name));
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new AssertionError("no field " + name);
	}

	private static Object get(Object owner, Field field) {
		try {
			field.setAccessible(true);
			return field.get(owner);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}
}
