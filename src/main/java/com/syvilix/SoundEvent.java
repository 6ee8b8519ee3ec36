package com.syvilix;

/**
 * These are the sound cues played through saveData.
 */
public enum SoundEvent
{
  CLICK,
  CLINK,
  FAILED,
  PASSED,
}
