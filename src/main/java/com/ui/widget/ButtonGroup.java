/*
 * Routes touch and back-key input to a set of ToggleButtons, and draws, fades and disposes them
 * together. Each touch handler unprojects the screen point through the viewport into world
 * coordinates. Buttons are then matched either by hit test or by the pointer id a button stored
 * when pressed, so the press, drag and release of one finger stay tied to the same button. A
 * pressed button keeps its pointer id until release or deselect sets it back to -1. The group has
 * to be registered as an input processor to get events, and its own listener only hears the back
 * key.
 */
package com.ui.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.utils.Array;

public class ButtonGroup extends InputAdapter
{
	private ButtonListener listener;
	private Array<ToggleButton> buttons, removed;
	private com.badlogic.gdx.utils.viewport.Viewport viewport;
	
	public ButtonGroup(com.badlogic.gdx.utils.viewport.Viewport viewport)
	{
		this(viewport, null);
	}
	
	public ButtonGroup(com.badlogic.gdx.utils.viewport.Viewport viewport, ButtonListener listener)
	{
		buttons = new Array<ToggleButton>();
		removed = new Array<ToggleButton>();
		
		this.viewport = viewport;
		this.listener = listener;
	}
	
	public ButtonGroup add(ToggleButton button)
	{
		buttons.add(button);
		return this;
	}
	
	public void remove(ToggleButton button)
	{
		// Comparison is by identity. The button is disposed only if it was in the group, so
		// removing an unknown or already removed button does nothing.
		if(buttons.removeValue(button, true))
			button.dispose();
	}
	
	public ToggleButton getLast()
	{
		// Precondition: the group is not empty, which isEmpty checks. The result is the most
		// recently added button still present.
		return buttons.get(buttons.size - 1);
	}
	
	public boolean isEmpty()
	{
		return buttons.size == 0;
	}
	
	public void setListener(ButtonListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public boolean keyUp(int keycode)
	{
		// The back key fires the group listener, not any button's listener, and the event still
		// falls through to the adapter default.
		if(Input.Keys.BACK == keycode && listener != null)
			listener.onAction();
		
		return super.keyUp(keycode);
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		// After dispose both fields are null, so touch events are ignored and reported as
		// unhandled.
		if(viewport != null && buttons != null)
		{
			Vector3 tmp = new Vector3(screenX, screenY, 0);
			viewport.unproject(tmp);
			
			// Only the first button hit in add order is pressed, so where buttons overlap the
			// earliest added wins. It records the pointer id so the drag and up handlers can find
			// it.
			for(ToggleButton iter : buttons)
				if(iter.hit(tmp))
				{
					iter.press(pointer);
					break;
				}
			
			// InputAdapter returns false here, so the touch is not reported as handled even when a
			// button was pressed.
			return super.touchDown(screenX, screenY, pointer, button);
		}
		else
			return false;
	}
	
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer)
	{
		if(viewport != null && buttons != null)
		{
			Vector3 tmp = new Vector3(screenX, screenY, 0);
			viewport.unproject(tmp);
			
			for(ToggleButton iter : buttons)
				if(iter.getCheckedIndex() == pointer)
				{
					if(!iter.hit(tmp))
						iter.deselect();
				}
				else if(iter.getSticky() && iter.getCheckedIndex() == -1)
				{
					if(iter.hit(tmp))
						iter.press(pointer);
				}
			
			return super.touchDragged(screenX, screenY, pointer);
		}
		else
			return false;
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		if(viewport != null && buttons != null)
		{
			Vector3 tmp = new Vector3(screenX, screenY, 0);
			viewport.unproject(tmp);
			
			// Only a button still holding this pointer is released, firing onAction and then onUp.
			// That leaves out buttons already deselected by dragging away.
			for(ToggleButton iter : buttons)
				if(iter.getCheckedIndex() == pointer)
				{
					iter.release();
					break;
				}
			
			return super.touchUp(screenX, screenY, pointer, button);
		}
		else
			return false;
	}
	
	public void draw(Batch batch)
	{
		for(ToggleButton button : buttons)
			button.draw(batch);
	}
	
	/**
	 * Notifies onHeld for every held button; the buttons stay pressed.
	 */
	public void notifyHeld()
	{
		if(buttons != null)
			for(ToggleButton iter : buttons)
				if(iter.getCheckedIndex() >= 0)
					iter.getListener().onHeld();
	}
	
	public boolean isTouched()
	{
		// Reads global input state, so it reports a touch anywhere on screen, not only on this
		// group's buttons.
		return Gdx.input.isTouched();
	}
	
	public void refreshAll()
	{
		for(ToggleButton button : buttons)
			button.refresh();
	}
	
	public void dispose()
	{
		// Disposes the buttons in both arrays, then nulls every field, so the touch handlers
		// become no-ops.
		for(ToggleButton iter : buttons)
			iter.dispose();
		
		for(ToggleButton iter : removed)
			iter.dispose();
		
		buttons = null;
		removed = null;
		listener = null;
		viewport = null;
	}
	
	public void deselectChecked()
	{
		// Puts every pressed button up through deselect, which fires onUp without onAction.
		for(ToggleButton iter : buttons)
			if(iter.getCheckedIndex() != -1)
				iter.deselect();	
	}
	
	/**
	 * Fades all buttons in from their current alpha value.
	 * 
	 * @param speed The time in seconds that a full fade takes.
	 * @param delay The wait time as measured in seconds before the buttons begin fading in.
	 */
	public void fadeIn(float speed, float delay)
	{		
		for(ToggleButton iter : buttons)
			iter.fadeIn(speed, delay);
	}
	
	/**
	 * Fades all buttons out from their current alpha value.
	 * 
	 * @param speed The time in seconds that a full fade takes.
	 * @param delay The wait time as measured in seconds before the buttons begin fading out.
	 */
	public void fadeOut(float speed, float delay)
	{
		for(ToggleButton iter : buttons)
			iter.fadeOut(speed, delay);
	}
	
	public void setAlpha(float alpha)
	{
		for(ToggleButton iter : buttons)
			iter.setAlpha(alpha);
	}
	
	public Array<ToggleButton> getButtons()
	{
		return buttons;
	}
}
