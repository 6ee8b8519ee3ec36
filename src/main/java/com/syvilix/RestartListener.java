package com.syvilix;

import com.syvilix.screens.LevelScreen2;
import com.ui.widget.ButtonListener;

/**
 * Acts only once the screen reports that the rig has landed, and restarts only if the player has
 * fuel; otherwise it shows the fuel dialog.
 */
class RestartListener extends ButtonListener
{
  final FailedDialog owner;
  private final LevelScreen2 levelScreen;

  RestartListener(FailedDialog failedDialog, final LevelScreen2 screen)
  {
    owner = failedDialog;
    levelScreen = screen;
  }

  @Override
  public void onAction()
  {
    super.onAction();

    if(levelScreen.isLanded())
    {
      SyviLixGame.sounds.playSound(SoundEvent.CLICK);
      if(SyviLixGame.player.hasFuel())
        levelScreen.restart();
      else
        SyviLixGame.platform.showNoFuel();
    }
  }
}
