package com.syvilix;

import com.ui.widget.ButtonListener;

/**
 * Spends one skip to move on to the next challenge and marks the failed one skipped; if the skip cannot
 * be spent, the skip dialog is shown at once.
 */
class SkipListener extends ButtonListener
{
  final FailedDialog owner;
  private final Challenge challenge;

  SkipListener(FailedDialog failedDialog, final Challenge challenge)
  {
    owner = failedDialog;
    this.challenge = challenge;
  }

  @Override
  public void onAction()
  {
    super.onAction();

    SyviLixGame.sounds.playSound(SoundEvent.CLICK);
    if(SyviLixGame.player.addSkips(-1))
    {
      owner.challenge.markSkipped();
      SyviLixGame.instance.showChallenge(challenge, "moto", null);
      owner.gameScreen.close();
    }
    else
      SyviLixGame.platform.showNoSkips();
  }
}
