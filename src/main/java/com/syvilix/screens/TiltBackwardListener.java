package com.syvilix.screens;

import com.ui.base.widget.ChangeListener;

/**
 * Tilt backward button: down and up forward to the base listener's touchDown and clicked.
 */
class TiltBackwardListener extends ChangeListener {

	final LevelScreen screen;

	TiltBackwardListener(LevelScreen screenIn) {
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
