package com.syvilix.screens;

import com.ui.base.widget.ChangeListener;

/**
 * Brake button: touch down is reported as pressed, touch up as clicked.
 */
class BrakeListener extends ChangeListener {

	final LevelScreen screen;

	BrakeListener(LevelScreen screenIn) {
		super();
		screen = screenIn;
	}
	
	@Override
	public void touchDown() {

		super.pressed();        
	}

	@Override
	public void touchUp() {

		super.clicked();
	}
}
