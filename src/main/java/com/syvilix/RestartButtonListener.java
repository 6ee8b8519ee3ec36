package com.syvilix;

import com.syvilix.screens.LevelScreen2;
import com.ui.widget.ButtonListener;

class RestartButtonListener extends ButtonListener {
    final ChallengePassedDialog owner;
    private final LevelScreen2 screen;

    RestartButtonListener(ChallengePassedDialog owner, LevelScreen2 screen) {
        this.owner = owner;
        this.screen = screen;
    }

    @Override
    public void onAction() {
        super.onAction();
        // Restart works only once the rig has landed, and it needs fuel. Without fuel the
        // player gets the fuel dialog instead.
        if (screen.isLanded()) {
            SyviLixGame.sounds.playSound(SoundEvent.CLICK);
            if (SyviLixGame.player.hasFuel()) {
                screen.restart();
            } else {
                SyviLixGame.platform.showNoFuel();
            }
        }
    }
}
