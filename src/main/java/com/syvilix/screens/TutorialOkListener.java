/*
 * Drives the tutorial's OK button: pages 0 to 2 just advance tutorialPage, and on page 3 a click
 * plays, the challenge with this level and number starts, and this level screen is disposed.
 */
package com.syvilix.screens;

import com.syvilix.Challenge;
import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

class TutorialOkListener extends ButtonListener {

	final LevelScreen screen;
	private final Challenge challenge;

	TutorialOkListener(LevelScreen screenIn, Challenge challengeIn) {
		super();
		screen = screenIn;
		challenge = challengeIn;
	}

	@Override
	public void onAction() {
	    super.onAction();
        if (screen.tutorialPage < 3)
        	screen.tutorialPage++;
        else{
        	SyviLixGame.sounds.playSound(SoundEvent.CLICK);
            SyviLixGame.instance.showChallenge(Challenge.find(challenge.getLevel(), challenge.getNumber()), "moto", null);
            screen.dispose();
        } 
	}
}
