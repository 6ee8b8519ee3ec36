/*
 * Handles the customisation screen's next arrow: the base button action runs, then the click sound
 * plays, and nothing else happens.
 */
package com.syvilix.screens;

import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

class NextButtonListener extends ButtonListener
{
	final CustomisationScreen customisation;
	
	NextButtonListener(CustomisationScreen customisation)
	{
		super();
		
		this.customisation = customisation;
	}
	
	@Override
	public void onAction() 
	{
		super.onAction();
		SyviLixGame.sounds.playSound(SoundEvent.CLICK);
	}
}
