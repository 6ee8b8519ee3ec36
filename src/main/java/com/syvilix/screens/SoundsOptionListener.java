package com.syvilix.screens;

import com.syvilix.SyviLixGame;
import com.ui.widget.ToggleListener;

class SoundsOptionListener implements ToggleListener {
    final OptionsScreen options;

    SoundsOptionListener(OptionsScreen options) {
        this.options = options;
    }

    @Override
    public void onChecked() {
        SyviLixGame.flags.setEnabled(true, 8192);
        SyviLixGame.sounds.playMusic();
    }

    @Override
    public void onUnchecked() {
        SyviLixGame.sounds.stopMusic();

        SyviLixGame.flags.setEnabled(false, 8192);
    }
}
