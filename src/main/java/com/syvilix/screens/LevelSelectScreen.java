/*
 * Shows the challenges of one level as a vertically scrolling list under a fixed top bar. The
 * constructor stacks one ChallengeButton per Challenge of the given level and derives the camera's
 * scroll range from their heights. Dragging moves the camera directly through pan, while fling
 * adds velocity that render spends and decays frame by frame. Each camera move is followed by
 * clampScroll, camera.update, Anchor.incrementGeneration and a scroll bar update, in that order.
 * Input goes through a multiplexer where the gesture detector sits first but returns false from
 * each callback, so touches also reach the challenge buttons and the top buttons.
 */
package com.syvilix.screens;

import static com.ui.layout.Alignment.BOTTOM;
import static com.ui.layout.Alignment.H_CENTER;
import static com.ui.layout.Alignment.LEFT;
import static com.ui.layout.Alignment.RIGHT;
import static com.ui.layout.Alignment.TOP;
import static com.ui.layout.Alignment.V_CENTER;

import com.syvilix.Challenge;
import com.syvilix.ChallengeButton;
import com.syvilix.Level;
import com.syvilix.ScrollBar;
import com.syvilix.SyviLixGame;
import com.ui.layout.Anchor;
import com.ui.layout.DualAnchor;
import com.ui.layout.TextUtil;
import com.ui.widget.ButtonGroup;
import com.ui.widget.IconLabel;
import com.ui.widget.ImageWidget;
import com.ui.widget.TextWidget;
import com.ui.widget.ToggleButton;

public class LevelSelectScreen extends com.badlogic.gdx.ScreenAdapter implements com.badlogic.gdx.input.GestureDetector.GestureListener
{
	/**
	 * Camera movement in world units per render call, fed by fling and multiplied by 0.86 each
	 * frame until its size is 1 or less.
	 */
	private float scrollVelocity;
	/**
	 * Converts gesture deltas from screen pixels into world units; it is set in resize as 1080
	 * divided by the screen height.
	 */
	private float worldScale;
	private Level level;
	private com.badlogic.gdx.graphics.OrthographicCamera camera;
	private com.badlogic.gdx.utils.viewport.ExtendViewport viewport;
	
	private ImageWidget background;
	private ImageWidget bar;
	private TextWidget title;
	private IconLabel skipIcon;
	private IconLabel fuelIcon;
	private ButtonGroup buttons;
	
	/**
	 * Camera y bounds for clampScroll: a y above topLimit snaps to it, and otherwise a y below
	 * bottomLimit snaps to bottomLimit.
	 */
	private float topLimit;
	private float bottomLimit;
	private ButtonGroup challengeButtons;
	private ScrollBar scrollBar;
	
	private com.badlogic.gdx.input.GestureDetector gestureDetector;
	private com.badlogic.gdx.InputMultiplexer inputMultiplexer;
	
	public LevelSelectScreen(final SyviLixGame game, Level level, final com.badlogic.gdx.Screen returnScreen)
	{
		this.level = level;
		
		camera = new com.badlogic.gdx.graphics.OrthographicCamera();
		viewport = new com.badlogic.gdx.utils.viewport.ExtendViewport(1080, 1080, camera);
		
		background = new ImageWidget
		(
			new DualAnchor(0, 0, H_CENTER, V_CENTER, viewport), 
			"background2", 
			H_CENTER.getValue() | V_CENTER.getValue()
		);
		
		bar = new ImageWidget
		(
			new DualAnchor(0, 0, H_CENTER, TOP, viewport), 
			"bar", 
			H_CENTER.getValue() | TOP.getValue()
		);
		
		title = new TextWidget
		(
			"CHALLENGES", 
			"100.fnt",
			new DualAnchor(0, 25, H_CENTER, V_CENTER, bar), 
			H_CENTER.getValue() | V_CENTER.getValue()
		);
		
		skipIcon = new IconLabel
		(
			"skipicon",
			"",
			true,
			"70.fnt",
			new Anchor(-20, RIGHT, viewport),
			new Anchor(-70, TOP, viewport),
			V_CENTER.getValue() | RIGHT.getValue()
		);
		
		// Anchored 45 units left of the skip icon's left edge, so it shifts whenever the skip text
		// changes width.
		fuelIcon = new IconLabel
		(
			"fuelicon",
			"",
			true,
			"70.fnt",
			new DualAnchor(-45, 0, LEFT, V_CENTER, skipIcon),
			V_CENTER.getValue() | RIGHT.getValue()
		);
		
		//shared by the back button and the button group
		final LevelSelectBackListener backListener = new LevelSelectBackListener(this, game, returnScreen);
		buttons = new ButtonGroup(viewport);
		buttons
		.add(new ToggleButton
		(
			new Anchor(0, RIGHT, viewport), 
			new Anchor(80, BOTTOM, bar), 
			"buttonGetMore.png", 
			true,
			false,
			new LevelSelectStoreListener(this, game, this), 
			RIGHT.getValue() | TOP.getValue()
		))
		.add(new ToggleButton
		(
			new DualAnchor(20, 20, LEFT, BOTTOM, viewport), 
			"buttonBack.png", 
			true,
			false,
			backListener
		))
		.setListener(backListener);
		
		// bottomLimit starts at 880, and each button lowers it: the first by its height plus 20,
		// later ones by their height minus 10. Three 200-high buttons end it at 880 - 220 - 190 -
		// 190 = 280.
		topLimit = 0;
		bottomLimit = 880;
		challengeButtons = new ButtonGroup(viewport);
		for (Challenge c : Challenge.values())
		{	
			if (c.getLevel() == level)
			{
				final Challenge challenge = c;
				final LevelButtonListener listener = new LevelButtonListener(this, challenge, this, game);
				
				// The first button is pinned at y 360 below the viewport top; every later one
				// has its top 10 above the previous button's bottom.
				if (challengeButtons.isEmpty())
				{
					challengeButtons
					.add(new ChallengeButton
					(
						new Anchor(0, H_CENTER, viewport), 
						360, 
						listener, 
						TOP.getValue() | H_CENTER.getValue(),
						challenge
					));
					
					bottomLimit -= (challengeButtons.getLast().getHeight() + 20);
				}
				else
				{
					challengeButtons
					.add(new ChallengeButton
					(
						new DualAnchor(0, 10, H_CENTER, BOTTOM, challengeButtons.getLast()),
						listener,
						TOP.getValue() | H_CENTER.getValue(),
						challenge
					));
					
					bottomLimit -= (challengeButtons.getLast().getHeight() - 10);
				}
			}
		}
		
		// The second argument falls as bottomLimit grows more negative: at -500 it is 940 / 15.8,
		// about 59.5.
		scrollBar = new ScrollBar
		(
			0,
			940 / ((-bottomLimit + 1080) / 100),
			new DualAnchor(-545, 50, H_CENTER, BOTTOM, viewport),
			RIGHT.getValue()
		);
		
		gestureDetector = new com.badlogic.gdx.input.GestureDetector(this);
		inputMultiplexer = new com.badlogic.gdx.InputMultiplexer();
		inputMultiplexer.addProcessor(gestureDetector);
		inputMultiplexer.addProcessor(challengeButtons);
		inputMultiplexer.addProcessor(buttons);
	}
	
	@Override
	public void resize(final int width, final int height) 
	{
		super.resize(width, height);
		
		viewport.update(width, height);
		worldScale = 1080 / (float)height;
		
		Anchor.incrementGeneration();
		// The bar value is the camera's y as a percentage of bottomLimit: a y of -250 with a
		// bottomLimit of -500 gives 50.
		scrollBar.setValue(-camera.position.y / (-bottomLimit / 100));
	}
	
	@Override
	public void show()
	{
		super.show();
		
		com.badlogic.gdx.Gdx.input.setInputProcessor(inputMultiplexer);
		
		// Saves the flags on each show, so a flag cleared by a challenge tap is persisted once
		// this screen is shown again.
		SyviLixGame.flags.save();
		
		fuelIcon.setText("" + TextUtil.roundTo(SyviLixGame.player.fuel, 1));
		skipIcon.setText(SyviLixGame.player.skips + "/" + SyviLixGame.player.maxSkips);
		
		challengeButtons.refreshAll();
	}
	
	@Override
	public void hide()
	{
		super.hide();
		// Dropping leftover fling velocity keeps the list from still drifting when the screen
		// comes back.
		scrollVelocity = 0;
	}
	@Override
	public void render(float delta) 
	{	
		fuelIcon.setText("" + TextUtil.roundTo(SyviLixGame.player.fuel, 1));
		super.render(delta);
		
		// Inertia runs only while the velocity's size exceeds 1, and the decay ignores delta: a
		// velocity of 100 falls below 1 after 31 frames, since 0.86^31 is about 0.0093.
		if (Math.abs(scrollVelocity) > 1)
		{
			camera.translate(0, scrollVelocity);
			clampScroll();
			camera.update();
			
			scrollVelocity *= 0.86f;
			
			Anchor.incrementGeneration();
			scrollBar.setValue(-camera.position.y / (-bottomLimit / 100));
		}
		
		SyviLixGame.instance.batch.setPositionFrom(camera);
		SyviLixGame.instance.batch.begin();
		
		// Challenge buttons draw before the bar, so rows scrolled up under the top bar are hidden
		// by it.
		background.draw(SyviLixGame.instance.batch);
		scrollBar.draw(SyviLixGame.instance.batch);
		challengeButtons.draw(SyviLixGame.instance.batch);
		bar.draw(SyviLixGame.instance.batch);
		buttons.draw(SyviLixGame.instance.batch);
		// The fuel count is hidden while fuel is infinite.
		if (!SyviLixGame.player.hasInfiniteFuel()) fuelIcon.draw(SyviLixGame.instance.batch);
		skipIcon.draw(SyviLixGame.instance.batch);
		title.draw(SyviLixGame.instance.batch);
		
		SyviLixGame.instance.batch.end();
	}
	
	@Override
	public void dispose()
	{
		background.dispose();
		// Each field is nulled after disposal, so the screen cannot be rendered or shown again
		// afterwards.
		background = null;
		challengeButtons.dispose();
		challengeButtons = null;
		scrollBar.dispose();
		scrollBar = null;
		bar.dispose();
		bar = null;
		buttons.dispose();
		buttons = null;
		fuelIcon.dispose();
		fuelIcon = null;
		skipIcon.dispose();
		skipIcon = null;
		title.dispose();
		title = null;
		// cancel stops any long-press task still pending in the gesture detector.
		gestureDetector.cancel();
		gestureDetector = null;
		camera = null;
		viewport = null;
		inputMultiplexer.clear();
		inputMultiplexer = null;
		
		// Releases this level's atlas plus the driver and bike atlases through the shared asset
		// manager.
		SyviLixGame.assets.unload(level.getFolder() + ".atlas");
		SyviLixGame.assets.unload("driver.atlas");
		SyviLixGame.assets.unload("bike.atlas");
		super.dispose();
	}
	
	/**
	 * Gesture callbacks other than fling and pan do nothing, and each returns false so the
	 * multiplexer passes the event on to the buttons.
	 */
	@Override public boolean touchDown(float x, float y, int pointer, int button){return false;}
	@Override public boolean tap(float x, float y, int pointer, int button){return false;}
	@Override public boolean longPress(float x, float y){return false;}
	@Override
	public boolean fling(float x, float y, int pointer) 
	{
		// Only flings faster than 70 pixels per second vertically add momentum: a velocity of 1000
		// on a 1920-high screen adds 0.5625 × 1000 × 0.05 ≈ 28.1 units.
		if (Math.abs(y) > 70) scrollVelocity += worldScale * y * 0.05f;
		return false;
	}
	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) 
	{	
		// Dragging down gives a positive deltaY in screen coordinates, which raises the camera, so
		// the list follows the finger.
		camera.translate(0, worldScale * deltaY);
		// A drag of more than 2 pixels unchecks any pressed challenge button, so a scroll leaves
		// no challenge button checked.
		if (Math.abs(deltaY) > 2) challengeButtons.deselectChecked();
		
		clampScroll();
		
		camera.update();
		
		Anchor.incrementGeneration();
		scrollBar.setValue(-camera.position.y / (-bottomLimit / 100));
		
		return false;
	}
	@Override public boolean panStop(float x, float y, int pointer, int button){return false;}
	@Override public boolean zoom(float x, float y){return false;}
	@Override public boolean pinch(com.badlogic.gdx.math.Vector2 initialPointer1, com.badlogic.gdx.math.Vector2 initialPointer2, com.badlogic.gdx.math.Vector2 pointer1, com.badlogic.gdx.math.Vector2 pointer2){return false;}
	@Override public void pinchStop(){}
	
	/**
	 * Places the camera 60 units below the centre of the given challenge's button, clamped to the
	 * scroll range; with no matching button nothing happens. The cast requires every button in
	 * challengeButtons to be a ChallengeButton.
	 */
	public void scrollToChallenge(Challenge challenge)
	{
		for (ToggleButton b : challengeButtons.getButtons())
		{
			final ChallengeButton c = (ChallengeButton) b;
			if (c.getChallenge() == challenge)
			{
				camera.position.y = c.getY() + (c.getHeight() / 2) - 60;
				clampScroll();
				camera.update();
				
				Anchor.incrementGeneration();
				scrollBar.setValue(-camera.position.y / (-bottomLimit / 100));
				
				// Asks for a rating only for level-1 challenges past number 7 while flag
				// bit 11 is set.
				if (challenge.getLevel() == Level.LVL_1 && challenge.getNumber() > 7 && SyviLixGame.flags.hasFlag(2048))
				{
					SyviLixGame.platform.askForRating();
				}
				
				break;
			}
		}
	}
	
	private void clampScroll()
	{
		if (camera.position.y > topLimit)
		{
			camera.position.y = topLimit;
		}
		else if (camera.position.y < bottomLimit)
		{
			camera.position.y = bottomLimit;
		}
	}
}
