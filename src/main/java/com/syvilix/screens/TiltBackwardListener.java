package com.syvilix.screens;

import com.ui.widget.ButtonListener;

/**
 * Tilt backward button: the rider leans back and the bike lifts its front while it is held.
 */
class TiltBackwardListener extends ButtonListener {

	final LevelScreen screen;

	TiltBackwardListener(LevelScreen screenIn) {
		super();
		screen = screenIn;
	}
	
	@Override
	public void onDown() {

		super.onDown();
		screen.bike.setWheelieDirection(1);
	}

	@Override
	public void onUp() {

		super.onUp();
		screen.bike.setWheelieDirection(0);
	}

	/** Sent every frame while the button is held: the lean goes on. */
	@Override
	public void onHeld() {
		super.onHeld();
		screen.bike.setWheelieDirection(1);
	}
}
