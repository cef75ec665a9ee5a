/*
 * Keeps two badge counters, new announcements and unread gifts, as ints in a private preferences
 * file, and pushes an app icon badge count to the launcher by broadcast. Each setter and getter
 * reaches the same file through the two private helpers, so a count written by a setter is what
 * the matching getter returns, and a key never written reads as 0. The self-update check compares
 * the installed version code with a stub version supplied by the server.
 */
package com.samsung.android.game.gamehome.event.badge;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.gamehome.utility.PackageUtil;

public class BadgeController {
    /**
     * Name of the private preferences file that holds every badge counter; both helpers open this
     * same file.
     */
    private static final String BADGE_SHOW_CONDITION_PREF = "badge_show_condition";

    /**
     * Overwrites the stored announcement count; apply() writes to disk asynchronously, but later
     * reads in this process see the new value at once.
     */
    public static void setNewAnnouncementCount(Context context, int count) {
        SharedPreferences.Editor editor = getSharedPrefEditor(context);
        editor.putInt(BadgeEventKey.KEY_BADGE_ANNOUNCEMENT.getKeyName(), count).apply();
    }

    /**
     * Returns 0 when no announcement count has been stored yet.
     */
    public static int getNewAnnouncementCount(Context context) {
        SharedPreferences pref = getSharedPref(context);
        return pref.getInt(BadgeEventKey.KEY_BADGE_ANNOUNCEMENT.getKeyName(), 0);
    }


    /**
     * Stores the gift count under its own key in the same file as the announcement count, so the
     * two never overwrite each other.
     */
    public static void setUnReadGiftCount(Context context, int count) {
        SharedPreferences.Editor editor = getSharedPrefEditor(context);
        editor.putInt(BadgeEventKey.KEY_BADGE_GIFT.getKeyName(), count).apply();
    }

    public static int getUnReadGiftCount(Context context) {
        SharedPreferences pref = getSharedPref(context);
        return pref.getInt(BadgeEventKey.KEY_BADGE_GIFT.getKeyName(), 0);
    }

    /**
     * True only when the installed version number is strictly lower than the server stub version.
     * A non-numeric string from getVersionCodeAsString makes parseInt throw NumberFormatException out of
     * this method.
     */
    public static boolean getSelfUpdateEnableCondition(Context context) {
        String pkgName = "com.samsung.android.game.gamehome";

        String versionName = PackageUtil.getVersionCodeAsString(context, pkgName);
        int localStubVerCode = Integer.parseInt(versionName);

        int serverStubVerCode = SettingData.getGameLauncherServerStubVersion(context);
        return localStubVerCode < serverStubVerCode;
    }

    private static SharedPreferences getSharedPref(Context context) {
        return context.getSharedPreferences(BADGE_SHOW_CONDITION_PREF, Context.MODE_PRIVATE);
    }

    /**
     * Each call opens a fresh editor, and nothing is written until the caller calls apply() on it.
     */
    private static SharedPreferences.Editor getSharedPrefEditor(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(BADGE_SHOW_CONDITION_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        return editor;
    }

    /**
     * Sends the badge count with this app's package name and launcher activity class; if the
     * launcher class name cannot be found, nothing is sent.
     */
    public static void showAppIconBadge(Context context, int badgeCount) {
        Intent intent = new Intent("com.sec.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count_package_name", context.getPackageName());
        String launcherClassName = PackageUtil.getLauncherClassName(context);
        if (launcherClassName == null) {
            return;
        }
        intent.putExtra("badge_count_class_name", launcherClassName);
        intent.putExtra("badge_count", badgeCount);
        intent.setFlags(32);
        context.sendBroadcast(intent);
    }

    /**
     * Preference key names for each badge kind; getKeyName() gives the string used as the key in
     * the badge preferences file.
     */
    public enum BadgeEventKey {
        KEY_BADGE_GIFT("badge_gift"),
        KEY_BADGE_ANNOUNCEMENT("badge_announcement"),
        KEY_BADGE_UPDATE("badge_update");

        private String keyName;

        BadgeEventKey(String keyName) {
            this.keyName = keyName;
        }

        public String getKeyName() {
            return keyName;
        }
    }
}
