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
        SyviLixGame.flags.setEnabled(true, 16);
    }

    @Override
    public void onRelease() {
        SyviLixGame.flags.setEnabled(false, 16);
    }
}
