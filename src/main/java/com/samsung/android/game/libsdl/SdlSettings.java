package com.samsung.android.game.libsdl;

/**
 * These key names are copied into SettingsWrapper's fields when that class loads.
 */
public class SdlSettings {
	public static String EASY_MODE_SWITCH = "easy_mode_switch";
	public static String FONT_SIZE = "font_size";
}
