/*
 * Options-screen button that plays a click, shows the screen given at construction, then disposes
 * the options screen, in that order so disposal follows the switch.
 */
package com.syvilix.screens;

import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

class SwitchScreenListener extends ButtonListener {

    private final SyviLixGame game;
    private final com.badlogic.gdx.Screen nextScreen;
    final OptionsScreen screen;

    SwitchScreenListener(OptionsScreen screen, SyviLixGame game, com.badlogic.gdx.Screen nextScreen) {
        this.screen = screen;
        this.game = game;
        this.nextScreen = nextScreen;
    }

    @Override
    public void onAction() {
        super.onAction();
        SyviLixGame.sounds.playSound(SoundEvent.CLICK);
        game.showScreen(nextScreen);
        screen.dispose();
    }

}
