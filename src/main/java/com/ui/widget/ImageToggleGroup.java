/*
 * Input processor that flips ImageToggles. A touch down on a toggle stores that pointer id on it,
 * and a touch up from the same pointer toggles it wherever the finger is lifted. Coordinates go
 * through the viewport before hit testing.
 */
package com.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.utils.Array;

public class ImageToggleGroup extends InputAdapter
{
	private Array<ImageToggle> toggles;
	private com.badlogic.gdx.utils.viewport.Viewport converter;
	
	public ImageToggleGroup(com.badlogic.gdx.utils.viewport.Viewport converter)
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
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		if(converter != null && toggles != null)
		{
			Vector3 tmp = new Vector3(screenX, screenY, 0);
			converter.unproject(tmp);
			
			for(ImageToggle iter : toggles)
				if(iter.hit(tmp))
				{
					// Only the first toggle hit in add order is marked. There is no drag handling,
					// so moving off the toggle does not cancel it.
					iter.setIndex(pointer);
					break;
				}
			
			return super.touchDown(screenX, screenY, pointer, button);
		}
		else
			return false;
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		if(converter != null && toggles != null)
		{
			Vector3 tmp = new Vector3(screenX, screenY, 0);
			converter.unproject(tmp);
			
			// Matching is by pointer id alone. toggle resets the index to -1, so one touch flips a
			// toggle only once.
			for(ImageToggle iter : toggles)
				if(iter.getIndex() == pointer)
				{
					iter.toggle();
					break;
				}
			
			return super.touchUp(screenX, screenY, pointer, button);
		}
		else
			return false;
	}
	
	public void draw(Batch batch)
	{
		for(ImageToggle toggle : toggles)
			toggle.draw(batch);
	}
	
	public void dispose()
	{
		for(ImageToggle iter : toggles)
			iter.dispose();
		
		// With these fields null, later touch events return false.
		toggles = null;
		this.converter = null;
	}
}
