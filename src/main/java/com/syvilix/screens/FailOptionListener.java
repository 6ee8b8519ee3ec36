package com.syvilix.screens;

import com.syvilix.SyviLixGame;
import com.ui.widget.ToggleListener;

class FailOptionListener implements ToggleListener {
    final OptionsScreen options;

    FailOptionListener(OptionsScreen options) {
        this.options = options;
    }

    @Override
    public void onPress() {
        SyviLixGame.powerUpFlags.setEnabled(true, 256);
    }

    @Override
    public void onRelease() {
        SyviLixGame.powerUpFlags.setEnabled(false, 256);
    }
}
