package com.samsung.android.game.gamehome.utility;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.util.Log;

import com.samsung.android.game.gamehome.define.PackageLists;
import com.samsung.android.game.gamehome.log.logger.AppLogger2;
import com.samsung.android.game.gamehome.utility.extension.PackageManagerExtensionsKt;

import java.io.IOException;
import java.util.List;

public abstract class PackageUtils {

    /**
     * resolveActivity gives null when no activity matches, so true means at least one installed
     * activity can handle the intent.
     */
    public static boolean canResolveIntent(final Context context, final Intent intent) {
        final PackageManager packageManager = context.getPackageManager();

        return null != intent.resolveActivity(packageManager);
    }

    /**
     * The result is the package's app bytes plus data bytes on the default volume for the current
     * user, or -1 when the query throws SecurityException, NameNotFoundException or IOException.
     * Work runs on AsyncTask's shared executor, and the callback is always posted to the main
     * thread, never invoked inside this call.
     */
    public static void queryStorageSize(
        final Context context,
        final String packageName,
        final StorageSizeCallback callback
    ) {
        AsyncTask.execute(
            () -> {
                StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(
                    Context.STORAGE_STATS_SERVICE
                );
                long totalSize;
                StorageStats storageStats = null;

                try {
                    storageStats = storageStatsManager.queryStatsForPackage(
                        StorageManager.UUID_DEFAULT,
                        packageName,
                        Process.myUserHandle()
                    );

                    AppLogger2.debug(
                        "StorageStats(UUID_DEFAULT):\n" +
                            "\tAppBytes(): " +
                            storageStats.getAppBytes() +
                            "\n" +
                            "\tDataBytes(): " +
                            storageStats.getDataBytes() +
                            "\n" +
                            "\tCacheBytes(): " +
                            storageStats.getCacheBytes()
                    );

                    // Sum of app and data bytes, where data bytes already include cache bytes, e.g. 100 + 40 = 140.
                    totalSize =
                        storageStats.getAppBytes() + storageStats.getDataBytes();
                } catch (final SecurityException | PackageManager.NameNotFoundException | IOException e) {
                    AppLogger2.error(Log.getStackTraceString(e));
                    totalSize = -1;
                }
                // Needed because totalSize is assigned in both the try and the catch, so it is not
                // effectively final and the lambda below could not capture it.
                final long finalTotalSize = totalSize;

                // Posting through a main-looper Handler means the callback runs on the UI thread
                // after the background work finishes, whichever branch set the size.
                new Handler(Looper.getMainLooper()).post(
                    () -> callback.onSizeResult(finalTotalSize)
                );
            }
        );
    }

    /**
     * Resolves which activity answers a HOME intent, restricted to MATCH_DEFAULT_ONLY, and returns
     * its package. When nothing resolves, it logs and returns "".
     */
    public static String getDefaultLauncherPackage(final Context context) {
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        final PackageManager pm = context.getPackageManager();
        final ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if (null != resolveInfo) {
            return resolveInfo.activityInfo.packageName;
        }

        AppLogger2.error("Can not resolve DefaultLauncher");

        return "";
    }

    /**
     * When the installed short version matches the entry in PackageLists.appsByPackage, the label
     * comes from any MAIN activity. Otherwise launcher activities are tried first, and an empty
     * result is retried without the launcher category only for packages in
     * PackageLists.excludedPackages. For example, a package with no launcher activity that is
     * absent from excludedPackages yields "".
     */
    public static String getAppName(final Context context, final String packageName) {
        if (Boolean.valueOf(matchesKnownVersion(context, packageName)).booleanValue()) {
            return findAppLabel(context, packageName, false);
        }
        final String label = findAppLabel(context, packageName, true);

        // Some packages have no launcher activity, so fall back to any main activity
        if ((0 >= label.length()) && (PackageLists.excludedPackages.contains(packageName))) {
            return findAppLabel(context, packageName, false);
        }
        return label;
    }

    /**
     * Asks for MAIN activities limited to the package, optionally also requiring the LAUNCHER
     * category, and returns the label of the first result whose package equals the argument. Any
     * exception is printed and ends in "", the same as no match.
     */
    public static String findAppLabel(
        final Context context,
        final String packageName,
        final boolean useLauncher
    ) {
        try {
            PackageManager pm = context.getPackageManager();
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setPackage(packageName);
            if (useLauncher) {
                i.addCategory(Intent.CATEGORY_LAUNCHER);
            }
            List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(i, 0);
            for (ResolveInfo info : resolveInfoList) {
                if (packageName.equals(info.activityInfo.packageName)) {
                    return info.activityInfo.loadLabel(pm).toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Reads the application-level label rather than an activity label, giving "" when the package
     * is unknown.
     */
    public static String getApplicationLabel(final Context context, final String packageName) {
        PackageManager packageManager = context.getPackageManager();

        try {
            ApplicationInfo ai= packageManager.getApplicationInfo(packageName, 0);
            return packageManager.getApplicationLabel(ai).toString();

        } catch (PackageManager.NameNotFoundException e) {
            AppLogger2.logThrowable(e);
        }

        return "";
    }

    /**
     * Returns 0 both for a null context and for a package that is not installed, so callers cannot
     * tell those cases apart from the value.
     */
    public static int getVersionCode(final Context context,
                                     final String packageName) {
        if (null == context) {
            return 0;
        } try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo.versionCode;
        } catch (final PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Gives "0" whenever getVersionCode falls back to 0.
     */
    public static String getVersionCodeString(final Context context,
                                     final String packageName) {
        return String.valueOf(getVersionCode(context, packageName));
    }

    public static String getVersionName(final Context context,
                                        final String packageName) {
        if (null != context) {
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                return packageInfo.versionName;
            } catch (final Exception e) {
                AppLogger2.logThrowable(e);
                return "0.0.00.0";
            }
        }
        return "0.0.00.0";
    }

    public static String getShortVersionName(final Context context,
                                             final String packageName) {
        if (null == context) {
            return "";
        }

        try {
            final PackageManager pm = context.getPackageManager();
            final PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            final String[] split = packageInfo.versionName.split("\\.");

            if (3 < split.length) {
                return String.format("%s.%s.%s", split[0], split[1], split[2]);
            }
            return packageInfo.versionName;
        } catch (final PackageManager.NameNotFoundException | NullPointerException e) {
            return "";
        }
    }

    /**
     * Any package the PackageManager knows counts as installed, whether or not it is enabled. The
     * fetched info is discarded, so the GET_META_DATA flag does not change the answer.
     */
    public static boolean isPackageInstalled(final Context context,
                                      final String packageName) {
        if (null == context) {
            return false;
        }

        final PackageManager packageManager = context.getPackageManager();
        boolean found = true;

        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (final PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }

    public static boolean isInstalledAndEnabled(final Context context,
                                                final String packageName) {
        return isPackageInstalled(context, packageName) && !isPackageDisabled(context, packageName);
    }

    /**
     * Tests only the FLAG_SYSTEM bit of the application flags, and gives false for an unknown
     * package after printing the stack trace.
     */
    public static boolean isSystemApp(final Context context,
                                      final String packageName) {
        final PackageManager packageManager = context.getPackageManager();

        try {
            final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            int flags = packageInfo.applicationInfo.flags;

            return (0 != (flags & ApplicationInfo.FLAG_SYSTEM));
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The install check comes first because getApplicationEnabledSetting throws
     * IllegalArgumentException for an unknown package. DEFAULT counts as enabled, since it means
     * the manifest state applies. Any disabled state gives false.
     */
    public static boolean isAppEnabled(final Context context,
                                       final String packageName) {
        if(!isPackageInstalled(context, packageName)) {
            return false;
        }
        final int flag = context.getPackageManager().getApplicationEnabledSetting(packageName);
        return ((flag == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) || (flag == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT));
    }

    /**
     * Same enabled rule as isAppEnabled, but with no existence check: an unknown component makes
     * getComponentEnabledSetting throw IllegalArgumentException to the caller.
     */
    public static boolean isComponentEnabled(final Context context,
                                              final ComponentName componentName) {
        final int flag = context.getPackageManager().getComponentEnabledSetting(componentName);
        return ((flag == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) || (flag == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT));
    }

    /**
     * True only when the resolved HOME activity belongs to one of the two listed package names. If
     * nothing resolves, the result is false.
     */
    public static boolean isDefaultLauncherSamsung(final Context context) {
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        final PackageManager pm = context.getPackageManager();

        final ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if (null == resolveInfo) {
            return false;
        }
        final String packageName = resolveInfo.activityInfo.packageName;

        return ((packageName.equals("com.sec.android.app.desktoplauncher"))
            || (packageName.equals("com.sec.android.app.launcher")));
    }

    /**
     * TRUE only when the package has an entry in PackageLists.appsByPackage and that entry's
     * version name equals getShortVersionName of the installed package. Packages without an entry
     * give FALSE without any PackageManager query.
     */
    public static Boolean matchesKnownVersion(final Context context, final String packageName) {
        if (PackageLists.appsByPackage.containsKey(packageName)) {
            PackageLists.PromoApp item = PackageLists.appsByPackage.get(packageName);
            return Boolean.valueOf(item.getVersionName().equals(getShortVersionName(context, packageName)));
        } else {
            return Boolean.FALSE;
        }

    }

    /**
     * False for a null context. Otherwise the answer comes entirely from
     * PackageManagerExtensionsKt.isIp20Shell on the context's PackageManager.
     */
    public static boolean isPackageDisabled(final Context context, final String packageName) {
        if (null == context) {
            return false;
        }

        final PackageManager packageManager = context.getPackageManager();

        return PackageManagerExtensionsKt.isIp20Shell(packageManager, packageName);

    }

    public static boolean isWebViewEnabled(final Context context) {
        boolean result;
        // When SamsungPlatformUtils.isAvailableInRegion() is false, an installed WebView counts even if
        // disabled. Otherwise it must also be enabled.
        if (!SamsungPlatformUtils.isAvailableInRegion()) {
            result = isPackageInstalled(context, "com.google.android.webview");
        } else {
            result = isAppEnabled(context, "com.google.android.webview");
        }
        return result;
    }

    /**
     * true restores DEFAULT, the manifest's own state, rather than forcing ENABLED, and false sets
     * DISABLED_USER. Flags 0 means the package's process is not kept alive across the change. No
     * exception is caught here.
     */
    public static void setAppEnabled(
        final Context context,
        final String packageName,
        final boolean app_state
    ) {
        final PackageManager packageManager = context.getPackageManager();
        final int flag =
            app_state ? PackageManager.COMPONENT_ENABLED_STATE_DEFAULT : PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER;

        packageManager.setApplicationEnabledSetting(packageName, flag, 0);
    }

    /**
     * Unlike setAppEnabled, this uses DISABLED rather than DISABLED_USER, and DONT_KILL_APP so the
     * owning process keeps running after the change.
     */
    public static void setComponentEnabled(
        final Context context,
        final ComponentName componentName,
        final boolean app_state
    ) {
        final PackageManager packageManager = context.getPackageManager();

        final int flag =
            app_state ? PackageManager.COMPONENT_ENABLED_STATE_DEFAULT : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        packageManager.setComponentEnabledSetting(componentName, flag, PackageManager.DONT_KILL_APP);
    }

    /**
     * Only starts the system uninstall screen for a "package:" URI and returns before the user
     * decides, so it never reports whether removal happened. Failures such as no handling activity
     * are logged, not rethrown.
     */
    public static void uninstallApp(
        final Context context,
        final String packageName
    ) {
        Uri packageUri = Uri.parse("package:" + packageName);
        try {
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
            uninstallIntent.setData(packageUri);
            // NEW_TASK lets this start from a non-Activity context, and CLEAR_TASK with
            // EXCLUDE_FROM_RECENTS keeps the screen out of any existing task and the recents list.
            uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(uninstallIntent);
        } catch (Exception e) {
            AppLogger2.error("uninstall fail " + packageName, new Object[] {e});
        }
    }
}
