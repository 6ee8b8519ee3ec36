package com.syvilix;

import com.ui.toolkit.widget.ClickListener;

/**
 * Needs energy to open the next challenge; without it, only the toaster is shown.
 */
class NextLevelListener extends ClickListener
{
  final FailedDialog owner;
  private final Challenge level;

  NextLevelListener(FailedDialog failedDialog, final Challenge challenge)
  {
    owner = failedDialog;
    level = challenge;
  }

  @Override
  public void clicked()
  {
    super.clicked();

    SyviLixGame.saveData.play(SoundEvent.CLICK);
    if(SyviLixGame.player.hasEnergy())
    {
      SyviLixGame.instance.showChallenge(level, "moto", null);
      owner.gameScreen.showMenu();
    }
    else
      SyviLixGame.toaster.show();
  }
}
