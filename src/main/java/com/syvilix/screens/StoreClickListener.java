package com.syvilix.screens;

import com.badlogic.gdx.y;
import com.syvilix.ScreenType;
import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ClickListener;

/**
 * Opens the store, passing the level select screen so the store can return to it.
 */
class StoreClickListener extends ClickListener {
	final LevelSelectScreen2 levelSelect;
	private final y parentScreen;

	StoreClickListener(LevelSelectScreen2 levelSelect, y parentScreen) {
		this.levelSelect = levelSelect;
		this.parentScreen = parentScreen;
	}

	@Override
	public void onClick() {
		super.onClick();
		SyviLixGame.saveData.playSound(SoundEvent.CLICK);
		SyviLixGame.instance.showScreen(ScreenType.STORE, parentScreen);
	}
}
