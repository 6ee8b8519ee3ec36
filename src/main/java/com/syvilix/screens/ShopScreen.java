/*
 * Builds and runs the scrolling shop: a fixed background, a top bar with fuel and skip counters,
 * and a column of buttons (watch ad, optional share, one per power-up, use code), each anchored
 * below the previous one. The constructor lays out the column and computes bottomLimit, the lowest
 * camera y allowed. Pan and fling gestures move the camera between topLimit and bottomLimit, and
 * render decays fling velocity each frame. Every camera move is followed by
 * Anchor.incrementGeneration and a scrollbar update from the camera y. Input passes through a
 * multiplexer that show installs, with the gesture detector ahead of the buttons.
 */
package com.syvilix.screens;

import static com.ui.layout.Alignment.BOTTOM;
import static com.ui.layout.Alignment.H_CENTER;
import static com.ui.layout.Alignment.LEFT;
import static com.ui.layout.Alignment.RIGHT;
import static com.ui.layout.Alignment.TOP;
import static com.ui.layout.Alignment.V_CENTER;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.syvilix.PowerUp;
import com.syvilix.PowerUpButton;
import com.syvilix.ProductButton;
import com.syvilix.ScrollBar;
import com.syvilix.SyviLixGame;
import com.ui.layout.Anchor;
import com.ui.layout.DualAnchor;
import com.ui.layout.TextUtil;
import com.ui.widget.ButtonGroup;
import com.ui.widget.ButtonListener;
import com.ui.widget.IconLabel;
import com.ui.widget.ImageWidget;
import com.ui.widget.TextWidget;
import com.ui.widget.ToggleButton;

public class ShopScreen extends com.badlogic.gdx.ScreenAdapter implements com.badlogic.gdx.input.GestureDetector.GestureListener {

    private SyviLixGame game;
    private OrthographicCamera camera;
    private com.badlogic.gdx.utils.viewport.ExtendViewport viewport;
    private IconLabel skipIcon;
    private IconLabel fuelIcon;
    private ButtonGroup buttons;
    private ToggleButton watchAdButton;
    private ToggleButton shareButton;
    private ImageWidget topBar;
    private TextWidget getMoreLabel;
    private ScrollBar scrollBar;
    private float topLimit;
    private float bottomLimit;
    private float scrollVelocity;
    private float scaleFactor;
    private com.badlogic.gdx.input.GestureDetector gestureDetector;
    private com.badlogic.gdx.InputMultiplexer inputMultiplexer;
    private ImageWidget background;
    private ToggleButton firstProductButton;

    public ShopScreen(SyviLixGame game, com.badlogic.gdx.Screen nextScreen) {
        super();
        this.game = game;
        this.camera = new OrthographicCamera();
        // The world is at least 1080 by 1080 units; resize derives scaleFactor from the same 1080
        // to turn screen pixels into world units.
        this.viewport = new com.badlogic.gdx.utils.viewport.ExtendViewport(1080f, 1080f, this.camera);

        // Make background.
        DualAnchor centerAnchor = new DualAnchor(0, 0, H_CENTER, V_CENTER, viewport);
        this.background = new ImageWidget(centerAnchor, "background2.jpg", H_CENTER.getValue() | V_CENTER.getValue());

        // Make top bar.
        this.topBar = new ImageWidget(new DualAnchor(0, 0, H_CENTER, TOP, viewport), "bar.png",
                H_CENTER.getValue() | TOP.getValue());
        // The label is anchored to the top bar, 25 units above its centre, so it moves with the
        // bar.
        this.getMoreLabel = new TextWidget("GET MORE", "100.fnt", new DualAnchor(0, 25, H_CENTER, V_CENTER, topBar),
                H_CENTER.getValue() | V_CENTER.getValue());

        this.skipIcon = new IconLabel("skipicon", "", true, "70.fnt", new Anchor(-20, RIGHT, viewport), new Anchor(-70, TOP,
                viewport), V_CENTER.getValue() | RIGHT.getValue());
        // The fuel counter is chained 45 units to the left of the skip counter rather than to the
        // viewport.
        this.fuelIcon = new IconLabel("fuelicon", "", true, "70.fnt", new DualAnchor(-45, 0, LEFT, V_CENTER, skipIcon),
                V_CENTER.getValue() | RIGHT.getValue());
        BackButtonListener backButtonListener = new BackButtonListener(this, game, nextScreen);

        // Create buttons.
        this.buttons = new ButtonGroup(viewport);
        DualAnchor backAnchor = new DualAnchor(20, 20, LEFT, BOTTOM, viewport);
        this.buttons.add(new ToggleButton(backAnchor, "buttonBack.png", true, false, backButtonListener)).setListener(
                backButtonListener);
        // The camera starts at y 0, which is the top of the scroll range; bottomLimit starts at
        // 880 and drops by each button's height as the column grows.
        topLimit = 0;
        bottomLimit = 880;

        this.buttons.add(
                new ProductButton(new Anchor(0, H_CENTER, viewport), 360, new WatchAdListener(this), TOP.getValue() | H_CENTER.getValue(),
                        "fuelicon", "2", "WATCH AD VIDEO"));
        // The watch-ad button's full height is subtracted.
        bottomLimit -= buttons.getLast().getHeight();
        // The share button is only offered while flag 2 is set.
        if (SyviLixGame.flags.hasFlag(2)) {
            // watchAdButton is only recorded when the share button is built, since render needs it
            // only to re-anchor the list after removing that button.
            watchAdButton = buttons.getLast();
            this.buttons
                            .add(new ProductButton(new DualAnchor(0, 10, H_CENTER, BOTTOM, buttons.getLast()), new ShareListener(this),
                                            TOP.getValue() | H_CENTER.getValue(), "fuelicon", "8", "SHARE ON FB"));
            shareButton = buttons.getLast();
            // Subtracting 10 from the height means each spacing of 10 is not counted toward the scroll
            // range.
            bottomLimit -= shareButton.getHeight() - 10;
        }

        for (PowerUp powerUp : PowerUp.values()) {
            ButtonListener buyProductListener = new BuyProductListener(this, powerUp);
            DualAnchor buttonAnchor = new DualAnchor(0, 10, H_CENTER, BOTTOM, buttons.getLast());
            this.buttons.add(new PowerUpButton(buttonAnchor, buyProductListener, TOP.getValue() | H_CENTER.getValue(), powerUp));
            // Keeps the first power-up button, the one anchored to the share or watch-ad button,
            // so render can re-anchor it.
            if (firstProductButton == null) {
                firstProductButton = buttons.getLast();
            }
            bottomLimit -= buttons.getLast().getHeight() - 10;
        }
        this.buttons.add(new ProductButton(new DualAnchor(0, 10, H_CENTER, BOTTOM, buttons.getLast()), new UseCodeListener(this), TOP.getValue()
                | H_CENTER.getValue(), "codeicon.png", "", "USE CODE"));
        // Example: starting at 880 with a 200-unit watch-ad button, a 200-unit share button, three
        // 200-unit power-ups and a 200-unit code button gives 880 − 200 − 190 − 570 − 200 = −280.
        bottomLimit -= buttons.getLast().getHeight();

        // Create scrollbar.
        float screenToWorld = (1080f - bottomLimit) / 100;
        // The slider size is 940 as a percentage of the span 1080 − bottomLimit; with bottomLimit
        // −280, screenToWorld is 13.6 and sliderPercent is about 69.1.
        float sliderPercent = 940f / screenToWorld;
        this.scrollBar = new ScrollBar(0, sliderPercent, new DualAnchor(-545, 50, H_CENTER, BOTTOM, viewport), RIGHT.getValue());

        // Make input broadcaster.
        this.gestureDetector = new com.badlogic.gdx.input.GestureDetector(this);
        this.inputMultiplexer = new com.badlogic.gdx.InputMultiplexer();
        this.inputMultiplexer.clear();
        this.inputMultiplexer.addProcessor(this.gestureDetector);
        // Every gesture callback here returns false, so the detector consumes nothing and the
        // multiplexer still passes each event on to the buttons.
        this.inputMultiplexer.addProcessor(buttons);

    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        this.viewport.update(width, height);
        // Example: a 540-pixel-tall window gives scaleFactor 2, so a 10-pixel drag moves the
        // camera 20 units.
        this.scaleFactor = 1080f / height;
        // Anchors recompute their positions when the generation changes, which the new viewport
        // size requires.
        Anchor.incrementGeneration();
        // The value is camera y over bottomLimit times 100; with y −140 and bottomLimit −280 the
        // bar reads 50.
        this.scrollBar.setValue(-camera.position.y / (-bottomLimit / 100));
    }

    @Override
    public void show() {
        super.show();
        // Set on every show because another screen may have replaced the input processor in
        // between.
        com.badlogic.gdx.Gdx.input.setInputProcessor(this.inputMultiplexer);
        fuelIcon.setText("" + TextUtil.roundTo(SyviLixGame.player.fuel, 1));
        skipIcon.setText(SyviLixGame.player.skips + "/" + SyviLixGame.player.maxSkips);
        buttons.refreshAll();
    }

    @Override
    public void hide() {
        super.hide();
        // Clears leftover fling speed so the list does not keep scrolling when the screen is shown
        // again.
        this.scrollVelocity = 0;
    }

    @Override
    public void render(float delta) {
   	
    	// Remove the share button once it is no longer offered.
    	if (!SyviLixGame.flags.hasFlag(2) && shareButton != null) {
    		// Re-anchor the first power-up below the watch-ad button so the list closes the gap left
    		// by the removed button.
    		firstProductButton.setOrigin(new DualAnchor(0, 10, H_CENTER, BOTTOM, watchAdButton));
    		// Undoes the constructor's subtraction for the share button, which shortens the scroll
    		// range.
    		bottomLimit += shareButton.getHeight() - 10;
    		buttons.remove(shareButton);
    		// The raised bottomLimit may now lie above the camera, so the camera is clamped back
    		// into range before the scrollbar is recomputed.
    		if (camera.position.y < bottomLimit) camera.position.y = bottomLimit;
    		camera.update();
    		float screenToWorld = (1080f - bottomLimit) / 100;
    		float sliderPercent = 940f / screenToWorld;
    		scrollBar.setValue(-camera.position.y / (-bottomLimit / 100));
    		scrollBar.setPercent(sliderPercent);
    		Anchor.incrementGeneration();
    		// Clearing shareButton makes this removal run only once.
    		shareButton = null;
    	}
    	
        // Update text labels.
        fuelIcon.setText("" + TextUtil.roundTo(SyviLixGame.player.fuel, 1));
        // Counters are refreshed every frame because player values can change while the shop is
        // open, for example after a purchase.
        skipIcon.setText(SyviLixGame.player.skips + "/" + SyviLixGame.player.maxSkips);

        // Update screen.
        super.render(delta);

        // Handle scrolling velocity.
        if (Math.abs(scrollVelocity) > 1) {
            camera.translate(0, scrollVelocity);
            // Same clamp as pan, so momentum can't carry the camera past either end.
            if (camera.position.y > topLimit) {
                camera.position.y = topLimit;
            } else if (camera.position.y < bottomLimit) {
                camera.position.y = bottomLimit;
            }
            camera.update();
            scrollVelocity *= 0.86f;
            Anchor.incrementGeneration();
            scrollBar.setValue(-camera.position.y / (-bottomLimit / 100));
        }

        // Draw through the camera.
        game.batch.setPositionFrom(camera);

        // Start drawing.
        game.batch.begin();

        // Draw elements.
        background.draw(game.batch);
        // Buttons are drawn before the top bar so scrolled buttons pass beneath the bar and its
        // counters.
        buttons.draw(game.batch);
        scrollBar.draw(game.batch);
        topBar.draw(game.batch);
        // The fuel counter is hidden while the player has infinite fuel.
        if (!SyviLixGame.player.hasInfiniteFuel()) {
            fuelIcon.draw(game.batch);
        }
        skipIcon.draw(game.batch);
        getMoreLabel.draw(game.batch);

        // Stop drawing.
        game.batch.end();
    }

    @Override
    public void dispose() {
        this.background.dispose();
        this.scrollBar.dispose();
        this.buttons.dispose();
        this.topBar.dispose();
        this.fuelIcon.dispose();
        this.skipIcon.dispose();
        this.getMoreLabel.dispose();
        // After dispose the screen can't be shown again; its fields are null and its multiplexer
        // is emptied.
        this.game = null;
        this.camera = null;
        this.viewport = null;
        this.gestureDetector = null;
        this.inputMultiplexer.clear();
        this.inputMultiplexer = null;
        super.dispose();
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean tap(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public boolean fling(float x, float y, int pointer) {
        // Only flings faster than 70 pixels per second in y add momentum; with scaleFactor 1, a
        // 1000 pixel per second fling adds 50 units per frame.
        if (Math.abs(y) > 70) {
            scrollVelocity += scaleFactor * y * 0.05f;
        }
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        // Screen y grows downward, so a downward drag raises the camera and the content follows
        // the finger.
        camera.translate(0, scaleFactor * deltaY);
        if (Math.abs(deltaY) > 2) {
            // A drag of more than 2 pixels clears the group's checked button, so a scroll is not
            // left showing a pressed button.
            buttons.deselectChecked();
        }
        if (camera.position.y > topLimit) {
            camera.position.y = topLimit;
        } else if (camera.position.y < bottomLimit) {
            camera.position.y = bottomLimit;
        }
        camera.update();
        Anchor.incrementGeneration();
        scrollBar.setValue(-camera.position.y / (-bottomLimit / 100));
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int count, int button) {
        return false;
    }

    @Override
    public boolean zoom(float x, float y) {
        return false;
    }

    @Override
    public boolean pinch(com.badlogic.gdx.math.Vector2 initialPointer1, com.badlogic.gdx.math.Vector2 initialPointer2, com.badlogic.gdx.math.Vector2 pointer1,
                     com.badlogic.gdx.math.Vector2 pointer2) {
        return false;
    }

    @Override
    public void pinchStop() {
    }

}
