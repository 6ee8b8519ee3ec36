/*
 * Shows the result panel over a level screen after a challenge is passed: the run time and record,
 * bronze, silver and gold medals with the two threshold times, and Menu, Restart and, when a
 * following challenge exists, Next buttons. showResult charges fuel, saves a new best time through
 * Challenge, fills in the labels, marks the earned medals and starts the fade-in; hide fades the
 * panel out. draw, fadeIn, fadeOut, setAlpha and dispose each forward to every child by hand, so a
 * new child must be added to all five. One "s" label serves every time value by moving its anchor
 * between them.
 */
package com.syvilix;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.syvilix.screens.LevelScreen2;
import com.ui.layout.Alignment;
import com.ui.layout.Anchor;
import com.ui.layout.DualAnchor;
import com.ui.layout.TextUtil;
import com.ui.widget.ButtonGroup;
import com.ui.widget.ImageWidget;
import com.ui.widget.TextWidget;
import com.ui.widget.ToggleButton;

public class ChallengePassedDialog extends ImageWidget {

    /**
     * Stays false until showResult or hide runs. While it is false and the dialog is fully
     * transparent, fadeIn does nothing.
     */
    private boolean finished;
    private Challenge challenge;
    private ImageWidget passedBackground;
    private TextWidget titleLabel;
    private ButtonGroup buttons;

    private float silverTime;
    private float goldTime;
    private TrophyWidget silverMedal;
    private TrophyWidget bronzeMedal;
    private TrophyWidget goldMedal;

    private DualAnchor secondsAnchor;
    private TextWidget secondsLabel;
    private TextWidget silverTimeLabel;
    private TextWidget passedLabel;
    private TextWidget goldTimeLabel;
    private TextWidget timeTitleLabel;
    private TextWidget timeValueLabel;
    private TextWidget recordTitleLabel;
    private TextWidget recordValueLabel;

    /**
     * Children are built in dependency order. silverMedal comes before bronze and gold, whose
     * anchors hang off it. secondsLabel comes before the time labels, which are offset by minus
     * half its width so a number plus its trailing "s" stays centred under its anchor.
     */
    public ChallengePassedDialog(float width, Viewport viewport, int align, final LevelScreen2 levelScreen, Challenge challenge) {
        super(new Anchor(0, Alignment.H_CENTER, viewport), width, "background2", align);
        this.challenge = challenge;

        this.passedBackground = new ImageWidget(new DualAnchor(0, 0, Alignment.H_CENTER, Alignment.V_CENTER, this), "passedbackground", Alignment.H_CENTER.getValue() | Alignment.V_CENTER.getValue());
        this.titleLabel = new TextWidget("YOU PASSED THE CHALLENGE!", "100.fnt", new DualAnchor(0, -60, Alignment.H_CENTER, Alignment.TOP, viewport), Alignment.H_CENTER.getValue() | Alignment.TOP.getValue());
        buttons = new ButtonGroup(viewport);
        buttons.add(new ToggleButton(new DualAnchor(-180, 60, Alignment.H_CENTER, Alignment.BOTTOM, viewport), "buttonMenu", true, false, new MenuButtonListener2(this, challenge, levelScreen), Alignment.RIGHT.getValue() | Alignment.BOTTOM.getValue()))
                .add(new ToggleButton(new DualAnchor(0, 60, Alignment.H_CENTER, Alignment.BOTTOM, viewport), "buttonRestart", true, false, new RestartButtonListener(this, levelScreen), Alignment.H_CENTER.getValue() | Alignment.BOTTOM.getValue()));
        // The Next button is added only when a challenge numbered one higher exists in the same
        // level, so the last one, such as LVL_2 number 22, gets only Menu and Restart.
        if (Challenge.find(challenge.getLevel(), challenge.getNumber() + 1) != null) {
            buttons.add(new ToggleButton(new DualAnchor(180, 60, Alignment.H_CENTER, Alignment.BOTTOM, viewport), "buttonNext", true, false, new NextButtonListener(this, challenge, levelScreen), Alignment.LEFT.getValue() | Alignment.BOTTOM.getValue()));
        }

        this.silverTime = challenge.getSilverTime();
        this.goldTime = challenge.getGoldTime();

        this.silverMedal = new TrophyWidget(new DualAnchor(0, -110, Alignment.H_CENTER, Alignment.V_CENTER, this), Trophy.SILVER, false, Alignment.H_CENTER.getValue());
        this.bronzeMedal = new TrophyWidget(new DualAnchor(-40, 0, Alignment.LEFT, Alignment.BOTTOM, silverMedal), Trophy.BRONZE, true, Alignment.RIGHT.getValue());
        this.goldMedal = new TrophyWidget(new DualAnchor(40, 0, Alignment.RIGHT, Alignment.BOTTOM, silverMedal), Trophy.GOLD, false, Alignment.LEFT.getValue());

        // Places the "s" label at the bottom-right of whichever widget is its current context;
        // draw switches that context before each use.
        this.secondsAnchor = new DualAnchor(0, 0, Alignment.RIGHT, Alignment.BOTTOM, titleLabel);
        this.secondsLabel = new TextWidget("s", "50.fnt", secondsAnchor);
        this.silverTimeLabel = new TextWidget(Float.toString(silverTime), "70.fnt", new DualAnchor(-(secondsLabel.getWidth() / 2.0f), -10, Alignment.H_CENTER, Alignment.BOTTOM, silverMedal), Alignment.H_CENTER.getValue() | Alignment.TOP.getValue());
        this.passedLabel = new TextWidget("PASSED", "70.fnt", new DualAnchor(0, -10, Alignment.H_CENTER, Alignment.BOTTOM, bronzeMedal), Alignment.H_CENTER.getValue() | Alignment.TOP.getValue());
        this.goldTimeLabel = new TextWidget(Float.toString(goldTime), "70.fnt", new DualAnchor(-(secondsLabel.getWidth() / 2.0f), -10, Alignment.H_CENTER, Alignment.BOTTOM, goldMedal), Alignment.H_CENTER.getValue() | Alignment.TOP.getValue());

        // TIME sits 200 left of centre and RECORD 200 right, below the title; their values show
        // dashes until showResult sets them.
        this.timeTitleLabel = new TextWidget("TIME", "50.fnt", new DualAnchor(-200, -40, Alignment.H_CENTER, Alignment.BOTTOM, titleLabel), Alignment.TOP.getValue() | Alignment.H_CENTER.getValue());
        this.timeValueLabel = new TextWidget("--", "70.fnt", new DualAnchor(-(secondsLabel.getWidth() / 2.0f), -10, Alignment.H_CENTER, Alignment.BOTTOM, timeTitleLabel), Alignment.TOP.getValue() | Alignment.H_CENTER.getValue());
        this.recordTitleLabel = new TextWidget("RECORD", "50.fnt", new DualAnchor(200, -40, Alignment.H_CENTER, Alignment.BOTTOM, titleLabel), Alignment.TOP.getValue() | Alignment.H_CENTER.getValue());
        this.recordValueLabel = new TextWidget("---", "70.fnt", new DualAnchor(-(secondsLabel.getWidth() / 2.0f), -10, Alignment.H_CENTER, Alignment.BOTTOM, recordTitleLabel), Alignment.TOP.getValue() | Alignment.H_CENTER.getValue());

    }

    @Override
    public void draw(Batch batchedRenderer) {
        super.draw(batchedRenderer);

        passedBackground.draw(batchedRenderer);
        titleLabel.draw(batchedRenderer);
        // the single "s" label is re-anchored and drawn after each time value
        timeTitleLabel.draw(batchedRenderer);
        timeValueLabel.draw(batchedRenderer);
        secondsAnchor.setContext(timeValueLabel);
        secondsLabel.draw(batchedRenderer);
        recordTitleLabel.draw(batchedRenderer);
        recordValueLabel.draw(batchedRenderer);
        secondsAnchor.setContext(recordValueLabel);
        secondsLabel.draw(batchedRenderer);

        bronzeMedal.draw(batchedRenderer);
        silverMedal.draw(batchedRenderer);
        goldMedal.draw(batchedRenderer);

        passedLabel.draw(batchedRenderer);

        silverTimeLabel.draw(batchedRenderer);
        secondsAnchor.setContext(silverTimeLabel);
        secondsLabel.draw(batchedRenderer);
        goldTimeLabel.draw(batchedRenderer);
        secondsAnchor.setContext(goldTimeLabel);
        secondsLabel.draw(batchedRenderer);

        Anchor.incrementGeneration();
        buttons.draw(batchedRenderer);
    }

    @Override
    public void dispose() {
        passedBackground.dispose();
        secondsLabel.dispose();
        titleLabel.dispose();
        timeTitleLabel.dispose();
        timeValueLabel.dispose();
        recordTitleLabel.dispose();
        recordValueLabel.dispose();
        bronzeMedal.dispose();
        silverMedal.dispose();
        goldMedal.dispose();
        passedLabel.dispose();
        silverTimeLabel.dispose();
        goldTimeLabel.dispose();
        buttons.dispose();
        super.dispose();
    }

    public ButtonGroup getButtons() {
        return buttons;
    }

    @Override
    public void fadeIn(float duration, float delay) {
        // Proceeds only after showResult or hide has set finished, or while the dialog is already
        // partly visible. secondsLabel gets four times the duration and delay, so with
        // showResult's 0.3 and 0.4 it fades in over 1.2 seconds after 1.6.
        if(finished || alpha > 0.0f) {
            super.fadeIn(duration, delay);
            passedBackground.fadeIn(duration, delay);
            secondsLabel.fadeIn(duration * 4.0f, delay * 4.0f);
            titleLabel.fadeIn(duration, delay);
            timeTitleLabel.fadeIn(duration, delay);
            timeValueLabel.fadeIn(duration, delay);
            recordTitleLabel.fadeIn(duration, delay);
            recordValueLabel.fadeIn(duration, delay);
            bronzeMedal.fadeIn(duration, delay);
            silverMedal.fadeIn(duration, delay);
            goldMedal.fadeIn(duration, delay);
            passedLabel.fadeIn(duration, delay);
            silverTimeLabel.fadeIn(duration, delay);
            goldTimeLabel.fadeIn(duration, delay);
            buttons.fadeIn(duration, delay);
        }
    }

    @Override
    public void fadeOut(float duration, float delay) {
        super.fadeOut(duration, delay);
        passedBackground.fadeOut(duration, delay);
        secondsLabel.fadeOut(duration * 4.0f, delay * 4.0f);
        titleLabel.fadeOut(duration, delay);
        timeTitleLabel.fadeOut(duration, delay);
        timeValueLabel.fadeOut(duration, delay);
        recordTitleLabel.fadeOut(duration, delay);
        recordValueLabel.fadeOut(duration, delay);
        bronzeMedal.fadeOut(duration, delay);
        silverMedal.fadeOut(duration, delay);
        goldMedal.fadeOut(duration, delay);
        passedLabel.fadeOut(duration, delay);
        silverTimeLabel.fadeOut(duration, delay);
        goldTimeLabel.fadeOut(duration, delay);
        buttons.fadeOut(duration, delay);
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        passedBackground.setAlpha(alpha);
        secondsLabel.setAlpha(alpha);
        titleLabel.setAlpha(alpha);
        timeTitleLabel.setAlpha(alpha);
        timeValueLabel.setAlpha(alpha);
        recordTitleLabel.setAlpha(alpha);
        recordValueLabel.setAlpha(alpha);
        bronzeMedal.setAlpha(alpha);
        silverMedal.setAlpha(alpha);
        goldMedal.setAlpha(alpha);
        passedLabel.setAlpha(alpha);
        silverTimeLabel.setAlpha(alpha);
        goldTimeLabel.setAlpha(alpha);
        buttons.setAlpha(alpha);
    }

    /**
     * time is this run's time, record is the stored best passed in by the caller, and usedFuel is
     * charged as a negative change. A stored 0 or -1 counts as no record, so the run becomes the
     * record. Time 3.1 against record 3.4 saves 3.1; time 3.5 against 3.4 saves nothing and still
     * shows 3.4.
     */
    public void showResult(float time, float record, float usedFuel) {
        this.finished = true;
        SyviLixGame.player.changeFuel(-usedFuel);
        SyviLixGame.sounds.playSound(SoundEvent.PASSED);
        if (record > time || record <= 0) {
            // The reward is given only when the stored best time is still -1, which marks a skipped
            // challenge.
            if (challenge.isSkipped()) {
                SyviLixGame.player.addSkips(1);
            }
            // isSkipped is checked first, while the stored value is still the one from before this
            // run. The save then runs on another thread, so the local record is updated directly
            // instead of being read back.
            challenge.saveBestTime(time);
            record = time;
        }
        this.timeValueLabel.setText(String.valueOf(TextUtil.roundTo(time, 2)));
        this.recordValueLabel.setText(String.valueOf(TextUtil.roundTo(record, 2)));
        // Medals follow the updated record, so any positive run time earns bronze. With
        // CAHLLENGE_1_01 (silver 2.5, gold 1.8), a record of 2.0 earns bronze and silver, 1.7
        // earns all three, and 3.0 earns bronze only. Gold always brings silver with it.
        if (record > 0) {
            bronzeMedal.setEarned(true);
            if (record <= goldTime) {
                goldMedal.setEarned(true);
                silverMedal.setEarned(true);
            } else if (record <= silverTime) {
                silverMedal.setEarned(true);
            }
        }
        // finished is already true here, so the fadeIn guard lets this call through.
        fadeIn(0.3f, 0.4f);
    }

    /**
     * Setting finished after fadeOut lets a later fadeIn proceed even at zero alpha.
     */
    public void hide() {
        fadeOut(0.25f, 0.0f);
        this.finished = true;
    }
}
