/*
 * When its button fires, plays a click, asks the game to show the target screen, and only then
 * disposes the about screen that owns the button.
 */
package com.syvilix.screens;

import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

class MenuSwitchAltListener extends ButtonListener {

	private final SyviLixGame game;
	private final com.badlogic.gdx.Screen target;
	final AboutScreen menuScreen;


	MenuSwitchAltListener(AboutScreen menuScreenIn,
			SyviLixGame gameIn, com.badlogic.gdx.Screen targetIn) {
		super();
		menuScreen = menuScreenIn;
		game = gameIn;
		target = targetIn;
	}

	@Override
	public void onAction() {
		super.onAction();
        SyviLixGame.sounds.playSound(SoundEvent.CLICK);
		game.showScreen(target);						
		menuScreen.dispose();
	}
}
