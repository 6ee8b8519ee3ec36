// Device stand-in (the phone, its GL and its renderer are not rebuilt here): runs AndroidLauncher under
// Robolectric, plays the GL thread one 1/60 s frame at a time against a GL that draws nothing, and
// sends touches and keys the way the touch screen and the buttons would.
package com.syvilix.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.syvilix.android.AndroidLauncher;
import com.syvilix.server.GameServer;

import java.io.IOException;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Paths;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class Device {
	public static final int WIDTH = 1920, HEIGHT = 1080;
	private static final long FRAME_NANOS = 1_000_000_000L / 60;

	private static GameServer server;

	public final ActivityController<AndroidLauncher> controller;
	public final AndroidLauncher launcher;
	private final AndroidGraphics graphics;
	private final Object gl;
	private final Map<Integer, float[]> pointers = new LinkedHashMap<>();
	private long downTime;
	private int dialogsSeen, toastsSeen, logsSeen;

	private Device(ActivityController<AndroidLauncher> controller) {
		this.controller = controller;
		launcher = controller.get();
		graphics = (AndroidGraphics) launcher.getGraphics();
		gl = newGL();
		graphics.setGL20((GL20) gl);
		graphics.onSurfaceCreated((GL10) gl, null);
		graphics.onSurfaceChanged((GL10) gl, WIDTH, HEIGHT);
		// Frame time is forced to 1/60 s, unlike a real device, where AndroidGraphics measures
		// delta from the wall clock; physics steps are therefore the same on every run.
		frames(1);
	}

	/** Starts AndroidLauncher as the phone would, through create, start and resume. */
	public static Device start() {
		return start("4a1f3c2e9b7d6a50");
	}

	/** The game server stand-in on this machine, started with the first device; the game is pointed at it. */
	public static synchronized GameServer server() {
		if (server == null) {
			try {
				server = new GameServer(0, Paths.get("stubs/server/codes.properties"));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("game.server", server.address());
		}
		return server;
	}

	/** Starts the game server stand-in again on the port it had, after a test stopped it. */
	public static synchronized void restartServer(int port) {
		try {
			server = new GameServer(port, Paths.get("stubs/server/codes.properties"));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts AndroidLauncher on a phone with the given device id. */
	public static Device start(String deviceId) {
		server();
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
		return new Device(Robolectric.buildActivity(AndroidLauncher.class).setup());
	}

	/** A GL that draws nothing: shaders compile and link, objects get fresh ids, every other call answers its type's default. */
	private static Object newGL() {
		int[] ids = {0};
		return Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class}, (proxy, method, args) -> {
			String name = method.getName();
			Class<?> type = method.getReturnType();
			if (name.startsWith("glGen") || name.startsWith("glCreate")) {
				if (type == int.class) return ++ids[0];
				if (args.length > 1 && args[1] instanceof IntBuffer) {
					IntBuffer buffer = (IntBuffer) args[1];
					for (int i = 0; i < (Integer) args[0]; i++) buffer.put(buffer.position() + i, ++ids[0]);
				}
				return null;
			}
			if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
				int pname = (Integer) args[1];
				((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
				return null;
			}
			if (type == String.class) return name.equals("glGetString") ? "OpenGL ES 2.0" : "";
			if (type == boolean.class) return false;
			if (type == int.class) return 0;
			if (type == float.class) return 0f;
			return null;
		});
	}

	/** Plays n frames of 1/60 s each, letting the main thread run its messages between them. */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			try {
				Field last = AndroidGraphics.class.getDeclaredField("lastFrameTime");
				last.setAccessible(true);
				last.setLong(graphics, System.nanoTime() - FRAME_NANOS);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			graphics.onDrawFrame((GL10) gl);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public void down(int pointer, float x, float y) {
		if (pointers.isEmpty()) downTime = SystemClock.uptimeMillis();
		pointers.put(pointer, new float[] {x, y});
		int index = new ArrayList<>(pointers.keySet()).indexOf(pointer);
		touch(pointers.size() == 1 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
	}

	public void move(int pointer, float x, float y) {
		pointers.put(pointer, new float[] {x, y});
		touch(MotionEvent.ACTION_MOVE);
	}

	public void up(int pointer, float x, float y) {
		pointers.put(pointer, new float[] {x, y});
		int index = new ArrayList<>(pointers.keySet()).indexOf(pointer);
		touch(pointers.size() == 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_POINTER_UP | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
		pointers.remove(pointer);
	}

	private void touch(int action) {
		int count = pointers.size();
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		int i = 0;
		for (Map.Entry<Integer, float[]> entry : pointers.entrySet()) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = entry.getKey();
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = entry.getValue()[0];
			coords[i].y = entry.getValue()[1];
			coords[i].pressure = 1;
			coords[i].size = 1;
			i++;
		}
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view().dispatchTouchEvent(event);
		event.recycle();
	}

	/** A finger taps the screen at (x, y), pixels from the top left. */
	public void tap(float x, float y) {
		down(0, x, y);
		frames(1);
		up(0, x, y);
		frames(2);
	}

	/** A finger drags from one point to another over the given number of frames, at the pace of the frames. */
	public void drag(float x1, float y1, float x2, float y2, int frames) {
		down(0, x1, y1);
		frames(1);
		for (int i = 1; i <= frames; i++) {
			try {
				// the game reads a fling's speed from the touches' real times
				Thread.sleep(FRAME_NANOS / 1_000_000);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			move(0, x1 + (x2 - x1) * i / frames, y1 + (y2 - y1) * i / frames);
			frames(1);
		}
		up(0, x2, y2);
		frames(2);
	}

	/** The Android back key, pressed and released. */
	public void back() {
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(2);
	}

	private View view() {
		return graphics.getView();
	}

	/** The dialog on top, or null. */
	public AlertDialog dialog() {
		Dialog latest = ShadowDialog.getLatestDialog();
		return latest instanceof AlertDialog && latest.isShowing() ? (AlertDialog) latest : null;
	}

	/** Presses a button (AlertDialog.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL) of the dialog on top. */
	public void press(int which) {
		dialog().getButton(which).performClick();
		frames(2);
	}

	/** Fills the text input dialog on top and presses OK. */
	public void type(String text) {
		AlertDialog dialog = dialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		press(AlertDialog.BUTTON_POSITIVE);
	}

	/** The game screen shown now. */
	public com.badlogic.gdx.Screen screen() {
		return ((com.badlogic.gdx.Game) launcher.getApplicationListener()).getScreen();
	}

	/** The text of the newest toast, or null. */
	public String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** What happened since the last report: the screen, new dialogs, toasts and log lines. */
	public List<String> report() {
		List<String> lines = new ArrayList<>();
		lines.add("screen: " + (screen() == null ? "none" : screen().getClass().getSimpleName()));
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
			Dialog shown = dialogs.get(dialogsSeen);
			if (!(shown instanceof AlertDialog)) continue;
			AlertDialog alert = (AlertDialog) shown;
			StringBuilder buttons = new StringBuilder();
			for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
				if (alert.getButton(which) != null && alert.getButton(which).getVisibility() == View.VISIBLE)
					buttons.append(" [").append(alert.getButton(which).getText()).append(']');
			}
			lines.add("dialog: " + shadowOf(alert).getTitle() + " | " + shadowOf(alert).getMessage() + " |" + buttons);
		}
		if (ShadowToast.shownToastCount() > toastsSeen) {
			toastsSeen = ShadowToast.shownToastCount();
			lines.add("toast: " + ShadowToast.getTextOfLatestToast());
		}
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logsSeen < logs.size(); logsSeen++)
			lines.add("log: " + logs.get(logsSeen).tag + ": " + logs.get(logsSeen).msg);
		return lines;
	}
}
