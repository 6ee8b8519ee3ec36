package com.syvilix.screens;

import com.badlogic.gdx.Gdx;
import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

class ExitClickListener extends ButtonListener {
    final MainMenuScreen screen;

    ExitClickListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAction() {
        super.onAction();
        SyviLixGame.sounds.playSound(SoundEvent.CLICK);
        Gdx.app.exit();
    }
}
