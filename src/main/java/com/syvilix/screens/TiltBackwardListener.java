package com.syvilix.screens;

import com.ui.widget.ButtonListener;

/**
 * Tilt backward button: down and up forward to the base listener's touchDown and clicked.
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
	}

	@Override
	public void onUp() {

		super.onUp();
	}
}
