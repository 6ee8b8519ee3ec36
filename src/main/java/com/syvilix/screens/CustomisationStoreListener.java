/*
 * Handles the customisation screen's Get More button: after the base action and a click sound, it
 * asks the game for the store screen, passing the stored screen, which the customisation screen
 * sets to itself, as the return target.
 */
package com.syvilix.screens;

import com.syvilix.ScreenType;
import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

class CustomisationStoreListener extends ButtonListener
{
	private final SyviLixGame game;
	private final com.badlogic.gdx.ScreenAdapter returnScreen;
	final CustomisationScreen customisation;
	
	CustomisationStoreListener(CustomisationScreen customisation, SyviLixGame game, com.badlogic.gdx.ScreenAdapter returnScreen)
	{
		super();
		
		this.customisation = customisation;
		this.game = game;
		this.returnScreen = returnScreen;
	}
	
	@Override
	public void onAction() 
	{
		super.onAction();
		SyviLixGame.sounds.playSound(SoundEvent.CLICK);
		game.showScreen(ScreenType.STORE, returnScreen);
	}
}
