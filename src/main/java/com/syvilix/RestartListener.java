package com.syvilix;

import com.syvilix.screens.LevelScreen2;
import com.ui.toolkit.widget.ClickListener;

/**
 * Acts only once the screen reports that the rig has landed, and restarts only if the player has
 * energy; otherwise it shows the toaster.
 */
class RestartListener extends ClickListener
{
  final FailedDialog owner;
  private final LevelScreen2 levelScreen;

  RestartListener(FailedDialog failedDialog, final LevelScreen2 screen)
  {
    owner = failedDialog;
    levelScreen = screen;
  }

  @Override
  public void clicked()
  {
    super.clicked();

    if(levelScreen.isLanded())
    {
      SyviLixGame.saveData.play(SoundEvent.CLICK);
      if(SyviLixGame.player.hasEnergy())
        levelScreen.restart();
      else
        SyviLixGame.toaster.show();
    }
  }
}
