package com.syvilix;

/**
 * These are the sound cues played through SyviLixGame.sounds.
 */
public enum SoundEvent
{
  CLICK,
  CLINK,
  FAILED,
  PASSED,
}
