/*
 * Wraps a View in SeView or SdlView and forwards hover popup types to it. The implementation is
 * chosen in create() by PlatformUtils.isSemDevice(context); unlike the other wrappers here, this
 * check takes a Context.
 */
package com.samsung.android.game.libwrapper;

import android.content.Context;
import android.view.View;

import com.samsung.android.game.libinterface.ViewInterface;
import com.samsung.android.game.libsdl.SdlView;
import com.samsung.android.game.libse.SeView;

public class ViewWrapper {
	
	 private ViewInterface instance = null;
		
	/**
	 * Private, so every instance comes from create().
	 */
	private ViewWrapper(ViewInterface view) {
		instance = view;
	}

	public static ViewWrapper create(Context context, View view) {
		return (PlatformUtils.isSemDevice(context) ? 
				(new ViewWrapper(new SeView(view))) :
					(new ViewWrapper(new SdlView(view))));
	}

	public void setHoverPopupType(int type) {
		instance.setHoverPopupType(type);
	}
	
}
