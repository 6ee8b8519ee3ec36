package com.syvilix.screens;

import com.ui.widget.ButtonListener;

/**
 * Gas button: touch down is reported as pressed, touch up as clicked.
 */
class GasListener extends ButtonListener {

	final LevelScreen screen;

	GasListener(LevelScreen screenIn) {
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
