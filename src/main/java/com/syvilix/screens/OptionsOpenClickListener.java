package com.syvilix.screens;

import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

class OptionsOpenClickListener extends ButtonListener {
    final MainMenuScreen screen;

    OptionsOpenClickListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAction() {
        super.onAction();
        SyviLixGame.sounds.playSound(SoundEvent.CLICK);
        SyviLixGame.platform.shareLink();
    }
}
