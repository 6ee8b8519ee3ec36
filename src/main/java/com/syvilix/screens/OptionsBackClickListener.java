package com.syvilix.screens;

import com.badlogic.gdx.Screen;
import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

class OptionsBackClickListener extends ButtonListener {
    private final SyviLixGame game;
    private final Screen nextScreen;
    final OptionsScreen options;

    OptionsBackClickListener(OptionsScreen options, SyviLixGame g, Screen next) {
        this.options = options;
        game = g;
        nextScreen = next;
    }

    @Override
    public void onAction() {
        super.onAction();
        SyviLixGame.sounds.playSound(SoundEvent.CLICK);
        game.showScreen(nextScreen);
        options.dispose();
    }
}
