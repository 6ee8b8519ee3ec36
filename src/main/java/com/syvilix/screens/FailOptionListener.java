package com.syvilix.screens;

import com.syvilix.SyviLixGame;
import com.ui.widget.ToggleListener;

class FailOptionListener implements ToggleListener {
    final OptionsScreen options;

    FailOptionListener(OptionsScreen options) {
        this.options = options;
    }

    @Override
    public void onChecked() {
        SyviLixGame.flags.setEnabled(true, 256);
    }

    @Override
    public void onUnchecked() {
        SyviLixGame.flags.setEnabled(false, 256);
    }
}
