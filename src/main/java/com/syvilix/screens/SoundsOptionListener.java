package com.syvilix.screens;

import com.syvilix.SyviLixGame;
import com.ui.widget.ToggleListener;

class SoundsOptionListener implements ToggleListener {
    final OptionsScreen options;

    SoundsOptionListener(OptionsScreen options) {
        this.options = options;
    }

    @Override
    public void onPress() {
        SyviLixGame.powerUpFlags.setEnabled(true, 8192);
        SyviLixGame.saveData.playMusic();
    }

    @Override
    public void onRelease() {
        SyviLixGame.saveData.stopMusic();

        SyviLixGame.powerUpFlags.setEnabled(false, 8192);
    }
}
