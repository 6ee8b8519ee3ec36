/*
 * Drives the menus under Robolectric through the Player helper, which finds a button by its
 * listener's class name and taps the button's on-screen centre. Each test starts a fresh device on
 * the main menu and walks one path: level pages turned by dragging, the challenge list scrolled,
 * option toggles, the about screen, share, exit and customisation, checking the screen class after
 * each step. Some checks read private fields through Player.get, so they depend on field names
 * such as currentPage, targetPage, fuelIcon and camera. Frames are played after drags so that page
 * and scroll movement finish before the check.
 */
package com.syvilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.audio.Music;
import com.syvilix.screens.AboutScreen;
import com.syvilix.screens.CustomisationScreen;
import com.syvilix.screens.LevelSelectScreen;
import com.syvilix.screens.LevelSelectScreen2;
import com.syvilix.screens.MainMenuScreen;
import com.syvilix.screens.OptionsScreen;
import com.syvilix.screens.ShopScreen;
import com.ui.widget.Widget;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {
	/**
	 * The class of the device's current screen, compared after each navigation step.
	 */
	private static Class<?> screen(Player player) {
		return player.device.screen().getClass();
	}

	@Test
	public void startShowsTheMenuSetsUpBillingAndAsksTheAdLevel() {
		Player player = Player.start();
		assertEquals(MainMenuScreen.class, screen(player));
		for (String button : new String[] {"PlayClickListener", "OptionsClickListener", "AboutClickListener", "MenuBackClickListener", "OptionsOpenClickListener"})
			assertTrue(button, player.shows(button));
		assertEquals("Fuel", PowerUp.FUEL_1.getLabel());
		assertEquals("$0.99", PowerUp.FUEL_1.getPrice());
		// Plays up to 200 frames for the ad level to become 3, since it need not be set at start.
		player.waitFor(() -> SyviLixGame.adLevel == 3, 200);
	}

	@Test
	public void levelPagesTurnByDragAndFlingAndLeaveByBackOrStore() {
		Player player = Player.start();
		player.tap("PlayClickListener");
		assertEquals(LevelSelectScreen2.class, screen(player));
		assertFalse(Level.LVL_2.isUnlocked());
		// A leftward drag from x 1400 to 1100 turns to the second page; the 20 frames let
		// currentPage reach 1.
		player.device.drag(1400, 540, 1100, 540, 2);
		player.device.frames(20);
		assertEquals(1f, (Float) Player.get(player.device.screen(), "currentPage"), 0.01f);
		// The second page's button is found by its listener holding LVL_2, even though that level
		// is still locked.
		assertTrue(player.shows("LevelClickListener", Level.LVL_2));
		// A rightward drag aims back at page 0, so targetPage is checked rather than currentPage.
		player.device.drag(600, 540, 900, 540, 2);
		player.device.frames(20);
		assertEquals(0f, (Float) Player.get(player.device.screen(), "targetPage"), 0.01f);
		player.tap("BackClickListener");
		assertEquals(MainMenuScreen.class, screen(player));
		player.tap("PlayClickListener");
		// The device's back key must return to the main menu, just as the back button does.
		player.device.back();
		assertEquals(MainMenuScreen.class, screen(player));
		player.tap("PlayClickListener");
		player.tap("StoreClickListener");
		assertEquals(ShopScreen.class, screen(player));
	}

	@Test
	public void theChallengeListScrollsCountsAndLeaves() {
		Player player = Player.start();
		player.tap("PlayClickListener");
		player.tap("LevelClickListener", Level.LVL_1);
		assertEquals(LevelSelectScreen.class, screen(player));
		// A fresh save shows 50.0 on the fuel label and 1/1 on the skip label.
		assertEquals("50.0", Player.get(Player.get(Player.get(player.device.screen(), "fuelIcon"), "label"), "text"));
		assertEquals("1/1", Player.get(Player.get(Player.get(player.device.screen(), "skipIcon"), "label"), "text"));
		assertTrue(player.shows("LevelButtonListener", Challenge.CAHLLENGE_1_01));
		float top = ((com.badlogic.gdx.graphics.OrthographicCamera) Player.get(player.device.screen(), "camera")).position.y;
		// A drag from y 900 to 300 must move the camera more than 300 units below its starting
		// position and leave the scroll bar's value above 0.
		player.device.drag(960, 900, 960, 300, 3);
		player.device.frames(10);
		assertTrue(((com.badlogic.gdx.graphics.OrthographicCamera) Player.get(player.device.screen(), "camera")).position.y < top - 300);
		assertTrue((Float) Player.get(Player.get(player.device.screen(), "scrollBar"), "value") > 0);
		player.tap("LevelSelectBackListener");
		assertEquals(LevelSelectScreen2.class, screen(player));
		player.tap("LevelClickListener", Level.LVL_1);
		// The back key on the challenge list returns to the level pages, not to the main menu.
		player.device.back();
		assertEquals(LevelSelectScreen2.class, screen(player));
		player.tap("LevelClickListener", Level.LVL_1);
		player.tap("LevelSelectStoreListener");
		assertEquals(ShopScreen.class, screen(player));
	}

	@Test
	public void optionsFlipTheirFlagsAndTheMusicAtOnce() {
		Player player = Player.start();
		Music music = (Music) Player.get(SyviLixGame.sounds, "music");
		assertTrue(music.isPlaying());
		player.tap("OptionsClickListener");
		assertEquals(OptionsScreen.class, screen(player));
		// Each toggle listener is paired with the flag bit at the same index in bits.
		String[] toggles = {"SoundsOptionListener", "ButtonOptionListener", "BikeOptionListener", "FailOptionListener", "PassOptionListener", "InvertedOptionListener", "InvertedGasBrakeOptionListener"};
		int[] bits = {8192, 64, 128, 256, 512, 8, 16};
		for (int i = 0; i < toggles.length; i++) {
			boolean was = SyviLixGame.flags.hasFlag(bits[i]);
			player.tap(toggles[i]);
			// The flag is read through a new BitFlags rather than the game's own instance, so each
			// tap's change must reach what a new instance reads.
			assertEquals(toggles[i], !was, new BitFlags().hasFlag(bits[i]));
			// The first toggle is sound; switching it must stop the music at once.
			if (i == 0) assertFalse(music.isPlaying());
		}
		// Tapping sound a second time starts the music again.
		player.tap("SoundsOptionListener");
		assertTrue(music.isPlaying());
		player.tap("OptionsBackClickListener");
		assertEquals(MainMenuScreen.class, screen(player));
	}

	@Test
	public void aboutShowsTheVersion() {
		Player player = Player.start();
		player.tap("AboutClickListener");
		assertEquals(AboutScreen.class, screen(player));
		@SuppressWarnings("unchecked")
		List<Widget> credits = (List<Widget>) Player.get(player.device.screen(), "credits");
		// The second credit widget holds the version text.
		assertEquals("VERSION 1.0", Player.get(credits.get(1), "text"));
		player.tap("MenuSwitchListener");
		assertEquals(MainMenuScreen.class, screen(player));
	}

	@Test
	public void theShareIconOffersTheStoreLink() {
		Player player = Player.start();
		player.tap("OptionsOpenClickListener");
		// The share icon starts a chooser that wraps a send intent carrying the store page address
		// as its text.
		Intent chooser = shadowOf(player.device.launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.syvilix.android", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void exitEndsTheApp() {
		Player player = Player.start();
		player.tap("MenuBackClickListener");
		// Exit finishes the launcher activity.
		assertTrue(player.device.launcher.isFinishing());
	}

	@Test
	public void theBackKeyOnTheMenuEndsTheApp() {
		Player player = Player.start();
		player.device.back();
		assertTrue(player.device.launcher.isFinishing());
	}

	@Test
	public void customisationOffersItsButtons() {
		Player player = Player.start();
		// The screen is opened directly, and two frames are played so the switch has taken effect
		// before the check.
		SyviLixGame.instance.showScreen(ScreenType.CUSTOMISATION);
		player.device.frames(2);
		assertEquals(CustomisationScreen.class, screen(player));
		player.tap("PrevButtonListener");
		player.tap("NextButtonListener");
		// Prev and next leave the user on the customisation screen.
		assertEquals(CustomisationScreen.class, screen(player));
		player.tap("CustomisationBackListener");
		assertEquals(MainMenuScreen.class, screen(player));
		// Opened again because the back tap left it.
		SyviLixGame.instance.showScreen(ScreenType.CUSTOMISATION);
		player.device.frames(2);
		player.tap("CustomisationStoreListener");
		assertEquals(ShopScreen.class, screen(player));
	}
}
