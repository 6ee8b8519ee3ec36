/*
 * Base for UI elements with a position, size, alignment, optional texture region and a timed alpha
 * fade. Position is either a fixed x and y or is read live from an Anchor on each getX or getY
 * call, plus an offset derived from the alignment flags and the current size. Each setter that
 * changes size, alignment, anchors or an unanchored coordinate recomputes that offset. draw
 * advances any running fade by the frame delta, then draws the region only when the widget is
 * visible and overlaps the bounds of the batch, which must be a PositionedActor.
 */
package com.ui.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.ui.layout.Alignment;
import com.ui.layout.Anchor;
import com.ui.layout.DualAnchor;
import com.ui.layout.PositionedActor;

/**
 * Base for positioned, fadeable UI elements drawn from a texture region.
 */
public abstract class Widget
{
	private float x = 0, y = 0;
	private float width = 0, height = 0;
	private float offsetX = 0, offsetY = 0;
	private int align = 0;
	/**
	 * alpha runs from 0 to 1. fadeSpeed is the change in alpha per second: positive fades in,
	 * negative fades out, and zero means no fade.
	 */
	protected float alpha = 1.0f, fadeSpeed;
	
	/**
	 * Seconds left before a started fade begins to change alpha.
	 */
	private float fadeTime = 0;
	
	private TextureRegion region;
	private Anchor xAnchor, yAnchor;
	
	/**
	 * Reused by getBounds, so the same Rectangle is returned each call.
	 */
	private Rectangle bounds;
	
	public Widget()
	{
	}

	
	public void setAlign(int align)
	{
		this.align = align;
		updateOffsets();
	}
	
	private void updateOffsets()
	{
		// With align 0 the offsets keep their previous values. Horizontal flags are checked RIGHT,
		// then H_CENTER, then LEFT, so the first one set wins. For example, width 40 with H_CENTER
		// gives offsetX -20, centring the widget on its x.
		if(align != 0)
		{
			if((Alignment.RIGHT.getValue() & align) > 0)
				offsetX = -width;
			else if((Alignment.H_CENTER.getValue() & align) > 0)
				offsetX = -width/2;
			else if((Alignment.LEFT.getValue() & align) > 0)
				offsetX = 0;
			
			if((Alignment.TOP.getValue() & align) > 0)
				offsetY = -height;
			else if((Alignment.V_CENTER.getValue() & align) > 0)
				offsetY = -height/2;
			else if((Alignment.BOTTOM.getValue() & align) > 0)
				offsetY = 0;
		}
	}

	public float getX()
	{
		// An anchored widget ignores x and follows the anchor's current position.
		if(xAnchor != null)
			return xAnchor.getPosition() + offsetX;
		else
			return x + offsetX;
	}


	public float getY()
	{
		if(yAnchor != null)
			return yAnchor.getPosition() + offsetY;
		else
			return y + offsetY;
	}


	public float getWidth()
	{
		return width;
	}


	public float getHeight()
	{
		return height;
	}


	public void setRegion(TextureRegion region)
	{
		this.region = region;
	}


	public void setXAnchor(Anchor xAnchor)
	{
		this.xAnchor = xAnchor;
		
		if(xAnchor != null)
			x = xAnchor.getPosition();
		
		updateOffsets();
	}


	public void setYAnchor(Anchor yAnchor)
	{
		this.yAnchor = yAnchor;
		
		if(yAnchor != null)
			y = yAnchor.getPosition();

		updateOffsets();
	}
	
	
	public void setOrigin(DualAnchor origin)
	{
		if(origin != null)
		{
			setXAnchor(origin.getXAnchor());
			setYAnchor(origin.getYAnchor());
		}		
	}
	
	
	public void setX(float x)
	{
		// Ignored while an anchor controls this axis, so setPosition after setting anchors only
		// changes the unanchored axes.
		if(xAnchor == null)
		{
			this.x = x;
			updateOffsets();
		}
	}
	
	
	public void setY(float y)
	{
		if(yAnchor == null)
		{
			this.y = y;
			updateOffsets();
		}
	}
	
	
	public void setPosition(float x, float y)
	{
		setX(x);
		setY(y);
	}


	public void setWidth(float width)
	{
		this.width = width;
		updateOffsets();
	}


	public void setHeight(float height)
	{
		this.height = height;
		updateOffsets();
	}
	
	
	public void setSize(float width, float height)
	{
		setWidth(width);
		setHeight(height);
	}


	public void draw(Batch batch)
	{
		if(fadeSpeed != 0)
		{
			float delta = Gdx.graphics.getDeltaTime();
			
			// An alpha of exactly 0 or 1 is first nudged by 0.00001. In that frame neither the
			// delay counts down nor the fade advances.
			if(alpha == 0)
				alpha += 0.00001f;
			else if(alpha == 1)
				alpha -= 0.00001f;
			else if(fadeTime <= 0)
			{
				// Once alpha passes 0 or 1 it is clamped and fadeSpeed is cleared, which ends the
				// fade.
				alpha += fadeSpeed * delta;
		
				if(alpha <= 0)
				{
					alpha = 0;
					fadeSpeed = 0;
				}
				else if(alpha >= 1)
				{
					alpha = 1;
					fadeSpeed = 0;
				}
			}
			else
				fadeTime -= delta;
		}
			
		// Fully transparent widgets and those outside the batch's bounds are skipped. The batch
		// tint is set only for partial alpha and reset to opaque white afterwards.
		if(alpha != 0 && getBounds().overlaps(((PositionedActor) batch).bounds))
		{
			if(alpha != 1)
				batch.setColor(1, 1, 1, alpha);
				
			if(region != null)
				batch.draw(region, getX(), getY(), width, height);
			
			if(alpha != 1)
				batch.setColor(1, 1, 1, 1);
		}
	}


	public void dispose()
	{
		// The anchors are disposed here as well, so an anchor must not be shared with another
		// widget still in use.
		region = null;
		
		if(xAnchor != null)
		{
			xAnchor.dispose();
			xAnchor = null;
		}
			
		if(yAnchor != null)
		{
			yAnchor.dispose();
			yAnchor = null;
		}
		
		bounds = null;
	}
	
	/**
	 * Fades the widget in from its current alpha value.
	 * @param speed The number of seconds that a full fade takes.
	 * @param delay The number of seconds to wait before the widget begins fading.
	 */
	public void fadeIn(float speed, float delay)
	{		
		fadeTime = delay;
		// fadeSpeed is the reciprocal of speed. For example, speed 0.5 gives 2 per second, so a
		// fade from 0 reaches 1 after about 30 frames at 60 fps.
		fadeSpeed = 1 / speed;
	}
	
	/**
	 * Fades the widget out from its current alpha value.
	 * @param speed The number of seconds that a full fade takes.
	 * @param delay The number of seconds to wait before the widget begins fading.
	 */
	public void fadeOut(float speed, float delay)
	{
		fadeTime = delay;
		fadeSpeed = -1 / speed;
	}


	public void setAlpha(float alpha)
	{
		// Clamps to the range 0 to 1. This does not stop a running fade.
		if(alpha > 1)
			this.alpha = 1;
		else if(alpha < 0)
			this.alpha = 0;
		else
			this.alpha = alpha;
	}


	public float getAlpha()
	{
		return alpha;
	}
	
	
	/**
	 * Only the anchors are refreshed. Some subclasses override this as a no-op.
	 */
	public void refresh()
	{
		if(xAnchor != null)
			xAnchor.refresh();
		
		if(yAnchor != null)
			yAnchor.refresh();
	}
	

	public Rectangle getBounds()
	{
		// Rebuilt from the current aligned position on each call, so it tracks anchor movement.
		// Callers share the same instance.
		if(bounds != null)
			bounds.set(getX(), getY(), width, height);
		else
			bounds = new Rectangle(getX(), getY(), width, height);
		
		return bounds;
	}
}
