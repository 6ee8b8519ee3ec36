/*
 * Builds and runs the customisation menu. The constructor lays out a background, top bar, title,
 * skip and fuel counters and four toggle buttons, and routes input through a multiplexer holding
 * the button group. show installs that multiplexer and fills the counters, render redraws
 * everything each frame with a fresh fuel value, and hide clears any checked button. The back and
 * store actions live in separate listener classes; the back one disposes this screen, which frees
 * each widget it holds.
 */
package com.syvilix.screens;

import static com.ui.layout.Alignment.BOTTOM;
import static com.ui.layout.Alignment.H_CENTER;
import static com.ui.layout.Alignment.LEFT;
import static com.ui.layout.Alignment.RIGHT;
import static com.ui.layout.Alignment.TOP;
import static com.ui.layout.Alignment.V_CENTER;

import com.syvilix.SyviLixGame;
import com.ui.layout.Anchor;
import com.ui.layout.DualAnchor;
import com.ui.layout.TextUtil;
import com.ui.widget.ButtonGroup;
import com.ui.widget.IconLabel;
import com.ui.widget.ImageWidget;
import com.ui.widget.TextWidget;
import com.ui.widget.ToggleButton;

public class CustomisationScreen extends com.badlogic.gdx.ScreenAdapter
{
	private SyviLixGame game;
	private com.badlogic.gdx.graphics.OrthographicCamera camera;
	private com.badlogic.gdx.utils.viewport.ExtendViewport viewport;
	
	private ImageWidget background;
	private ImageWidget bar;
	private TextWidget title;
	private IconLabel skipIcon;
	private IconLabel fuelIcon;
	private ButtonGroup buttons;
	
	private com.badlogic.gdx.InputMultiplexer inputMultiplexer;
	
	public CustomisationScreen(final SyviLixGame game, final com.badlogic.gdx.Screen returnScreen)
	{
		this.game = game;
		
		camera = new com.badlogic.gdx.graphics.OrthographicCamera();
		// 1080 by 1080 is a minimum world size; ExtendViewport widens one axis to match the
		// screen's aspect ratio, so anything anchored to RIGHT or TOP moves with the device shape.
		viewport = new com.badlogic.gdx.utils.viewport.ExtendViewport(1080, 1080, camera);
		
		background = new ImageWidget
		(
			new DualAnchor(0, 0, H_CENTER, V_CENTER, viewport), 
			"background2.jpg", 
			H_CENTER.getValue() | V_CENTER.getValue()
		);
		
		bar = new ImageWidget
		(
			new DualAnchor(0, 0, H_CENTER, TOP, viewport), 
			"bar.png", 
			H_CENTER.getValue() | TOP.getValue()
		);
		
		// The title is anchored to the bar, not the viewport, so it follows the bar's centre with
		// a vertical offset of 25.
		title = new TextWidget
		(
			"CUSTOMISATION", 
			"100.fnt",
			new DualAnchor(0, 25, H_CENTER, V_CENTER, bar), 
			H_CENTER.getValue() | V_CENTER.getValue()
		);
		
		skipIcon = new IconLabel
		(
			"iconTest.png",
			"",
			true,
			"70.fnt",
			new Anchor(-20, RIGHT, viewport),
			new Anchor(-70, TOP, viewport),
			V_CENTER.getValue() | RIGHT.getValue()
		);
		
		// Sits 40 to the left of the skip icon, so it moves whenever that icon's width changes.
		fuelIcon = new IconLabel
		(
			"iconTest.png",
			"",
			true,
			"70.fnt",
			new DualAnchor(-40, 0, LEFT, V_CENTER, skipIcon),
			V_CENTER.getValue() | RIGHT.getValue()
		);
		
		//shared by the back button and the button group
		final CustomisationBackListener backListener = new CustomisationBackListener(this, game, returnScreen);
		buttons = new ButtonGroup(viewport);
		buttons
		.add(new ToggleButton
		(
			"Get More",
			"70.fnt",
			new Anchor(0, RIGHT, viewport), 
			new Anchor(90, BOTTOM, bar), 
			"buttonGetMore.png", 
			true,
			false,
			new CustomisationStoreListener(this, game, this), 
			RIGHT.getValue() | TOP.getValue()
		))
		.add(new ToggleButton
		(
			new DualAnchor(200, -100, LEFT, V_CENTER, viewport), 
			"prevButton.png", 
			true,
			false,
			new PrevButtonListener(this)
			, V_CENTER.getValue()
		))
		.add(new ToggleButton
		(
			new DualAnchor(-200, -100, RIGHT, V_CENTER, viewport), 
			"nextButton.png", 
			true,
			false,
			new NextButtonListener(this), 
			V_CENTER.getValue() | RIGHT.getValue()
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
		
		inputMultiplexer = new com.badlogic.gdx.InputMultiplexer();
		inputMultiplexer.addProcessor(buttons);
	}
	
	@Override
	public void resize(final int width, final int height) 
	{
		super.resize(width, height);
		viewport.update(width, height);
		// Called after every viewport change, as after every camera or viewport change in these
		// screens.
		Anchor.incrementGeneration();
	}
	
	@Override
	public void show()
	{
		super.show();
		com.badlogic.gdx.Gdx.input.setInputProcessor(inputMultiplexer);
		// The skip counter is set only here, as a current/max pair such as 2/5, so it stays as
		// shown until the next show; fuel is also refreshed every frame in render.
		fuelIcon.setText("" + TextUtil.roundTo(SyviLixGame.player.fuel, 1));
		skipIcon.setText(SyviLixGame.player.skips + "/" + SyviLixGame.player.maxSkips);
		buttons.refreshAll();
	}
	
	@Override
	public void hide()
	{
		super.hide();
		// Leaves no button checked, so none appears pressed when the screen is shown again.
		buttons.deselectChecked();
	}
	@Override
	public void render(float delta) 
	{	
		fuelIcon.setText("" + TextUtil.roundTo(SyviLixGame.player.fuel, 1));
		super.render(delta);
		
		game.batch.setPositionFrom(camera);
		game.batch.begin();
		
		// Draw order sets layering: later calls paint over earlier ones, so the title sits above
		// the bar and the buttons above the background.
		background.draw(game.batch);
		bar.draw(game.batch);
		buttons.draw(game.batch);
		skipIcon.draw(game.batch);
		// The fuel count is hidden while fuel is infinite.
		if (!SyviLixGame.player.hasInfiniteFuel()) fuelIcon.draw(game.batch);
		title.draw(game.batch);
		
		game.batch.end();
	}
	
	@Override
	public void dispose()
	{
		background.dispose();
		bar.dispose();
		buttons.dispose();
		fuelIcon.dispose();
		skipIcon.dispose();
		title.dispose();
		
		super.dispose();
	}
}
