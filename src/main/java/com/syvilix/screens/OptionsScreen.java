package com.syvilix.screens;

import java.util.ArrayList;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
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
import com.ui.widget.ImageToggle;
import com.ui.widget.ImageToggleGroup;
import com.ui.widget.ImageWidget;
import com.ui.widget.TextWidget;
import com.ui.widget.ToggleButton;
import com.ui.widget.Widget;

public class OptionsScreen extends ScreenAdapter {

    private SyviLixGame game;
    private OrthographicCamera camera;
    private ExtendViewport viewport;
    private TextureRegion background;

    private ImageWidget titleBar;
    private TextWidget titleLabel;
    private ButtonGroup stage;
    private ImageToggleGroup optionList;
    private ArrayList<Widget> rows;

    private InputMultiplexer inputMux;

    public OptionsScreen(SyviLixGame g, Screen returnScreen) {
        game = g;
        camera = new OrthographicCamera();
        viewport = new ExtendViewport(1080f, 1080f, camera);
        background = SyviLixGame.assets.getRegion("background2");

        titleBar = new ImageWidget(new DualAnchor(0, 0, Alignment.H_CENTER, Alignment.TOP, viewport), "bar.png",
                Alignment.H_CENTER.getValue() | Alignment.TOP.getValue());
        titleLabel = new TextWidget("OPTIONS", "100.fnt", new DualAnchor(0, 25, Alignment.H_CENTER, Alignment.V_CENTER, titleBar),
                Alignment.H_CENTER.getValue() | Alignment.V_CENTER.getValue());

        stage = new ButtonGroup(viewport);

        optionList = new ImageToggleGroup(viewport);
        
        rows = new ArrayList<Widget>();

        rows.add(new TextWidget("SOUNDS", "80.fnt", new DualAnchor(0, -20, Alignment.H_CENTER, Alignment.BOTTOM, titleBar),
                Alignment.H_CENTER.getValue() | Alignment.TOP.getValue()));
        rows.add(new TextWidget("MUSIC . . . . . . . . . . . . . . . .", "70.fnt", new DualAnchor(-500, -30, Alignment.H_CENTER, Alignment.BOTTOM, rows.get(rows.size() - 1)),
                Alignment.TOP.getValue()));
        optionList.add(new ImageToggle(new Anchor(500, Alignment.H_CENTER, titleBar), new Anchor(0, Alignment.V_CENTER, rows.get(rows.size() - 1)), "checkbox", true, SyviLixGame.flags.hasFlag(8192),
                new SoundsOptionListener(this), Alignment.RIGHT.getValue() | Alignment.V_CENTER.getValue()));

        rows.add(new TextWidget("BUTTON . . . . . . . . . . . . . . .", "70.fnt", new DualAnchor(0, -40, Alignment.LEFT, Alignment.BOTTOM, rows.get(rows.size() - 1)),
                Alignment.TOP.getValue()));
        optionList.add(new ImageToggle(new Anchor(500, Alignment.H_CENTER, titleBar), new Anchor(0, Alignment.V_CENTER, rows.get(rows.size() - 1)), "checkbox", true, SyviLixGame.flags.hasFlag(64),
                new ButtonOptionListener(this), Alignment.RIGHT.getValue() | Alignment.V_CENTER.getValue()));

        rows.add(new TextWidget("BIKE . . . . . . . . . . . . . . . . .", "70.fnt", new DualAnchor(0, -40, Alignment.LEFT, Alignment.BOTTOM, rows.get(rows.size() - 1)),
                Alignment.TOP.getValue()));
        optionList.add(new ImageToggle(new Anchor(500, Alignment.H_CENTER, titleBar), new Anchor(0, Alignment.V_CENTER, rows.get(rows.size() - 1)), "checkbox", true, SyviLixGame.flags.hasFlag(128),
                new BikeOptionListener(this), Alignment.RIGHT.getValue() | Alignment.V_CENTER.getValue()));

        rows.add(new TextWidget("FAIL . . . . . . . . . . . . . . . . .", "70.fnt", new DualAnchor(0, -40, Alignment.LEFT, Alignment.BOTTOM, rows.get(rows.size() - 1)),
                Alignment.TOP.getValue()));
        optionList.add(new ImageToggle(new Anchor(500, Alignment.H_CENTER, titleBar), new Anchor(0, Alignment.V_CENTER, rows.get(rows.size() - 1)), "checkbox", true, SyviLixGame.flags.hasFlag(256),
                new FailOptionListener(this), Alignment.RIGHT.getValue() | Alignment.V_CENTER.getValue()));

        rows.add(new TextWidget("PASS . . . . . . . . . . . . . . . .", "70.fnt", new DualAnchor(0, -40, Alignment.LEFT, Alignment.BOTTOM, rows.get(rows.size() - 1)),
                Alignment.TOP.getValue()));
        optionList.add(new ImageToggle(new Anchor(500, Alignment.H_CENTER, titleBar), new Anchor(0, Alignment.V_CENTER, rows.get(rows.size() - 1)), "checkbox", true, SyviLixGame.flags.hasFlag(512),
                new PassOptionListener(this), Alignment.RIGHT.getValue() | Alignment.V_CENTER.getValue()));

        rows.add(new TextWidget("CONTROLS", "80.fnt", new DualAnchor(0, -570, Alignment.H_CENTER, Alignment.BOTTOM, titleBar),
                Alignment.H_CENTER.getValue() | Alignment.TOP.getValue()));
        rows.add(new TextWidget("INVERTED . . . . . . . . . . . . . .", "70.fnt", new DualAnchor(-500, -30, Alignment.H_CENTER, Alignment.BOTTOM, rows.get(rows.size() - 1)),
                Alignment.TOP.getValue()));
        optionList.add(new ImageToggle(new Anchor(500, Alignment.H_CENTER, titleBar), new Anchor(0, Alignment.V_CENTER, rows.get(rows.size() - 1)), "checkbox", true, SyviLixGame.flags.hasFlag(8),
                new InvertedOptionListener(this), Alignment.RIGHT.getValue() | Alignment.V_CENTER.getValue()));

        rows.add(new TextWidget("INVERTED GAS/BRAKE . . . . . .", "70.fnt", new DualAnchor(0, -40, Alignment.LEFT, Alignment.BOTTOM, rows.get(rows.size() - 1)),
                Alignment.TOP.getValue()));
        optionList.add(new ImageToggle(new Anchor(500, Alignment.H_CENTER, titleBar), new Anchor(0, Alignment.V_CENTER, rows.get(rows.size() - 1)), "checkbox", true, SyviLixGame.flags.hasFlag(16),
                new InvertedGasBrakeOptionListener(this), Alignment.RIGHT.getValue() | Alignment.V_CENTER.getValue()));

        stage.add(new ToggleButton(new DualAnchor(20, 20, Alignment.LEFT, Alignment.BOTTOM, viewport), "buttonBack.png", true, false,
                new OptionsBackClickListener(this, g, returnScreen))).setListener(new SwitchScreenListener(this, g, returnScreen));

        inputMux = new InputMultiplexer();
        inputMux.addProcessor(stage);
        inputMux.addProcessor(optionList);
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
        Gdx.input.setInputProcessor(inputMux);
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        game.batch.setPositionFrom(camera);
        game.batch.begin();

        game.batch.draw(background, -background.getRegionWidth() / 2, -background.getRegionHeight() / 2);

        stage.draw(game.batch);
        optionList.draw(game.batch);

        titleBar.draw(game.batch);
        titleLabel.draw(game.batch);

        for (Widget w : rows) w.draw(game.batch);

        game.batch.end();
    }

    @Override
    public void dispose() {
        for (Widget w : rows) w.dispose();
        rows = null;
        stage.dispose();
        optionList.dispose();
        titleBar.dispose();
        titleLabel.dispose();
        super.dispose();
    }

}
