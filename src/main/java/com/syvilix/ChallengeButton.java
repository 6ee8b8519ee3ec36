/*
 * Draws a challenge tile as a toggle button: a lock icon while the challenge is locked, otherwise
 * bronze, silver and gold medals with their time labels and an optional SKIPPED label. initLayout
 * builds every child widget once from the Challenge, and refresh re-reads lock, skip and best-time
 * state to decide which medals show as earned.
 */
package com.syvilix;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.ui.layout.Alignment;
import com.ui.layout.Anchor;
import com.ui.layout.DualAnchor;
import com.ui.widget.ButtonListener;
import com.ui.widget.ImageWidget;
import com.ui.widget.TextWidget;
import com.ui.widget.ToggleButton;

public class ChallengeButton extends ToggleButton
{
  /**
   * silverTime and goldTime are read once in initLayout; refresh updates only currentTime,
   * unlocked and skipped.
   */
  private int challengeNumber;
  private float currentTime;
  private float silverTime;
  private float goldTime;

  private TrophyWidget bronzeMedal;
  private TrophyWidget silverMedal;
  private TrophyWidget goldMedal;

  private TextWidget passedLabel;
  private TextWidget silverTimeLabel;
  private TextWidget goldTimeLabel;

  private ImageWidget lockIcon;
  private TextWidget numberLabel;
  private TextWidget skippedLabel;

  private Challenge challenge;

  private boolean unlocked = false;
  private boolean skipped = false;

  public ChallengeButton(DualAnchor posAnchor, ButtonListener click, int align, final Challenge challenge)
  {
    super(null, null, null, 0, 0, null, null, posAnchor, "challengeButton.png", false, false, click, align);

    initLayout(challenge);
  }

  public ChallengeButton(Anchor anchor, float y, ButtonListener click, int align, final Challenge challenge)
  {
    super(null, null, null, 0, y, anchor, null, null, "challengeButton.png", false, false, click, align);

    initLayout(challenge);
  }

  private void initLayout(final Challenge challenge)
  {
    this.challenge = challenge;

    challengeNumber = challenge.getNumber();
    silverTime = challenge.getSilverTime();
    goldTime = challenge.getGoldTime();

    numberLabel = new TextWidget(challengeNumber + ".", "90.fnt",
      new DualAnchor(40, -40, Alignment.LEFT, Alignment.TOP, this), Alignment.TOP.getValue());

    // The silver medal sits 25 above the button's centre, gold and bronze are placed 90 to its
    // right and left, and each time label hangs 10 below its medal.
    silverMedal = new TrophyWidget(new DualAnchor(0, 25, Alignment.H_CENTER, Alignment.V_CENTER, this), Trophy.SILVER_SMALL, false, Alignment.H_CENTER.getValue() | Alignment.V_CENTER.getValue());
    silverTimeLabel = new TextWidget(silverTime + "s", "50.fnt",
      new DualAnchor(0, -10, Alignment.H_CENTER, Alignment.BOTTOM, silverMedal), Alignment.H_CENTER.getValue() | Alignment.TOP.getValue());

    goldMedal = new TrophyWidget(new DualAnchor(90, 0, Alignment.RIGHT, Alignment.V_CENTER, silverMedal), Trophy.GOLD_SMALL, false, Alignment.V_CENTER.getValue());
    goldTimeLabel = new TextWidget(goldTime + "s", "50.fnt",
      new DualAnchor(0, -10, Alignment.H_CENTER, Alignment.BOTTOM, goldMedal), Alignment.H_CENTER.getValue() | Alignment.TOP.getValue());

    bronzeMedal = new TrophyWidget(new DualAnchor(-90, 0, Alignment.LEFT, Alignment.V_CENTER, silverMedal), Trophy.BRONZE_SMALL, false, Alignment.RIGHT.getValue() | Alignment.V_CENTER.getValue());
    passedLabel = new TextWidget("Passed", "50.fnt",
      new DualAnchor(0, -10, Alignment.H_CENTER, Alignment.BOTTOM, bronzeMedal), Alignment.H_CENTER.getValue() | Alignment.TOP.getValue());

    lockIcon = new ImageWidget(new DualAnchor(0, 0, Alignment.H_CENTER, Alignment.V_CENTER, this), "lock.png", Alignment.H_CENTER.getValue() | Alignment.V_CENTER.getValue());
    skippedLabel = new TextWidget("SKIPPED", "80.fnt",
      new DualAnchor(0, 20, Alignment.H_CENTER, Alignment.V_CENTER, this), Alignment.H_CENTER.getValue() | Alignment.V_CENTER.getValue());
    skippedLabel.setColor(com.badlogic.gdx.graphics.Color.ORANGE);

    refresh();
  }

  @Override
  public void draw(Batch batch)
  {
    // The button image is drawn first so every overlay lands on top, and the number label is drawn
    // last in both the locked and unlocked cases.
    super.draw(batch);

    if(!unlocked)
    {
      lockIcon.draw(batch);
    }
    else
    {
      bronzeMedal.draw(batch);
      silverMedal.draw(batch);
      goldMedal.draw(batch);

      passedLabel.draw(batch);
      silverTimeLabel.draw(batch);
      goldTimeLabel.draw(batch);

      if(skipped)
        skippedLabel.draw(batch);
    }

    numberLabel.draw(batch);
  }

  @Override
  public void dispose()
  {
    // Every child is disposed and nulled, and challenge is nulled too, so draw and refresh must
    // not be called after this.
    super.dispose();

    bronzeMedal.dispose();
    bronzeMedal = null;
    silverMedal.dispose();
    silverMedal = null;
    goldMedal.dispose();
    goldMedal = null;

    passedLabel.dispose();
    passedLabel = null;
    silverTimeLabel.dispose();
    silverTimeLabel = null;
    goldTimeLabel.dispose();
    goldTimeLabel = null;

    numberLabel.dispose();
    numberLabel = null;

    lockIcon.dispose();
    lockIcon = null;
    skippedLabel.dispose();
    skippedLabel = null;

    challenge = null;
  }

  /**
   * A best time above 0 counts as passed and always earns bronze; at or under goldTime it earns
   * gold and silver, else at or under silverTime silver only. E.g. with silver 30 and gold 20, a
   * best of 25 gives bronze and silver, and 0 gives none.
   */
  @Override
  public void refresh()
  {
    unlocked = challenge.isUnlocked();
    skipped = challenge.isSkipped();
    currentTime = challenge.getBestTime();
    bronzeMedal.setEarned(false);
    silverMedal.setEarned(false);
    goldMedal.setEarned(false);
    if(currentTime > 0)
    {
      bronzeMedal.setEarned(true);
      if(currentTime <= goldTime)
      {
        goldMedal.setEarned(true);
        silverMedal.setEarned(true);
      }
      else if(currentTime <= silverTime)
        silverMedal.setEarned(true);
    }
  }

  public Challenge getChallenge()
  {
    return challenge;
  }
}
