/*
 * Robolectric tests that drive the game through Player taps and frame steps and check the
 * challenge flow: opening a challenge, riding it with scripted gas and tilt touches, then passing,
 * crashing, restarting, skipping, and the rewards, unlocks and dialogs that follow. Most tests
 * start from challenges(), pick a challenge, ride or crash it with ride() or crash(), and read
 * private screen fields through Player.get. Results live in statics such as SyviLixGame.player,
 * SyviLixGame.flags and the Challenge constants. Stored values like best times and unlocks are
 * polled with waitFor instead of being read at once.
 */
package com.syvilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.physics.box2d.Body;
import com.syvilix.screens.LevelScreen2;
import com.syvilix.screens.LevelScreen;
import com.syvilix.screens.LevelSelectScreen;
import com.syvilix.screens.ShopScreen;
import com.ui.widget.ButtonGroup;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RunTest {
	/** Opens the challenge list of level 1 with the tutorial already seen. */
	static Player challenges() {
		Player player = Player.start();
		// Clearing flag 1024 gives the state the tutorial test expects after the tutorial has run,
		// so a level button opens a LevelScreen2 ride directly.
		SyviLixGame.flags.setEnabled(false, 1024);
		player.tap("PlayClickListener");
		player.tap("LevelClickListener", Level.LVL_1);
		return player;
	}

	/** Rides the current challenge: gas and the tilts keep a wheelie at the given angle, or gas alone when it is negative. */
	static void ride(Player player, float target, int frames) {
		// The cast means ride works only on a ride screen; on the tutorial's plain LevelScreen it
		// throws.
		LevelScreen2 screen = (LevelScreen2) player.device.screen();
		Body body = (Body) Player.get(Player.get(screen, "bike"), "vehicleBody");
		// Each array is a control's screen point, x then y; back and forward stay the same objects
		// for the whole ride, so the tilt checks below compare them by reference.
		float[] gas = player.find("GasListener"), back = player.find("TiltBackwardListener"), forward = player.find("TiltForwardListener");
		boolean gasHeld = false;
		float[] tilt = null;
		for (int i = 0; i < frames && !(Boolean) Player.get(screen, "resultShown"); i++) {
			float angle = body.getAngle();
			// With target 0.45: at angle 0.5 gas is held with no tilt; at 0.68 gas is released; at
			// 0.8 forward tilt is pressed; at 0.3 gas and back tilt are both held.
			boolean wantGas = target < 0 || angle < target + 0.2f;
			float[] wantTilt = target < 0 ? null : angle < target ? back : angle > target + 0.25f ? forward : null;
			// Events go out only when the wanted state changes, so a held control gets one down
			// and one up rather than a new press each frame.
			if (wantGas != gasHeld) {
				// Gas uses pointer 1 and the tilts use pointer 2, so both can be held at once as
				// two fingers.
				if (wantGas) player.device.down(1, gas[0], gas[1]); else player.device.up(1, gas[0], gas[1]);
				gasHeld = wantGas;
			}
			if (wantTilt != tilt) {
				// The old tilt is lifted before the new one is pressed, so at most one tilt is
				// down.
				if (tilt != null) player.device.up(2, tilt[0], tilt[1]);
				if (wantTilt != null) player.device.down(2, wantTilt[0], wantTilt[1]);
				tilt = wantTilt;
			}
			player.device.frames(1);
		}
		// Lifting any finger still down keeps the next ride or tap from starting with a stale
		// touch; the extra frame lets the release take effect.
		if (gasHeld) player.device.up(1, gas[0], gas[1]);
		if (tilt != null) player.device.up(2, tilt[0], tilt[1]);
		player.device.frames(1);
	}

	@Test
	public void aWheelieToTheFinishPassesTheChallenge() {
		Player player = challenges();
		float fuel = SyviLixGame.player.fuel;
		player.tap("LevelButtonListener", Challenge.CAHLLENGE_1_01);
		assertTrue(player.device.screen() instanceof LevelScreen2);
		ride(player, 0.45f, 600);
		player.waitFor(() -> player.shows("MenuButtonListener2"), 120);
		float time = (Float) Player.get(player.device.screen(), "wheelieTime");
		// At 0.45 the bike must hold the wheelie for between 1.5 and 3 seconds of game time to
		// reach the finish.
		assertTrue("time " + time, time > 1.5f && time < 3f);
		// The run must cost some fuel, but less than one liter.
		assertTrue(SyviLixGame.player.fuel < fuel && SyviLixGame.player.fuel > fuel - 1);
		player.waitFor(() -> Challenge.CAHLLENGE_1_01.getBestTime() > 0, 100);
		assertEquals(time, Challenge.CAHLLENGE_1_01.getBestTime(), 0.01f);
		assertTrue(Challenge.CAHLLENGE_1_02.isUnlocked());
		player.tap("MenuButtonListener2");
		assertTrue(player.device.screen() instanceof LevelSelectScreen);
	}

	@Test
	public void restartAndNextOnThePassedDialog() {
		Player player = challenges();
		player.tap("LevelButtonListener", Challenge.CAHLLENGE_1_01);
		ride(player, 0.45f, 600);
		LevelScreen2 screen = (LevelScreen2) player.device.screen();
		// Tapping before the bike has landed would miss the dialog's buttons, so the test waits
		// first.
		player.waitFor(screen::isLanded, 300);
		player.tap("RestartButtonListener");
		// Restart reuses the same screen object and resets its finished state instead of building
		// a new screen.
		assertFalse((Boolean) Player.get(screen, "finished"));
		ride(player, 0.45f, 600);
		player.waitFor(screen::isLanded, 300);
		player.tap("NextButtonListener");
		assertEquals(Challenge.CAHLLENGE_1_02, challengeOf(player));
	}

	@Test
	public void theFrontWheelOnTheGroundCrashes() {
		Player player = challenges();
		player.tap("LevelButtonListener", Challenge.CAHLLENGE_1_01);
		// A negative target means gas only, with no tilt, so the front wheel comes down.
		ride(player, -1, 400);
		player.waitFor(() -> player.shows("RestartListener"), 120);
		assertTrue((Boolean) Player.get(player.device.screen(), "crashed"));
		assertFalse(Challenge.CAHLLENGE_1_02.isUnlocked());
		// Color.WHITE is a shared mutable libGDX constant; alpha 1 shows nothing faded it in
		// place.
		assertEquals("the hidden passed dialog's text leaves white opaque", 1f, Color.WHITE.a, 0f);
	}

	/** Crashes the current challenge with the front wheel down and waits for the rig to settle. */
	static LevelScreen2 crash(Player player) {
		// Gas alone for up to 400 frames brings the front wheel down.
		ride(player, -1, 400);
		LevelScreen2 screen = (LevelScreen2) player.device.screen();
		player.waitFor(screen::isLanded, 300);
		return screen;
	}

	private static Challenge challengeOf(Player player) {
		return (Challenge) Player.get(player.device.screen(), "challenge");
	}

	@Test
	public void theTutorialTurnsAPageATapThenRunsTheChallengeOnce() {
		// Unlike challenges(), flag 1024 stays set here, so the level button opens the tutorial.
		Player player = Player.start();
		player.tap("PlayClickListener");
		player.tap("LevelClickListener", Level.LVL_1);
		player.tap("LevelButtonListener", Challenge.CAHLLENGE_1_01);
		// getClass() equality rejects the LevelScreen2 subclass, so the tutorial screen is the
		// exact LevelScreen.
		assertEquals(LevelScreen.class, player.device.screen().getClass());
		// Each of the first three taps turns one page, leaving tutorialPage at 1, 2 and 3.
		for (int page = 1; page <= 3; page++) {
			player.tap("TutorialOkListener");
			assertEquals(page, Player.get(player.device.screen(), "tutorialPage"));
		}
		player.tap("TutorialOkListener");
		assertEquals(Challenge.CAHLLENGE_1_01, challengeOf(player));
		assertFalse(SyviLixGame.flags.hasFlag(1024));
	}

	@Test
	public void restartAndNextNeedFuel() {
		Player player = challenges();
		// Storing a best time for 1_01 unlocks 1_02 without riding it.
		Challenge.CAHLLENGE_1_01.saveBestTime(2.2f);
		player.waitFor(Challenge.CAHLLENGE_1_02::isUnlocked, 100);
		player.tap("LevelButtonListener", Challenge.CAHLLENGE_1_01);
		LevelScreen2 screen = crash(player);
		player.tap("RestartListener");
		assertFalse((Boolean) Player.get(screen, "crashed"));
		assertTrue(player.shows("GasListener"));
		crash(player);
		// Subtracting the current amount leaves exactly zero fuel, whatever it was.
		SyviLixGame.player.changeFuel(-SyviLixGame.player.fuel);
		player.tap("RestartListener");
		player.tap("NextLevelListener");
		assertEquals("You don't have fuel!", shadowOf(player.device.dialog()).getTitle());
		// The no-fuel dialog leaves the crashed screen in place.
		assertSame(screen, player.device.screen());
		SyviLixGame.player.changeFuel(5);
		player.tap("NextLevelListener");
		assertEquals(Challenge.CAHLLENGE_1_02, challengeOf(player));
	}

	@Test
	public void skipSpendsASkipMarksTheChallengeAndOpensTheNext() {
		Player player = challenges();
		player.tap("LevelButtonListener", Challenge.CAHLLENGE_1_01);
		crash(player);
		player.tap("SkipListener");
		// The single skip the player starts with is spent, leaving zero.
		assertEquals(0, SyviLixGame.player.skips);
		assertEquals(Challenge.CAHLLENGE_1_02, challengeOf(player));
		// A skipped challenge is stored with best time -1.
		player.waitFor(() -> Challenge.CAHLLENGE_1_01.getBestTime() == -1, 100);
		crash(player);
		player.tap("SkipListener");
		// With zero skips a dialog opens and the player stays on 1_02.
		assertEquals("You don't have skips!", shadowOf(player.device.dialog()).getTitle());
		assertEquals(Challenge.CAHLLENGE_1_02, challengeOf(player));
		player.tap("MenuButtonListener");
		LevelSelectScreen list = (LevelSelectScreen) player.device.screen();
		// The level list's first challenge button is expected to show the skipped mark.
		assertTrue((Boolean) Player.get(((ButtonGroup) Player.get(list, "challengeButtons")).getButtons().get(0), "skipped"));
	}

	@Test
	public void menuAfterLevelOneChallengeEightAsksForARatingOnce() {
		Player player = challenges();
		Challenge.CAHLLENGE_1_07.saveBestTime(3f);
		player.waitFor(Challenge.CAHLLENGE_1_08::isUnlocked, 100);
		// showChallenge is called directly; the two frames let the screen switch happen.
		SyviLixGame.instance.showChallenge(Challenge.CAHLLENGE_1_08, "moto", player.device.screen());
		player.device.frames(2);
		crash(player);
		player.tap("MenuButtonListener");
		assertTrue(player.shows("LevelButtonListener", Challenge.CAHLLENGE_1_08));
		// Going to the menu after challenge 1_08 opens the rating prompt over the list.
		assertEquals("Do you want to rate Super Wheelie?", shadowOf(player.device.dialog()).getTitle());
		player.device.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_VIEW, shadowOf(player.device.launcher).getNextStartedActivity().getAction());
		// Accepting opens a view intent and clears flag 2048, so the prompt is not shown again.
		assertFalse(SyviLixGame.flags.hasFlag(2048));
	}

	@Test
	public void withoutFuelAChallengeAsksForFuelAndGetMoreOpensTheStore() {
		Player player = challenges();
		SyviLixGame.player.changeFuel(-SyviLixGame.player.fuel);
		player.tap("LevelButtonListener", Challenge.CAHLLENGE_1_01);
		assertEquals("You don't have fuel!", shadowOf(player.device.dialog()).getTitle());
		assertEquals(LevelSelectScreen.class, player.device.screen().getClass());
		player.device.press(AlertDialog.BUTTON_POSITIVE);
		// The positive button of the no-fuel dialog opens the shop.
		assertEquals(ShopScreen.class, player.device.screen().getClass());
	}

	@Test
	public void medalsFollowTheRecordAndPassingASkippedChallengeRefundsTheSkip() {
		Player player = challenges();
		player.tap("LevelButtonListener", Challenge.CAHLLENGE_1_01);
		// The passed dialog exists as soon as the challenge opens, so results can be fed to it
		// without riding.
		ChallengePassedDialog dialog = (ChallengePassedDialog) Player.get(player.device.screen(), "passedDialog");
		Challenge.CAHLLENGE_1_01.markSkipped();
		player.waitFor(Challenge.CAHLLENGE_1_01::isSkipped, 100);
		// A pass with no earlier time on a skipped challenge gives the skip back: skips go from 1
		// to 2.
		dialog.showResult(2.0f, -1, 0);
		assertEquals(2, SyviLixGame.player.skips);
		assertTrue(earned(dialog, "bronzeMedal", "trophyBronze") && earned(dialog, "silverMedal", "trophySilver"));
		assertFalse(earned(dialog, "goldMedal", "trophyGold"));
		player.waitFor(() -> Math.abs(Challenge.CAHLLENGE_1_01.getBestTime() - 2.0f) < 0.001f, 100);
		// A slower run at 2.4 s leaves the 2.0 s record; 1.8 s then beats it and earns gold.
		dialog.showResult(2.4f, 2.0f, 0);
		dialog.showResult(1.8f, 2.0f, 0);
		assertTrue(earned(dialog, "goldMedal", "trophyGold"));
		player.waitFor(() -> Math.abs(Challenge.CAHLLENGE_1_01.getBestTime() - 1.8f) < 0.001f, 100);
		// The refund happens only once: the later passes leave skips at 2.
		assertEquals(2, SyviLixGame.player.skips);
	}

	private static boolean earned(ChallengePassedDialog dialog, String medal, String region) {
		// Uses ==, so this holds only when the medal image has the very region object the atlas
		// lookup returns.
		return Player.get(Player.get(dialog, medal), "region") == SyviLixGame.assets.getRegion("gui.atlas", region);
	}

	@Test
	public void aChallengeUnlocksOnceTheOneBeforeHasATimeOrASkip() {
		Player player = Player.start();
		assertTrue(Challenge.CAHLLENGE_1_01.isUnlocked());
		assertFalse(Challenge.CAHLLENGE_1_02.isUnlocked());
		Challenge.CAHLLENGE_1_01.markSkipped();
		player.waitFor(Challenge.CAHLLENGE_1_02::isUnlocked, 100);
	}

	@Test
	public void theFrontWheelMayTouchTheFinishOnlyOnceItIsReached() {
		Player player = challenges();
		player.tap("LevelButtonListener", Challenge.CAHLLENGE_1_01);
		LevelScreen2 screen = (LevelScreen2) player.device.screen();
		Body front = (Body) Player.get(Player.get(screen, "bike"), "frontWheel");
		// Example: with finishX 100 and the front wheel at x 3, shift is 97.4, so the wheel ends
		// at 100.4.
		float shift = (Float) Player.get(screen, "finishX") + 0.4f - front.getPosition().x;
		com.badlogic.gdx.utils.Array<Body> bodies = new com.badlogic.gdx.utils.Array<>();
		((com.badlogic.gdx.physics.box2d.World) Player.get(screen, "world")).getBodies(bodies);
		// Every dynamic body moves by the same offset, so the bike and its rider keep their
		// relative places; each is also raised 0.05.
		for (Body body : bodies)
			if (body.getType() == com.badlogic.gdx.physics.box2d.BodyDef.BodyType.DynamicBody)
				body.setTransform(body.getPosition().x + shift, body.getPosition().y + 0.05f, body.getAngle());
		player.device.frames(20);
		assertTrue((Boolean) Player.get(screen, "crashed"));
	}

	@Test
	public void aWheelieTooSteepPutsTheBodyOnTheGround() {
		Player player = challenges();
		player.tap("LevelButtonListener", Challenge.CAHLLENGE_1_01);
		// Target 3 keeps gas on until the angle passes 3.2 and tilts back below 3, tipping the
		// bike over onto its body.
		ride(player, 3f, 600);
		assertTrue((Boolean) Player.get(player.device.screen(), "crashed"));
	}

	@Test
	public void theInvertedOptionsMoveTheControls() {
		Player player = challenges();
		SyviLixGame.flags.setEnabled(true, 8);
		SyviLixGame.flags.setEnabled(true, 16);
		player.tap("LevelButtonListener", Challenge.CAHLLENGE_1_01);
		assertTrue(player.find("BrakeListener")[0] < player.find("GasListener")[0]);
		// 960 is half the 1920-pixel width: gas sits on the left half and forward tilt on the
		// right.
		assertTrue(player.find("GasListener")[0] < 960 && player.find("TiltForwardListener")[0] > 960);
		assertTrue(player.find("TiltBackwardListener")[0] > player.find("TiltForwardListener")[0]);
	}
}
