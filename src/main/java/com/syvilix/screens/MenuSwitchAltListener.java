package com.syvilix.screens;

import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.base.widget.ChangeListener;

/**
 * Same steps as MenuSwitchListener: click sound, show target screen, then dispose the about
 * screen.
 */
class MenuSwitchAltListener extends ChangeListener {

	private final SyviLixGame assets;
	private final com.badlogic.gdx.x target;
	final AboutScreen menuScreen;


	MenuSwitchAltListener(AboutScreen menuScreenIn,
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
		// Disposal comes last, after the target screen has been shown.
		menuScreen.e();
	}
}
