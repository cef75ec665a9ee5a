/*
 * Looks up a boolean feature flag by tag. It asks PlatformUtils.isSemDevice() on every call to
 * route the lookup to SeFloatingFeature or SdlFloatingFeature.
 */
package com.samsung.android.game.libwrapper;

import com.samsung.android.game.libsdl.SdlFloatingFeature;
import com.samsung.android.game.libse.SeFloatingFeature;

public class FloatingFeatureWrapper {
	public static boolean getBoolean(String tag) {
		return (PlatformUtils.isSemDevice() ?
				SeFloatingFeature.getBoolean(tag) :
					SdlFloatingFeature.getBoolean(tag));
	}
	
}
