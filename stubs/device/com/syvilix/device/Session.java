// Device stand-in: one play session on the device, driven by commands read from a file (the
// system property "commands") or from standard input, one a line. After each command it prints
// what the player sees: the screen, new dialogs, toasts and log lines.
package com.syvilix.device;

import android.app.AlertDialog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Session {
	@Test
	public void play() throws IOException {
		String file = System.getProperty("commands");
		Reader source = file == null || file.isEmpty() ? new InputStreamReader(System.in) : new FileReader(file);
		Device device = Device.start();
		print(device);
		try (BufferedReader commands = new BufferedReader(source)) {
			String line;
			while ((line = commands.readLine()) != null) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#")) continue;
				System.out.println("> " + line);
				try {
					run(device, line);
				} catch (RuntimeException e) {
					System.out.println("error: " + e);
				}
				print(device);
			}
		}
	}

	private static void run(Device device, String line) {
		String[] w = line.split("\\s+");
		switch (w[0]) {
			case "tap": device.tap(f(w[1]), f(w[2])); break;
			case "down": device.down(Integer.parseInt(w[1]), f(w[2]), f(w[3])); device.frames(1); break;
			case "move": device.move(Integer.parseInt(w[1]), f(w[2]), f(w[3])); device.frames(1); break;
			case "up": device.up(Integer.parseInt(w[1]), f(w[2]), f(w[3])); device.frames(1); break;
			case "drag": device.drag(f(w[1]), f(w[2]), f(w[3]), f(w[4]), Integer.parseInt(w[5])); break;
			case "back": device.back(); break;
			case "frames": device.frames(Integer.parseInt(w[1])); break;
			case "dialog":
				device.press(w[1].equals("positive") ? AlertDialog.BUTTON_POSITIVE : w[1].equals("negative") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL);
				break;
			case "type": device.type(line.substring(line.indexOf(' ') + 1)); break;
			default: throw new IllegalArgumentException("unknown command " + w[0]);
		}
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}

	private static void print(Device device) {
		for (String line : device.report()) System.out.println(line);
	}
}
