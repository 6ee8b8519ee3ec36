/*
 * Button listener for the title menu's OPTIONS button. On action it plays the click sound, then
 * asks the game to show the options screen, passing along the parent screen it was built with.
 */
package com.syvilix.screens;

import com.badlogic.gdx.ScreenAdapter;
import com.syvilix.ScreenType;
import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

class OptionsClickListener extends ButtonListener {
	final MainMenuScreen menu;
	private final SyviLixGame game;
	private final ScreenAdapter parentScreen;

	OptionsClickListener(MainMenuScreen menu, SyviLixGame game, ScreenAdapter parentScreen) {
		this.menu = menu;
		this.game = game;
		this.parentScreen = parentScreen;
	}

	@Override
	public void onAction() {
		super.onAction();
		SyviLixGame.sounds.playSound(SoundEvent.CLICK);
		// The parent screen goes along so the options screen knows which screen to return to.
		game.showScreen(ScreenType.OPTIONS, parentScreen);
	}
}
