/*
 * Handles a tap on one level button in the level-select strip. A tap on a page other than the one
 * shown only sets the screen's targetPage, and its render loop then slides there. A tap on the
 * shown page opens the challenges screen for that level, if the level is unlocked.
 */
package com.syvilix.screens;

import com.badlogic.gdx.ScreenAdapter;
import com.syvilix.Level;
import com.syvilix.ScreenType;
import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

class LevelClickListener extends ButtonListener {
	final LevelSelectScreen2 levelSelect;
	private final int pageIndex;
	private final Level level;
	private final ScreenAdapter parentScreen;

	LevelClickListener(LevelSelectScreen2 levelSelect, int pageIndex, Level level, ScreenAdapter parentScreen) {
		this.levelSelect = levelSelect;
		this.pageIndex = pageIndex;
		this.level = level;
		this.parentScreen = parentScreen;
	}

	@Override
	public void onAction() {
		super.onAction();
		SyviLixGame.sounds.playSound(SoundEvent.CLICK);
		// first click scrolls to the level, a click on the current one opens it
		if (levelSelect.currentPage != pageIndex) {
			levelSelect.targetPage = pageIndex;
		} else if (level.isUnlocked()) {
			SyviLixGame.instance.showScreen(ScreenType.CHALLENGES, parentScreen, level);
		}
	}
}
