package com.syvilix.screens;

import com.badlogic.gdx.Gdx;
import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

class MenuBackClickListener extends ButtonListener {
    final MainMenuScreen screen;

    MenuBackClickListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAction() {
        super.onAction();
        SyviLixGame.sounds.playSound(SoundEvent.CLICK);
        Gdx.app.exit();
    }
}
