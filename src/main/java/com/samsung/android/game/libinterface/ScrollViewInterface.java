package com.samsung.android.game.libinterface;

/**
 * Common surface for the two scroll view backends that ScrollViewWrapper.create() chooses between.
 */
public interface ScrollViewInterface {
	void setEnableGoToTop(boolean enabled);
}
