/*
 * Runs one level as a Box2D wheelie challenge, with a paged tutorial drawn over it. The
 * constructor loads the level and bike scene, tags the start and finish bodies, and builds the
 * ground sprites, the image sprites sorted by render order, and the tutorial widgets. Each render
 * first calls update, which steps the physics at a fixed rate, works out the distance left and the
 * wheelie time, turns a crash or the finish into the finished state, and moves the world camera.
 * It then draws the background and the scrolling track in UI space, the ground and images in world
 * space, and the overlay on top. beginContact only sets crashed, and update acts on it in the next
 * frame.
 */
package com.syvilix.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.pelbevex.rube.RubeScene;
import com.pelbevex.rube.loader.RubeSceneLoader;
import com.pelbevex.rube.loader.serializers.utils.RubeImage;
import com.syvilix.BikeRig;
import com.syvilix.BodySprite;
import com.syvilix.Challenge;
import com.syvilix.RubeImageSprite;
import com.syvilix.SyviLixGame;
import com.ui.layout.Alignment;
import com.ui.layout.Anchor;
import com.ui.layout.DualAnchor;
import com.ui.layout.TextUtil;
import com.ui.widget.ButtonGroup;
import com.ui.widget.ButtonListener;
import com.ui.widget.TextWidget;
import com.ui.widget.ToggleButton;

public class LevelScreen extends ScreenAdapter implements ContactListener{
	/**
	 * Half the crash-free button offset scale and the camera lead are both derived from this
	 * value; see the brake button anchor and resize.
	 */
	private final float referenceHeight 			= 320f;
	
    private int velocityIterations 					= 32;
	private int positionIterations 					= 12;
	/**
	 * Default only; the constructor replaces it with one over the scene's steps per second.
	 */
	private float timeStep 							= 1/60f;
	/**
	 * Set by beginContact; update turns it into finished and locks the wheels.
	 */
	boolean crashed 						= false;
	/**
	 * Set once by update when the finish is reached or a crash happens, and never cleared, so the
	 * fade-out and crash handling run only once.
	 */
	boolean finished 						= false;
	/**
	 * startX and finishX are the x positions of the bodies named start and finish; bikeX is the
	 * rear wheel x from the last update.
	 */
	float startX, finishX, bikeX, finishDistance, wheelieTime, wheelieDistance;
	/**
	 * Row of instructionLabels shown by drawOverlay, 0 to 3; TutorialOkListener advances it.
	 */
	int tutorialPage = 0;
	
	//Screen fields
	private OrthographicCamera camera;
	/**
	 * UI viewport of at least 1080 by 1080 units, with the camera left at the origin, so at
	 * minimum it shows y from -540 to 540.
	 */
	com.badlogic.gdx.utils.viewport.ExtendViewport viewport;
	private OrthographicCamera worldCamera;
	/**
	 * Sees at least 5.4 by 5.4 world units on the same screen as the UI viewport, so one world
	 * unit spans 200 UI units.
	 */
	private com.badlogic.gdx.utils.viewport.ExtendViewport worldViewport;
	
	//Button, Label and stage fields
	private ToggleButton tiltBackwardButton, tiltForwardButton, gasButton, brakeButton;
	/**
	 * Holds only the OK button; the four control buttons are not added to it, so here they are
	 * only drawn as pictures on the tutorial pages.
	 */
	ButtonGroup stage;
	private TextWidget titleLabel;
	/**
	 * Four pages of up to four lines each; unused cells stay null and are skipped when drawing and
	 * disposing.
	 */
	private TextWidget[][] instructionLabels;
	
	//Background image fields
	private TextureRegion backgroundRegion;
	private Vector2 backgroundPosition;
	/**
	 * trackWidth is the width of one full period, both track regions side by side;
	 * secondTrackOffset is where the second region starts inside it.
	 */
	private int trackWidth, secondTrackOffset;
	private TextureRegion[] firstTrackTiles, secondTrackTiles;
	private Vector2 trackPosition;
	/**
	 * viewWidth and cameraOffset are recomputed on every resize.
	 */
	private float viewWidth, cameraOffset;
	
	//Physics simulator fields
	private World world;
	/**
	 * Frame time not yet consumed by fixed physics steps; the remainder carries over to the next
	 * frame.
	 */
	private float physicsAccumulator;
	private com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch batch;
    private Array<BodySprite> groundSprites;
    /**
     * Package-visible so the button listeners can drive the motors and lean.
     */
    BikeRig bike;
    private Array<RubeImageSprite> imageSprites;
    
    //Input fields
    InputMultiplexer inputMultiplexer;
    
    //track tile fields for infinite scrolling
    private int tileIndex;
    
	//Constructor
	public LevelScreen(Challenge challenge){
		//preloading the atlas
		SyviLixGame.assets.load(challenge.getLevel().getFolder() + ".atlas");
		// Loaded before any region is looked up from them below.
		SyviLixGame.assets.load("driver.atlas");
		SyviLixGame.assets.load("bike.atlas");
				
		//Create screen objects
        camera = new OrthographicCamera();	
        // The same screen drives both viewports, so UI and world stay in the same 200 to 1
        // proportion.
        viewport = new com.badlogic.gdx.utils.viewport.ExtendViewport(1080f, 1080f, camera);
        worldCamera = new OrthographicCamera();
        worldViewport = new com.badlogic.gdx.utils.viewport.ExtendViewport(5.4f, 5.4f, worldCamera);
        //buttons and menu initialization
        ButtonListener tiltBackwardListener = new TiltBackwardListener(this), 
        		tiltForwardListener = new TiltForwardListener(this),
        		gasListener = new GasListener(this),
        		brakeListener = new BrakeListener(this);
        
        tiltBackwardButton = new ToggleButton(new Anchor(0, Alignment.LEFT, viewport), -540f, "buttonTiltBackward.png", true, true, tiltBackwardListener);                 
        tiltForwardButton = new ToggleButton(new DualAnchor(0, 0, Alignment.RIGHT, Alignment.BOTTOM, tiltBackwardButton), "buttonTiltForward.png", true, true, tiltForwardListener);         
        gasButton = new ToggleButton(new Anchor(0, Alignment.RIGHT, viewport), -540f, "buttonGas.png", true, true, gasListener, Alignment.RIGHT.getValue());                             
        // The offset works out to -320 * 3 / 2 * 7 / 6 = -560 units from the gas button.
        brakeButton = new ToggleButton(new Anchor(-referenceHeight * 3 / 2 * 7 / 6, Alignment.RIGHT, gasButton), -540f, "buttonBrake.png", true, true, brakeListener);
        stage = new ButtonGroup(viewport);                
        stage.add(new ToggleButton("OK", "80.fnt", new DualAnchor(0, 20, Alignment.H_CENTER, Alignment.BOTTOM, viewport), "button", true, false, new TutorialOkListener (this, challenge), Alignment.H_CENTER.getValue()));
        titleLabel = new TextWidget("HOW TO PLAY?", "100.fnt", new DualAnchor(0, -20, Alignment.H_CENTER, Alignment.TOP, viewport), Alignment.H_CENTER.getValue() |Alignment.TOP.getValue());
        instructionLabels = new TextWidget[4][4];
        
        //labels for the introductory screen
        instructionLabels[0][0] = new TextWidget("IN THIS GAME YOU SHOULD", "80.fnt", new DualAnchor(0, -300, Alignment.H_CENTER, Alignment.TOP, viewport), Alignment.H_CENTER.getValue() |Alignment.TOP.getValue());
        instructionLabels[0][1] = new TextWidget("POP A WHEELIE. IF THE FRONT WHEEL", "80.fnt", new DualAnchor(0, -20, Alignment.H_CENTER, Alignment.BOTTOM, instructionLabels[0][0]), Alignment.H_CENTER.getValue() |Alignment.TOP.getValue());
        instructionLabels[0][2] = new TextWidget("OR THE BIKE TOUCHES THE GROUND YOU WILL", "80.fnt", new DualAnchor(0, -20, Alignment.H_CENTER, Alignment.BOTTOM, instructionLabels[0][1]), Alignment.H_CENTER.getValue() |Alignment.TOP.getValue());
        instructionLabels[0][3] = new TextWidget("FAIL THE CHALLENGE.", "80.fnt", new DualAnchor(0, -20, Alignment.H_CENTER, Alignment.BOTTOM, instructionLabels[0][2]), Alignment.H_CENTER.getValue() |Alignment.TOP.getValue());
        
        instructionLabels[1][0] = new TextWidget("HOLDING DOWN \"TILT BACKWARD\" BUTTON", "80.fnt", new DualAnchor(0, -300, Alignment.H_CENTER, Alignment.TOP, viewport), Alignment.H_CENTER.getValue() |Alignment.TOP.getValue());
        instructionLabels[1][1] = new TextWidget("AND TAPPING \"GAS\" BUTTON THE BIKE", "80.fnt", new DualAnchor(0, -20, Alignment.H_CENTER, Alignment.BOTTOM, instructionLabels[1][0]), Alignment.H_CENTER.getValue() |Alignment.TOP.getValue());
        
        instructionLabels[1][3] = new TextWidget("IS EASIEST TO CONTROL.", "80.fnt", new DualAnchor(0, -20, Alignment.H_CENTER, Alignment.BOTTOM, instructionLabels[1][1]), Alignment.H_CENTER.getValue() |Alignment.TOP.getValue());
        instructionLabels[2][0] = new TextWidget("HOLDING DOWN \"TILT FORWARD\" AND", "80.fnt", new DualAnchor(0, -300, Alignment.H_CENTER, Alignment.TOP, viewport), Alignment.H_CENTER.getValue() |Alignment.TOP.getValue());
        instructionLabels[2][1] = new TextWidget("\"GAS\" BUTTON YOU CAN GET MORE SPEED.", "80.fnt", new DualAnchor(0, -20, Alignment.H_CENTER, Alignment.BOTTOM, instructionLabels[2][0]), Alignment.H_CENTER.getValue() |Alignment.TOP.getValue());
        
        instructionLabels[3][0] = new TextWidget("IF WHEELIE IS GOING OVER YOU CAN SAVE", "80.fnt", new DualAnchor(0, -300, Alignment.H_CENTER, Alignment.TOP, viewport), Alignment.H_CENTER.getValue() |Alignment.TOP.getValue());
        instructionLabels[3][1] = new TextWidget("THE SITUATION PRESSING \"BRAKE\" BUTTON", "80.fnt", new DualAnchor(0, -20, Alignment.H_CENTER, Alignment.BOTTOM, instructionLabels[3][0]), Alignment.H_CENTER.getValue() |Alignment.TOP.getValue());
        instructionLabels[3][2] = new TextWidget("OR \"TILT FORWARD\" BUTTON OR BOTH TOGETHER.", "80.fnt", new DualAnchor(0, -20, Alignment.H_CENTER, Alignment.BOTTOM, instructionLabels[3][1]), Alignment.H_CENTER.getValue() |Alignment.TOP.getValue());
           
	    //Create level elements
	    backgroundRegion = new TextureRegion(SyviLixGame.assets.getTexture(challenge.getLevel().getBackgroundPath()));
	    // Centres the background on x 0 and puts its top edge at y 540, the top of the minimum UI
	    // view.
	    backgroundPosition = new Vector2(-backgroundRegion.getRegionWidth() / 2, 540f - backgroundRegion.getRegionHeight()); 
	    TextureRegion firstTrackRegion = SyviLixGame.assets.getRegion(challenge.getLevel().getTrackRegionNames()[0]),
	    		secondTrackRegion = SyviLixGame.assets.getRegion(challenge.getLevel().getTrackRegionNames()[1]);
	    trackWidth = firstTrackRegion.getRegionWidth() + secondTrackRegion.getRegionWidth();
	    secondTrackOffset = firstTrackRegion.getRegionWidth();
	    // split returns rows of tiles; with one full-height row, row 0 holds the region cut into
	    // ten equal columns, which render draws and culls one by one.
	    firstTrackTiles = firstTrackRegion.split(firstTrackRegion.getRegionWidth() / 10, firstTrackRegion.getRegionHeight())[0];
	    secondTrackTiles = secondTrackRegion.split(secondTrackRegion.getRegionWidth() / 10, secondTrackRegion.getRegionHeight())[0]; 
	    trackPosition = new Vector2(-secondTrackOffset / 2 - 512, -firstTrackRegion.getRegionHeight() / 2 - 144);
	    
	    //Set up the world, that includes loading the track elements
	    RubeSceneLoader loader = new RubeSceneLoader();
        RubeScene scene = loader.loadScene(Gdx.files.internal(challenge.getJsonPath()));
        scene = loader.addScene(Gdx.files.internal("vehicles/bike.json"));
        world = scene.getWorld();
        world.setContactListener(this);
        // The first body named start gets a user data tag so beginContact can tell it apart;
        // finish is tagged the same way below.
        Body body = scene.getNamed(Body.class, "start").get(0);
        body.setUserData("start");
        startX = body.getPosition().x;
        body = scene.getNamed(Body.class, "finish").get(0);
        body.setUserData("finish");
        finishX = body.getPosition().x;
        batch = new com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch();
        groundSprites = new Array<BodySprite>();
        try{
        	for(Fixture f : scene.getNamed(Body.class, "baseGround").get(0).getFixtureList()){
        		groundSprites.add(BodySprite.fromFixture(SyviLixGame.assets.getTexture("level1baseColor.jpg"), f, 200));
        	}
        }catch(Exception e){
        	
        }
        bike = new BikeRig(scene);
        
        //Create and sort decorative images by render order
        imageSprites = new Array<RubeImageSprite>();
        // Insertion sort by render order: each new sprite goes right after the last one whose
        // order is not greater, so equal orders keep load order. For orders 1, 3, 3 and a new 2,
        // the scan passes both 3s and inserts at index 1, giving 1, 2, 3, 3.
        for (RubeImage image : scene.getImages()) {
            if(TextUtil.baseName(image.file).equals("body")){
            	// Image named body is swapped for the body in the stored bike colour, orange by default.
            	image.file = BikeRig.getBikeColor() + "Body";
            }
            RubeImageSprite imageSprite = new RubeImageSprite(image);
            if(imageSprites.size > 0){
            	for(int i = imageSprites.size - 1; i >= 0; i--){
                	if(imageSprites.get(i).getRenderOrder() <= imageSprite.getRenderOrder()){
                		if(imageSprites.size - 1 == i){
                			imageSprites.add(imageSprite);
                			break;
                		}
                		imageSprites.insert(i + 1, imageSprite);
                		break;
                	}
                	// Every existing sprite has a higher order, so the new one goes first.
                	if(i == 0){
                		imageSprites.insert(0, imageSprite);
                		break;
                	}
                }
            }else{
            	imageSprites.add(imageSprite);
            }
        }
        // For a scene stepping 60 times per second this gives 1/60 seconds per step.
        timeStep = 1f/scene.stepsPerSecond;
        // Called only after the world, named bodies, images and step rate have been read from the
        // scene.
        scene.clear();
        
        //Set up inputs
        inputMultiplexer = new InputMultiplexer();
        // Only the stage receives input here; show installs this multiplexer and hide removes it.
        inputMultiplexer.addProcessor(stage);
	}
	
	@Override
	public void show(){   
		super.show();
		Gdx.input.setInputProcessor(inputMultiplexer);
	}
	
	@Override
	public void resize(int width, int height){
		super.resize(width, height);
		viewport.update(width, height);
		worldViewport.update(width, height);
		viewWidth = viewport.getWorldWidth();
		// How far ahead of the bike the world camera sits, in world units. For a 1920-unit-wide UI
		// view this gives (960 - 320) / 200 = 3.2.
		cameraOffset = (viewWidth / 2 - referenceHeight) / 200;
		Anchor.incrementGeneration();  
	}
	
	void update(float delta) {
		//Tell held buttons they are still held
		stage.notifyHeld();
		
		//Stepping the Box2D world
        if(delta > 0.25f) delta = 0.25f;    
        physicsAccumulator += delta;
        while (physicsAccumulator >= timeStep) {
        	world.step(timeStep, velocityIterations, positionIterations);
        	physicsAccumulator -= timeStep;
        }
        // Runs once per frame after all steps, not after each step.
        bike.clampAngularVelocity();
        
        //Calculating remaining distance to finish and wheelie time
        bikeX = bike.getRearWheelPosition().x;
        // Before the start line the whole course counts as remaining; at or past the finish
        // nothing remains.
        if(bikeX < startX){
        	finishDistance = finishX - startX;
        }else if(bikeX >= finishX){
        	finishDistance = 0;
        }else{
        	finishDistance = (finishX - bikeX);
        //wheelie time calculation code
        	if(!crashed){
        		// The first frame timed counts only half its delta; later frames count in full.
        		// Timing happens only while the rear wheel is between start and finish and there
        		// is no crash.
        		if(wheelieTime == 0){
        			wheelieTime = delta / 2;
        		}else{
        			wheelieTime += delta;
        		}
        	}
        }
        // A crash ends the run as well as reaching the finish, and finished stops this block from
        // running again.
        if((finishDistance <= 0 || crashed) && !finished){
        	finished = true;
        	stage.fadeOut(0.25f, 0.1f);
        	if(crashed){
        		// Clears held buttons and lean, cuts drive, and sets both motors, the same call
        		// the brake button makes, so the bike stops.
        		stage.deselectChecked();
            	bike.setWheelieDirection(0);
            	bike.setRearMotor(false);
            	bike.setMotors(true);
        	}
        }
        // Runs after the physics steps so the camera follows the bike's new position.
        updateCamera();
	}
	
	@Override
	public void render(float delta){	
		update(delta);
		
		super.render(delta);
		
		int i;
		SyviLixGame.instance.batch.setPositionFrom(camera);
		SyviLixGame.instance.batch.begin();
		SyviLixGame.instance.batch.draw(backgroundRegion, backgroundPosition.x, backgroundPosition.y);
		for(i = 0; i < firstTrackTiles.length; i++){
			// Each tile is drawn in two track periods, tileIndex and tileIndex + 1, and only where
			// it overlaps the batch bounds. With trackWidth 2000 and tileIndex 1, a track x of
			// -3000 puts the periods at -1000 and 1000.
			float tileX = trackPosition.x + (trackWidth * tileIndex) + firstTrackTiles[i].getRegionWidth() * i;
			Rectangle tileBounds = new Rectangle(tileX, trackPosition.y, firstTrackTiles[i].getRegionWidth(), firstTrackTiles[i].getRegionHeight());
		    if(SyviLixGame.instance.batch.bounds.overlaps(tileBounds)){
		    	SyviLixGame.instance.batch.draw(firstTrackTiles[i], tileX, trackPosition.y);
		    }
		    // Moves both the draw position and the bounds rectangle to the next period for the
		    // second check.
		    tileX = tileBounds.x = tileX + trackWidth;
		    if(SyviLixGame.instance.batch.bounds.overlaps(tileBounds)){
		    	SyviLixGame.instance.batch.draw(firstTrackTiles[i], tileX, trackPosition.y);
		    }
		}
		for(i = 0; i < secondTrackTiles.length; i++){
			// Second region tiles start secondTrackOffset into each period, right after the first
			// region.
			float tileX = trackPosition.x + trackWidth * tileIndex + secondTrackTiles[i].getRegionWidth() * i + secondTrackOffset;
			Rectangle tileBounds = new Rectangle(tileX, trackPosition.y, secondTrackTiles[i].getRegionWidth(), secondTrackTiles[i].getRegionHeight());
		    if(SyviLixGame.instance.batch.bounds.overlaps(tileBounds)){
		    	SyviLixGame.instance.batch.draw(secondTrackTiles[i], tileX, trackPosition.y);
		    }
		    tileX = tileBounds.x = tileX + trackWidth;
		    if(SyviLixGame.instance.batch.bounds.overlaps(tileBounds)){
		    	SyviLixGame.instance.batch.draw(secondTrackTiles[i], tileX, trackPosition.y);
		    }
		}
		SyviLixGame.instance.batch.end();

		// Ground sprites are drawn with the separate polygon batch in world units, between the two
		// game batch passes.
		batch.setProjectionMatrix(worldCamera.combined);
		batch.begin();
		for (BodySprite spr: groundSprites) spr.draw(batch);
		batch.end();

		SyviLixGame.instance.batch.setPositionFrom(worldCamera);
		SyviLixGame.instance.batch.begin();
		// Images are drawn in world space; the overlay follows in the same begin and end pair, so
		// it lands on top of them.
		for (RubeImageSprite spr:  imageSprites) spr.draw(SyviLixGame.instance.batch);
		
		SyviLixGame.instance.batch.setPositionFrom(camera);
		drawOverlay();
	    
		SyviLixGame.instance.batch.end();
	}
	
	/**
	 * Draws the tutorial page over the world, in UI space.
	 */
	void drawOverlay(){
        titleLabel.draw(SyviLixGame.instance.batch);
		stage.draw(SyviLixGame.instance.batch);

        // Pages 1 and 2 show gas, 2 and 3 show tilt forward, 1 shows tilt backward and 3 shows
        // brake, matching the page text.
        if (tutorialPage == 1) tiltBackwardButton.draw(SyviLixGame.instance.batch);
        if (tutorialPage == 2 || tutorialPage == 3) tiltForwardButton.draw(SyviLixGame.instance.batch);
        if (tutorialPage == 1 || tutorialPage == 2) gasButton.draw(SyviLixGame.instance.batch);
        if (tutorialPage == 3) brakeButton.draw(SyviLixGame.instance.batch);

        // Rows 1 to 3 have null cells, which are skipped.
        for (int i = 0; i < instructionLabels[tutorialPage].length; i++)
	    	if (instructionLabels[tutorialPage][i] != null) instructionLabels[tutorialPage][i].draw(SyviLixGame.instance.batch);
	}
	
	/**
	 * Moves the world camera to the bike plus cameraOffset on x, scrolls the UI-space track to
	 * match, and adds forward camera motion to wheelieDistance.
	 */
	public void updateCamera(){
		// Prepare coordinate shift due to camera moving.
		Vector3 oldPosition = new Vector3(worldCamera.position);
		
		// Move the camera.
    	worldCamera.position.set(bike.getVehiclePosition().x + this.cameraOffset, bike.getVehiclePosition().y, 0);

	    // How far the camera moved this frame, in world units.
	    Vector3 cameraDelta = new Vector3(worldCamera.position); 
	    cameraDelta.sub(oldPosition);
	    
	    // The track scrolls opposite the camera at 50 UI units per world unit in x, a quarter of
	    // the 200 to 1 scale, and at 20 in y.
	    trackPosition.add(-cameraDelta.x * 200f / 4, -cameraDelta.y * 200f * 0.1f);
	    // Period index from track offset, half a period behind, so the two periods drawn from it
	    // cover the view on both sides.
	    tileIndex = (int) (trackPosition.x / (-trackWidth) - 0.5f);
	    
	    // Only forward motion counts, and only once wheelie timing has started and before a crash
	    // or the finish.
	    if(((cameraDelta.x > 0 && wheelieTime > 0) && !crashed) && !finished)
	    	wheelieDistance += cameraDelta.x;
	    
		// Rebuilds the combined matrix that render uses for the world-space batches.
		worldCamera.update();
	}

	@Override
	public void hide(){
        super.hide();
        // The input processor is cleared so taps do nothing while another screen is up, until show
        // installs the multiplexer again.
        Gdx.input.setInputProcessor(null);
		// Hiding the screen also stops the motor sound.
		SyviLixGame.sounds.setMotor(false);	        
	}
	
	@Override
	public void dispose(){
		
		// Unloads background and track textures through the asset manager; the second track region
		// is not unloaded separately.
		SyviLixGame.assets.unload(backgroundRegion.getTexture());
		backgroundRegion = null;
		// All first-region tiles share one texture, so unloading through tile 0 covers them all.
		SyviLixGame.assets.unload(firstTrackTiles[0].getTexture());
		firstTrackTiles = null;
		// Sprites let go of their bodies before the world holding those bodies is disposed further
		// down.
		for(RubeImageSprite spr: imageSprites) spr.detachBody();
		imageSprites = null;
		for(BodySprite spr: groundSprites) spr.detachBody();
		groundSprites = null;
		titleLabel.dispose();
		titleLabel = null;
		stage.dispose();
		stage = null;
		tiltBackwardButton.dispose();
		tiltForwardButton.dispose();
		gasButton.dispose();
		brakeButton.dispose();
		// The four control buttons are not in the stage, so they are disposed one by one above,
		// and each label cell is checked for null.
		for (int i = 0; i < instructionLabels.length; i++)
			for(int e = 0; e < instructionLabels[i].length; e++)
				if (instructionLabels[i][e] != null) instructionLabels[i][e].dispose();
		batch.dispose();
		batch = null;
		// The bike leaves the world just before the world itself is disposed.
		bike.removeFromWorld(world);
		bike = null;
		world.dispose();
		world = null;
		camera = null;
		viewport = null;
		worldCamera = null;
		worldViewport = null;
		
		super.dispose();
	}
	
	@Override
	public void beginContact(Contact contact) {
		// The front wheel may only touch the start line or the finish line once it is reached;
		// the vehicle body may not touch anything but the rear wheel past the start.
		if(!finished && !crashed){
			// Start and finish get their tags in the constructor; the casts assume every body's
			// user data is a String or null.
			String aString = (String) contact.getFixtureA().getBody().getUserData();
			String bString = (String) contact.getFixtureB().getBody().getUserData();
			// A front wheel contact ends the run unless the other body is start, or finish once
			// finishDistance from the last update has reached 0.
			if(bString == "frontWheel"){
				if(aString == "start" || aString == "finish"){
					if(aString != "start" && (aString == "finish" && finishDistance != 0)){
						crashed = true;
					}
				}else{
					crashed = true;
				}
			}else if(aString == "frontWheel"){
				if(bString == "start" || bString == "finish"){
					if(bString != "start" && (bString == "finish" && finishDistance != 0)){
						crashed = true;
					}
				}else{
					crashed = true;
				}
			}else if((aString == "vehicleBody" || bString == "vehicleBody") && this.bike.getRearWheelPosition().x >= startX){
				if(aString != "rearWheel" && bString != "rearWheel"){
					crashed = true;
				}
			}
		}
	}

	@Override
	public void endContact(Contact contact) {
		
	}
	
	@Override
	public void preSolve(Contact arg0, com.badlogic.gdx.physics.box2d.Manifold arg1) {
		
	}
	@Override
	public void postSolve(Contact arg0, com.badlogic.gdx.physics.box2d.ContactImpulse arg1) {
		
	}
}
