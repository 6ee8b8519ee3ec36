package com.syvilix.screens;

import com.badlogic.gdx.d.c;
import com.badlogic.gdx.graphics.i;
import com.badlogic.gdx.p;
import com.badlogic.gdx.x;
import com.badlogic.gdx.y;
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

/**
 * Level picker laid out as a horizontal strip of level buttons, one page per level, scrolled by
 * moving the camera. currentPage and targetPage are page indices held as floats so a drag can
 * leave currentPage between pages.
 */
public class LevelSelectScreen2 extends y implements c {
	float currentPage = 0;
	float targetPage = 0;

	private i camera = new i();
	private com.badlogic.gdx.utils.c.a_2 viewport = new com.badlogic.gdx.utils.c.a_2(1080,1080, camera);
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
	private float minScroll;
	private float maxScroll;
	private ButtonGroup pageGroup;
	private StepIndicator pageDots;
	private int lastPage;

	private com.badlogic.gdx.d.a_2 gestureDetector;
	private p inputMultiplexer;
	private float pageWidth;
	private float pixelScale;

	public LevelSelectScreen2(x parentScreen) {
		BackClickListener backClickListener = new BackClickListener(this, parentScreen);
		buttonGroup = new ButtonGroup(viewport);
		buttonGroup.add(new ToggleButton(new Anchor(0, Alignment.RIGHT, viewport), new Anchor(80, Alignment.BOTTOM, topBar),
		                                 "buttonGetMore.png", true, false, new StoreClickListener(this, this),
		                                 Alignment.RIGHT.getValue() | Alignment.TOP.getValue()))
				.add(new ToggleButton(new DualAnchor(20, 20, Alignment.LEFT, Alignment.BOTTOM, viewport), "buttonBack.png",
				                      true, false, backClickListener)).setListener(backClickListener);

		// Scroll bounds are camera x positions; the first button sits at 0 and each later button
		// adds its width plus the 40 unit gap, so maxScroll ends at the last page's x.
		minScroll = 0;
		maxScroll = 0;
		pageGroup = new ButtonGroup(viewport);
		Level[] levels = Level.values();
		pageDots = new StepIndicator(levels.length, new DualAnchor(0, 110, Alignment.H_CENTER, Alignment.BOTTOM, viewport),
		                             Alignment.H_CENTER.getValue() | Alignment.V_CENTER.getValue());
		for (int i = 0; i < levels.length; i++) {
			final Level level = levels[i];
			LevelClickListener levelClickListener = new LevelClickListener(this, i, level, this);
			if (i == 0) {
				pageGroup.add(new LevelButton(0, new Anchor(-40, Alignment.V_CENTER, viewport), levelClickListener,
				                              Alignment.H_CENTER.getValue() | Alignment.V_CENTER.getValue(), level));
			} else {
				// Each button is anchored to the right edge of the previous one with a 40 unit
				// gap, which is why pageWidth below assumes all buttons share the last button's
				// width.
				DualAnchor position = new DualAnchor(40, 0, Alignment.RIGHT, Alignment.BOTTOM, pageGroup.getLast());
				pageGroup.add(new LevelButton(position, levelClickListener, level));
				maxScroll += pageGroup.getLast().getWidth() + 40;
			}
		}
		lastPage = levels.length - 1;
		// With buttons 300 wide, pageWidth is 340 and page 2 is reached at camera x 680.
		pageWidth = pageGroup.getLast().getWidth() + 40;
		gestureDetector = new com.badlogic.gdx.d.a_2(this);
		// Gestures are offered input first, then the level buttons, then the bar buttons.
		inputMultiplexer = new p();
		inputMultiplexer.a(gestureDetector);
		inputMultiplexer.a(pageGroup);
		inputMultiplexer.a(buttonGroup);
	}

	@Override
	public void a(int width, int height) {
		super.a(width, height);
		viewport.a(width, height);
		// Converts screen pixels to world units so drag deltas in pan move the camera by the
		// finger's distance.
		pixelScale = viewport.b() / width;
		// Layout depends on the viewport size, so cached anchor positions are invalidated.
		Anchor.incrementGeneration();
	}

	@Override
	public void a() {
		super.a();
		com.badlogic.gdx.h.d.a(inputMultiplexer);
		fuelIcon.setText("" + TextUtil.roundTo(SyviLixGame.player.fuel, 1));
		skipIcon.setText(SyviLixGame.player.skips + "/" + SyviLixGame.player.maxSkips);
		pageGroup.refreshAll();
		buttonGroup.refreshAll();
	}

	@Override
	public void b() {
		pageGroup.deselectChecked();
		buttonGroup.deselectChecked();
		super.b();
	}

	@Override
	public void a(float delta) {
		fuelIcon.setText("" + TextUtil.roundTo(SyviLixGame.player.fuel, 1));
		// Fractional currentPage is passed through while dragging.
		pageDots.setActiveIndex(currentPage);
		super.a(delta);
		// slide the camera toward the target page until it is reached
		if (!pageGroup.isTouchSupported()) {
			if (currentPage > targetPage) {
				camera.a(-65, 0);
				if (camera.a.a < targetPage * pageWidth) {
					camera.a.a = targetPage * pageWidth;
					currentPage = targetPage;
				}
				camera.a();
				// Moving the camera changes widget screen positions, so anchors must recompute.
				Anchor.incrementGeneration();
			} else if (currentPage < targetPage) {
				camera.a(65, 0);
				if (camera.a.a > targetPage * pageWidth) {
					camera.a.a = targetPage * pageWidth;
					currentPage = targetPage;
				}
				camera.a();
				Anchor.incrementGeneration();
			}
		}
		SyviLixGame.instance.batch.a(camera);
		SyviLixGame.instance.batch.b();
		background.draw(SyviLixGame.instance.batch);
		pageGroup.draw(SyviLixGame.instance.batch);
		topBar.draw(SyviLixGame.instance.batch);
		buttonGroup.draw(SyviLixGame.instance.batch);
		pageDots.draw(SyviLixGame.instance.batch);
		skipIcon.draw(SyviLixGame.instance.batch);
		if(!SyviLixGame.player.isInfiniteFuel()) {
			fuelIcon.draw(SyviLixGame.instance.batch);
		}
		levelsLabel.draw(SyviLixGame.instance.batch);
		SyviLixGame.instance.batch.d();
	}

	@Override
	public void e() {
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
		// Clears the multiplexer's processors before dropping it.
		inputMultiplexer.a();
		inputMultiplexer = null;
		super.e();
	}

	@Override
	public boolean a(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean b(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean a(float x, float y) {
		return false;
	}

	@Override
	public boolean a(float velocityX, float velocityY, int button) {
		// A fling faster than 500 in either direction moves one page, never past the first or last
		// level. Positive velocity means a swipe to the right, which goes back a page.
		if (velocityX > 500 && targetPage > 0) {
			targetPage--;
		} else if (velocityX < -500 && targetPage < lastPage) {
			targetPage++;
		}
		return false;
	}

	@Override
	public boolean a(float x, float y, float deltaX, float deltaY) {
		camera.a(-deltaX * pixelScale, 0);
		// Drags over 2 pixels cancel any pressed button so a scroll does not turn into a click.
		if (Math.abs(deltaX) > 2) {
			pageGroup.deselectChecked();
			buttonGroup.deselectChecked();
		}
		// Keeps the camera between the first and last page.
		if (camera.a.a < minScroll) {
			camera.a.a = minScroll;
		} else if (camera.a.a > maxScroll) {
			camera.a.a = maxScroll;
		}
		// the nearest page becomes the target once the drag ends
		currentPage = camera.a.a / pageWidth;
		// Round to nearest: at x 510 with pageWidth 340, currentPage is 1.5 and targetPage becomes
		// 2.
		targetPage = Math.round(currentPage);
		camera.a();
		Anchor.incrementGeneration();
		return false;
	}

	@Override
	public boolean c(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean b(float x, float y) {
		return false;
	}

	@Override
	public boolean a(com.badlogic.gdx.math.i pointer1, com.badlogic.gdx.math.i pointer2,
	                 com.badlogic.gdx.math.i initialPointer1, com.badlogic.gdx.math.i initialPointer2) {
		return false;
	}

}
