/*
 * Handles the result dialog's Menu button: it plays a click, passes the challenge to
 * SyviLixGame.instance.applyChallengeResult and then closes the level screen, in that order.
 */
package com.syvilix;

import com.syvilix.screens.LevelScreen2;
import com.ui.widget.ButtonListener;

class MenuButtonListener2 extends ButtonListener {
    final ChallengePassedDialog owner;
    private final Challenge challenge;
    private final LevelScreen2 screen;

    MenuButtonListener2(ChallengePassedDialog owner, Challenge challenge, LevelScreen2 screen) {
        this.owner = owner;
        this.challenge = challenge;
        this.screen = screen;
    }

    @Override
    public void onAction() {
        super.onAction();
        SyviLixGame.sounds.playSound(SoundEvent.CLICK);
        SyviLixGame.instance.applyChallengeResult(challenge);
        screen.close();
    }
}
