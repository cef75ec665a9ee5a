/*
 * Holds the settings key names for the easy-mode switch and the font size.
 */
package com.samsung.android.game.libse;

public class SeSettings {

	public static String EASY_MODE_SWITCH = "easy_mode_switch";
	public static String FONT_SIZE = "font_size";
	
}
