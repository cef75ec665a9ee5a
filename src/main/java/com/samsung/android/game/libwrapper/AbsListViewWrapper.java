/*
 * Fixes an AbsListViewInterface implementation once, at creation, and forwards both scroll toggles
 * to it. create() asks PlatformUtils.isSemDevice() and wraps the list in SeAbsListView or
 * SdlAbsListView.
 */
package com.samsung.android.game.libwrapper;

import android.widget.AbsListView;

import com.samsung.android.game.libinterface.AbsListViewInterface;
import com.samsung.android.game.libsdl.SdlAbsListView;
import com.samsung.android.game.libse.SeAbsListView;

public class AbsListViewWrapper {
	
	private AbsListViewInterface instance = null;
	
	/**
	 * Private, so create() is the only way to build one and the implementation can't be swapped
	 * later.
	 */
	private AbsListViewWrapper(AbsListViewInterface abslistview) {
		instance = abslistview;
	}
	
	public static AbsListViewWrapper create(AbsListView abslistview) {
		return (PlatformUtils.isSemDevice() ?
				(new AbsListViewWrapper(new SeAbsListView(abslistview))) :
					(new AbsListViewWrapper(new SdlAbsListView(abslistview))));
	}
	
	public void setEnableGoToTop(boolean enabled) {
		instance.setEnableGoToTop(enabled);
	}
	
	public void setEnableFastScroll(boolean enabled) {
		instance.setEnableFastScroll(enabled);
	}
	
}
