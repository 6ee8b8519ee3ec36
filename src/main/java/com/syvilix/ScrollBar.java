package com.syvilix;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ui.layout.DualAnchor;
import com.ui.layout.TextUtil;
import com.ui.widget.ImageWidget;

/**
 *  This is a scrollbar that can be placed anywhere.
 */
public class ScrollBar extends ImageWidget {
	
	private TextureRegion fullRegion;	// the whole bar image
	private TextureRegion topCap;		// the top part of the actual scroll bar
	private TextureRegion middle;		// the middle part
	private TextureRegion bottomCap;	// the bottom part
	private int thumbHeight;
	private float value;
	private float barX, barY;
	
	public ScrollBar(float value, float percent, DualAnchor dualAnchor, int align)
	{
		super
		(
			0, 0,
			null, 							// x anchor
			null,							// y anchor
			dualAnchor,						// origin
			"scrollBarBackground.png",		// image resource name
			align							// align option
		);
		
		this.loadRegions();
		this.setValue(value);
		this.setPercent(percent);
	}
	
	/**
	 * Loads the bar image, splits it into its three parts and sets the bar's x coordinate.
	 */
	private void loadRegions()
	{
		fullRegion = SyviLixGame.assets.getRegion("gui.atlas", TextUtil.baseName("scrollBar.png"));
		
		// split into parts
		TextureRegion[][] tmp = fullRegion.split(fullRegion.getRegionWidth(), fullRegion.getRegionHeight() / 3);
		
		topCap = tmp[0][0];
		middle = tmp[1][0];
		bottomCap = tmp[2][0];
		
		// set scroll bar x
		barX = 12 + this.getX();	// left side
	}
	
	/**
	 * Sets the y coordinate of the bar based upon the percentage scrolled between 0-100.
	 * 
	 * @param value
	 */
	public void setValue(float value)
	{
		this.value = value;
		
		// move the top of the bar down by the scrolled share of the free track
		barY = this.getY() + this.getHeight() - 12 - (808 - topCap.getRegionHeight() - thumbHeight - bottomCap.getRegionHeight()) * (0.01f * value);
	}
	
	/**
	 * Sets the height of the middle drag portion from the given percentage.
	 * 
	 * @param percent
	 */
	public void setPercent(float percent)
	{
		// For example, 50 percent gives 808*0.5-40 = 364 pixels; the value is reapplied because
		// the free track depends on thumbHeight.
		thumbHeight = Math.round(808 * (0.01f * percent) - 40);
		setValue(value);
	}
	
	@Override
	public void draw(Batch batch)
	{
		super.draw(batch);
		
		// draw each of the three parts of the bar
		batch.draw(topCap, barX, barY - topCap.getRegionHeight());
		// The middle slice is stretched to thumbHeight between the two caps.
		batch.draw(middle, barX, barY - thumbHeight - topCap.getRegionHeight(), middle.getRegionWidth(), thumbHeight);
		batch.draw(bottomCap, barX, barY - thumbHeight - topCap.getRegionHeight() - bottomCap.getRegionHeight());
	}
	
	@Override
	public void dispose()
	{
		super.dispose();
	}
}
