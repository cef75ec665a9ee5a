/*
 * Holds a SemHoverPopupWindow behind HoverPopupWindowInterface and supplies the tooltip type value
 * 0x1 that HoverPopupWindowWrapper picks on matching devices.
 */
package com.samsung.android.game.libse;

import com.samsung.android.game.libinterface.HoverPopupWindowInterface;
import com.samsung.android.widget.SemHoverPopupWindow;

public class SeHoverPopupWindow implements HoverPopupWindowInterface {	
	
	public static int TYPE_TOOLTIP = 0x1;
	
	SemHoverPopupWindow instance = null;
	
	public SeHoverPopupWindow(SemHoverPopupWindow hpw) {
		if (hpw != null) {
			instance = hpw;
		}
	}
	
}
