/*
 * Handles the back button on the level-select screen. After the click sound it shows the screen it
 * was given, then disposes the level-select screen.
 */
package com.syvilix.screens;

import com.badlogic.gdx.Screen;
import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

class BackClickListener extends ButtonListener {
	final LevelSelectScreen2 levelSelect;
	private final Screen returnScreen;

	BackClickListener(LevelSelectScreen2 levelSelect, Screen returnScreen) {
		this.levelSelect = levelSelect;
		this.returnScreen = returnScreen;
	}

	@Override
	public void onAction() {
		super.onAction();
		SyviLixGame.sounds.playSound(SoundEvent.CLICK);
		SyviLixGame.instance.showScreen(returnScreen);
		// Dispose nulls every field of the level-select screen, so a later visit to level select
		// needs a new instance.
		levelSelect.dispose();
	}
}
