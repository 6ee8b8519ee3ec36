package com.syvilix.screens;

import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

/**
 * Shop button that plays a click and starts sharing on Facebook through the platform.
 */
class ShareListener extends ButtonListener {

    final ShopScreen shopScreen;

    ShareListener(ShopScreen shopScreen) {
        this.shopScreen = shopScreen;
    }

    @Override
    public void onAction() {
        super.onAction();
        SyviLixGame.sounds.playSound(SoundEvent.CLICK);
        // This listener does not reward the player itself.
        SyviLixGame.platform.shareOnFacebook();
    }

}
