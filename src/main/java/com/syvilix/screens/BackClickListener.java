package com.syvilix.screens;

import com.badlogic.gdx.x;
import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ClickListener;

/**
 * Returns to the screen given at construction, then disposes the level select screen.
 */
class BackClickListener extends ClickListener {
	final LevelSelectScreen2 levelSelect;
	private final x game;

	BackClickListener(LevelSelectScreen2 levelSelect, x game) {
		this.levelSelect = levelSelect;
		this.game = game;
	}

	@Override
	public void onClick() {
		super.onClick();
		SyviLixGame.saveData.playSound(SoundEvent.CLICK);
		SyviLixGame.instance.showScreen(game);
		// Disposal comes after the switch so the screen is no longer active when torn down.
		levelSelect.e();
	}
}
