/*
 * An ArrayList of power-up key strings that also keeps the InventoryReadyHandler that created it.
 */
package com.syvilix.android;

import java.util.ArrayList;

class ProductNameList extends ArrayList<String>
{
	final InventoryReadyHandler owner;
	
	ProductNameList(InventoryReadyHandler owner)
	{
		this.owner = owner;
	}
}
