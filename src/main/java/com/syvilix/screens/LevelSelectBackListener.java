/*
 * Back action for the level-select screen, used by its back button and its button group: base
 * action, click sound, then a switch to the stored return screen.
 */
package com.syvilix.screens;

import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

class LevelSelectBackListener extends ButtonListener
{
	private final SyviLixGame game;
	private final com.badlogic.gdx.Screen returnScreen;
	final LevelSelectScreen levelSelect;
	
	LevelSelectBackListener(LevelSelectScreen levelSelect, SyviLixGame game, com.badlogic.gdx.Screen returnScreen)
	{
		super();
		
		this.levelSelect = levelSelect;
		this.game = game;
		this.returnScreen = returnScreen;
	}
	
	@Override
	public void onAction() 
	{
		super.onAction();
		SyviLixGame.sounds.playSound(SoundEvent.CLICK);
		game.showScreen(returnScreen);
		// Disposing after the switch also unloads the level, driver and bike atlases.
		levelSelect.dispose();
	}
}
