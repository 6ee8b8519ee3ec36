package com.syvilix.screens;

import com.ui.widget.ButtonListener;

/**
 * Brake button: both wheel motors lock the wheels while it is held.
 */
class BrakeListener extends ButtonListener {

	final LevelScreen screen;

	BrakeListener(LevelScreen screenIn) {
		super();
		screen = screenIn;
	}
	
	@Override
	public void onDown() {

		super.onDown();
		screen.bike.setMotors(true);
	}

	@Override
	public void onUp() {

		super.onUp();
		screen.bike.setMotors(false);
	}
}
