package com.samsung.android.game.gamehome.utility;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.samsung.android.game.gamehome.data.home.GameItem;

import java.util.List;

/**
 * The older launcher's package helper: labels and icons of installed apps (through PackageUtil),
 * and the game list the launcher shows, kept in the GameItem table.
 */
public final class HGHPackageManager {
    private HGHPackageManager() {
    }

    public static String getApplicationLabel(Context context, String packageName) {
        return PackageUtil.getLabel(context, packageName);
    }

    public static Drawable getApplicationIcon(Context context, String packageName) {
        return PackageUtil.getApplicationIcon(context, packageName);
    }

    public static Drawable getApplicationIconForIconTray(Context context, String packageName) {
        return PackageUtil.getApplicationIconForIconTray(context, packageName);
    }

    public static Drawable getApplicationOriginalIcon(Context context, String packageName, ResolveInfo resolveInfo) {
        return PackageUtil.getApplicationOriginalIcon(context, packageName, resolveInfo);
    }

    /** The icon of the resolved activity at the density DeX windows use. */
    public static Drawable getLargeIcon(Context context, String packageName, ResolveInfo resolveInfo) {
        return PackageUtil.getDexDensityIcon(context, new ComponentName(packageName, resolveInfo.activityInfo.name));
    }

    /**
     * Drops the rows of games and apps that are no longer installed (promotion and built-in rows
     * stand for apps not installed yet, so they stay), and returns the list the launcher shows:
     * every row the user has not excluded, in order.
     */
    public static List<GameItem> initAndGetGameList(Context context) {
        List<GameItem> items = GameItem.getAllApps();
        if (items != null) {
            for (GameItem item : items) {
                if (!item.isSpecial() && !item.isPromotion() && !PackageUtil.isAppInstalled(context, item.getPackageName())) {
                    GameItem.remove(item.getPackageName());
                }
            }
        }
        return GameItem.getAllAppsWithoutForceExclusion();
    }

    /** Adds the given installed packages as games first, then as the one-argument form. */
    public static List<GameItem> initAndGetGameList(Context context, List<String> packageNames) {
        for (String packageName : packageNames) {
            if (PackageUtil.isAppInstalled(context, packageName)) {
                GameItem.addOrUpdateGameItem(context, packageName, true);
            }
        }
        return initAndGetGameList(context);
    }

    /** Empties the game list, so it is built again from the next data the launcher gets. */
    public static void resetAll(Context context) {
        GameItem.removeAll();
    }
}
