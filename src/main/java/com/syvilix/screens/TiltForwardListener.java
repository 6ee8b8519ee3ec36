package com.syvilix.screens;

import com.ui.base.widget.ChangeListener;

/**
 * Tilt forward button: down and up forward to the base listener's touchDown and clicked.
 */
class TiltForwardListener extends ChangeListener {

	final LevelScreen screen;

	TiltForwardListener(LevelScreen screenIn) {
		super();
		screen = screenIn;
	}
	
	@Override
	public void touchDown() {

		super.touchDown();    
	}

	@Override
	public void touchUp() {

		super.clicked();
	}
}
