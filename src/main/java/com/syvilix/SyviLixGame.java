/*
 * Runs the game and keeps shared services in static fields used across the code: preferences,
 * assets, the player's energy store, flags, sounds and the platform hooks. create checks the saved
 * user id, builds these services, requests the ad level from the server and opens the main menu.
 * render recharges the player every 240 frames and, while input is blocked, draws a dimming
 * overlay with a wait label. Screens are built on demand through showScreen, and a stack of parent
 * screens lets a finished challenge return to the screen it was started from.
 */
package com.syvilix;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.syvilix.screens.AboutScreen;
import com.syvilix.screens.CustomisationScreen;
import com.syvilix.screens.LevelScreen;
import com.syvilix.screens.LevelScreen2;
import com.syvilix.screens.LevelSelectScreen;
import com.syvilix.screens.LevelSelectScreen2;
import com.syvilix.screens.MainMenuScreen;
import com.syvilix.screens.OptionsScreen;
import com.syvilix.screens.ShopScreen;
import com.ui.layout.Alignment;
import com.ui.layout.AssetCache;
import com.ui.layout.PositionedActor;
import com.ui.layout.Screen;
import com.ui.layout.TextUtil;
import com.ui.widget.TextWidget;

import java.util.HashMap;
import java.util.Map;

public class SyviLixGame extends Game {
    public static SyviLixGame instance;
    public static Screen platform;
    public static Preferences prefs;
    public static AssetCache assets;
    public static EnergyStore player;
    public static BitFlags flags;
    public static SoundPlayer sounds;
    static String userId;
    /**
     * Holds the processor that was active when input was last disabled; enableInput restores it.
     */
    private static InputProcessor savedInputProcessor;
    /**
     * Set asynchronously from the server reply; it stays 0 if the request fails.
     */
    public static int adLevel = 0;
    public static final String prefKey = TextUtil.prefixValue("dG1wOTk=");
    /** The game server's address; the system property game.server points the game at another one. */
    public static final String serverAddress = System.getProperty("game.server", "https://game-server.example/");
    /**
     * While this is true, render draws the overlay and wait label over the current screen.
     */
    private static boolean inputBlocked = false;
    public PositionedActor batch;
    public com.badlogic.gdx.physics.box2d.Box2DDebugRenderer debugRenderer;
    private OrthographicCamera camera;
    /**
     * Counts down once per frame, and recharge runs whenever it reaches 0.
     */
    private int frameCounter;
    private TextureRegion overlay;
    private TextWidget waitLabel;

    /**
     * Parent screens are pushed by showChallenge and showFirstChallenge and popped by
     * applyChallengeResult to go back.
     */
    private com.badlogic.gdx.utils.Array<com.badlogic.gdx.Screen> screenStack;

    /**
     * Set by queueStore, so the store opens at the start of the next render call.
     */
    private boolean pendingStore = false;

    public SyviLixGame(Screen platform, String userId) {
        SyviLixGame.platform = platform;
        SyviLixGame.userId = userId;
        instance = this;
    }

    @Override
    public void create() {
        camera = new OrthographicCamera();

        boolean newSave = false;
        prefs = Gdx.app.getPreferences("swp");
        // A save belongs to one user. If the stored id, unwrapped with combineSegments, differs
        // from the current one, or nothing is stored and the wrapped "0" default is read, the
        // preferences are wiped and re-tagged, and the player starts fresh.
        if (!userId.equals(TextUtil.combineSegments(prefs.getString(prefKey, TextUtil.wrapToken("0"))))) {
            prefs.clear();
            prefs.putString(prefKey, TextUtil.wrapToken(userId));
            prefs.flush();
            newSave = true;
        }

        assets = new AssetCache();
        player = new EnergyStore(newSave);
        flags = new BitFlags();
        sounds = new SoundPlayer();

        Gdx.input.setCatchBackKey(true);
        Gdx.input.setCatchMenuKey(true);

        batch = new PositionedActor();
        debugRenderer = new com.badlogic.gdx.physics.box2d.Box2DDebugRenderer();

        platform.setUpBilling();

        screenStack = new com.badlogic.gdx.utils.Array<>();

        // The ad-level request runs asynchronously, so the main menu is shown without waiting for
        // it.
        fetchAdLevel();
        showScreen(ScreenType.MAIN_MENU, null);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);


        camera.setToOrtho(false, width, height);

        // The overlay texture and wait label are created only on the first resize, so later size
        // changes keep the first dimensions.
        if (overlay == null) {
            Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
            pixmap.setColor(0f, 0f, 0f, 0.5f);
            pixmap.fillRectangle(0, 0, width, height);
            overlay = new TextureRegion(new Texture(pixmap));
            pixmap.dispose();
        }

        if (waitLabel == null) {
            waitLabel = new TextWidget("Please wait...", "60.fnt", width / 2, height / 2, Alignment.H_CENTER.getValue() | Alignment.V_CENTER.getValue());
        }
    }

    @Override
    public void render() {

        // The store is opened here rather than in queueStore, which defers the screen switch to
        // the start of a frame. showScreen clears the flag again.
        if (pendingStore) {
            showScreen(ScreenType.STORE);
        }

        // Example: the counter starts at 0, so the first frame takes it to -1 and runs recharge.
        // It is then reset to 240, and the next recharge comes 240 frames later.
        frameCounter--;
        if (frameCounter <= 0) {
            player.recharge();
            frameCounter = 240;
        }
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        super.render();

        // Drawn after super.render, so the overlay covers the active screen.
        if (inputBlocked) {
            batch.setPositionFrom(camera);
            batch.begin();
            batch.draw(overlay, 0, 0);
            waitLabel.draw(batch);
            batch.end();
        }
    }

    @Override
    public void resume() {
        super.resume();
        // Each resume asks the platform to show an interstitial ad.
        platform.showInterstitialAd();
    }

    public void showScreen(com.badlogic.gdx.Screen screen) {
        setScreen(screen);
    }

    /**
     * The current screen is passed as the parent, so the new screen can navigate back to it.
     */
    public void showScreen(ScreenType screen) {
        showScreen(screen, getScreen(), null);
    }

    public void showScreen(ScreenType screen, com.badlogic.gdx.Screen parent) {
        showScreen(screen, parent, null);
    }

    /**
     * Every call builds a new screen instance. Only CHALLENGES uses level, and MAIN_MENU ignores
     * parent.
     */
    public void showScreen(ScreenType screen, com.badlogic.gdx.Screen parent, Level level) {
        switch (screen) {

            case MAIN_MENU:
                setScreen(new MainMenuScreen(instance));
                break;
            case LEVELS:
                setScreen(new LevelSelectScreen2(parent));
                break;
            case CHALLENGES:
                setScreen(new LevelSelectScreen(instance, level, parent));
                break;
            case CUSTOMISATION:
                setScreen(new CustomisationScreen(instance, parent));
                break;
            case OPTIONS:
                setScreen(new OptionsScreen(instance, parent));
                break;
            case STORE:
                pendingStore = false;
                setScreen(new ShopScreen(instance, parent));
                break;
            case ABOUT:
                setScreen(new AboutScreen(instance, parent));
                break;
        }
    }

    public void queueStore() {
        pendingStore = true;
    }

    public void showChallenge(Challenge challenge, String backgroundPath, com.badlogic.gdx.Screen navParent) {

        // Only a non-null parent is pushed, and each pushed parent is taken back by one
        // applyChallengeResult call.
        if (navParent != null) {
            screenStack.add(navParent);
        }
        setScreen(new LevelScreen2(challenge));
    }

    /**
     * Always starts Challenge.CAHLLENGE_1_01 on LevelScreen, while showChallenge uses
     * LevelScreen2.
     */
    public void showFirstChallenge(com.badlogic.gdx.Screen level1SelectParent) {
        if (level1SelectParent != null) {
            screenStack.add(level1SelectParent);
        }
        setScreen(new LevelScreen(Challenge.CAHLLENGE_1_01));
    }

    /**
     * Pops the most recent parent and returns to it. If that parent is a LevelSelectScreen and a
     * challenge was given, the list scrolls to that challenge first.
     */
    public void applyChallengeResult(Challenge result) {

        com.badlogic.gdx.Screen savedScreen = screenStack.pop();

        if (result != null && savedScreen instanceof LevelSelectScreen) {
            ((LevelSelectScreen) savedScreen).scrollToChallenge(result);
        }

        setScreen(savedScreen);
    }

    @Override
    public void dispose() {
        // The static fields are nulled after their services are disposed.
        waitLabel.dispose();
        overlay.getTexture().dispose();
        sounds.dispose();
        assets.dispose();
        assets = null;
        batch.dispose();
        instance = null;
        platform = null;
        prefs = null;
        player = null;
        flags = null;
        sounds = null;
        super.dispose();
    }

    public static String soundPath(String file) {
        return "sounds/" + file;
    }

    /**
     * The entered text goes to CodeInputListener, which validates it and sends the request.
     */
    public void promptCode() {
        Input.TextInputListener listener = new CodeInputListener(this);
        Gdx.input.getTextInput(listener, "Code:", "", "");
    }

    /**
     * Posts one form field to adLevel.php with a 15-second timeout, and AdLevelResponseListener
     * stores the result.
     */
    private void fetchAdLevel() {

        Map<String, String> data = new HashMap<>();
        data.put("0", TextUtil.tagValue("SERVER_API_KEY"));

        Net.HttpRequest request = new Net.HttpRequest("POST");
        request.setContent(HttpParametersUtils.convertHttpParameters(data));
        request.setUrl(serverAddress + "adLevel.php");
        request.setTimeOut(15000);

        Net.HttpResponseListener listener = new AdLevelResponseListener(this);

        Gdx.net.sendHttpRequest(request, listener);

        // Clearing the map after sending does not affect the request, because its content string
        // was already built from it.
        data.clear();
    }

    /**
     * Flag bit 2 grants a one-time 8 liters and is then cleared, so further calls do nothing until
     * the flag is set again.
     */
    public static void consumeBonusFuel() {
        if (flags.hasFlag(2)) {
            player.changeFuel(8f);
            platform.showMessage("+8 liter fuel.");
            flags.setEnabled(false, 2);
        }
    }

    public static void disableInput() {
        inputBlocked = true;
        // The current processor is saved and replaced with null, so no touch or key events reach
        // the screen until enableInput.
        savedInputProcessor = Gdx.input.getInputProcessor();
        Gdx.input.setInputProcessor(null);
    }

    public static void enableInput() {
        inputBlocked = false;
        // Nothing is restored if no processor was ever saved.
        if (savedInputProcessor != null) {
            Gdx.input.setInputProcessor(savedInputProcessor);
        }
    }


}
