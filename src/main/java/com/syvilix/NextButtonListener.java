/*
 * Handles the Next button. With fuel, it opens the challenge numbered one higher in the same level
 * and closes the current screen. Without fuel, it shows the no-fuel prompt and the screen stays
 * open.
 */
package com.syvilix;

import com.syvilix.screens.LevelScreen2;
import com.ui.widget.ButtonListener;

class NextButtonListener extends ButtonListener {
    final ChallengePassedDialog owner;
    private final Challenge challenge;
    private final LevelScreen2 screen;

    NextButtonListener(ChallengePassedDialog owner, Challenge challenge, LevelScreen2 screen) {
        this.owner = owner;
        this.challenge = challenge;
        this.screen = screen;
    }

    @Override
    public void onAction() {
        super.onAction();
        SyviLixGame.sounds.playSound(SoundEvent.CLICK);
        if (SyviLixGame.player.hasFuel()) {
            SyviLixGame.instance.showChallenge(Challenge.find(challenge.getLevel(), challenge.getNumber() + 1), "moto", null);
            screen.close();
        } else {
            SyviLixGame.platform.showNoFuel();
        }
    }
}
