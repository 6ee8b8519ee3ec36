package com.syvilix.screens;

import com.ui.widget.ButtonListener;

/**
 * Tilt forward button: the rider leans forward and the bike lowers its front while it is held.
 */
class TiltForwardListener extends ButtonListener {

	final LevelScreen screen;

	TiltForwardListener(LevelScreen screenIn) {
		super();
		screen = screenIn;
	}
	
	@Override
	public void onDown() {

		super.onDown();
		screen.bike.setWheelieDirection(-1);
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
		screen.bike.setWheelieDirection(-1);
	}
}
