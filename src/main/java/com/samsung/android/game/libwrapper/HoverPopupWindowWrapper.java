/*
 * Exposes a tooltip popup type whose value is chosen once, when the class loads.
 * PlatformUtils.isSemDevice() picks it from SeHoverPopupWindow, where it is 0x1, or from
 * SdlHoverPopupWindow.
 */
package com.samsung.android.game.libwrapper;

import com.samsung.android.game.libinterface.HoverPopupWindowInterface;
import com.samsung.android.game.libsdl.SdlHoverPopupWindow;
import com.samsung.android.game.libse.SeHoverPopupWindow;

public class HoverPopupWindowWrapper {

	public static int TYPE_TOOLTIP;
	
	private HoverPopupWindowInterface instance;
		
	/**
	 * Package-private, so only code in this package can wrap an implementation.
	 */
	HoverPopupWindowWrapper(HoverPopupWindowInterface hpw) {
		instance = hpw;
	}
	
	static {
		TYPE_TOOLTIP = (PlatformUtils.isSemDevice() ? SeHoverPopupWindow.TYPE_TOOLTIP : SdlHoverPopupWindow.TYPE_TOOLTIP);
	}
	
}
