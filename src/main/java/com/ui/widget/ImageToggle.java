/*
 * Two-state image toggle whose texture holds an unchecked and a checked image, side by side or
 * stacked, and is split in half at construction. ImageToggleGroup marks it with a pointer id on
 * touch down through setIndex and calls toggle on the matching touch up. toggle then flips the
 * state, swaps the drawn region and notifies the ToggleListener.
 */
package com.ui.widget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector3;
import com.ui.layout.Anchor;
import com.ui.layout.DualAnchor;
import com.ui.layout.TextUtil;
import com.syvilix.SyviLixGame;

public class ImageToggle extends Widget
{
	private TextureRegion upRegion, downRegion;
	private boolean checked = false;
	/**
	 * Pointer id of the touch that went down on this toggle, or -1 when none is pending.
	 */
	private int index = -1;
	
	private ToggleListener listener;
	
	protected ImageToggle(float x, float y, Anchor xAnchor, Anchor yAnchor, DualAnchor origin, String texture, 
		boolean horizontal, boolean checked, ToggleListener listener, int align)
	{
		TextureRegion tex = SyviLixGame.assets.getRegion(TextUtil.baseName(texture));
		this.checked = checked;
		this.listener = listener;
				
		float w, h;
		
		if(horizontal)
		{
			// Integer division floors odd sizes, so a 65x30 texture gives two 32x30 cells in one
			// row. In the stacked case below, the top cell is the up image.
			w = tex.getRegionWidth()/2;
			h = tex.getRegionHeight();
			
			TextureRegion[][] regions = tex.split((int) w, (int) h);
			upRegion = regions[0][0];
			downRegion = regions[0][1];			
		}
		else
		{
			w = tex.getRegionWidth();
			h = tex.getRegionHeight()/2;
			
			TextureRegion[][] regions = tex.split((int) w, (int) h);
			upRegion = regions[0][0];
			downRegion = regions[1][0];
		}
		
		if(origin != null)
			setOrigin(origin);
		else
		{
			setXAnchor(xAnchor);
			setYAnchor(yAnchor);
		}
		
		setPosition(x, y);
		setSize(w, h);
		setAlign(align);
		
		// The starting image follows the initial checked flag, and no listener call is made for
		// it.
		if(checked)
			setRegion(downRegion);
		else
			setRegion(upRegion);
	}
	
	public ImageToggle(Anchor xAnchor, Anchor yAnchor, String texture, boolean horizontal, boolean checked, 
		ToggleListener listener, int align)
	{
		this(0, 0, xAnchor, yAnchor, null, texture, horizontal, checked, listener, align);
	}
	
	public boolean hit(Vector3 tmp) 
	{ 
		return hit(tmp.x, tmp.y);
	}
	
	public boolean hit(float x, float y) 
	{
		// A fully transparent toggle ignores touches. Edges are exclusive, so a point exactly on
		// the border misses.
		if (getAlpha() == 0) 
			return false;
		
		if(x > getX() && x < getX() + getWidth())
			if(y > getY() && y < getY() + getHeight())
				return true;
			else
				return false;
		else
			return false;
	}
	
	public void toggle()
	{
		// The pending pointer is cleared first, so another touch down is needed before a touch up
		// can flip the toggle again.
		index = -1;
		
		if(checked)
		{
			setRegion(upRegion);
			listener.onUnchecked();
			checked = false;
		}
		else
		{
			setRegion(downRegion);
			listener.onChecked();
			checked = true;
		}
	}
	
	public void setIndex(int index)
	{
		this.index = index;
	}
	
	public int getIndex()
	{
		return index;
	}
	
	/**
	 * Empty override, so this widget's anchors are never refreshed through refresh.
	 */
	@Override
	public void refresh()
	{
	}

	@Override
	public void dispose()
	{
		super.dispose();
	}
	
	@Override
	public void draw(Batch batch)
	{
		super.draw(batch);
	}
}
