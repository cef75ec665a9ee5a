/*
 * Holds two unrelated helpers: one posts a badge-count broadcast for this app's launcher icon, and
 * the others compare installed package version codes against a required minimum. The badge path
 * first resolves the app's launcher activity, because the broadcast names that activity alongside
 * the package.
 */
package com.samsung.android.game.gamehome.utility;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.sec.game.gamecast.common.model.SettingData;

import java.util.List;

public class Utils {

    public static void showAppIconBadge(Context paramContext, int count) {
        Intent i = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        i.putExtra("badge_count_package_name", paramContext.getPackageName());
		String launcherClassName = getLauncherClassName(paramContext);
		// Without a launcher activity there is nothing to badge, so no broadcast is sent.
		if(launcherClassName != null) {
			i.putExtra("badge_count_class_name", launcherClassName);
			i.putExtra("badge_count", count);
			// Lets the broadcast reach receivers in packages that are in the stopped state.
			i.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			paramContext.sendBroadcast(i);
		}
    }

    private static String getLauncherClassName(Context paramContext) {
        Intent localIntent1 = new Intent("android.intent.action.MAIN");
        localIntent1.addCategory("android.intent.category.LAUNCHER");
        localIntent1.setPackage(paramContext.getPackageName());
        PackageManager localPackageManager = paramContext.getPackageManager();
        List localList = localPackageManager.queryIntentActivities(localIntent1, 0);
        // When several launcher activities match, the first one returned by the package manager is
        // used.
        if(localList != null && localList.size() > 0)
            return ((ResolveInfo)localList.get(0)).activityInfo.name;
        else
            return null;
    }

	public static boolean isupdateRequired(Context context) {
		boolean result = false;
		PackageInfo pinfo = null;

		try {
		  pinfo = context.getPackageManager().getPackageInfo("com.samsung.android.game.gamehome", 0);
		} catch(PackageManager.NameNotFoundException e) {
		}
		
	   // A missing package counts as version code 0, so any positive server version reports that
	   // an update is needed.
	   if(SettingData.getLauncherStubServerVersion(context) > (pinfo == null ? 0 : pinfo.versionCode))
	   {
            result = true;
       }
		return result;
	}

	public static final int sVerGos = 116100000;

	public static boolean isGOSupdateRequired(Context context) {
		boolean result = false;
		PackageInfo pinfo = null;

		try {
		  pinfo = context.getPackageManager().getPackageInfo("com.dorlerio.gameservice", 0);
		} catch(PackageManager.NameNotFoundException e) {
		}
		
	   // Same comparison against the fixed minimum sVerGos; since that constant is positive, an
	   // uninstalled package always reports that an update is needed.
	   if(sVerGos > (pinfo == null ? 0 : pinfo.versionCode))
	   {
            result = true;
       }
		return result;
	}
}
