package com.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.a_2;
import com.ui.layout.Anchor;
import com.ui.layout.DualAnchor;
import com.syvilix.SyviLixGame;

/**
 * Widget whose size is the measured size of its text in the given font.
 */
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
	
	protected TextWidget(String text, String font, float posX, float posY, Anchor leftActor, Anchor rightActor, 
		DualAnchor origin, int align)
	{
		this.text = text;
		this.font = SyviLixGame.assets.getFont(font);
		color = Color.b;
		// Size is measured once here; text changes must go through setText to resize.
		float width = this.font.a(text).a;
		float height = this.font.a(text).b;
		
		if(origin != null)
			setOrigin(origin);
		else
		{
			setLeftActor(leftActor);
			setRightActor(rightActor);
		}
				
		setPosition(posX, posY);
		setSize(width, height);
		setAlign(align);	
	}
	
	public void setText(String text)
	{
		this.text = text;
		setSize(font.a(text).a, font.a(text).b);
		refresh();
	}
	
	public void setColor(Color color)
	{
		this.color = color;
	}
	
	@Override
	public void draw(a_2 batch)
	{
		super.draw(batch);
		
		if(font != null && text != null)
		{
			// Fade is applied through the alpha channel of the shared color object it holds.
			color.x = alpha;
			font.setColor(color);
			// Text is drawn from its top edge, so y is offset by the height to keep the bottom at
			// getY.
			font.a(batch, text, getX(), getY() + getHeight());
		}
	}
	
	@Override
	public void dispose()
	{
		super.dispose();
		text = null;
		color = null;
	}
}
