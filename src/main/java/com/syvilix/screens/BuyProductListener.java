/*
 * Buy button for one power-up: a press plays a click, then either starts the platform purchase for
 * that product or shows a refusal message.
 */
package com.syvilix.screens;

import com.syvilix.PowerUp;
import com.syvilix.SoundEvent;
import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

class BuyProductListener extends ButtonListener {

    private final PowerUp product;
    final ShopScreen shopScreen;

    BuyProductListener(ShopScreen shopScreen, PowerUp product) {
        this.shopScreen = shopScreen;
        this.product = product;
    }

    @Override
    public void onAction() {
        super.onAction();
        SyviLixGame.sounds.playSound(SoundEvent.CLICK);
        // A product counts as fuel when its key starts or ends with "fuel"; players with infinite
        // fuel get the message instead of a purchase.
        if (SyviLixGame.player.hasInfiniteFuel() && (product.getKey().startsWith("fuel") || product.getKey().endsWith("fuel"))) {
        	SyviLixGame.platform.showMessage("You can't buy this product because you have infinite fuel.");
        } else {
            SyviLixGame.platform.purchase(product);
        }
    }

}
