/*
 * Callbacks an ImageToggle fires when it is checked and when it is unchecked.
 */
package com.ui.widget;

public interface ToggleListener 
{
	public void onChecked();
	public void onUnchecked();
}
