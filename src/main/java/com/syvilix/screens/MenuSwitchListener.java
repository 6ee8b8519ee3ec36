package com.syvilix.screens;

import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.base.widget.ChangeListener;

/**
 * Plays the click sound, shows the target screen, then disposes the about screen.
 */
class MenuSwitchListener extends ChangeListener {

	private final SyviLixGame assets;
	private final com.badlogic.gdx.x target;
	final AboutScreen menuScreen;


	MenuSwitchListener(AboutScreen menuScreenIn,
			SyviLixGame assetsIn, com.badlogic.gdx.x targetIn) {
		super();
		menuScreen = menuScreenIn;
		assets = assetsIn;
		target = targetIn;
	}

	@Override
	public void clicked() {
		super.clicked();
        SyviLixGame.saveData.play(SoundEvent.CLICK);
		assets.showScreen(target);
		// Disposal comes after showScreen so the switch happens before this screen's resources go.
		menuScreen.e();
	}
}
