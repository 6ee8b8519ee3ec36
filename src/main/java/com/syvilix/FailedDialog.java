/*
 * Shows the failure panel with a title, menu and restart buttons, and a centre button that is Next
 * when the following challenge is unlocked or Skip when it is locked. fail charges fuel and
 * refreshes the centre button before fading in, and the fade and alpha overrides forward to every
 * child so the panel fades as one.
 */
package com.syvilix;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.syvilix.screens.LevelScreen2;
import com.ui.layout.Alignment;
import com.ui.layout.Anchor;
import com.ui.layout.DualAnchor;
import com.ui.widget.ButtonGroup;
import com.ui.widget.ImageWidget;
import com.ui.widget.TextWidget;
import com.ui.widget.ToggleButton;

public class FailedDialog extends ImageWidget
{
  private ToggleButton skipButton;
  private ToggleButton nextButton;

  /**
   * Package-visible because SkipListener and NextLevelListener read challenge and gameScreen
   * through their owner.
   */
  Challenge challenge;
  LevelScreen2 gameScreen;
  
  private TextWidget titleLabel;
  private TextWidget subtitleLabel;
  private ButtonGroup buttonBar;
  
  public FailedDialog(float width, com.badlogic.gdx.utils.viewport.Viewport viewport, int align, LevelScreen2 screen, Challenge challenge)
  {
    super(new Anchor(0, Alignment.H_CENTER, viewport), width, "failed.png", align);
    this.challenge = challenge;
    gameScreen = screen;

    titleLabel = new TextWidget("YOU FAILED", "100.fnt",
      new DualAnchor(0, -40, Alignment.H_CENTER, Alignment.TOP, this), Alignment.H_CENTER.getValue() | Alignment.TOP.getValue());
    subtitleLabel = new TextWidget("THE CHALLENGE!", "100.fnt",
      new DualAnchor(0, -10, Alignment.H_CENTER, Alignment.BOTTOM, titleLabel), Alignment.H_CENTER.getValue() | Alignment.TOP.getValue());

    buttonBar = new ButtonGroup(viewport);
    buttonBar.add(new ToggleButton(new DualAnchor(-145, 40, Alignment.H_CENTER, Alignment.BOTTOM, this),
                    "buttonMenu.png", true, false, new MenuButtonListener(this, challenge, screen), Alignment.RIGHT.getValue() | Alignment.BOTTOM.getValue()))
          .add(new ToggleButton(new DualAnchor(145, 40, Alignment.H_CENTER, Alignment.BOTTOM, this),
                    "buttonRestart.png", true, false, new RestartListener(this, screen), Alignment.BOTTOM.getValue()));

    updateNavButton();
  }

  private void updateNavButton()
  {
    // Looks up the challenge numbered one higher in the same level; when none exists, as after a
    // level's last challenge, no centre button is added.
    final Challenge nextChallenge = Challenge.find(challenge.getLevel(), challenge.getNumber() + 1);
    if(nextChallenge != null)
    {
      if(nextChallenge.isUnlocked())
      {
        if(nextButton == null)
        {
          nextButton = new ToggleButton(new DualAnchor(0, 40, Alignment.H_CENTER, Alignment.BOTTOM, this),
                         "buttonNext.png", true, false, new NextLevelListener(this, nextChallenge), Alignment.H_CENTER.getValue() | Alignment.BOTTOM.getValue());
          // A Skip button added on an earlier failure is taken out of the bar, so only Next fills
          // the centre slot once the next challenge is unlocked.
          if(skipButton != null)
          {
            buttonBar.remove(skipButton);
          }
          buttonBar.add(nextButton);
        }
      }
      else
      {
        // Created at most once; later failures with the next challenge still locked reuse the same
        // button.
        if(skipButton == null)
        {
          skipButton = new ToggleButton(new DualAnchor(0, 40, Alignment.H_CENTER, Alignment.BOTTOM, this),
                         "buttonSkip.png", true, false, new SkipListener(this, nextChallenge), Alignment.H_CENTER.getValue() | Alignment.BOTTOM.getValue());
          buttonBar.add(skipButton);
        }
      }
    }
  }
  
  @Override
  public void draw(Batch batch)
  {
    super.draw(batch);
    
    titleLabel.draw(batch);
    subtitleLabel.draw(batch);
    buttonBar.draw(batch);
  }
  
  @Override
  public void dispose()
  {
    // The next and skip buttons are disposed on their own as well, since either one may have been
    // left out of or removed from the bar.
    buttonBar.dispose();
    titleLabel.dispose();
    subtitleLabel.dispose();
    if(nextButton != null)
      nextButton.dispose();
    if(skipButton != null)
      skipButton.dispose();
    
    challenge = null;
    gameScreen = null;
    
    super.dispose();
  }

  public ButtonGroup getButtons()
  {
    return buttonBar;
  }

  @Override
  public void fadeIn(float duration, float wait)
  {
    super.fadeIn(duration, wait);
    titleLabel.fadeIn(duration, wait);
    subtitleLabel.fadeIn(duration, wait);
    buttonBar.fadeIn(duration, wait);
  }

  @Override
  public void fadeOut(float duration, float wait)
  {
    super.fadeOut(duration, wait);
    titleLabel.fadeOut(duration, wait);
    subtitleLabel.fadeOut(duration, wait);
    buttonBar.fadeOut(duration, wait);
  }

  @Override
  public void setAlpha(float alpha)
  {
    super.setAlpha(alpha);
    titleLabel.setAlpha(alpha);
    subtitleLabel.setAlpha(alpha);
    buttonBar.setAlpha(alpha);
  }

  /**
   * Takes the fuel cost, plays the fail sound, brings the centre button up to date and then
   * shows the panel.
   */
  public void fail(float fuelCost)
  {
    SyviLixGame.player.changeFuel(-fuelCost);
    SyviLixGame.sounds.playSound(SoundEvent.FAILED);
    updateNavButton();
    fadeIn(0.1f, 0.0f);
  }

  public void hide()
  {
    fadeOut(0.1f, 0.0f);
  }
}
