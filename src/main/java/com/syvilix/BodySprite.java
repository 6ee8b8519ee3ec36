package com.syvilix;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

/**
 * Contains a <code>Box2D</code> physics body attached to a sprite/image which is synced with the body's position/rotation.
 */
public class BodySprite extends PolygonSprite {
	private Body body;
	private static Vector2 tmpVector = new Vector2();
	
	private static float pixelsPerMeter = 100f;
	
	/**
	 * Creates a BodySprite with the given fixture. Returns null if the image or fixture is missing, the fixture has no body
	 * defined or is not a polygon shape. If the body is static, its geometry is transformed to world coordinates so the
	 * created sprite will not have a body.  Has its origin set to (0, 0).
	 * 
	 * @param fixture the source of geometry the sprite should be based off of.
	 * @return A BodySprite comprised of the source image UV mapping (texture) with the origin at (0, 0).
	 */
	public static BodySprite fromFixture(Texture img, Fixture fixture, float pixelsPerMeter) {
		
		// Stored statically before validation, so every later BodySprite constructor divides its
		// size by this value, even when this call returns null.
		BodySprite.pixelsPerMeter = pixelsPerMeter;
		
		if (img == null || fixture == null || fixture.getBody() == null
				|| fixture.getType() != com.badlogic.gdx.physics.box2d.Shape.Type.Polygon) {
			return null;
		}
		
		PolygonShape shape = ((PolygonShape)fixture.getShape());
		int polygonSize = shape.getVertexCount();
		
		// creates array of vertices for drawing poly region
		float[] vertices = new float[polygonSize * 2];
		
		Body fixtureBody = fixture.getBody();
		// Static bodies never move, so their vertices are rotated by the body angle in degrees and
		// offset by its position once, and the sprite carries no body.
		if (fixtureBody.getType() == BodyType.StaticBody) {
			// for static body, initialize sprite at (0, 0) of world
			for (int i = 0; i < polygonSize; ++i) {
				
				shape.getVertex(i, tmpVector);
				tmpVector.rotateDeg(fixtureBody.getAngle() * MathUtils.radiansToDegrees).add(fixtureBody.getPosition());
				
				vertices[i*2] = tmpVector.x * pixelsPerMeter;
				vertices[i*2+1] = tmpVector.y * pixelsPerMeter;
			}
			
			// Every vertex is indexed, so the whole polygon is drawn.
			short[] triangles = new EarClippingTriangulator().computeTriangles(vertices).toArray();
			
			return new BodySprite(img, vertices, triangles);
		} else {
			// initialize the sprite to the body
			for (int i = 0; i < polygonSize; ++i) {
				// Dynamic vertices stay in body-local space; position and angle are applied every
				// draw through syncWithBody.
				shape.getVertex(i, tmpVector);
				
				vertices[i*2] = tmpVector.x * pixelsPerMeter;
				vertices[i*2+1] = tmpVector.y * pixelsPerMeter;
			}
			
			short[] triangles = new EarClippingTriangulator().computeTriangles(vertices).toArray();
			
			return new BodySprite(img, vertices, fixtureBody, triangles);
		}
	}
	
	/**
	 * Creates a BodySprite with the given source image and vertices defining its physical geometry.  Has its origin set to (0, 0).
	 * 
	 * @param img the source image the sprite should be comprised of.
	 * @param verts the vertices defining the polygon.
	 * @param trian indices of the triangles in the mesh.
	 */
	public BodySprite(Texture img, float[] verts, short[] trian) {
		this(new PolygonRegion(new TextureRegion(img), verts, trian), null);
	}
	
	/**
	 * Creates a BodySprite with the given source image and vertices defining its physical geometry attached to the given body.
	 * Has its origin set to (0, 0).
	 * 
	 * @param img the source image the sprite should be comprised of.
	 * @param verts the vertices defining the polygon.
	 * @param b the body to attach this sprite to.
	 * @param trian indices of the triangles in the mesh.
	 */
	public BodySprite(Texture img, float[] verts, Body b, short[] trian)
	{
		this(new PolygonRegion(new TextureRegion(img), verts, trian), b);
	}
	
	/**
	 * Creates a BodySprite based on the given polygon region. Has its origin set to (0, 0).
	 * If the body is not null, takes over its position/angle.
	 * 
	 * @param polyRegion the polygon that will represent the shape of the sprite.
	 * @param b the body this sprite is attached to.
	 */
	public BodySprite(PolygonRegion polyRegion, Body b) {
		super(polyRegion);
		
		body = b;
		
		setOrigin(0, 0);
		// Scales the sprite from pixels back to world units using the most recently stored
		// pixelsPerMeter.
		setSize(polyRegion.getRegion().getRegionWidth()/pixelsPerMeter, polyRegion.getRegion().getRegionHeight()/pixelsPerMeter);
		
		if (b != null) {
			// update rotation and position from body
			float angleDeg = b.getAngle() * MathUtils.radiansToDegrees;

			setPosition(body.getPosition().x, body.getPosition().y);
			setRotation(angleDeg);
		}
	}
	
	@Override
	/**
	 * Syncs the sprite rotation/position to match the <code>Box2D</code> body it is associated with. Draws the sprite image.
	 */
	public void draw(PolygonSpriteBatch batch)
	{
		// Syncing happens before drawing so the sprite never lags a physics step behind its body.
		syncWithBody();
		super.draw(batch);
	}
	
	/**
	 * Syncs the sprite rotation/position to match the <code>Box2D</code> body it is associated with.
	 */
	void syncWithBody()
	{
		if (body != null)
		{
			float angleDeg = body.getAngle() * MathUtils.radiansToDegrees;

			setPosition(body.getPosition().x, body.getPosition().y);
			setRotation(angleDeg);
		}
	}
	
	/**
	 * Removes the reference to the <code>Box2D</code> body so it can be safely removed from the <code>World</code>.
	 */
	public void detachBody()
	{
		body = null;
	}
}
