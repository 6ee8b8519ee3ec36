/*
 * Checks under Robolectric that every asset the game names resolves once the device has started.
 * Four atlases are loaded first, and then regions are looked up, some in the gui atlas by name and
 * the rest without one; after that, fonts and textures are loaded and raw files are opened from
 * the Android assets. A missing item fails the test with its name as the assertion message.
 */
package com.syvilix;

import static org.junit.Assert.assertNotNull;

import com.syvilix.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
	@Test
	public void everyResourceTheGameNamesOpens() throws Exception {
		Device device = Device.start();
		// These loads run before any region lookup below.
		for (String atlas : new String[] {"level1.atlas", "level2.atlas", "driver.atlas", "bike.atlas"})
			SyviLixGame.assets.load(atlas);
		for (String region : new String[] {"background", "background2", "scrollBar", "stepIndicator", "trophyBronze", "trophyBronzeSmall",
			"trophySilver", "trophySilverSmall", "trophyGold", "trophyGoldSmall", "trophyEmpty", "trophyEmptySmall", "50", "60", "70", "80", "90", "100"})
			assertNotNull(region, SyviLixGame.assets.getRegion("gui.atlas", region));
		for (String region : new String[] {"button", "buttonBack", "buttonGetMore", "prevButton", "nextButton", "shareicon", "buttonTiltBackward",
			"buttonTiltForward", "buttonGas", "buttonBrake", "buttonMenu", "buttonRestart", "buttonNext", "buttonSkip", "levelButton", "productButton",
			"challengeButton", "checkbox", "bar", "title", "lock", "level1Thumbnail", "level2Thumbnail", "passedbackground", "failed",
			"scrollBarBackground", "fuelicon", "skipicon", "bronzeTrophy", "silverTrophy", "goldTrophy", "iconTest", "codeicon", "middleground",
			"middleground2", "orangeBody"})
			assertNotNull(region, SyviLixGame.assets.getRegion(region));
		for (String font : new String[] {"50.fnt", "60.fnt", "70.fnt", "80.fnt", "90.fnt", "100.fnt"})
			assertNotNull(font, SyviLixGame.assets.loadFont(font));
		for (String texture : new String[] {"level1background.jpg", "level2background.jpg", "level1baseColor.jpg"})
			assertNotNull(texture, SyviLixGame.assets.getTexture(texture));
		// Each raw file is opened through the launcher's Android asset manager and closed at once;
		// open throws for a missing file, which fails the test.
		for (String file : new String[] {"icons/fuelicon.png", "icons/skipicon.png", "sounds/click.wav", "sounds/fail.mp3", "sounds/pass.mp3",
			"sounds/motor.mp3", "sounds/music.mp3"})
			device.launcher.getAssets().open(file).close();
	}
}
