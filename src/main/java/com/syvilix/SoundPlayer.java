package com.syvilix;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;
import com.ui.layout.TextUtil;

public class SoundPlayer implements Disposable {
	
	// Fields
	// -------------------------------------------------------------------------
	
	// controls the audible feedback for the motor rate
	private float minRate=0.5f; // rate currently applied to the motor sound
	private float currentRate=minRate, rateOffset=.1f;
	private float maxRate=2f; // maximum rate the motor can reach
	private float rateFloor=.5f; // lowest rate the motor slows down to
	private float rateCeiling=.9f;
	private float rateStep=.1f;
	private float sfxVolume=1f; // the sfx volume 0-1
	private long motorId;
	private boolean motorOn;
	
	// sound play variables
	private Sound clickSound = SyviLixGame.assets.loadSound(SyviLixGame.soundPath("click.wav"));		// menu click
	private Sound failSound = SyviLixGame.assets.loadSound(SyviLixGame.soundPath("fail.mp3"));		// fail sound
	private Sound passSound = SyviLixGame.assets.loadSound(SyviLixGame.soundPath("pass.mp3"));		// pass
	private Sound motorSound = SyviLixGame.assets.loadSound(SyviLixGame.soundPath("motor.mp3"));	// motor
	
	private Music music = com.badlogic.gdx.Gdx.audio.newMusic(com.badlogic.gdx.Gdx.files.internal("sounds/music.mp3"));
	
	// Methods
	// -------------------------------------------------------------------------
	
	/**
	 * Switches on the music if the music option is on.
	 */
	public void playMusic() {
		// Music is gated by the same flags as the effects; with bit 8192 clear both
		// playing and stopping do nothing.
		if(SyviLixGame.flags.hasFlag(8192)){
			music.setLooping(true);
			music.setVolume(0.75f);
			music.play();
		}
	}
	
	/**
	 * Switches off the music.
	 */
	public void stopMusic() {
		if(SyviLixGame.flags.hasFlag(8192)){
			music.pause();
		}
	}
	
	/**
	 * Plays the sound effect belonging to the given event if it is currently available.
	 */
	public void playSound(SoundEvent event){
		switch(event){
		case CLICK:
			// Each effect has its own flag bit, so disabling one sound leaves the others audible;
			// the click plays at a fixed 0.6 volume regardless of sfxVolume.
			if(SyviLixGame.flags.hasFlag(64)){
				clickSound.play(0.6f);
			}
			break;
		case FAILED:
			if(SyviLixGame.flags.hasFlag(256)){
				failSound.play(sfxVolume);
			}
			break;
		case PASSED:
			if(SyviLixGame.flags.hasFlag(512)){
				passSound.play(sfxVolume);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 
	 * Handles the stopping and starting of the engine sound.
	 * 
	 * @param on - True if it is supposed to be on, false if its supposed to be off.
	 */
	public void setMotor(boolean on){
		// Starting and stopping are both gated by bit 128, so clearing it while the motor plays
		// leaves the looping sound running.
		if(SyviLixGame.flags.hasFlag(128)){
			if(on){
				// plays engine sound if it is enabled
				motorId = motorSound.loop(rateOffset, minRate, -1);
			}else{
				// Stops the tracked instance first, then every instance of the motor sound.
				motorSound.stop(motorId);
				motorSound.stop();
			}
		}
	}
	
	/**
	 * Sets whether the motor is on.
	 * 
	 * Modifies values used in updateMotor().
	 * 
	 * @param on - Whether the motor is currently on.
	 */
	public void setMotorOn(boolean on){
		motorOn = on;
	}
	
	/**
	 * 
	 * Adjusts the engine sound rate based on speed.
	 * 
	 * @param speed - The current speed.
	 */
	public void updateMotor(float speed) {
		// Speed is negated, rounded to one decimal, scaled by 81.7 and offset by 1; for example
		// speed -81.7 gives 2.0, and speed 0 gives 1.0 with half 0.5.
		float absSpeed = TextUtil.roundTo(TextUtil.roundTo(-speed, 1) / 81.7f + 1.0f, 2);
		float halfAbsSpeed = TextUtil.roundTo(absSpeed / 2f, 2);
		
		if(!motorOn){
			rateOffset = -0.1f;
			// With the motor off the rate decays 0.035 per call until it reaches the speed-derived
			// value plus 0.35, never dropping below rateFloor.
			if(currentRate > (halfAbsSpeed + 0.35f)){
				// if engine is turned off, slow it down gradually
				currentRate -= 0.035f;
				if(currentRate < rateFloor) currentRate = rateFloor;
			}else{
				if(absSpeed != 0.7f){
					currentRate = halfAbsSpeed;					
				}else{
					currentRate = 0.5f;
				}
			}
		}else{
			rateOffset = 0.1f;
			if(currentRate < maxRate){
				// adjust the rate, ramping up based upon its
				// current value, and make sure it doesn't go
				// past the rate given by the speed
				currentRate += (maxRate/currentRate) * 0.02f;
				if(currentRate > absSpeed) currentRate = absSpeed;
			}else if(currentRate == maxRate && motorOn){
				// at the maximum rate, drop back a little
				currentRate -= 0.2f;
			}
		}
		// only apply the rate when it has changed noticeably
		if(Math.abs((double)minRate - currentRate) > 0.02){
			minRate = currentRate;
			// apply the current rate to the playing sound
			motorSound.setPitch(motorId, minRate);
		}
		// The pitch call never uses a source rate below 0.5, so the second value passed is at
		// least rateOffset + 0.25.
		float sourceRate = (minRate > 0.5f ? minRate : 0.5f);
		motorSound.setVolume(motorId, rateOffset + (sourceRate / 2));
	}
	
	/**
	 * Disposes of sounds and music.
	 */
	@Override
	public void dispose() {
		// Music was created directly rather than through the asset manager, so it is disposed here
		// while the sounds are unloaded through assets.
		music.dispose();
		SyviLixGame.assets.unload(clickSound);
		SyviLixGame.assets.unload(failSound);
		SyviLixGame.assets.unload(passSound);
		SyviLixGame.assets.unload(motorSound);
	}
}
