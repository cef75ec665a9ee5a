package com.samsung.android.game.libsdl;

/**
 * Off SEM devices there is no floating feature table, so no feature flag is set.
 */
public class SdlFloatingFeature {
	public static boolean getBoolean(String tag) {
		return false;
	}
}
