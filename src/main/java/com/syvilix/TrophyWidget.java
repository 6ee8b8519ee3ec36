/*
 * Shows a trophy image from the gui atlas: the trophy's own picture when earned, otherwise its
 * empty placeholder. The constructor picks the region, sizes the widget to it and places it.
 * setEarned later swaps the region without resizing.
 */
package com.syvilix;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ui.layout.Anchor;
import com.ui.layout.DualAnchor;
import com.ui.layout.TextUtil;
import com.ui.widget.Widget;

public class TrophyWidget extends Widget {
	
	/* Fields */
	private Trophy trophy;
	
	public TrophyWidget(DualAnchor dualAnchor, Trophy trophy, boolean earned, int align)
	{
		this(0, 0, null, null, dualAnchor, trophy, earned, align);
	}
	
	protected TrophyWidget(float x, float y, Anchor xAnchor, Anchor yAnchor,
	    DualAnchor dualAnchor, Trophy trophy, boolean earned, int align)
	{
		this.trophy = trophy;
		
		TextureRegion trophyImage;
		if(earned){
			trophyImage = SyviLixGame.assets.getRegion("gui.atlas", TextUtil.baseName(trophy.getImageName()));
		}else{
			trophyImage = SyviLixGame.assets.getRegion("gui.atlas", TextUtil.baseName(trophy.getEmptyImageName()));
		}
		
		if(dualAnchor != null){
			setOrigin(dualAnchor);
		}else{
			setXAnchor(xAnchor);
			setYAnchor(yAnchor);
		}
		
		setPosition(x, y);
		// The widget keeps the size of whichever image was picked here, because setEarned only
		// changes the region.
		setSize(trophyImage.getRegionWidth(), trophyImage.getRegionHeight());
		
		setAlign(align);
		
		// The widget holds a copy of the atlas region here, while setEarned passes the atlas
		// region itself.
		setRegion(new TextureRegion(trophyImage));
	}
	
	public void setEarned(boolean earned){
		if(earned){
			setRegion(SyviLixGame.assets.getRegion("gui.atlas", TextUtil.baseName(trophy.getImageName())));
		}else{
			setRegion(SyviLixGame.assets.getRegion("gui.atlas", TextUtil.baseName(trophy.getEmptyImageName())));
		}
	}
}
