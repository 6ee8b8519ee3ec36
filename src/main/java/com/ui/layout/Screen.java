package com.ui.layout;

import com.syvilix.PowerUp;

/**
 * The base interface of a game screen.
 */
public interface Screen {

    /**
     * Passes the shared settings object to the screen.
     */
    void setSettings(PowerUp settings);

    void playSound(String sound);

    void pause();
    
    void showMessage(String string);

    /** called when the application is resumed */
    void resume();

    /** set the screen to active */
    void shareOnFacebook();

    /** deactivate the screen */
    void showRewardedVideo();

    /** sets the screen to start the game */
    void shareLink();

    /** called when the application is shutting down */
    void onFinish();

    String getName();

    void showNoFuel();

    void update();

    /**
     * Frees the screen's resources.
     */
    void release();
}
