package com.syvilix.screens;

import com.ui.base.widget.ChangeListener;

/**
 * Gas button: touch down is reported as pressed, touch up as clicked.
 */
class GasListener extends ChangeListener {

	final LevelScreen screen;

	GasListener(LevelScreen screenIn) {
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
