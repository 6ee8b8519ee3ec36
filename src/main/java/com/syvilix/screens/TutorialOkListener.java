package com.syvilix.screens;

import com.syvilix.Challenge;
import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.base.widget.ChangeListener;

/**
 * OK button on the tutorial: moves through pages 0 to 3, and after the last opens the challenge.
 */
class TutorialOkListener extends ChangeListener {

	final LevelScreen screen;
	private final Challenge game;

	TutorialOkListener(LevelScreen screenIn, Challenge gameIn) {
		super();
		screen = screenIn;
		game = gameIn;
	}

	@Override
	public void clicked() {
	    super.clicked();
        // Pages stop at 3, the last row of instructionLabels.
        if (screen.tutorialPage < 3)
        	screen.tutorialPage++;
        else{
        	SyviLixGame.saveData.play(SoundEvent.CLICK);
            SyviLixGame.instance.showChallenge(Challenge.find(game.getLevel(), game.getNumber()), "moto", null);
            // Screen is disposed after the challenge is shown, so nothing here may use it
            // afterwards.
            screen.e();
        } 
	}
}
