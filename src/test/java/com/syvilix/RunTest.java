package com.syvilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.syvilix.screens.LevelScreen2;
import com.syvilix.screens.LevelSelectScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RunTest {
	/** Opens the challenge list of level 1 with the tutorial already seen. */
	static Player challenges() {
		Player player = Player.start();
		SyviLixGame.powerUpFlags.setEnabled(false, 1024);
		player.tap("PlayClickListener");
		player.tap("LevelClickListener", Level.LVL_1);
		return player;
	}

	/** Rides the current challenge: gas and the tilts keep a wheelie at the given angle, or gas alone when it is negative. */
	static void ride(Player player, float target, int frames) {
		LevelScreen2 screen = (LevelScreen2) player.device.screen();
		Body body = (Body) Player.get(Player.get(screen, "bike"), "vehicleBody");
		float[] gas = player.find("GasListener"), back = player.find("TiltBackwardListener"), forward = player.find("TiltForwardListener");
		boolean gasHeld = false;
		float[] tilt = null;
		for (int i = 0; i < frames && !(Boolean) Player.get(screen, "resultShown"); i++) {
			float angle = body.getAngle();
			boolean wantGas = target < 0 || angle < target + 0.2f;
			float[] wantTilt = target < 0 ? null : angle < target ? back : angle > target + 0.25f ? forward : null;
			if (wantGas != gasHeld) {
				if (wantGas) player.device.down(1, gas[0], gas[1]); else player.device.up(1, gas[0], gas[1]);
				gasHeld = wantGas;
			}
			if (wantTilt != tilt) {
				if (tilt != null) player.device.up(2, tilt[0], tilt[1]);
				if (wantTilt != null) player.device.down(2, wantTilt[0], wantTilt[1]);
				tilt = wantTilt;
			}
			player.device.frames(1);
		}
		if (gasHeld) player.device.up(1, gas[0], gas[1]);
		if (tilt != null) player.device.up(2, tilt[0], tilt[1]);
		player.device.frames(1);
	}

	@Test
	public void aWheelieToTheFinishPassesTheChallenge() {
		Player player = challenges();
		float fuel = SyviLixGame.player.energy;
		player.tap("LevelButtonListener", Challenge.CAHLLENGE_1_01);
		assertTrue(player.device.screen() instanceof LevelScreen2);
		ride(player, 0.45f, 600);
		player.waitFor(() -> player.shows("MenuButtonListener2"), 120);
		float time = (Float) Player.get(player.device.screen(), "wheelieTime");
		assertTrue("time " + time, time > 1.5f && time < 3f);
		assertTrue(SyviLixGame.player.energy < fuel && SyviLixGame.player.energy > fuel - 1);
		player.waitFor(() -> Challenge.CAHLLENGE_1_01.getBestTime() > 0, 100);
		assertEquals(time, Challenge.CAHLLENGE_1_01.getBestTime(), 0.01f);
		assertTrue(Challenge.CAHLLENGE_1_02.isUnlocked());
		player.tap("MenuButtonListener2");
		assertTrue(player.device.screen() instanceof LevelSelectScreen);
	}

	@Test
	public void theFrontWheelOnTheGroundCrashes() {
		Player player = challenges();
		player.tap("LevelButtonListener", Challenge.CAHLLENGE_1_01);
		ride(player, -1, 400);
		player.waitFor(() -> player.shows("RestartListener"), 120);
		assertTrue((Boolean) Player.get(player.device.screen(), "crashed"));
		assertFalse(Challenge.CAHLLENGE_1_02.isUnlocked());
	}
}
