package com.syvilix.screens;

import com.syvilix.SyviLixGame;
import com.ui.widget.ToggleListener;

class InvertedGasBrakeOptionListener implements ToggleListener {
    final OptionsScreen options;

    InvertedGasBrakeOptionListener(OptionsScreen options) {
        this.options = options;
    }

    @Override
    public void onPress() {
        SyviLixGame.powerUpFlags.setEnabled(true, 16);
    }

    @Override
    public void onRelease() {
        SyviLixGame.powerUpFlags.setEnabled(false, 16);
    }
}
