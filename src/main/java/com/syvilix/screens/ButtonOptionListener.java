package com.syvilix.screens;

import com.syvilix.SyviLixGame;
import com.ui.widget.ToggleListener;

class ButtonOptionListener implements ToggleListener {
    final OptionsScreen options;

    ButtonOptionListener(OptionsScreen options) {
        this.options = options;
    }

    @Override
    public void onPress() {
        SyviLixGame.flags.setEnabled(true, 64);
    }

    @Override
    public void onRelease() {
        SyviLixGame.flags.setEnabled(false, 64);
    }
}
