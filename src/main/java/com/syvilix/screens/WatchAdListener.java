/*
 * Watch-ad button that plays a click, then chooses between a rewarded video and a notice.
 */
package com.syvilix.screens;

import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

class WatchAdListener extends ButtonListener {

    final ShopScreen shopScreen;

    WatchAdListener(ShopScreen shopScreen) {
        this.shopScreen = shopScreen;
    }

    @Override
    public void onAction() {
        super.onAction();
        SyviLixGame.sounds.playSound(SoundEvent.CLICK);
        // Example: a player with 9.5 fuel gets the video; one with 10 or more gets the enough-fuel
        // message.
        if (SyviLixGame.player.fuel < 10) {
        	SyviLixGame.platform.showRewardedVideo();
        } else {
        	SyviLixGame.platform.showEnoughFuelMessage();
        }
    }

}
