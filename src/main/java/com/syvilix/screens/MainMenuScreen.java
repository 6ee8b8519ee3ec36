/*
 * Builds the title menu in a 1080x1080 extended viewport: a background region from the gui atlas,
 * a title image and a column of text buttons, followed by a small icon button in the corner. Each
 * button listener gets the game and this screen, so the screens it opens know where to return.
 * Input goes to the button group only while the screen is shown, because hide clears the input
 * processor.
 */
package com.syvilix.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.ScreenAdapter;
import com.syvilix.SyviLixGame;
import com.ui.layout.Alignment;
import com.ui.layout.Anchor;
import com.ui.layout.DualAnchor;
import com.ui.widget.ButtonGroup;
import com.ui.widget.ImageWidget;
import com.ui.widget.ToggleButton;

/**
 * Title menu; it starts the music and loads the gui atlas on construction and unloads the atlas on
 * dispose.
 */
public class MainMenuScreen extends ScreenAdapter {
	private SyviLixGame game;
	private OrthographicCamera camera;
	private ExtendViewport viewport;
	private ImageWidget title;
	private TextureRegion background;
	private ButtonGroup buttonGroup;

	public MainMenuScreen(final SyviLixGame game) {
		this.game = game;
		// Music starts before any button can open another screen.
		SyviLixGame.sounds.playMusic();
		// The atlas must be loaded before the background region is read from it a few lines below.
		SyviLixGame.assets.load("gui.atlas");
		camera = new OrthographicCamera();
		viewport = new ExtendViewport(1080, 1080, camera);
		background = SyviLixGame.assets.getRegion("gui.atlas", "background");
		title = new ImageWidget(new DualAnchor(0, -80, Alignment.H_CENTER, Alignment.TOP, viewport), "title.png",
		                        Alignment.H_CENTER.getValue() | Alignment.TOP.getValue());
		buttonGroup = new ButtonGroup(viewport);
		// Each anchor reads buttonGroup.getLast() before its own button is added, so every button
		// hangs 10 units below the one added just before it, and the call order sets the column
		// order.
		buttonGroup
				.add(new ToggleButton("PLAY", "90.fnt", new DualAnchor(0, -50, Alignment.H_CENTER, Alignment.BOTTOM, title),
				                      "button.png", true, false, new PlayClickListener(this, game, this),
				                      Alignment.H_CENTER.getValue() | Alignment.TOP.getValue()))
				.add(new ToggleButton("OPTIONS", "90.fnt",
				                      new DualAnchor(0, 10, Alignment.H_CENTER, Alignment.BOTTOM, buttonGroup.getLast()),
				                      "button.png", true, false, new OptionsClickListener(this, game, this),
				                      Alignment.H_CENTER.getValue() | Alignment.TOP.getValue()))
				.add(new ToggleButton("ABOUT", "90.fnt",
				                      new DualAnchor(0, 10, Alignment.H_CENTER, Alignment.BOTTOM, buttonGroup.getLast()),
				                      "button.png", true, false, new AboutClickListener(this, game, this),
				                      Alignment.H_CENTER.getValue() | Alignment.TOP.getValue()))
				.add(new ToggleButton("EXIT", "90.fnt", new DualAnchor(0, 10, Alignment.H_CENTER, Alignment.BOTTOM, buttonGroup.getLast()), "button.png",
				                      true, false, new MenuBackClickListener(this),
				                      Alignment.H_CENTER.getValue() | Alignment.TOP.getValue())).setListener(new ExitClickListener(this));
		// Icon button anchored 10 units in from the bottom-left corner of the viewport, outside
		// the column.
		buttonGroup.add(new ToggleButton(new DualAnchor(10, 10, Alignment.LEFT, Alignment.BOTTOM, viewport), "shareicon",
		                                 true, false, new OptionsOpenClickListener(this)));
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		viewport.update(width, height);
		Anchor.incrementGeneration();
	}

	@Override
	public void show() {
		super.show();
		com.badlogic.gdx.Gdx.input.setInputProcessor(buttonGroup);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		game.batch.setPositionFrom(camera);
		game.batch.begin();
		// Offsets by half the region's size so the background is centred on the world origin.
		game.batch.draw(background, -background.getRegionWidth()/2, -background.getRegionHeight()/2);
		title.draw(game.batch);
		buttonGroup.draw(game.batch);
		game.batch.end();
	}

	@Override
	public void hide() {
		super.hide();
		// Clears the input processor so the menu buttons get no touches while another screen is on
		// top.
		com.badlogic.gdx.Gdx.input.setInputProcessor(null);
	}

	@Override
	public void dispose() {
		buttonGroup.dispose();
		title.dispose();
		camera = null;
		viewport = null;
		// Pairs with the load in the constructor; the widgets are disposed first.
		SyviLixGame.assets.unload("gui.atlas");
		super.dispose();
	}

}
