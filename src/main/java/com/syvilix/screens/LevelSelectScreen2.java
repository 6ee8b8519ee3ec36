/*
 * Shows the levels as a horizontal strip of buttons, one page per level, and scrolls it by moving
 * the camera along x. Page i sits at camera x = i * pageWidth. A drag (pan) moves the camera
 * directly and sets targetPage to the nearest page, and a fling nudges that target by one page.
 * While the strip is not touched, each render slides the camera 65 units per frame toward the
 * target. currentPage and targetPage are shared with the level listeners, which read and write
 * them.
 */
package com.syvilix.screens;

import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.ScreenAdapter;
import com.syvilix.Level;
import com.syvilix.LevelButton;
import com.syvilix.StepIndicator;
import com.syvilix.SyviLixGame;
import com.ui.layout.Alignment;
import com.ui.layout.Anchor;
import com.ui.layout.DualAnchor;
import com.ui.layout.TextUtil;
import com.ui.widget.ButtonGroup;
import com.ui.widget.IconLabel;
import com.ui.widget.ImageWidget;
import com.ui.widget.TextWidget;
import com.ui.widget.ToggleButton;

public class LevelSelectScreen2 extends ScreenAdapter implements GestureListener {
	/**
	 * Page position as a float: fractional while dragging (camera x / pageWidth), whole once a
	 * slide finishes.
	 */
	float currentPage = 0;
	/**
	 * Whole page index the slide heads for, kept within 0..lastPage by fling and by the pan clamp.
	 */
	float targetPage = 0;

	private OrthographicCamera camera = new OrthographicCamera();
	private com.badlogic.gdx.utils.viewport.ExtendViewport viewport = new com.badlogic.gdx.utils.viewport.ExtendViewport(1080,1080, camera);
	private ImageWidget background = new ImageWidget(new DualAnchor(0, 0, Alignment.H_CENTER, Alignment.V_CENTER, viewport),
	                                                 "background2.jpg",
	                                                 Alignment.H_CENTER.getValue() | Alignment.V_CENTER.getValue());
	private ImageWidget topBar = new ImageWidget(new DualAnchor(0, 0, Alignment.H_CENTER, Alignment.TOP, viewport), "bar.png",
	                                             Alignment.H_CENTER.getValue() | Alignment.TOP.getValue());
	private TextWidget levelsLabel =
			new TextWidget("LEVELS", "100.fnt", new DualAnchor(0, 25, Alignment.H_CENTER, Alignment.V_CENTER, topBar),
			               Alignment.H_CENTER.getValue() | Alignment.V_CENTER.getValue());
	private IconLabel skipIcon = new IconLabel("skipicon", "", true, "70.fnt", new Anchor(-20, Alignment.RIGHT, viewport),
	                                           new Anchor(-70, Alignment.TOP, viewport),
	                                           Alignment.V_CENTER.getValue() | Alignment.RIGHT.getValue());
	private IconLabel fuelIcon = new IconLabel("fuelicon", "", true, "70.fnt", new DualAnchor(-45, 0, Alignment.LEFT,
	                                                                                          Alignment.V_CENTER, skipIcon),
	                                           Alignment.V_CENTER.getValue() | Alignment.RIGHT.getValue());

	private ButtonGroup buttonGroup;
	/**
	 * Camera x range for dragging: 0 for the first page, up to the summed width-plus-gap of every
	 * later button.
	 */
	private float minScroll;
	private float maxScroll;
	private ButtonGroup pageGroup;
	private StepIndicator pageDots;
	private int lastPage;

	private com.badlogic.gdx.input.GestureDetector gestureDetector;
	private InputMultiplexer inputMultiplexer;
	private float pageWidth;
	/**
	 * World units per screen pixel, set in resize; it stays zero until the first resize.
	 */
	private float pixelScale;

	public LevelSelectScreen2(Screen parentScreen) {
		BackClickListener backClickListener = new BackClickListener(this, parentScreen);
		buttonGroup = new ButtonGroup(viewport);
		buttonGroup.add(new ToggleButton(new Anchor(0, Alignment.RIGHT, viewport), new Anchor(80, Alignment.BOTTOM, topBar),
		                                 "buttonGetMore.png", true, false, new StoreClickListener(this, this),
		                                 Alignment.RIGHT.getValue() | Alignment.TOP.getValue()))
				.add(new ToggleButton(new DualAnchor(20, 20, Alignment.LEFT, Alignment.BOTTOM, viewport), "buttonBack.png",
				                      true, false, backClickListener)).setListener(backClickListener);

		minScroll = 0;
		maxScroll = 0;
		pageGroup = new ButtonGroup(viewport);
		Level[] levels = Level.values();
		pageDots = new StepIndicator(levels.length, new DualAnchor(0, 110, Alignment.H_CENTER, Alignment.BOTTOM, viewport),
		                             Alignment.H_CENTER.getValue() | Alignment.V_CENTER.getValue());
		for (int i = 0; i < levels.length; i++) {
			final Level level = levels[i];
			LevelClickListener levelClickListener = new LevelClickListener(this, i, level, this);
			// The first button is anchored to the viewport centre. Each later one is anchored to
			// the previous button with a 40-unit offset, the same gap that is added to maxScroll.
			if (i == 0) {
				pageGroup.add(new LevelButton(0, new Anchor(-40, Alignment.V_CENTER, viewport), levelClickListener,
				                              Alignment.H_CENTER.getValue() | Alignment.V_CENTER.getValue(), level));
			} else {
				DualAnchor position = new DualAnchor(40, 0, Alignment.RIGHT, Alignment.BOTTOM, pageGroup.getLast());
				pageGroup.add(new LevelButton(position, levelClickListener, level));
				// Example: with three buttons 600 wide, maxScroll ends at 2 * 640 = 1280, the
				// camera x of the last page.
				maxScroll += pageGroup.getLast().getWidth() + 40;
			}
		}
		lastPage = levels.length - 1;
		// Taken from the last button, so pages line up with maxScroll only if all buttons share
		// one width.
		pageWidth = pageGroup.getLast().getWidth() + 40;
		gestureDetector = new com.badlogic.gdx.input.GestureDetector(this);
		// The gesture detector comes first. Every listener method here returns false, so touches
		// still reach the page buttons and then the top buttons.
		inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(gestureDetector);
		inputMultiplexer.addProcessor(pageGroup);
		inputMultiplexer.addProcessor(buttonGroup);
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		viewport.update(width, height);
		// Converts pan deltas from screen pixels into world units; for example, a world width of
		// 1080 on a 540-pixel-wide window gives 2.
		pixelScale = viewport.getWorldWidth() / width;
		Anchor.incrementGeneration();
	}

	@Override
	public void show() {
		super.show();
		// Input goes through the multiplexer while the screen is shown, and the fuel and skip
		// labels are refreshed from the player on each show.
		com.badlogic.gdx.Gdx.input.setInputProcessor(inputMultiplexer);
		fuelIcon.setText("" + TextUtil.roundTo(SyviLixGame.player.fuel, 1));
		skipIcon.setText(SyviLixGame.player.skips + "/" + SyviLixGame.player.maxSkips);
		pageGroup.refreshAll();
		buttonGroup.refreshAll();
	}

	/**
	 * Clears any pressed button in both groups, so none is still checked when the screen returns.
	 */
	@Override
	public void hide() {
		pageGroup.deselectChecked();
		buttonGroup.deselectChecked();
		super.hide();
	}

	@Override
	public void render(float delta) {
		fuelIcon.setText("" + TextUtil.roundTo(SyviLixGame.player.fuel, 1));
		pageDots.setActiveIndex(currentPage);
		super.render(delta);
		// slide the camera toward the target page until it is reached
		if (!pageGroup.isTouched()) {
			// The camera moves in 65-unit steps and snaps once it passes targetPage * pageWidth;
			// only then does currentPage change. Example: from page 0 to page 1 with pageWidth
			// 640, nine steps reach 585, and the tenth overshoots to 650 and snaps to 640.
			if (currentPage > targetPage) {
				camera.translate(-65, 0);
				if (camera.position.x < targetPage * pageWidth) {
					camera.position.x = targetPage * pageWidth;
					currentPage = targetPage;
				}
				camera.update();
				Anchor.incrementGeneration();
			} else if (currentPage < targetPage) {
				camera.translate(65, 0);
				if (camera.position.x > targetPage * pageWidth) {
					camera.position.x = targetPage * pageWidth;
					currentPage = targetPage;
				}
				camera.update();
				Anchor.incrementGeneration();
			}
		}
		SyviLixGame.instance.batch.setPositionFrom(camera);
		// Drawn back to front, so the top bar and its label cover the page strip; the fuel icon is
		// skipped for players with infinite fuel.
		SyviLixGame.instance.batch.begin();
		background.draw(SyviLixGame.instance.batch);
		pageGroup.draw(SyviLixGame.instance.batch);
		topBar.draw(SyviLixGame.instance.batch);
		buttonGroup.draw(SyviLixGame.instance.batch);
		pageDots.draw(SyviLixGame.instance.batch);
		skipIcon.draw(SyviLixGame.instance.batch);
		if(!SyviLixGame.player.hasInfiniteFuel()) {
			fuelIcon.draw(SyviLixGame.instance.batch);
		}
		levelsLabel.draw(SyviLixGame.instance.batch);
		SyviLixGame.instance.batch.end();
	}

	/**
	 * Releases every widget and nulls the fields, so this instance cannot be shown or rendered
	 * again.
	 */
	@Override
	public void dispose() {
		background.dispose();
		background = null;
		pageGroup.dispose();
		pageGroup = null;
		topBar.dispose();
		topBar = null;
		buttonGroup.dispose();
		buttonGroup = null;
		pageDots.dispose();
		pageDots = null;
		fuelIcon.dispose();
		fuelIcon = null;
		skipIcon.dispose();
		skipIcon = null;
		levelsLabel.dispose();
		levelsLabel = null;
		camera = null;
		viewport = null;
		gestureDetector = null;
		inputMultiplexer.clear();
		inputMultiplexer = null;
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
	public boolean fling(float velocityX, float velocityY, int button) {
		// A fast swipe to the right (velocityX above 500) goes back one page, and a fast swipe to
		// the left goes on one page, within 0..lastPage. This adjusts the target already set by
		// pan: a drag that stops at 0.3 rounds to 0, and a leftward fling at -800 raises it to 1.
		if (velocityX > 500 && targetPage > 0) {
			targetPage--;
		} else if (velocityX < -500 && targetPage < lastPage) {
			targetPage++;
		}
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		// Negated so the strip follows the finger: dragging right moves the camera left.
		camera.translate(-deltaX * pixelScale, 0);
		// Any move of more than 2 pixels clears the pressed buttons in both groups.
		if (Math.abs(deltaX) > 2) {
			pageGroup.deselectChecked();
			buttonGroup.deselectChecked();
		}
		// Clamping keeps currentPage within 0..maxScroll / pageWidth, so the rounded targetPage
		// stays a valid page.
		if (camera.position.x < minScroll) {
			camera.position.x = minScroll;
		} else if (camera.position.x > maxScroll) {
			camera.position.x = maxScroll;
		}
		// the nearest page becomes the target once the drag ends
		currentPage = camera.position.x / pageWidth;
		// Example: camera x 900 with pageWidth 640 gives a currentPage of about 1.41 and a
		// targetPage of 1.
		targetPage = Math.round(currentPage);
		camera.update();
		Anchor.incrementGeneration();
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean zoom(float x, float y) {
		return false;
	}

	@Override
	public boolean pinch(com.badlogic.gdx.math.Vector2 pointer1, com.badlogic.gdx.math.Vector2 pointer2,
	                 com.badlogic.gdx.math.Vector2 initialPointer1, com.badlogic.gdx.math.Vector2 initialPointer2) {
		return false;
	}

	@Override
	public void pinchStop() {
	}

}
