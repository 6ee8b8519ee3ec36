/*
 * Draws a string in a font loaded from the shared assets and sizes itself by measuring the text
 * with a GlyphLayout. No region is ever set, so super.draw only advances the fade, and the text is
 * drawn over it using that alpha.
 */
package com.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.ui.layout.Anchor;
import com.ui.layout.DualAnchor;
import com.syvilix.SyviLixGame;

public class TextWidget extends Widget
{
	private String text;
	private BitmapFont font;
	private Color color;
	
	public TextWidget(String text, String font, float posX, float posY, int align)
	{
		this(text, font, posX, posY, null, null, null, align);
	}
	
	public TextWidget(String text, String font, DualAnchor origin)
	{
		this(text, font, 0, 0, null, null, origin, 0);
	}
	
	public TextWidget(String text, String font, DualAnchor origin, int align)
	{
		this(text, font, 0, 0, null, null, origin, align);
	}
	
	protected TextWidget(String text, String font, float posX, float posY, Anchor xAnchor, Anchor yAnchor, 
		DualAnchor origin, int align)
	{
		this.text = text;
		this.font = SyviLixGame.assets.loadFont(font);
		// The default tint is white.
		color = Color.WHITE;
		GlyphLayout layout = new GlyphLayout(this.font, text);
		
		if(origin != null)
			setOrigin(origin);
		else
		{
			setXAnchor(xAnchor);
			setYAnchor(yAnchor);
		}
				
		setPosition(posX, posY);
		// The size is the measured text extent. For example, text 40 wide and 12 tall makes a
		// 40x12 widget for alignment.
		setSize(layout.width, layout.height);
		setAlign(align);	
	}
	
	public void setText(String text)
	{
		this.text = text;
		GlyphLayout layout = new GlyphLayout(font, text);
		// Resizing recomputes the alignment offsets, and refresh then updates the anchors so the
		// position follows the new size.
		setSize(layout.width, layout.height);
		refresh();
	}
	
	public void setColor(Color color)
	{
		this.color = color;
	}
	
	@Override
	public void draw(Batch batch)
	{
		super.draw(batch);
		
		if(font != null && text != null)
		{
			// Fade is applied through the font's own color, so the color given stays as it is.
			font.setColor(color.r, color.g, color.b, alpha);
			// BitmapFont draws downward from the given y, so y is the widget's top: the bottom
			// edge plus the height.
			font.draw(batch, text, getX(), getY() + getHeight());
		}
	}
	
	@Override
	public void dispose()
	{
		super.dispose();
		// The font is kept. Because text is now null, draw skips the text after dispose.
		text = null;
		color = null;
	}
}
