/*
 * A toggle button that shows one level's thumbnail and title. Below them it shows either the
 * trophy progress or, while the level is locked, a lock icon and how many more trophies are
 * needed. buildLayout creates child widgets anchored to the button or to each other, then calls
 * refresh, which re-reads Level.isUnlocked and updates the label texts. draw chooses which
 * children to show from the unlocked flag and the remaining counts, and dispose releases each
 * child that exists.
 */
package com.syvilix;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.ui.layout.Alignment;
import com.ui.layout.Anchor;
import com.ui.layout.DualAnchor;
import com.ui.widget.ButtonListener;
import com.ui.widget.IconLabel;
import com.ui.widget.ImageWidget;
import com.ui.widget.TextWidget;
import com.ui.widget.ToggleButton;

public class LevelButton extends ToggleButton {
    private Level level;
    private ImageWidget thumbnailImage, lockImage;
    private TextWidget titleLabel, requirementLabel;
    private IconLabel bronzeTrophyImage, silverTrophyImage, goldTrophyImage, bronzeRequirement, silverRequirement, goldRequirement;
    /**
     * These are the trophies still needed to unlock, set by refresh only while the level is
     * locked. A value of 0 or less hides the matching requirement row.
     */
    private int remainingBronze, remainingSilver, remainingGold;
    private boolean unlocked = false;

    public LevelButton(float offsetX, Anchor anchor, ButtonListener listener, int align, Level level) {
        super(null, null, null, offsetX, 0, null, anchor, null, "levelButton.png", false, false, listener, align);
        buildLayout(level);
    }

    public LevelButton(DualAnchor anchor, ButtonListener listener, Level level) {
        super(null, null, null, 0, 0, null, null, anchor, "levelButton.png", false, false, listener, 0);
        buildLayout(level);
    }

    private void buildLayout(Level level) {
        this.level = level;

        // The children form an anchor chain: the title hangs 20 below the thumbnail, and the
        // requirement label sits 110 from the lock's centre.
        thumbnailImage = new ImageWidget(new DualAnchor(0, -40, Alignment.H_CENTER, Alignment.TOP, this), level.getThumbnailPath(), Alignment.TOP.getValue() | Alignment.H_CENTER.getValue());
        titleLabel = new TextWidget(level.getName(), "90.fnt", new DualAnchor(0, -20, Alignment.H_CENTER, Alignment.TOP, thumbnailImage), Alignment.TOP.getValue() | Alignment.H_CENTER.getValue());
        bronzeTrophyImage = new IconLabel("bronzeTrophy.png", "", true, "70.fnt", new DualAnchor(-310, 110, Alignment.H_CENTER, Alignment.BOTTOM, this), Alignment.H_CENTER.getValue() | Alignment.V_CENTER.getValue());
        silverTrophyImage = new IconLabel("silverTrophy.png", "", true, "70.fnt", new DualAnchor(0, 110, Alignment.H_CENTER, Alignment.BOTTOM, this), Alignment.H_CENTER.getValue() | Alignment.V_CENTER.getValue());
        goldTrophyImage = new IconLabel("goldTrophy.png", "", true, "70.fnt", new DualAnchor(310, 110, Alignment.H_CENTER, Alignment.BOTTOM, this), Alignment.H_CENTER.getValue() | Alignment.V_CENTER.getValue());
        lockImage = new ImageWidget(new DualAnchor(0, 0, Alignment.H_CENTER, Alignment.V_CENTER, this), "lock.png", Alignment.H_CENTER.getValue() | Alignment.V_CENTER.getValue());
        requirementLabel = new TextWidget("You need:", "50.fnt", new DualAnchor(0, 110, Alignment.H_CENTER, Alignment.V_CENTER, lockImage), Alignment.H_CENTER.getValue() | Alignment.V_CENTER.getValue());

        // This is read before refresh, so only buttons for locked levels create the three
        // requirement labels that refresh writes to.
        unlocked = level.isUnlocked();

        if (!unlocked) {
            // Each requirement label is anchored 10 below the bottom of the previous one, forming
            // a column under "You need:".
            bronzeRequirement = new IconLabel("bronzeTrophy.png", "", true, "60.fnt", new DualAnchor(0, -10, Alignment.H_CENTER, Alignment.BOTTOM, requirementLabel), Alignment.TOP.getValue() | Alignment.H_CENTER.getValue());
            silverRequirement = new IconLabel("silverTrophy.png", "", true, "60.fnt", new DualAnchor(0, -10, Alignment.H_CENTER, Alignment.BOTTOM, bronzeRequirement), Alignment.TOP.getValue() | Alignment.H_CENTER.getValue());
            goldRequirement = new IconLabel("goldTrophy.png", "", true, "60.fnt", new DualAnchor(0, -10, Alignment.H_CENTER, Alignment.BOTTOM, silverRequirement), Alignment.TOP.getValue() | Alignment.H_CENTER.getValue());
        }

        refresh();
    }

    @Override
    public void draw(Batch batch) {

        // A locked button darkens the thumbnail, background and title to 30% grey, and a pressed
        // unlocked one draws the thumbnail at 75% alpha. The tint stays on the batch until it is
        // reset.
        if (!unlocked) {
            batch.setColor(0.3f, 0.3f, 0.3f, 1f);
        } else if (pressed) {
            batch.setColor(1f, 1f, 1f, 0.75f);
        }

        thumbnailImage.draw(batch);

        // Unlocked buttons reset the tint after the thumbnail, so the background and title are
        // drawn at full colour. Locked ones keep the grey until the lock overlay.
        if (unlocked) {
            batch.setColor(1f, 1f, 1f, 1f);
        }

        super.draw(batch);
        titleLabel.draw(batch);

        if (!unlocked) {
            // Full colour again, so the lock and requirement rows stand out over the greyed
            // button.
            batch.setColor(1f, 1f, 1f, 1f);

            lockImage.draw(batch);
            requirementLabel.draw(batch);
            // Example: with requirements of 30, 20 and 10, and 28 completed, 20 silver and 12
            // gold, the remaining counts are 2, 0 and -2, so only the bronze row is drawn.
            if (remainingBronze > 0) {
                bronzeRequirement.draw(batch);
            }
            if (remainingSilver > 0) {
                silverRequirement.draw(batch);
            }
            if (remainingGold > 0) {
                goldRequirement.draw(batch);
            }
        } else {
            bronzeTrophyImage.draw(batch);
            silverTrophyImage.draw(batch);
            goldTrophyImage.draw(batch);
        }

    }

    @Override
    public void dispose() {
        lockImage.dispose();
        requirementLabel.dispose();
        // The requirement labels are null when the level was already unlocked at construction.
        if (bronzeRequirement != null) {
            bronzeRequirement.dispose();
        }
        if (silverRequirement != null) {
            silverRequirement.dispose();
        }
        if (goldRequirement != null) {
            goldRequirement.dispose();
        }
        thumbnailImage.dispose();
        bronzeTrophyImage.dispose();
        silverTrophyImage.dispose();
        goldTrophyImage.dispose();
        titleLabel.dispose();
        super.dispose();
    }

    @Override
    public void refresh() {
        // unlocked is re-read here, so a level unlocked since construction switches to the
        // progress view on the next draw.
        unlocked = level.isUnlocked();

        if (!unlocked) {
            // The remaining counts drop to zero or below once a requirement is met. Their texts
            // are still set, but draw skips those rows.
            remainingBronze = level.getRequiredBronze() - level.countCompletedTotal();
            remainingSilver = level.getRequiredSilver() - level.countSilverTotal();
            remainingGold = level.getRequiredGold() - level.countGoldTotal();

            bronzeRequirement.setText(remainingBronze + " more");
            silverRequirement.setText(remainingSilver + " more");
            goldRequirement.setText(remainingGold + " more");
        } else {
            // Progress reads completed over total for this level only, for example "4/12" beside
            // the bronze trophy.
            bronzeTrophyImage.setText(level.countCompleted() + "/" + level.countChallenges());
            silverTrophyImage.setText(level.countSilver() + "/" + level.countChallenges());
            goldTrophyImage.setText(level.countGold() + "/" + level.countChallenges());
        }
    }

}
