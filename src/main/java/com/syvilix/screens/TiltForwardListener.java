package com.syvilix.screens;

import com.ui.widget.ButtonListener;

/**
 * Tilt forward button: down and up forward to the base listener's touchDown and clicked.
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
	}

	@Override
	public void onUp() {

		super.onUp();
	}
}
