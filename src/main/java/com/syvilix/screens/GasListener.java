package com.syvilix.screens;

import com.syvilix.SyviLixGame;
import com.ui.widget.ButtonListener;

/**
 * Gas button: the rear motor and the motor sound run while it is held.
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
		screen.bike.setRearMotor(true);
		SyviLixGame.sounds.setMotorOn(true);
	}

	@Override
	public void onUp() {

		super.onUp();
		screen.bike.setRearMotor(false);
		SyviLixGame.sounds.setMotorOn(false);
	}
}
