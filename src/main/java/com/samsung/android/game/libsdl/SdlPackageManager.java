/*
 * Icon-tray helpers. Only getApplicationIconForIconTray does real work: it calls
 * semGetApplicationIconForIconTray on the PackageManager through SemMembers.call. The other
 * methods return false or null for any input.
 */
package com.samsung.android.game.libsdl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.samsung.android.game.libse.SemMembers;

public class SdlPackageManager {
	/**
	 * Public and not final, so any code can reassign this mode value.
	 */
	public static int ICON_TRAY_SQUICLE_MODE = 1;


	public static boolean checkComponentMetadataForIconTray(PackageManager packageManager, String name, String name1) {
		return false;
	}

	public static boolean shouldPackIntoIconTray(PackageManager packageManager, String name) {
		return false;
	}

	public static Drawable getApplicationIconForIconTray(Context context, String packageName, int mode) {
		try {
			// A NameNotFoundException or NullPointerException is printed and turned into a null
			// icon, so callers must handle null.
			return (Drawable) SemMembers.call(PackageManager.NameNotFoundException.class, context.getPackageManager(), "semGetApplicationIconForIconTray", packageName, mode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (NullPointerException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Drawable getDrawableForIconTray(PackageManager packageManager, Drawable icon, int squicleMode) {
		return null;
	}
}
