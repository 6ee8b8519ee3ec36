package com.syvilix;

import com.ui.widget.ButtonListener;

/**
 * Spends one skip to move on to the next challenge and resets the failed one; if the skip cannot
 * be spent, the skip dialog is shown at once.
 */
class SkipListener extends ButtonListener
{
  final FailedDialog owner;
  private final Challenge level;

  SkipListener(FailedDialog failedDialog, final Challenge challenge)
  {
    owner = failedDialog;
    level = challenge;
  }

  @Override
  public void onAction()
  {
    super.onAction();

    SyviLixGame.sounds.playSound(SoundEvent.CLICK);
    if(SyviLixGame.player.addSkips(-1))
    {
      owner.level.reset();
      SyviLixGame.instance.showChallenge(level, "moto", null);
      owner.gameScreen.showMenu();
    }
    else
      SyviLixGame.platform.showNoSkips();
  }
}
