/*
 * Tests RubeSceneLoader against the game's asset files on disk, with Box2D's native library loaded
 * once for the class. The load helper reads a challenge with loadScene and then adds the bike with
 * addScene, so one world holds both files and name lookups span both. The tests check the names
 * the game looks up, that the combined rig holds still while the world steps, that clear keeps the
 * world's bodies, and that a broken file's error names the file.
 */
package com.pelbevex.rube.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.pelbevex.rube.RubeScene;
import com.pelbevex.rube.loader.serializers.utils.RubeImage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

public class RubeSceneLoaderTest {
	@BeforeClass
	public static void natives() {
		// The natives must be loaded before any World or shape is created.
		Box2D.init();
	}

	private static RubeScene load(String challenge) {
		RubeSceneLoader loader = new RubeSceneLoader();
		loader.loadScene(new FileHandle("src/main/assets/challenges/" + challenge + ".json"));
		// The bike joins the challenge's world; its own world settings are ignored because the
		// scene already exists.
		return loader.addScene(new FileHandle("src/main/assets/vehicles/bike.json"));
	}

	@Test
	public void theChallengeAndTheBikeHoldEveryNameTheGameLooksUp() {
		RubeScene scene = load("1_1");
		// Each name must occur exactly once across both files.
		for (String name : new String[] {"driverBody", "driverHead", "driverTorso", "driverArm", "driverForearm", "driverUpperLeg", "driverLowerLeg",
			"driverMass", "vehicleBody", "frontWheel", "frontForks", "rearWheel", "swingarm", "start", "finish"})
			assertEquals(name, 1, scene.getNamed(Body.class, name).size);
		assertEquals(1, scene.getNamed(RevoluteJoint.class, "driverTiltForwardController").size);
		assertEquals(1, scene.getNamed(PrismaticJoint.class, "driverTiltBackwardController").size);
		assertEquals(1, scene.getNamed(PrismaticJoint.class, "massController").size);
		assertEquals(1, scene.getNamed(WheelJoint.class, "frontAxis").size);
		assertEquals(1, scene.getNamed(WheelJoint.class, "rearAxis").size);
		// getNamed filters by type, so a joint's name asked for as a Body yields nothing.
		assertEquals("a joint is not a body", 0, scene.getNamed(Body.class, "rearAxis").size);
		assertEquals(60, scene.stepsPerSecond);
		for (RubeImage image : scene.getImages()) {
			assertNotNull(image.file, image.body);
			// Every image must be attached to a body and have positive size and full alpha, so the
			// file's tint alpha and opacity must multiply to 1.
			assertTrue(image.file, image.width > 0 && image.height > 0 && image.color.a == 1);
		}
	}

	@Test
	public void theRigStandsOnTheGroundWhileTheWorldSteps() {
		RubeScene scene = load("1_1");
		Body frontWheel = scene.getNamed(Body.class, "frontWheel").get(0);
		Body body = scene.getNamed(Body.class, "vehicleBody").get(0);
		float start = body.getPosition().y;
		// 120 steps of 1/60 s simulate two seconds.
		for (int i = 0; i < 120; i++)
			scene.getWorld().step(1 / 60f, 32, 12);
		assertEquals(start, body.getPosition().y, 0.1f);
		assertEquals(0, body.getAngle(), 0.05f);
		assertEquals(0.33f, frontWheel.getPosition().y, 0.05f);
	}

	@Test
	public void clearDropsTheListsButKeepsTheWorld() {
		RubeScene scene = load("2_1");
		int bodies = scene.getWorld().getBodyCount();
		scene.clear();
		assertEquals(0, scene.getNamed(Body.class, "start").size);
		assertFalse(scene.getImages().notEmpty());
		// The body count is unchanged, since clear only empties the scene's lists.
		assertEquals(bodies, scene.getWorld().getBodyCount());
	}

	@Test
	public void aMalformedFileFailsNamingTheFile() throws IOException {
		File broken = File.createTempFile("broken", ".json");
		// A body whose only fixture has no circle, polygon or chain; readFixture throws, and
		// addScene's wrapping puts the path, and so the temp file's name, into the message.
		Files.write(broken.toPath(), "{\"body\":[{\"name\":\"x\",\"fixture\":[{\"density\":1}]}]}".getBytes());
		try {
			new RubeSceneLoader().loadScene(new FileHandle(broken));
			fail();
		} catch (GdxRuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(broken.getName()));
		}
	}
}
