/*
 * Starts a challenge when its level-select button is tapped, gated in order: a locked challenge
 * only plays the click, missing fuel opens the platform's no-fuel dialog, and otherwise a
 * challenge runs.
 */
package com.syvilix.screens;

import com.syvilix.Challenge;
import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

class LevelButtonListener extends ButtonListener
{
	private final Challenge challenge;
	private final com.badlogic.gdx.ScreenAdapter returnScreen;
	private final SyviLixGame game;
	final LevelSelectScreen levelSelect;
	
	LevelButtonListener(LevelSelectScreen levelSelect, Challenge challenge, com.badlogic.gdx.ScreenAdapter returnScreen, SyviLixGame game)
	{
		super();
		
		this.levelSelect = levelSelect;
		this.challenge = challenge;
		this.returnScreen = returnScreen;
		this.game = game;
	}
	
	@Override
	public void onAction() 
	{
		super.onAction();
		SyviLixGame.sounds.playSound(SoundEvent.CLICK);
		
		if (challenge.isUnlocked())
		{
			if (SyviLixGame.player.hasFuel())
			{
				// While flag 1024 is set, the tap opens the game's first challenge instead of this
				// one and then clears the flag, so this branch runs at most once until the flag is
				// set again.
				if (SyviLixGame.flags.hasFlag(1024))
				{
					SyviLixGame.instance.showFirstChallenge(returnScreen);
					SyviLixGame.flags.setEnabled(false, 1024);
				}
				else
				{
					game.showChallenge(challenge, "moto", returnScreen);
				}
			}
			else
			{
				// Having no fuel shows the fuel dialog instead of starting the challenge.
				SyviLixGame.platform.showNoFuel();
			}
		}
	}
}
