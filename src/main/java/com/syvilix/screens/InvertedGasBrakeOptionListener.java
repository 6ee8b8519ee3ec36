package com.syvilix.screens;

import com.syvilix.SyviLixGame;
import com.ui.widget.ToggleListener;

class InvertedGasBrakeOptionListener implements ToggleListener {
    final OptionsScreen options;

    InvertedGasBrakeOptionListener(OptionsScreen options) {
        this.options = options;
    }

    @Override
    public void onChecked() {
        SyviLixGame.flags.setEnabled(true, 16);
    }

    @Override
    public void onUnchecked() {
        SyviLixGame.flags.setEnabled(false, 16);
    }
}
