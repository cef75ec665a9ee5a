package com.samsung.android.game.libsdl;

import android.widget.AbsListView;

import com.samsung.android.game.libinterface.AbsListViewInterface;

/**
 * Used by AbsListViewWrapper off SEM devices, whose list views have no go-to-top button or custom
 * fast scroll effect: both calls leave the view as it is.
 */
public class SdlAbsListView implements AbsListViewInterface {

	private AbsListView instance = null;

	public SdlAbsListView(AbsListView abslistview) {
		instance = abslistview;
	}

	@Override
	public void setEnableGoToTop(boolean enabled) {
	}

	@Override
	public void setEnableFastScroll(boolean enabled) {
	}
}
