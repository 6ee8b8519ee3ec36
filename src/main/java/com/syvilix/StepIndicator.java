/*
 * Draws a row of tutorial step images with one slot highlighted, cut from one atlas sheet that
 * holds two frames side by side. The constructor slices the sheet and sizes the widget to fit the
 * row. setActiveIndex then picks which slot draw shows as active.
 */
package com.syvilix;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ui.layout.Anchor;
import com.ui.layout.DualAnchor;
import com.ui.widget.Widget;

/**
 * Shows which step the tutorial is currently on.
 */
public class StepIndicator extends Widget {
	
	/* Fields */
	private int count, activeIndex;
	private TextureRegion inactiveRegion, activeRegion;
	private int stepWidth;
	private TextureRegion sheet = SyviLixGame.assets.getRegion("gui.atlas", "stepIndicator");
	
	public StepIndicator(int count, DualAnchor dualAnchor, int align)
	{
		this(count, 0, 0, null, null, dualAnchor, align);
	}
	
	protected StepIndicator(int count, float x, float y, Anchor xAnchor, Anchor yAnchor,
	    DualAnchor dualAnchor, int align)
	{
		this.count = count;
		
		// The sheet is split into two equal-width frames: the left is inactive, the right active.
		stepWidth = sheet.getRegionWidth() / 2;
		int h = sheet.getRegionHeight();
		
		TextureRegion[][] splitImages = sheet.split(stepWidth, h);
		inactiveRegion = splitImages[0][0];
		activeRegion = splitImages[0][1];
		
		if(dualAnchor != null){
			setOrigin(dualAnchor);
		}else{
			setXAnchor(xAnchor);
			setYAnchor(yAnchor);
		}
		
		setPosition(x, y);
		// Width is count frames plus a 20-unit gap between neighbours; e.g. count 3 with 40-wide
		// frames gives 3*40 + 20*2 = 160.
		setSize((float) stepWidth * count + 20f * (count-1), h);
		
		setAlign(align);
	}
	
	public void setActiveIndex(float index)
	{
		// A fractional index is rounded, e.g. 1.6 becomes 2; an index outside 0..count-1 leaves
		// every slot inactive.
		activeIndex = Math.round(index);
	}
	
	@Override
	public void draw(Batch batch)
	{
		super.draw(batch);
		
		// draw the appropriately active or inactive number images
		for(int i = 0; i < count; ++i){
			if(i == activeIndex) batch.draw(activeRegion, getX() + (stepWidth + 20f) * i, getY());
			else batch.draw(inactiveRegion, getX() + (stepWidth + 20f) * i, getY());
		}
	}
	
	@Override
	public void dispose()
	{
		super.dispose();
	}
}
