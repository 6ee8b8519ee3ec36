package com.syvilix;

import com.ui.layout.TextUtil;

/**
 * Handles loading and saving of the game flags: options, one-time prompts and offers.
 */
public class BitFlags {
	
	// Fields
	// -------------------------------------------------------------------------
	
	private int flags;
	/**
	 * The preference key is derived once and reused for both loading and saving.
	 */
	private final String prefsKey = TextUtil.prefixValue("dG1wNDE=");
	
	// Constructors
	// -------------------------------------------------------------------------
	
	/**
	 * Loads up the flags from the preferences.
	 */
	public BitFlags(){
		// load the flags - defaults: 16358 = $11111111100110
		flags = Integer.parseInt(TextUtil.combineSegments(SyviLixGame.prefs.getString(prefsKey, TextUtil.wrapToken("16358"))));
	}
	
	// Methods
	// -------------------------------------------------------------------------
	
	/**
	 * Saves the flags into the preferences.
	 */
	public void save(){
		SyviLixGame.prefs.putString(prefsKey, TextUtil.wrapToken(""+flags));
		SyviLixGame.prefs.flush();
	}
	
	/**
	 * Sets or clears a flag (which is equal to a bitwise number) and saves the flags.
	 * 
	 * @param flag		Whether to set the bit (true) or clear it (false).
	 * @param bitFlag	An integer signifying the bit to set.
	 */
	public void setEnabled(boolean flag, int bitFlag){
		if(flag) flags |= bitFlag;
		else flags &= ~bitFlag;
		// Every change is persisted straight away, so flipping several flags writes the
		// preferences several times.
		save();
	}
	
	/**
	 * Determines whether a specific bitwise flag is currently set.
	 * 
	 * @param bitFlag	An integer signifying the bit to check.
	 * @return True if the bit is set.
	 */
	public boolean hasFlag(int bitFlag){
		// With a single-bit mask a negative result can only come from bit 31, so that bit never
		// reports as set.
		if((flags & bitFlag) > 0) return true;
		return false;
	}
}
