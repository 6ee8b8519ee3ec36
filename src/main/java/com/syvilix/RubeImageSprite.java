package com.syvilix;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.math.i;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.b;
import com.pelbevex.rube.loader.serializers.utils.RubeImage;
import com.ui.layout.PositionedActor;
import com.ui.layout.TextUtil;

/**
 * Draws a <code>RubeImage</code> and keeps its position and rotation in sync with its attached body.
 */
public class RubeImageSprite extends w {
	private Body body;
	private float angleDeg;
	private float imageAngle;
	private float halfWidth;
	private float halfHeight;
	private i centerOffset;
	private i position;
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
		a(SyviLixGame.assets.c(TextUtil.baseName(fileName)));
		
		body = img.body;
		// A null body throws here, so every image passed in must be attached to a body.
		isStatic = body.d() == b.StaticBody;
		position = new i();
		centerOffset = img.center;
		imageAngle = img.angleInRads * 57.295776f;
		halfWidth = img.width / 2;
		halfHeight = img.height / 2;
		renderOrder = img.renderOrder;
		
		a(img.color);
		a(img.width, img.height);
		d(halfWidth, halfHeight);
		a(img.flip, false);
		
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
	        angleDeg = body.b() * 57.295776f;
	
	        // The center offset is rotated by the body angle, moved to the body position, then
	        // shifted by half the size, since position is the lower-left corner while the origin
	        // is the center.
	        position.a(centerOffset).a(angleDeg).b(body.a()).b(halfWidth, halfHeight);
	        b(position.d, position.e);
	        a(imageAngle + angleDeg);
		}
	}
	
	/**
	 * Draws the sprite.  Updates the position and rotation of the sprite if it is not static.  If the sprite is not completely off the screen,
	 * then the sprite is drawn.
	 * 
	 * @param batch to draw into.
	 */
	@Override
	public void a(a_2 batch) {
		// Static images keep the transform computed in the constructor.
		if (!isStatic) {
			updateTransform();
		}
		
		// The batch must be a PositionedActor, and images whose bounds miss its bounds are
		// skipped.
		if (!b().a(((PositionedActor)batch).bounds)) {
			return;
		}
		
		super.a(batch);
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
