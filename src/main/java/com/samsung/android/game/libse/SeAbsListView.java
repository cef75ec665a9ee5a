/*
 * Adapts an AbsListView to AbsListViewInterface by passing go-to-top and fast-scroll toggles to
 * SemMembers.call. Each call gives RuntimeException.class, the wrapped view and a method name as a
 * string. The view is set once, in the constructor.
 */
package com.samsung.android.game.libse;

import android.widget.AbsListView;

import com.samsung.android.game.libinterface.AbsListViewInterface;

public class SeAbsListView implements AbsListViewInterface {

	private AbsListView instance = null;
	
	public SeAbsListView(AbsListView abslistview) {
		instance = abslistview;
	}
	
	@Override
	public void setEnableGoToTop(boolean enabled) {
		SemMembers.call(RuntimeException.class, instance, "semSetGoToTopEnabled", enabled);
	}

	@Override
	public void setEnableFastScroll(boolean enabled) {
		SemMembers.call(RuntimeException.class, instance, "semSetFastScrollCustomEffectEnabled", enabled);
	}

}
