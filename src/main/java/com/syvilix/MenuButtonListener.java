/*
 * Handles the failure panel's menu button: it plays a click, passes the challenge to
 * SyviLixGame.instance.applyChallengeResult and then closes the level screen.
 */
package com.syvilix;

import com.syvilix.screens.LevelScreen2;
import com.ui.widget.ButtonListener;

class MenuButtonListener extends ButtonListener
{
  final FailedDialog owner;
  private final Challenge challenge;
  private final LevelScreen2 gameScreen;

  MenuButtonListener(FailedDialog failedDialog, final Challenge challenge, final LevelScreen2 screen)
  {
    owner = failedDialog;
    this.challenge = challenge;
    gameScreen = screen;
  }

  @Override
  public void onAction()
  {
    super.onAction();

    SyviLixGame.sounds.playSound(SoundEvent.CLICK);
    SyviLixGame.instance.applyChallengeResult(challenge);
    gameScreen.close();
  }
}
