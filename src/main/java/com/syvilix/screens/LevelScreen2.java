package com.syvilix.screens;

import com.badlogic.gdx.math.Vector2;
import com.syvilix.Challenge;
import com.syvilix.ChallengePassedDialog;
import com.syvilix.FailedDialog;
import com.syvilix.SyviLixGame;
import com.ui.layout.Alignment;
import com.ui.layout.Anchor;
import com.ui.layout.DualAnchor;
import com.ui.widget.ButtonGroup;
import com.ui.widget.ButtonListener;
import com.ui.widget.ToggleButton;

/**
 * Challenge screen: the tutorial's simulation with working controls, the fuel a run costs and the
 * failed and passed dialogs at its end.
 */
public class LevelScreen2 extends LevelScreen {
	/**
	 * Fuel charged per world unit the bike covers while the wheelie is timed.
	 */
	private static final float fuelPerUnit = 0.02f;
	/**
	 * The rig counts as settled once its body moved less than this per frame for half a second.
	 */
	private static final float settleStep = 0.005f;

	private final Challenge challenge;
	private final FailedDialog failedDialog;
	private final ChallengePassedDialog passedDialog;
	private final Vector2 lastPosition = new Vector2();
	private boolean resultShown = false;
	private float settleTime = 0;

	public LevelScreen2(Challenge challenge) {
		super(challenge);
		this.challenge = challenge;

		// The controls take the tutorial group's place, so the run's release, fade and deselect
		// rules act on them. INVERTED swaps the two pairs' sides, INVERTED GAS/BRAKE swaps gas and
		// brake within their pair.
		String[][] textures = {{"buttonTiltBackward.png", "buttonTiltForward.png"}, {"buttonGas.png", "buttonBrake.png"}};
		ButtonListener[][] listeners = {{new TiltBackwardListener(this), new TiltForwardListener(this)}, {new GasListener(this), new BrakeListener(this)}};
		// Pair 0 is tilt and pair 1 is gas/brake. With INVERTED off, tilt goes left.
		int left = SyviLixGame.flags.hasFlag(8) ? 1 : 0;
		int swap = SyviLixGame.flags.hasFlag(16) ? 1 : 0;
		// The swap applies only to the gas/brake pair, on whichever side it lies. INVERTED off
		// with swap on puts brake at the right edge and gas inside it.
		int leftOuter = left == 1 ? swap : 0, rightOuter = left == 0 ? swap : 0;
		ToggleButton leftButton = new ToggleButton(new Anchor(0, Alignment.LEFT, viewport), -540f, textures[left][leftOuter], true, true, listeners[left][leftOuter]);
		ToggleButton rightButton = new ToggleButton(new Anchor(0, Alignment.RIGHT, viewport), -540f, textures[1 - left][rightOuter], true, true, listeners[1 - left][rightOuter], Alignment.RIGHT.getValue());
		// The base screen's group is disposed before it is replaced.
		stage.dispose();
		stage = new ButtonGroup(viewport);
		stage.add(leftButton)
			.add(new ToggleButton(new DualAnchor(0, 0, Alignment.RIGHT, Alignment.BOTTOM, leftButton), textures[left][1 - leftOuter], true, true, listeners[left][1 - leftOuter]))
			.add(rightButton)
			.add(new ToggleButton(new Anchor(-560, Alignment.RIGHT, rightButton), -540f, textures[1 - left][1 - rightOuter], true, true, listeners[1 - left][1 - rightOuter]));

		int centre = Alignment.H_CENTER.getValue() | Alignment.V_CENTER.getValue();
		failedDialog = new FailedDialog(0, viewport, centre, this, challenge);
		// Both dialogs start invisible and only appear at a run's end.
		failedDialog.setAlpha(0);
		passedDialog = new ChallengePassedDialog(0, viewport, centre, this, challenge);
		passedDialog.setAlpha(0);

		// The multiplexer offers input in order, so the dialogs' buttons get touches before the
		// controls beneath them.
		inputMultiplexer.clear();
		inputMultiplexer.addProcessor(failedDialog.getButtons());
		inputMultiplexer.addProcessor(passedDialog.getButtons());
		inputMultiplexer.addProcessor(stage);
		challenge.recordStart();
	}

	@Override
	public void show() {
		super.show();
		SyviLixGame.sounds.setMotor(true);
	}

	@Override
	void update(float delta) {
		super.update(delta);
		SyviLixGame.sounds.updateMotor(bike.getRearMotorSpeed());

		Vector2 position = bike.getVehiclePosition();
		// Rest time grows while the body moves less than settleStep per frame. One larger step
		// resets it to 0.
		settleTime = position.dst(lastPosition) < settleStep ? settleTime + delta : 0;
		lastPosition.set(position);

		// resultShown makes this run once per run; restart clears it.
		if ((crashed || finished) && !resultShown) {
			resultShown = true;
			// Held controls are released and faded out and the motors reset, so no input keeps
			// driving the rig after the end.
			stage.deselectChecked();
			stage.fadeOut(0.25f, 0.1f);
			bike.setWheelieDirection(0);
			bike.setRearMotor(false);
			bike.setMotors(true);
			// Cost grows with distance: 50 units times 0.02 is 1 fuel.
			float cost = wheelieDistance * fuelPerUnit;
			if (crashed)
				failedDialog.fail(cost);
			else
				passedDialog.showResult(wheelieTime, challenge.getBestTime(), cost);
		}
	}

	@Override
	void drawOverlay() {
		stage.draw(SyviLixGame.instance.batch);
		failedDialog.draw(SyviLixGame.instance.batch);
		passedDialog.draw(SyviLixGame.instance.batch);
	}

	/**
	 * The run is over and the rig has come to rest.
	 */
	public boolean isLanded() {
		// Both must hold: a rig at rest before the end does not count.
		return resultShown && settleTime > 0.5f;
	}

	/**
	 * Puts the rig back at the start and runs the challenge again.
	 */
	public void restart() {
		bike.resetPose();
		crashed = false;
		finished = false;
		wheelieTime = 0;
		wheelieDistance = 0;
		resultShown = false;
		failedDialog.hide();
		passedDialog.hide();
		stage.fadeIn(0.1f, 0f);
		challenge.recordStart();
	}

	/**
	 * Called once the game has switched to another screen: this one is torn down.
	 */
	public void close() {
		dispose();
	}

	@Override
	public void dispose() {
		failedDialog.dispose();
		passedDialog.dispose();
		super.dispose();
	}
}
