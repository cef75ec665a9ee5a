/*
 * Reads a boolean feature flag by tag from the SemFloatingFeature singleton and returns it
 * unchanged.
 */
package com.samsung.android.game.libse;

import com.samsung.android.feature.SemFloatingFeature;

public class SeFloatingFeature {	
	public static boolean getBoolean(String tag) {
		return SemFloatingFeature.getInstance().getBoolean(tag);
	}
	
}
