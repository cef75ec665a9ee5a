package com.samsung.android.game.libinterface;

/**
 * Common surface for the two view backends that ViewWrapper.create() chooses between.
 */
public interface ViewInterface {
	void setHoverPopupType(int type);
}
