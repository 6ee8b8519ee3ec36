package com.ui.layout;

import com.syvilix.PowerUp;

/**
 * The platform services the game calls: billing, ads, sharing, dialogs and toasts.
 */
public interface Screen {

    /**
     * Starts the billing purchase of the given power-up.
     */
    void purchase(PowerUp powerUp);

    void showError(String message);

    void setUpBilling();
    
    void showMessage(String string);

    /** shows an interstitial ad when the application is resumed */
    void showInterstitialAd();

    /** shares the game on Facebook */
    void shareOnFacebook();

    /** plays a rewarded video */
    void showRewardedVideo();

    /** shares the game's store link */
    void shareLink();

    /** asks the player to rate the game */
    void askForRating();

    String getVersionName();

    void showNoFuel();

    void showNoSkips();

    /**
     * Tells the player that an ad video needs fuel under 10 liters.
     */
    void showEnoughFuelMessage();
}
