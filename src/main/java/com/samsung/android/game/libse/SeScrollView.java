/*
 * Adapts a ScrollView to ScrollViewInterface. It passes the go-to-top toggle to SemMembers.call
 * under the method name semSetGoToTopEnabled, with RuntimeException.class as the first argument.
 */
package com.samsung.android.game.libse;

import android.widget.ScrollView;

import com.samsung.android.game.libinterface.ScrollViewInterface;

public class SeScrollView implements ScrollViewInterface {

	private ScrollView instance = null;
	
	public SeScrollView(ScrollView scrollView) {
		instance = scrollView;
	}
	
	@Override
	public void setEnableGoToTop(boolean enabled) {
		SemMembers.call(RuntimeException.class, instance, "semSetGoToTopEnabled", enabled);		
	}

}
