package com.syvilix.screens;

import com.badlogic.gdx.y;
import com.syvilix.ScreenType;
import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ClickListener;

/**
 * Main menu OPTIONS button; opens the options screen with the menu as the screen to return to.
 */
class OptionsClickListener extends ClickListener {
	final MainMenuScreen menu;
	private final SyviLixGame game;
	private final y parentScreen;

	OptionsClickListener(MainMenuScreen menu, SyviLixGame game, y parentScreen) {
		this.menu = menu;
		this.game = game;
		this.parentScreen = parentScreen;
	}

	@Override
	public void onClick() {
		super.onClick();
		SyviLixGame.saveData.playSound(SoundEvent.CLICK);
		game.showScreen(ScreenType.OPTIONS, parentScreen);
	}
}
