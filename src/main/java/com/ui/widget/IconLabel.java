/*
 * Combines an image and a text widget into one row and sizes itself to fit both with a 10-unit
 * gap. Each child's position comes from a DualAnchor built on this widget, and iconOnLeft decides
 * which child is anchored to the left edge and which to the right.
 */
package com.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.ui.layout.Alignment;
import com.ui.layout.Anchor;
import com.ui.layout.DualAnchor;

public class IconLabel extends Widget
{
	private ImageWidget icon;
	private TextWidget label;
	
	public IconLabel(String iconTexture, String text, boolean iconOnLeft, String font, 
		DualAnchor origin, int align)
	{
		this(iconTexture, text, iconOnLeft, font, 0, 0, null, null, origin, align);
	}
	
	public IconLabel(String iconTexture, String text, boolean iconOnLeft, String font, 
		Anchor xAnchor, Anchor yAnchor, int align)
	{
		this(iconTexture, text, iconOnLeft, font, 0, 0, xAnchor, yAnchor, null, align);
	}
	
	protected IconLabel(String iconTexture, String text, boolean iconOnLeft, String font, 
		float x, float y, Anchor xAnchor, Anchor yAnchor, DualAnchor origin, int align)
	{
		// The first child is anchored at the left edge with no horizontal offset. The other is
		// anchored at the right edge and right-aligned, so its own right side lines up there.
		if(iconOnLeft)
		{
			this.icon = new ImageWidget(new DualAnchor(0, 0, Alignment.LEFT, Alignment.V_CENTER, this), 
				iconTexture, Alignment.V_CENTER.getValue());
			label = new TextWidget(text, font, new DualAnchor(3, 0, Alignment.RIGHT, Alignment.V_CENTER, this), 
				Alignment.RIGHT.getValue() | Alignment.V_CENTER.getValue());
		}
		else
		{
			label = new TextWidget(text, font, new DualAnchor(0, 0, Alignment.LEFT, Alignment.V_CENTER, this), 
				Alignment.V_CENTER.getValue());
			this.icon = new ImageWidget(new DualAnchor(3, 0, Alignment.RIGHT, Alignment.V_CENTER, this), iconTexture, 
				Alignment.RIGHT.getValue() | Alignment.V_CENTER.getValue());
		}
		
		// A DualAnchor takes priority, and the separate anchors are used only without it.
		if(origin != null)
			setOrigin(origin);
		else
		{
			setXAnchor(xAnchor);
			setYAnchor(yAnchor);
		}
		
		// Height is the taller of the two children, and width is both widths plus 10. For example,
		// a 32x32 icon and 80x20 text give 122x32.
		float height = this.icon.getHeight() > label.getHeight() ? this.icon.getHeight() : label.getHeight();
		
		setPosition(x, y);
		setSize(this.icon.getWidth() + 10 + label.getWidth(), height);
		setAlign(align);		
	}
	
	public void setText(String text)
	{
		label.setText(text);
		// Only the width is recomputed, and the height from construction stays. Each child's
		// anchors and this widget's anchors are then refreshed so positions follow the new width.
		setWidth(icon.getWidth() + 10 + label.getWidth());
		icon.refresh();
		label.refresh();
		refresh();
	}
	
	@Override
	public void draw(Batch batch)
	{
		// super.draw advances this widget's own fade, but that alpha is not passed on to the
		// children.
		label.draw(batch);
		icon.draw(batch);
		super.draw(batch);
	}
	
	@Override
	public void dispose()
	{
		super.dispose();
		icon.dispose();
		label.dispose();
	}
}
