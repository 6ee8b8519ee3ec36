package com.syvilix.screens;

import com.syvilix.Challenge;
import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

/**
 * OK button on the tutorial: moves through pages 0 to 3, and after the last opens the challenge.
 */
class TutorialOkListener extends ButtonListener {

	final LevelScreen screen;
	private final Challenge game;

	TutorialOkListener(LevelScreen screenIn, Challenge gameIn) {
		super();
		screen = screenIn;
		game = gameIn;
	}

	@Override
	public void onAction() {
	    super.onAction();
        // Pages stop at 3, the last row of instructionLabels.
        if (screen.tutorialPage < 3)
        	screen.tutorialPage++;
        else{
        	SyviLixGame.sounds.playSound(SoundEvent.CLICK);
            SyviLixGame.instance.showChallenge(Challenge.find(game.getLevel(), game.getNumber()), "moto", null);
            // Screen is disposed after the challenge is shown, so nothing here may use it
            // afterwards.
            screen.dispose();
        } 
	}
}
