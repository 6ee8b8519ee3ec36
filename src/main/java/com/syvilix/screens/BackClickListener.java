package com.syvilix.screens;

import com.badlogic.gdx.Screen;
import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

/**
 * Returns to the screen given at construction, then disposes the level select screen.
 */
class BackClickListener extends ButtonListener {
	final LevelSelectScreen2 levelSelect;
	private final Screen game;

	BackClickListener(LevelSelectScreen2 levelSelect, Screen game) {
		this.levelSelect = levelSelect;
		this.game = game;
	}

	@Override
	public void onAction() {
		super.onAction();
		SyviLixGame.sounds.playSound(SoundEvent.CLICK);
		SyviLixGame.instance.showScreen(game);
		// Disposal comes after the switch so the screen is no longer active when torn down.
		levelSelect.dispose();
	}
}
