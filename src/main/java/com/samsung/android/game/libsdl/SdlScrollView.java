package com.samsung.android.game.libsdl;

import android.widget.ScrollView;

import com.samsung.android.game.libinterface.ScrollViewInterface;

/**
 * Used by ScrollViewWrapper off SEM devices, whose scroll views have no go-to-top button: the call
 * leaves the view as it is.
 */
public class SdlScrollView implements ScrollViewInterface {

	private ScrollView instance = null;

	public SdlScrollView(ScrollView scrollView) {
		instance = scrollView;
	}

	@Override
	public void setEnableGoToTop(boolean enabled) {
	}
}
