package com.syvilix;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.pelbevex.rube.loader.serializers.utils.RubeImage;
import com.ui.layout.PositionedActor;
import com.ui.layout.TextUtil;

/**
 * Draws a <code>RubeImage</code> and keeps its position and rotation in sync with its attached body.
 */
public class RubeImageSprite extends Sprite {
	private Body body;
	private float angleDeg;
	private float imageAngle;
	private float halfWidth;
	private float halfHeight;
	private Vector2 centerOffset;
	private Vector2 position;
	private int renderOrder;
	private boolean isStatic = false;
	
	/**
	 * Creates a sprite from the given image data.  Updates the position/rotation from the body if it isn't null.
	 * Sets the image's color, size, origin, flip, and initial position/rotation.
	 * 
	 * @param img related image data from the scene's json file.
	 */
	public RubeImageSprite(RubeImage img, String textureFileName) {
		
		// remove underscores from base file names
		String fileName = img.file.replaceAll("_", "");
		
		// Underscores are removed from the file name before the asset lookup, so asset names must
		// be stored without them.
		setRegion(SyviLixGame.assets.getRegion(TextUtil.baseName(fileName)));
		
		body = img.body;
		// An image attached to no body never moves, like one on a static body.
		isStatic = body == null || body.getType() == BodyType.StaticBody;
		position = new Vector2();
		centerOffset = img.center;
		imageAngle = img.angleInRads * MathUtils.radiansToDegrees;
		halfWidth = img.width / 2;
		halfHeight = img.height / 2;
		renderOrder = img.renderOrder;
		
		setColor(img.color);
		setSize(img.width, img.height);
		setOrigin(halfWidth, halfHeight);
		setFlip(img.flip, false);
		
		updateTransform();
	}
	
	/**
	 * Creates a sprite with the given image file.
	 * 
	 * @param img related image data from the scene's json file.
	 */
	public RubeImageSprite(RubeImage img) {
		this(img, null);
	}
	
	/**
	 * Updates the position and rotation of the sprite.
	 */
	public void updateTransform() {
		if (body != null) {
			// update rotation and position from body
	        angleDeg = body.getAngle() * MathUtils.radiansToDegrees;
	
	        // The center offset is rotated by the body angle, moved to the body position, then
	        // shifted by half the size, since position is the lower-left corner while the origin
	        // is the center.
	        position.set(centerOffset).rotateDeg(angleDeg).add(body.getPosition()).sub(halfWidth, halfHeight);
	        setPosition(position.x, position.y);
	        setRotation(imageAngle + angleDeg);
		}
	}
	
	/**
	 * Draws the sprite.  Updates the position and rotation of the sprite if it is not static.  If the sprite is not completely off the screen,
	 * then the sprite is drawn.
	 * 
	 * @param batch to draw into.
	 */
	@Override
	public void draw(Batch batch) {
		// Static images keep the transform computed in the constructor.
		if (!isStatic) {
			updateTransform();
		}
		
		// The batch must be a PositionedActor, and images whose bounds miss its bounds are
		// skipped.
		if (!getBoundingRectangle().overlaps(((PositionedActor)batch).bounds)) {
			return;
		}
		
		super.draw(batch);
	}
	
	/**
     * @return the render order of the sprite.
     */
	public int getRenderOrder() {
		return renderOrder;
	}
	
	/**
	 * Removes the reference to the <code>Box2D</code> body so it can be safely removed from the <code>World</code>.
	 */
	public void detachBody()
	{
		body = null;
	}
}
