/*
 * Button listener for the title menu's ABOUT button. On action it plays the click sound, then asks
 * the game to show the about screen, passing along the parent screen it was built with.
 */
package com.syvilix.screens;

import com.badlogic.gdx.ScreenAdapter;
import com.syvilix.ScreenType;
import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

class AboutClickListener extends ButtonListener {
	final MainMenuScreen menu;
	private final SyviLixGame game;
	private final ScreenAdapter parentScreen;

	AboutClickListener(MainMenuScreen menu, SyviLixGame game, ScreenAdapter parentScreen) {
		this.menu = menu;
		this.game = game;
		this.parentScreen = parentScreen;
	}

	@Override
	public void onAction() {
		super.onAction();
		SyviLixGame.sounds.playSound(SoundEvent.CLICK);
		// The parent screen is handed over so the about screen knows which screen to return to.
		game.showScreen(ScreenType.ABOUT, parentScreen);
	}
}
