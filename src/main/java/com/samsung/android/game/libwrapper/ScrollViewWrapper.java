/*
 * Wraps a ScrollView in SeScrollView or SdlScrollView, chosen once in create() by
 * PlatformUtils.isSemDevice(), and forwards the go-to-top toggle to it. The constructor is
 * private, so instances come only from create().
 */
package com.samsung.android.game.libwrapper;

import android.widget.ScrollView;

import com.samsung.android.game.libinterface.ScrollViewInterface;
import com.samsung.android.game.libsdl.SdlScrollView;
import com.samsung.android.game.libse.SeScrollView;

public class ScrollViewWrapper {
	
	private ScrollViewInterface instance = null;
	
	private ScrollViewWrapper(ScrollViewInterface scrollView) {
		instance = scrollView;
	}
	
	public static ScrollViewWrapper create(ScrollView scrollView) {
		return (PlatformUtils.isSemDevice() ?
				(new ScrollViewWrapper(new SeScrollView(scrollView))) :
					(new ScrollViewWrapper(new SdlScrollView(scrollView))));
	}
	
	public void setEnableGoToTop(boolean enabled) {
		instance.setEnableGoToTop(enabled);
	}

}
