package com.syvilix.screens;

import com.syvilix.SyviLixGame;
import com.ui.widget.ToggleListener;

class ButtonOptionListener implements ToggleListener {
    final OptionsScreen options;

    ButtonOptionListener(OptionsScreen options) {
        this.options = options;
    }

    @Override
    public void onChecked() {
        SyviLixGame.flags.setEnabled(true, 64);
    }

    @Override
    public void onUnchecked() {
        SyviLixGame.flags.setEnabled(false, 64);
    }
}
