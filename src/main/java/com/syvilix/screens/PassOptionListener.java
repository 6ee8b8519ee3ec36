package com.syvilix.screens;

import com.syvilix.SyviLixGame;
import com.ui.widget.ToggleListener;

class PassOptionListener implements ToggleListener {
    final OptionsScreen options;

    PassOptionListener(OptionsScreen options) {
        this.options = options;
    }

    @Override
    public void onPress() {
        SyviLixGame.powerUpFlags.setEnabled(true, 512);
    }

    @Override
    public void onRelease() {
        SyviLixGame.powerUpFlags.setEnabled(false, 512);
    }
}
