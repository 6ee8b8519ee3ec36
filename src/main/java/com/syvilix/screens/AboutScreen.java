package com.syvilix.screens;

import java.util.ArrayList;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.syvilix.SyviLixGame;
import com.ui.layout.Alignment;
import com.ui.layout.Anchor;
import com.ui.layout.DualAnchor;
import com.ui.widget.ButtonGroup;
import com.ui.widget.ImageWidget;
import com.ui.widget.TextWidget;
import com.ui.widget.ToggleButton;
import com.ui.widget.Widget;

public class AboutScreen extends ScreenAdapter {

    private SyviLixGame game;
    private OrthographicCamera camera;
    private ExtendViewport viewport;
    private TextureRegion background;

    private ImageWidget titleBar;
    private TextWidget heading;
    private ArrayList<Widget> credits;
    private ButtonGroup stage;

    public AboutScreen(SyviLixGame g, Screen returnScreen) {
        game = g;
        camera = new OrthographicCamera();
        viewport = new ExtendViewport(1080f, 1080f, camera);
        background = SyviLixGame.assets.getRegion("gui.atlas", "background2");

        titleBar = new ImageWidget(new DualAnchor(0, 0, Alignment.H_CENTER, Alignment.TOP, viewport), "bar.png",
                Alignment.H_CENTER.getValue() | Alignment.TOP.getValue());
        heading = new TextWidget("ABOUT", "100.fnt", new DualAnchor(0, 25, Alignment.H_CENTER, Alignment.V_CENTER, titleBar),
                Alignment.H_CENTER.getValue() | Alignment.V_CENTER.getValue());

        credits = new ArrayList<Widget>();
        credits.add(new TextWidget("SUPER WHEELIE", "90.fnt", new DualAnchor(0, -70, Alignment.H_CENTER, Alignment.BOTTOM, titleBar),
                Alignment.H_CENTER.getValue() | Alignment.TOP.getValue()));
        credits.add(new TextWidget("VERSION " + SyviLixGame.platform.getVersionName(), "50.fnt", new DualAnchor(0, -10, Alignment.H_CENTER, Alignment.BOTTOM, credits.get(credits.size() - 1)),
                Alignment.H_CENTER.getValue() | Alignment.TOP.getValue()));
        credits.add(new TextWidget("DEVELOPED BY", "50.fnt", new DualAnchor(0, -90, Alignment.H_CENTER, Alignment.BOTTOM, credits.get(credits.size() - 1)),
                Alignment.H_CENTER.getValue() | Alignment.TOP.getValue()));
        credits.add(new TextWidget("ALEX HOLM", "70.fnt", new DualAnchor(0, -10, Alignment.H_CENTER, Alignment.BOTTOM, credits.get(credits.size() - 1)),
                Alignment.H_CENTER.getValue() | Alignment.TOP.getValue()));
        credits.add(new TextWidget("GRAPHICS BY", "50.fnt", new DualAnchor(0, -50, Alignment.H_CENTER, Alignment.BOTTOM, credits.get(credits.size() - 1)),
                Alignment.H_CENTER.getValue() | Alignment.TOP.getValue()));
        credits.add(new TextWidget("SAM RIVERS", "70.fnt", new DualAnchor(0, -10, Alignment.H_CENTER, Alignment.BOTTOM, credits.get(credits.size() - 1)),
                Alignment.H_CENTER.getValue() | Alignment.TOP.getValue()));
        credits.add(new TextWidget("MUSIC AND SOUNDS BY", "50.fnt", new DualAnchor(0, -50, Alignment.H_CENTER, Alignment.BOTTOM, credits.get(credits.size() - 1)),
                Alignment.H_CENTER.getValue() | Alignment.TOP.getValue()));
        credits.add(new TextWidget("DAN WEST", "70.fnt", new DualAnchor(0, -10, Alignment.H_CENTER, Alignment.BOTTOM, credits.get(credits.size() - 1)),
                Alignment.H_CENTER.getValue() | Alignment.TOP.getValue()));
        credits.add(new TextWidget("COPYRIGHTS 2015 ALEX HOLM. ALL RIGHTS RESERVED.", "50.fnt", new DualAnchor(0, 60, Alignment.H_CENTER, Alignment.BOTTOM, viewport),
                Alignment.H_CENTER.getValue()));

        stage = new ButtonGroup(viewport);
        stage.add(new ToggleButton(new DualAnchor(20, 20, Alignment.LEFT, Alignment.BOTTOM, viewport), "buttonBack.png", true, false,
                new MenuSwitchListener(this, g, returnScreen))).setListener(new MenuSwitchAltListener(this, g, returnScreen));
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
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        game.batch.setPositionFrom(camera);
        game.batch.begin();

        game.batch.draw(background, -background.getRegionWidth() / 2, -background.getRegionHeight() / 2);

        stage.draw(game.batch);

        titleBar.draw(game.batch);
        heading.draw(game.batch);
        for (Widget w : credits) w.draw(game.batch);

        game.batch.end();
    }

    @Override
    public void dispose() {
        for (Widget w : credits) w.dispose();
        credits = null;
        stage.dispose();
        stage = null;
        titleBar.dispose();
        titleBar = null;
        heading.dispose();
        heading = null;
        camera = null;
        viewport = null;
        game = null;
        super.dispose();
    }

}
