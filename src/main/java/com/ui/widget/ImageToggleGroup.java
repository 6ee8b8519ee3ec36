package com.ui.widget;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.o;
import com.badlogic.gdx.utils.Array;

/**
 * Tracks which pointer went down on each toggle and flips that toggle when the same pointer lifts.
 */
public class ImageToggleGroup extends o
{
	private Array<ImageToggle> toggles;
	private com.badlogic.gdx.utils.c.b converter;
	
	public ImageToggleGroup(com.badlogic.gdx.utils.c.b converter)
	{
		toggles = new Array<ImageToggle>();
		this.converter = converter;
	}
	
	public ImageToggleGroup add(ImageToggle toggle)
	{
		toggles.add(toggle);
		return this;
	}
	
	@Override
	public boolean a(int screenX, int screenY, int pointer, int button)
	{
		if(converter != null && toggles != null)
		{
			Vector3 tmp = new Vector3(screenX, screenY, 0);
			converter.a(tmp);
			
			// The pointer is only recorded on down; the flip happens on lift even if the pointer
			// has moved off the toggle.
			for(ImageToggle iter : toggles)
				if(iter.hit(tmp))
				{
					iter.setIndex(pointer);
					break;
				}
			
			return super.a(screenX, screenY, pointer, button);
		}
		else
			return false;
	}
	
	@Override
	public boolean b(int screenX, int screenY, int pointer, int button)
	{
		if(converter != null && toggles != null)
		{
			Vector3 tmp = new Vector3(screenX, screenY, 0);
			converter.a(tmp);
			
			// At most one toggle flips per lift.
			for(ImageToggle iter : toggles)
				if(iter.getIndex() == pointer)
				{
					iter.toggle();
					break;
				}
			
			return super.b(screenX, screenY, pointer, button);
		}
		else
			return false;
	}
	
	public void draw(a_2 batch)
	{
		for(ImageToggle toggle : toggles)
			toggle.draw(batch);
	}
	
	public void dispose()
	{
		for(ImageToggle iter : toggles)
			iter.dispose();
		
		toggles = null;
		this.converter = null;
	}
}
