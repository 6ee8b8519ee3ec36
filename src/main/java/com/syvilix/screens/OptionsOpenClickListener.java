package com.syvilix.screens;

import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ClickListener;

class OptionsOpenClickListener extends ClickListener {
    final MainMenuScreen screen;

    OptionsOpenClickListener(MainMenuScreen options) {
        this.screen = options;
    }

    @Override
    public void onClick() {
        super.onClick();
        SyviLixGame.saveData.playSound(SoundEvent.CLICK);
        SyviLixGame.toaster.openExternalPage();
    }
}
