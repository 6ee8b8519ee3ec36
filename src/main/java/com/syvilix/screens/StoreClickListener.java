/*
 * Button listener for the level-select screen's store button. On action it plays the click sound,
 * then shows the store screen with the stored parent screen.
 */
package com.syvilix.screens;

import com.badlogic.gdx.ScreenAdapter;
import com.syvilix.ScreenType;
import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

class StoreClickListener extends ButtonListener {
	final LevelSelectScreen2 levelSelect;
	private final ScreenAdapter parentScreen;

	StoreClickListener(LevelSelectScreen2 levelSelect, ScreenAdapter parentScreen) {
		this.levelSelect = levelSelect;
		this.parentScreen = parentScreen;
	}

	@Override
	public void onAction() {
		super.onAction();
		SyviLixGame.sounds.playSound(SoundEvent.CLICK);
		// Level select passes itself as the parent, so the store screen gets that screen to return
		// to.
		SyviLixGame.instance.showScreen(ScreenType.STORE, parentScreen);
	}
}
