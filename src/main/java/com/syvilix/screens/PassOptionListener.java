package com.syvilix.screens;

import com.syvilix.SyviLixGame;
import com.ui.widget.ToggleListener;

class PassOptionListener implements ToggleListener {
    final OptionsScreen options;

    PassOptionListener(OptionsScreen options) {
        this.options = options;
    }

    @Override
    public void onChecked() {
        SyviLixGame.flags.setEnabled(true, 512);
    }

    @Override
    public void onUnchecked() {
        SyviLixGame.flags.setEnabled(false, 512);
    }
}
