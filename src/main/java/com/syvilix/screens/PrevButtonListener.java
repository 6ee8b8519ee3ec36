package com.syvilix.screens;

import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ClickListener;

/**
 * Previous button listener; a click only plays the click sound.
 */
class PrevButtonListener extends ClickListener
{
	final CustomisationScreen customisation;
	
	PrevButtonListener(CustomisationScreen customisation)
	{
		super();
		
		this.customisation = customisation;
	}
	
	@Override
	public void clicked() 
	{
		super.clicked();
		SyviLixGame.saveData.playSound(SoundEvent.CLICK);
	}
}
