/*
 * Back button for the shop: a press plays a click, switches the game to the screen given at
 * construction, then disposes the owning shop screen.
 */
package com.syvilix.screens;

import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

class BackButtonListener extends ButtonListener {

    private final SyviLixGame game;
    private final com.badlogic.gdx.Screen nextScreen;
    final ShopScreen shopScreen;

    BackButtonListener(ShopScreen shopScreen, SyviLixGame game, com.badlogic.gdx.Screen nextScreen) {
        this.shopScreen = shopScreen;
        this.game = game;
        this.nextScreen = nextScreen;
    }

    @Override
    public void onAction() {
        super.onAction();
        SyviLixGame.sounds.playSound(SoundEvent.CLICK);
        game.showScreen(nextScreen);
        // Disposal runs after showScreen, so the shop is released only once the next screen has
        // been handed over.
        shopScreen.dispose();
    }

}
