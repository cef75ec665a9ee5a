package com.samsung.android.game.libsdl;

import com.samsung.android.game.libinterface.HoverPopupWindowInterface;

/**
 * The hover popup type constant used off SEM devices.
 */
public class SdlHoverPopupWindow implements HoverPopupWindowInterface {
	public static int TYPE_TOOLTIP = 0x1;
}
