package com.syvilix.screens;

import com.syvilix.SyviLixGame;
import com.ui.widget.ToggleListener;

class InvertedOptionListener implements ToggleListener {
    final OptionsScreen options;

    InvertedOptionListener(OptionsScreen options) {
        this.options = options;
    }

    @Override
    public void onChecked() {
        SyviLixGame.flags.setEnabled(true, 8);
    }

    @Override
    public void onUnchecked() {
        SyviLixGame.flags.setEnabled(false, 8);
    }
}
