/*
 * Adapts a View to ViewInterface by passing a hover popup type to SemMembers.call under the name
 * semSetHoverPopupType.
 */
package com.samsung.android.game.libse;

import android.view.View;

import com.samsung.android.game.libinterface.ViewInterface;

public class SeView implements ViewInterface {

	private View instance = null;
	
	public SeView(View view) {
		instance = view;
	}

	@Override
	public void setHoverPopupType(int type) {
		SemMembers.call(RuntimeException.class, instance, "semSetHoverPopupType", type);		
	}
	
}
