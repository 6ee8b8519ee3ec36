package com.syvilix.screens;

import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

/**
 * Same steps as MenuSwitchListener: click sound, show target screen, then dispose the about
 * screen.
 */
class MenuSwitchAltListener extends ButtonListener {

	private final SyviLixGame assets;
	private final com.badlogic.gdx.Screen target;
	final AboutScreen menuScreen;


	MenuSwitchAltListener(AboutScreen menuScreenIn,
			SyviLixGame assetsIn, com.badlogic.gdx.Screen targetIn) {
		super();
		menuScreen = menuScreenIn;
		assets = assetsIn;
		target = targetIn;
	}

	@Override
	public void onAction() {
		super.onAction();
        SyviLixGame.sounds.playSound(SoundEvent.CLICK);
		assets.showScreen(target);						
		// Disposal comes last, after the target screen has been shown.
		menuScreen.dispose();
	}
}
