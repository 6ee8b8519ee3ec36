package com.syvilix;

import com.syvilix.screens.LevelScreen2;
import com.ui.toolkit.widget.ClickListener;

/**
 * Applies the challenge result before it returns to the menu.
 */
class MenuButtonListener extends ClickListener
{
  final FailedDialog owner;
  private final Challenge level;
  private final LevelScreen2 gameScreen;

  MenuButtonListener(FailedDialog failedDialog, final Challenge challenge, final LevelScreen2 screen)
  {
    owner = failedDialog;
    level = challenge;
    gameScreen = screen;
  }

  @Override
  public void clicked()
  {
    super.clicked();

    SyviLixGame.saveData.play(SoundEvent.CLICK);
    SyviLixGame.instance.applyChallengeResult(level);
    gameScreen.showMenu();
  }
}
