package com.syvilix;

import com.ui.widget.ButtonListener;

/**
 * Needs fuel to open the next challenge; without it, only the fuel dialog is shown.
 */
class NextLevelListener extends ButtonListener
{
  final FailedDialog owner;
  private final Challenge challenge;

  NextLevelListener(FailedDialog failedDialog, final Challenge challenge)
  {
    owner = failedDialog;
    this.challenge = challenge;
  }

  @Override
  public void onAction()
  {
    super.onAction();

    SyviLixGame.sounds.playSound(SoundEvent.CLICK);
    if(SyviLixGame.player.hasFuel())
    {
      SyviLixGame.instance.showChallenge(challenge, "moto", null);
      owner.gameScreen.close();
    }
    else
      SyviLixGame.platform.showNoFuel();
  }
}
