package com.syvilix.screens;

import com.badlogic.gdx.y;
import com.syvilix.ScreenType;
import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ClickListener;

/**
 * Main menu ABOUT button; opens the about screen with the menu as the screen to return to.
 */
class AboutClickListener extends ClickListener {
	final MainMenuScreen menu;
	private final SyviLixGame game;
	private final y parentScreen;

	AboutClickListener(MainMenuScreen menu, SyviLixGame game, y parentScreen) {
		this.menu = menu;
		this.game = game;
		this.parentScreen = parentScreen;
	}

	@Override
	public void onClick() {
		super.onClick();
		SyviLixGame.saveData.playSound(SoundEvent.CLICK);
		game.showScreen(ScreenType.ABOUT, parentScreen);
	}
}
