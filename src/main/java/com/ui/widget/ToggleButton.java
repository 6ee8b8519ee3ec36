package com.ui.widget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector3;
import com.ui.layout.Alignment;
import com.ui.layout.Anchor;
import com.ui.layout.DualAnchor;
import com.ui.layout.TextUtil;
import com.syvilix.SyviLixGame;

/**
 * A button with two states (pressed/up) and an optional text label. The button's texture holds both states,
 * either side by side or stacked, and is split in half to get the up and down images.
 */
public class ToggleButton extends Widget
{
	private TextureRegion upRegion, downRegion;
	protected boolean pressed = false;
	private boolean sticky = false;
	private int checkedIndex = -1;
	
	private ButtonListener listener;
	private Widget label;
	
	/**
	 * Constructs a {@link ToggleButton}, fully defined by its parameters. A label is only created when text and font
	 * are given and name is not.
	 * @param horizontal Whether the up and down states lie side by side in the texture rather than stacked.
	 * @param sticky Whether a pointer dragged onto this button while it is up presses it.
	 * @param listener The listener that this button reports presses and releases to.
	 */
	protected ToggleButton(String text, String font, String name, float x, float y, Anchor xAnchor, Anchor yAnchor, 
		DualAnchor origin, String buttonTextureName, boolean horizontal, boolean sticky, ButtonListener listener, int align) 
	{		
		// The first clause only matters when both text and font are set, so a label exists only if
		// name is null; any given name suppresses the label.
		if((name == null || text == null || font == null) && (text != null && font != null))
			label = new TextWidget(text, font, new DualAnchor(0, 0, Alignment.H_CENTER, Alignment.V_CENTER, this), 
				Alignment.H_CENTER.getValue() | Alignment.V_CENTER.getValue());
		
		// The region must hold both states at once; it is cut in half below, so an odd pixel size
		// loses its last column or row.
		TextureRegion tex = SyviLixGame.assets.getRegion(TextUtil.baseName(buttonTextureName));
		this.sticky = sticky;
		this.listener = listener;
				
		float w, h;
		
		if(horizontal)
		{
			// Side-by-side states: for a 128x64 region each half is 64x64, and split returns one
			// row of two cells, up on the left.
			w = tex.getRegionWidth()/2;
			h = tex.getRegionHeight();
			
			TextureRegion[][] regions = tex.split((int) w, (int) h);
			upRegion = regions[0][0];
			downRegion = regions[0][1];			
		}
		else
		{
			// Stacked states: a 64x128 region gives 64x64 halves, split returns two rows of one
			// cell, up on top.
			w = tex.getRegionWidth();
			h = tex.getRegionHeight()/2;
			
			TextureRegion[][] regions = tex.split((int) w, (int) h);
			upRegion = regions[0][0];
			downRegion = regions[1][0];
		}
		
		// An origin overrides both anchors; the anchors are used only when no origin is given.
		if(origin != null)
			setOrigin(origin);
		else
		{
			setXAnchor(xAnchor);
			setYAnchor(yAnchor);
		}
		
		// Position is applied only on axes without an anchor, and size is set before align so the
		// alignment offsets see the final width and height.
		setPosition(x, y);
		setSize(w, h);
		setAlign(align);
		setRegion(upRegion);
	}
	
	/**
	 * Constructs a textless {@link ToggleButton} placed by the given origin.
	 * @param texture The name of the texture that contains the button's up and down states.
	 * @param horizontal Whether the up and down states lie side by side in the texture rather than stacked.
	 * @param sticky Whether a pointer dragged onto this button while it is up presses it.
	 * @param listener The listener that this button reports presses and releases to.
	 */
	public ToggleButton(DualAnchor origin, String texture, boolean horizontal, boolean sticky, ButtonListener listener)
	{
		this(null, null, null, 0, 0, null, null, origin, texture, horizontal, sticky, listener, 0);
	}
	
	/**
	 * Constructs a textless {@link ToggleButton} placed by the given origin.
	 * @param texture The name of the texture that contains the button's up and down states.
	 * @param horizontal Whether the up and down states lie side by side in the texture rather than stacked.
	 * @param sticky Whether a pointer dragged onto this button while it is up presses it.
	 * @param listener The listener that this button reports presses and releases to.
	 * @param align The alignment flags of the button.
	 */
	public ToggleButton(DualAnchor origin, String texture, boolean horizontal, boolean sticky, ButtonListener listener, int align)
	{
		this(null, null, null, 0, 0, null, null, origin, texture, horizontal, sticky, listener, align);
	}
	
	public ToggleButton(Anchor anchor, float y, String texture, boolean horizontal, boolean sticky, ButtonListener listener)
	{
		this(null, null, null, 0, y, anchor, null, null, texture, horizontal, sticky, listener, 0);
	}
	
	public ToggleButton(Anchor anchor, float y, String texture, boolean horizontal, boolean sticky, ButtonListener listener, int align)
	{
		this(null, null, null, 0, y, anchor, null, null, texture, horizontal, sticky, listener, align);
	}
	
	public ToggleButton(Anchor xAnchor, Anchor yAnchor, String texture, boolean horizontal, boolean sticky, ButtonListener listener, int align)
	{
		this(null, null, null, 0, 0, xAnchor, yAnchor, null, texture, horizontal, sticky, listener, align);
	}
	
	public ToggleButton(String text, String font, DualAnchor origin, String texture, boolean horizontal, boolean sticky, ButtonListener listener, int align)
	{
		this(text, font, null, 0, 0, null, null, origin, texture, horizontal, sticky, listener, align);
	}
	
	public ToggleButton(String text, String font, Anchor xAnchor, Anchor yAnchor, String texture, boolean horizontal, boolean sticky, ButtonListener listener, int align)
	{
		this(text, font, null, 0, 0, xAnchor, yAnchor, null, texture, horizontal, sticky, listener, align);
	}
	
	public boolean hit(Vector3 tmp) 
	{ 
		return hit(tmp.x, tmp.y);
	}
	
	public boolean hit(float x, float y) 
	{
		// A fully faded button takes no touches; any alpha above zero, even mid-fade, does.
		if (getAlpha() == 0) 
			return false;
		
		// Strict comparisons: a touch exactly on an edge is a miss.
		if(x > getX() && x < getX() + getWidth())
			if(y > getY() && y < getY() + getHeight())
				return true;
			else
				return false;
		else
			return false;
	}
	
	/**
	 * Order matters to listeners: onAction fires before onUp, and pressed is still true while both
	 * run.
	 */
	public void release()
	{
		checkedIndex = -1;
		setRegion(upRegion);
		listener.onAction();
		listener.onUp();
		pressed = false;
	}
	
	/**
	 * The index records the pointer that owns the press so later drag and up events from other
	 * pointers leave this button alone.
	 */
	public void press(int index)
	{
		checkedIndex = index;
		setRegion(downRegion);
		listener.onDown();
		pressed = true;
	}
	
	/**
	 * Unlike release, no onAction is sent; used when the pointer leaves the button before lifting.
	 */
	public void deselect()
	{
		checkedIndex = -1;
		setRegion(upRegion);
		listener.onUp();
		pressed = false;
	}
	
	public int getCheckedIndex()
	{
		return checkedIndex;
	}
	
	public ButtonListener getListener()
	{
		return listener;
	}

	public boolean getSticky()
	{
		return sticky;
	}
	
	@Override
	public void refresh()
	{
	}

	@Override
	public void dispose()
	{
		if(label != null)
		{
			label.dispose();
			label = null;
		}
		
		super.dispose();
	}
	
	@Override
	public void draw(Batch batch)
	{
		super.draw(batch);
		
		if(label != null)
		{
			// The label has no fade of its own and copies the button's alpha on every draw.
			label.alpha = alpha;
			label.draw(batch);
		}
	}
}
