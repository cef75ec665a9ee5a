package com.samsung.android.game.libsdl;

import android.view.View;

import com.samsung.android.game.libinterface.ViewInterface;

/**
 * Used by ViewWrapper off SEM devices, whose views show no hover popups: the type is not applied.
 */
public class SdlView implements ViewInterface {

	private View instance = null;

	public SdlView(View view) {
		instance = view;
	}

	@Override
	public void setHoverPopupType(int type) {
	}
}
