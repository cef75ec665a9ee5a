/*
 * Sets the easy-mode and font-size key names once, in a static initializer. It copies them from
 * SdlSettings or SeSettings depending on PlatformUtils.isSemDevice().
 */
package com.samsung.android.game.libwrapper;

import com.samsung.android.game.libsdl.SdlSettings;
import com.samsung.android.game.libse.SeSettings;

public class SettingsWrapper {

	public static String EASY_MODE_SWITCH;
	public static String FONT_SIZE;
	
	static {
		if (PlatformUtils.isSemDevice()) {
			EASY_MODE_SWITCH = SdlSettings.EASY_MODE_SWITCH;
			FONT_SIZE = SdlSettings.FONT_SIZE;
		} else {
			EASY_MODE_SWITCH = SeSettings.EASY_MODE_SWITCH;
			FONT_SIZE = SeSettings.FONT_SIZE;
		}
	}
	
	
}
