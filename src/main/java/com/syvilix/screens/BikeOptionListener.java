package com.syvilix.screens;

import com.syvilix.SyviLixGame;
import com.ui.widget.ToggleListener;

class BikeOptionListener implements ToggleListener {
    final OptionsScreen options;

    BikeOptionListener(OptionsScreen options) {
        this.options = options;
    }

    @Override
    public void onChecked() {
        SyviLixGame.flags.setEnabled(true, 128);
    }

    @Override
    public void onUnchecked() {
        SyviLixGame.flags.setEnabled(false, 128);
    }
}
