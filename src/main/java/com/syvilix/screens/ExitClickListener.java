package com.syvilix.screens;

import com.badlogic.gdx.Gdx;
import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ClickListener;

class ExitClickListener extends ClickListener {
    final MainMenuScreen screen;

    ExitClickListener(MainMenuScreen options) {
        this.screen = options;
    }

    @Override
    public void onClick() {
        super.onClick();
        SyviLixGame.saveData.playSound(SoundEvent.CLICK);
        Gdx.app.d();
    }
}
