/*
 * Watches settings values for hidden and locked apps and turns their changes into local events,
 * and offers static readers for those lists. onChange strips the Secure or System content-URI
 * prefix from the changed URI to get a bare key. A hidden-list key sends a DB_CHANGED event. A
 * lock key or the lock-enabled flag also refreshes the home item signature before sending that
 * event. The static getters read the System and Secure copies of each list and join them, but they
 * return an empty string whenever the app-lock flag is not 1.
 */
package com.samsung.android.game.gamehome.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.samsung.android.game.common.event.LocalEventHelper;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.ui.ImageLoader;

import java.util.Arrays;
import java.util.List;

public class SSecureObserver extends ContentObserver {
    /**
     * Set by the constructor; when it is null, onChange dispatches nothing.
     */
    private Context mAppContext = null;
    public static final String KEY_HIDDEN_PACKAGE = "hidden_apps_packages";
    public static final String KEY_LOCK_PACKAGE = "smartmanager_locked_apps_packages";
    public static final String KEY_APPLOCK_COUNT = "locked_app_count";
    public static final String KEY_APPLOCK_ENABLED = "app_lock_enabled";
    public static final String KEY_SSECURE_HIDDEN_PACKGE = "ssecure_hidden_apps_packages";

    public SSecureObserver(Context context, Handler handler) {
        super(handler);
        mAppContext = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        // An empty Uri gives an empty key, which only matches the default case, so a change
        // reported without a URI is ignored.
        this.onChange(selfChange, Uri.parse(""));
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        String changedValuePath = uri.toString();

        if (mAppContext != null) {
            String key = changedValuePath.replaceFirst(Settings.Secure.CONTENT_URI.toString() + "/", "");
            // try to removing System Uri
            key = key.replaceFirst(Settings.System.CONTENT_URI.toString() + "/", "");
            switch (key) {
                case KEY_HIDDEN_PACKAGE:
                case KEY_SSECURE_HIDDEN_PACKGE:
                    // A change to either hidden-list key leads to this same event.
                    LocalEventHelper.sendEvent(mAppContext, LocalEventHelper.FilterKey.DB_CHANGED,
                            LocalEventHelper.EventKey.KEY_SSECURE_EVENT);
                    break;

                case KEY_LOCK_PACKAGE:
                case KEY_APPLOCK_COUNT:
                    // refresh ImageLoader for lockSign refresh
                    ImageLoader.refreshHomeItemSignature();
                    LocalEventHelper.sendEvent(mAppContext, LocalEventHelper.FilterKey.DB_CHANGED,
                            LocalEventHelper.EventKey.KEY_SSECURE_EVENT);
                    break;

                case KEY_APPLOCK_ENABLED:
                    // refresh ImageLoader for lockSign refresh
                    ImageLoader.refreshHomeItemSignature();
                    LocalEventHelper.sendEvent(mAppContext, LocalEventHelper.FilterKey.DB_CHANGED, LocalEventHelper.EventKey.KEY_SSECURE_EVENT);
                    break;

                default:
                    break;
            }
        }
    }

    //Get hidden app list
    public static String getSSecureHiddenAppList(Context appContext) {
        // Both hidden lists are ignored while app lock is off.
        boolean isLockEnable = isSSecureAppLockEnabled(appContext);
        if (!isLockEnable) {
            LogUtil.i("SSecure lockEnable Status false");
            return "";
        } else {
            String lockApp = null;
            String ssecureHiddenApp = null;
            String hiddenApps = "";

            // The hidden list is read from System settings and the second list from Secure
            // settings under different keys.
            lockApp = Settings.System.getString(appContext.getContentResolver(),
                    KEY_HIDDEN_PACKAGE);
            ssecureHiddenApp = Settings.Secure.getString(appContext.getContentResolver(),
                    KEY_SSECURE_HIDDEN_PACKGE);
            // Null sources are skipped so no stray comma or "null" text appears. Example: "a,b"
            // and "c" give "a,b,c"; null and "c" give "c"; two nulls leave "". The result is never
            // null.
            if (lockApp != null || ssecureHiddenApp != null) {
                if (lockApp == null) {
                    hiddenApps = ssecureHiddenApp;
                } else if (ssecureHiddenApp == null) {
                    hiddenApps = lockApp;
                } else {
                    hiddenApps = lockApp + "," + ssecureHiddenApp;
                }

            }
            LogUtil.i("SSecure hiddenApps : " + hiddenApps);
            return hiddenApps;
        }
    }

    //Get lock app list
    public static String getSsecureLockAppList(Context appContext) {
        boolean isLockEnable = isSSecureAppLockEnabled(appContext);
        if (!isLockEnable) {
            LogUtil.i("SSecure lockEnable Status false");
            return "";
        } else {
            String lockApp = null;
            String ssecureLockApp = null;
            String lockApps = "";

            // Built the same way as the hidden list. The Secure key here is a literal and has no
            // constant, so onChange does not react when it changes.
            lockApp = Settings.System.getString(appContext.getContentResolver(),
                    KEY_LOCK_PACKAGE);
            ssecureLockApp = Settings.Secure.getString(appContext.getContentResolver(),
                    "applock_locked_apps_packages");
            if (lockApp != null || ssecureLockApp != null) {
                if (lockApp == null) {
                    lockApps = ssecureLockApp;
                } else if (ssecureLockApp == null) {
                    lockApps = lockApp;
                } else {
                    lockApps = lockApp + "," + ssecureLockApp;
                }

            }
            LogUtil.i("SSecure lockApps : " + lockApps);
            return lockApps;
        }
    }

    //Get lock enable status
    public static boolean isSSecureAppLockEnabled(Context appContext) {
        // A missing setting counts as 0. Only an exact 1 means enabled, so 2 gives false.
        return 1 == Settings.Secure.getInt(appContext.getContentResolver(), KEY_APPLOCK_ENABLED, 0);
    }

    public static boolean isContainsSSecureHiddenAppList(Context appContext, String packageName) {
        boolean mIsContained = false;
        String hiddenAppList = getSSecureHiddenAppList(appContext);
        if (hiddenAppList == null || hiddenAppList.isEmpty()) {
            mIsContained = false;
        } else {
            LogUtil.i("SSecure hiddenAppList : " + hiddenAppList);
            // Entries are matched whole and case-sensitively after splitting on commas, with no
            // trimming. Example: "a,b" contains "b" but not "a,b" or "B".
            List<String> appList = Arrays.asList(hiddenAppList.split(","));
            mIsContained = appList.contains(packageName);
        }
        return mIsContained;
    }
}
