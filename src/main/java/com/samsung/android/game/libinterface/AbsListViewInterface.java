package com.samsung.android.game.libinterface;

/**
 * Common surface for the two list view backends that AbsListViewWrapper.create() chooses between.
 */
public interface AbsListViewInterface {
	void setEnableGoToTop(boolean enabled);
	void setEnableFastScroll(boolean enabled);
}
