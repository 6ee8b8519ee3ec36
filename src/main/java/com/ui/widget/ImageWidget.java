/*
 * Shows one texture region, looked up by base name in the shared assets, and is sized to the
 * region's pixel size. Placement comes from a DualAnchor, or from an x anchor plus a fixed y.
 */
package com.ui.widget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ui.layout.Anchor;
import com.ui.layout.DualAnchor;
import com.ui.layout.TextUtil;
import com.syvilix.SyviLixGame;

public class ImageWidget extends Widget
{
	public ImageWidget(DualAnchor origin, String texture, int align)
	{
		this(0, 0, null, null, origin, texture, align);
	}
	
	public ImageWidget(Anchor anchor, float posY, String texture, int align)
	{
		// With an x anchor set, setPosition only stores y, and x comes from the anchor.
		this(0, posY, anchor, null, null, texture, align);
	}
	
	protected ImageWidget(float posX, float posY, Anchor xAnchor, Anchor yAnchor, DualAnchor origin, String texture, int align)
	{			
		TextureRegion tex = SyviLixGame.assets.getRegion(TextUtil.baseName(texture));
	
		if(origin != null)
			setOrigin(origin);
		else
		{
			setXAnchor(xAnchor);
			setYAnchor(yAnchor);
		}
		
		setPosition(posX, posY);
		setSize(tex.getRegionWidth(), tex.getRegionHeight());
		setAlign(align);
		setRegion(tex);
	}
}
