package com.syvilix.screens;

import com.syvilix.SyviLixGame;
import com.ui.widget.ToggleListener;

class BikeOptionListener implements ToggleListener {
    final OptionsScreen options;

    BikeOptionListener(OptionsScreen options) {
        this.options = options;
    }

    @Override
    public void onPress() {
        SyviLixGame.powerUpFlags.setEnabled(true, 128);
    }

    @Override
    public void onRelease() {
        SyviLixGame.powerUpFlags.setEnabled(false, 128);
    }
}
