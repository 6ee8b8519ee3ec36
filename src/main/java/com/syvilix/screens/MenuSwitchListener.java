/*
 * On action, plays a click, switches the game to the target screen, then disposes the about
 * screen; it is coded exactly like MenuSwitchAltListener.
 */
package com.syvilix.screens;

import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

class MenuSwitchListener extends ButtonListener {

	private final SyviLixGame game;
	private final com.badlogic.gdx.Screen target;
	final AboutScreen menuScreen;


	MenuSwitchListener(AboutScreen menuScreenIn,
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
