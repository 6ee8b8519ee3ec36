/*
 * Back action for the customisation screen, wired to both its back button and its button group:
 * base action, click sound, then a switch to the stored return screen.
 */
package com.syvilix.screens;

import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

class CustomisationBackListener extends ButtonListener
{
	private final SyviLixGame game;
	private final com.badlogic.gdx.Screen returnScreen;
	final CustomisationScreen customisation;
	
	CustomisationBackListener(CustomisationScreen customisation, SyviLixGame game, com.badlogic.gdx.Screen returnScreen)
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
		game.showScreen(returnScreen);
		// Disposal comes after the switch, so the screen is released only once another screen has
		// been requested.
		customisation.dispose();
	}
}
