package com.syvilix.screens;

import com.ui.widget.ButtonListener;

/**
 * Brake button: touch down is reported as pressed, touch up as clicked.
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
	}

	@Override
	public void onUp() {

		super.onUp();
	}
}
