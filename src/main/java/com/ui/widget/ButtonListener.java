package com.ui.widget;

/**
 * The listener a {@link ToggleButton} or a {@link ButtonGroup} reports to. Click handlers act in
 * onAction, hold handlers in onDown and onUp; a tap runs onAction, then onUp.
 */
public class ButtonListener
{
	/** A pointer went down on the button. */
	public void onDown()
	{
	}
	
	/** The button went up: after a release, or when the pointer left it. */
	public void onUp()
	{
	}
	
	/** The button was released over itself, or the BACK key reached the group. */
	public void onAction()
	{
	}
	
	/** Sent every frame for every held button of a group. */
	public void onHeld()
	{
	}
}
