/*
 * Carries an int item type for list entries; GameAreaBean extends it.
 */
package com.selvato.sdk.bean;

public class CommonItemType {

	public int ITEM_TYPE;

	public int getItemType() {
		return ITEM_TYPE;
	}

	public void setRecItemType(int itemType) {
		ITEM_TYPE = itemType;
	}
}
