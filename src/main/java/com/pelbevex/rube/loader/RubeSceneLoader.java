/*
 * Parses R.U.B.E. json scenes with libGDX's JsonReader and builds the Box2D objects into the world
 * held by a RubeScene. loadScene forgets the current scene, so addScene creates a new scene and
 * world from the file's world settings; later addScene calls reuse that world and only add to it.
 * Within one file, bodies are read first into a list, and joints and images then find their bodies
 * by index in that list, so the body pass must come first. Each created body and joint is
 * registered under its name in the scene, and images are appended to the scene's image list. Read
 * and content failures are rethrown as GdxRuntimeException carrying the file path.
 */
package com.pelbevex.rube.loader;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.pelbevex.rube.RubeScene;
import com.pelbevex.rube.loader.serializers.Vector2Serializer;
import com.pelbevex.rube.loader.serializers.utils.RubeImage;
import com.pelbevex.rube.loader.serializers.utils.RubeVertexArray;

/**
 * Reads R.U.B.E. json files into a Box2D world: the world settings, the bodies with their fixtures, the
 * revolute, prismatic and wheel joints, and the images.
 */
public class RubeSceneLoader {
	/**
	 * Shared Json instance; vector() relies on the Vector2 serializer the constructor registers on
	 * it to turn a JSON value into a Vector2.
	 */
	private final Json json = new Json();
	/**
	 * The scene that addScene extends; null until the first file is read, and set back to null by
	 * loadScene.
	 */
	private RubeScene scene;

	public RubeSceneLoader () {
		json.setSerializer(Vector2.class, new Vector2Serializer());
	}

	/** Starts a new scene, with a new world, from the file. */
	public RubeScene loadScene (FileHandle file) {
		// Clearing the field makes addScene build a fresh RubeScene and World instead of adding to
		// the previous ones; the previous scene object itself is left as it was.
		scene = null;
		return addScene(file);
	}

	/** Adds the file's bodies, joints and images to the current scene's world. */
	public RubeScene addScene (FileHandle file) {
		JsonValue root;
		try {
			// Parsing is kept apart from building so that a file that cannot be read or is not
			// valid JSON gets its own message.
			root = new JsonReader().parse(file);
		} catch (RuntimeException e) {
			throw new GdxRuntimeException("Cannot read R.U.B.E. scene " + file.path(), e);
		}
		try {
			// World settings are read only when the scene is new, so an added file's gravity and
			// world flags are ignored.
			if (scene == null) {
				scene = new RubeScene();
				// A missing gravity entry yields a zero vector through vector(), giving a world
				// without gravity.
				World world = new World(vector(root, "gravity"), root.getBoolean("allowSleep", true));
				world.setAutoClearForces(root.getBoolean("autoClearForces", true));
				world.setContinuousPhysics(root.getBoolean("continuousPhysics", true));
				world.setWarmStarting(root.getBoolean("warmStarting", true));
				scene.setWorld(world);
			}
			// Every file that has stepsPerSecond overwrites it, so after loadScene and then
			// addScene the later file's value wins; a file without it keeps the previous value, 60
			// at first.
			scene.stepsPerSecond = root.getInt("stepsPerSecond", scene.stepsPerSecond);
			// Each body's index here matches its position in the file's body array, which is how
			// joints and images refer to bodies; the list is local to this call, so an index can
			// only reach a body from the same file.
			Array<Body> bodies = new Array<Body>();
			for (JsonValue b = child(root, "body"); b != null; b = b.next) {
				bodies.add(readBody(b));
			}
			for (JsonValue j = child(root, "joint"); j != null; j = j.next) {
				readJoint(j, bodies);
			}
			for (JsonValue i = child(root, "image"); i != null; i = i.next) {
				readImage(i, bodies);
			}
		} catch (RuntimeException e) {
			// Any runtime failure while building, such as a missing required key or a bad body
			// index, is wrapped with the file path; objects created before the failure stay in the
			// world.
			throw new GdxRuntimeException("Malformed R.U.B.E. scene " + file.path() + ": " + e.getMessage(), e);
		}
		return scene;
	}

	/**
	 * Returns the first element of the named array so callers can walk its siblings through next;
	 * null when the key is absent or the array is empty, and the loops then do nothing.
	 */
	private static JsonValue child (JsonValue value, String name) {
		JsonValue list = value.get(name);
		return list == null ? null : list.child;
	}

	/**
	 * An absent key gives a new zero vector rather than null, so every caller can pass the result
	 * straight to set().
	 */
	private Vector2 vector (JsonValue value, String name) {
		JsonValue v = value.get(name);
		return v == null ? new Vector2() : json.readValue(Vector2.class, v);
	}

	private Body readBody (JsonValue b) {
		BodyDef def = new BodyDef();
		// The integer indexes BodyType's declaration order, so the default 0 is StaticBody; a
		// number outside the enum's range throws ArrayIndexOutOfBoundsException, which addScene
		// wraps.
		def.type = BodyDef.BodyType.values()[b.getInt("type", 0)];
		def.position.set(vector(b, "position"));
		def.angle = b.getFloat("angle", 0);
		def.linearVelocity.set(vector(b, "linearVelocity"));
		def.angularVelocity = b.getFloat("angularVelocity", 0);
		def.linearDamping = b.getFloat("linearDamping", 0);
		def.angularDamping = b.getFloat("angularDamping", 0);
		def.gravityScale = b.getFloat("gravityScale", 1);
		def.allowSleep = b.getBoolean("allowSleep", true);
		def.awake = b.getBoolean("awake", true);
		def.bullet = b.getBoolean("bullet", false);
		def.fixedRotation = b.getBoolean("fixedRotation", false);
		Body body = scene.getWorld().createBody(def);
		// putNamed ignores a null name, so an unnamed body is still created and indexed but cannot
		// be looked up.
		scene.putNamed(b.getString("name", null), body);
		for (JsonValue f = child(b, "fixture"); f != null; f = f.next) {
			readFixture(f, body);
		}
		// Mass data is applied only when its mass key exists, and only after the fixtures, because
		// creating a fixture with density resets the body's mass and would replace values set
		// earlier.
		if (b.has("massData-mass")) {
			MassData mass = new MassData();
			mass.mass = b.getFloat("massData-mass");
			mass.center.set(vector(b, "massData-center"));
			// The mass itself is required here, while the centre and rotational inertia default to
			// zero.
			mass.I = b.getFloat("massData-I", 0);
			body.setMassData(mass);
		}
		return body;
	}

	private void readFixture (JsonValue f, Body body) {
		Shape shape;
		// The first of circle, polygon or chain present decides the shape, so a fixture carrying
		// several is read as the first one in that order.
		if (f.has("circle")) {
			CircleShape circle = new CircleShape();
			circle.setPosition(vector(f.get("circle"), "center"));
			circle.setRadius(f.get("circle").getFloat("radius"));
			shape = circle;
		} else if (f.has("polygon")) {
			PolygonShape polygon = new PolygonShape();
			polygon.set(vertices(f.get("polygon")));
			shape = polygon;
		} else if (f.has("chain")) {
			ChainShape chain = new ChainShape();
			chain.createChain(vertices(f.get("chain")));
			shape = chain;
		} else {
			// A fixture with none of the three fails the whole file.
			throw new IllegalArgumentException("fixture " + f.getString("name", "") + " has no circle, polygon or chain");
		}
		FixtureDef def = new FixtureDef();
		def.shape = shape;
		def.density = f.getFloat("density", 0);
		def.friction = f.getFloat("friction", 0);
		def.restitution = f.getFloat("restitution", 0);
		def.isSensor = f.getBoolean("sensor", false);
		// Filter values are read as ints and narrowed to short; the default mask 65535 narrows to
		// -1, all bits set, so the fixture collides with every category.
		def.filter.categoryBits = (short)f.getInt("filter-categoryBits", 1);
		def.filter.maskBits = (short)f.getInt("filter-maskBits", 65535);
		def.filter.groupIndex = (short)f.getInt("filter-groupIndex", 0);
		body.createFixture(def);
		// Box2D copies the shape into the fixture, so the native shape is freed here; without this
		// each fixture would leave one allocated.
		shape.dispose();
	}

	private Vector2[] vertices (JsonValue shape) {
		// The vertex data goes through RubeVertexArray, and its toVector2 result gives the points;
		// a null result fails the fixture.
		Vector2[] vertices = json.readValue(RubeVertexArray.class, shape.get("vertices")).toVector2();
		if (vertices == null) throw new IllegalArgumentException("shape without vertices");
		return vertices;
	}

	private void readJoint (JsonValue j, Array<Body> bodies) {
		// The type key is required; a missing one throws and addScene wraps it.
		String type = j.getString("type");
		JointDef def;
		if (type.equals("revolute")) {
			RevoluteJointDef revolute = new RevoluteJointDef();
			revolute.localAnchorA.set(vector(j, "anchorA"));
			revolute.localAnchorB.set(vector(j, "anchorB"));
			revolute.referenceAngle = j.getFloat("refAngle", 0);
			revolute.enableLimit = j.getBoolean("enableLimit", false);
			revolute.lowerAngle = j.getFloat("lowerLimit", 0);
			revolute.upperAngle = j.getFloat("upperLimit", 0);
			revolute.enableMotor = j.getBoolean("enableMotor", false);
			revolute.motorSpeed = j.getFloat("motorSpeed", 0);
			revolute.maxMotorTorque = j.getFloat("maxMotorTorque", 0);
			def = revolute;
		} else if (type.equals("prismatic")) {
			PrismaticJointDef prismatic = new PrismaticJointDef();
			prismatic.localAnchorA.set(vector(j, "anchorA"));
			prismatic.localAnchorB.set(vector(j, "anchorB"));
			// The axis is normalised after reading, so the file may give it at any length; a zero
			// or absent axis stays zero.
			prismatic.localAxisA.set(vector(j, "localAxisA")).nor();
			prismatic.referenceAngle = j.getFloat("refAngle", 0);
			prismatic.enableLimit = j.getBoolean("enableLimit", false);
			prismatic.lowerTranslation = j.getFloat("lowerLimit", 0);
			prismatic.upperTranslation = j.getFloat("upperLimit", 0);
			prismatic.enableMotor = j.getBoolean("enableMotor", false);
			prismatic.motorSpeed = j.getFloat("motorSpeed", 0);
			prismatic.maxMotorForce = j.getFloat("maxMotorForce", 0);
			def = prismatic;
		} else if (type.equals("wheel")) {
			WheelJointDef wheel = new WheelJointDef();
			wheel.localAnchorA.set(vector(j, "anchorA"));
			wheel.localAnchorB.set(vector(j, "anchorB"));
			wheel.localAxisA.set(vector(j, "localAxisA")).nor();
			wheel.enableMotor = j.getBoolean("enableMotor", false);
			wheel.motorSpeed = j.getFloat("motorSpeed", 0);
			wheel.maxMotorTorque = j.getFloat("maxMotorTorque", 0);
			wheel.frequencyHz = j.getFloat("springFrequency", 0);
			wheel.dampingRatio = j.getFloat("springDampingRatio", 0);
			def = wheel;
		} else {
			// Joint types other than these three fail the whole file instead of being skipped.
			throw new IllegalArgumentException("joint type " + type + " is not read");
		}
		// bodyA and bodyB are required indices into this file's bodies; an index at or past the
		// list's size throws from Array.get.
		def.bodyA = bodies.get(j.getInt("bodyA"));
		def.bodyB = bodies.get(j.getInt("bodyB"));
		def.collideConnected = j.getBoolean("collideConnected", false);
		Joint joint = scene.getWorld().createJoint(def);
		// Joints share one name map with bodies; getNamed's type filter keeps them apart on
		// lookup.
		scene.putNamed(j.getString("name", null), joint);
	}

	private void readImage (JsonValue i, Array<Body> bodies) {
		RubeImage image = new RubeImage();
		image.name = i.getString("name", null);
		// file is required, unlike name.
		image.file = i.getString("file");
		// The default -1, or any negative index, means the image is not attached to a body.
		int body = i.getInt("body", -1);
		image.body = body < 0 ? null : bodies.get(body);
		image.center.set(vector(i, "center"));
		image.angleInRads = i.getFloat("angle", 0);
		image.scale = i.getFloat("scale", 1);
		// Height equals scale and width is scale times aspectScale; scale 2 with aspectScale 1.5
		// gives an image 3 wide and 2 high.
		image.height = image.scale;
		image.width = image.scale * i.getFloat("aspectScale", 1);
		image.flip = i.getBoolean("flip", false);
		image.filter = i.getInt("filter", 0);
		image.renderOrder = i.getInt("renderOrder", 0);
		image.opacity = i.getFloat("opacity", 1);
		// Without a colorTint the tint is opaque white; a given array must have at least four
		// entries.
		int[] tint = i.has("colorTint") ? i.get("colorTint").asIntArray() : new int[] {255, 255, 255, 255};
		// Channels go from 0 to 255 into 0 to 1, and opacity multiplies into alpha only: tint
		// alpha 255 with opacity 0.5 gives alpha 0.5.
		image.color.set(tint[0] / 255f, tint[1] / 255f, tint[2] / 255f, tint[3] / 255f * image.opacity);
		scene.getImages().add(image);
	}
}
