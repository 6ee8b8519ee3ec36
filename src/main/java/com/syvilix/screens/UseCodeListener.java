/*
 * Shop button that plays a click, then has the game instance prompt the player for a code.
 */
package com.syvilix.screens;

import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

class UseCodeListener extends ButtonListener {

    final ShopScreen shopScreen;

    UseCodeListener(ShopScreen shopScreen) {
        this.shopScreen = shopScreen;
    }

    @Override
    public void onAction() {
        super.onAction();
        SyviLixGame.sounds.playSound(SoundEvent.CLICK);
        SyviLixGame.instance.promptCode();
    }

}
