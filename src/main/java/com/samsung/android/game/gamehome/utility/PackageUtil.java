/*
 * Static helpers that look up facts about installed packages by name and act on them, using
 * PackageManager, LauncherApps, ActivityManager and StorageStatsManager: icons, labels, version
 * codes and names, enabled state, install data, running pids and task ids, and the default
 * launcher. Most lookups catch their own errors and return a fixed value instead, such as null,
 * "", 0, -1 or false. The two-argument getLabel depends on isPreloadGame, which checks
 * HardCodingAppList against getVersionNameWithoutRevision, and it also consults
 * HardCodingAppList.allowSet. getApplicationSize is the only asynchronous helper; the class keeps
 * no state between calls besides its constants.
 */
package com.samsung.android.game.gamehome.utility;

import android.Manifest;
import android.app.ActivityManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.samsung.android.game.common.utility.IPackageSizeObserver;
import com.samsung.android.game.gamehome.define.HardCodingAppList;
import com.samsung.android.game.libse.SemMembers;
import com.samsung.android.game.gamehome.log.logger.GLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PackageUtil {

    /**
     * Package that isWebViewAvailable checks for.
     */
    public static final String WEBVIEW_PACKAGE_NAME = "com.google.android.webview";

    /**
     * Maximum number of tasks that getTaskId asks getRunningTasks for.
     */
    private static final int MAXIMUM_TASK = 9999;

    /**
     * Builds an intent scoped only to the package and takes the icon resource of the first
     * activity that resolves for it. The drawable is loaded from the package's own Resources at
     * that Resources object's density. Any failure, including an unknown package or no matching
     * activity, is printed and gives null.
     */
    public static Drawable getOriginalIcon(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            Resources resource = pm.getResourcesForApplication(packageName);
            Intent intent = new Intent();
            intent.setPackage(packageName);
            List<ResolveInfo> lri = pm.queryIntentActivities(intent, 0);
            // Throws when no activity resolves; the catch below turns that into null.
            ResolveInfo ri = lri.get(0);
            int iconResId = ri.getIconResource();
            DisplayMetrics metrics = resource.getDisplayMetrics();
            return resource.getDrawableForDensity(iconResId, metrics.densityDpi, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unscaled application icon from PackageManager; null when the package is not installed.
     */
    public static Drawable getApplicationIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Resolves the component for the current user through LauncherApps, then passes the member
     * name semGetBadgedIconForIconTray and the dpi to SemMembers.call. Returns null when the
     * service is unavailable or the component does not resolve.
     */
    public static Drawable getActivityIcon(Context context, ComponentName mComponentName, int dpi) {
        LauncherApps mLauncherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        LauncherActivityInfo mLaunchActivityInfo;
        if (mLauncherApps != null) {
            Intent aIntent = new Intent();
            aIntent.setComponent(mComponentName);
            mLaunchActivityInfo = mLauncherApps.resolveActivity(aIntent, Process.myUserHandle());
            if (mLaunchActivityInfo != null)
                return (Drawable) SemMembers.call(RuntimeException.class, mLaunchActivityInfo, "semGetBadgedIconForIconTray", dpi);
        }
        return null;
    }

    /**
     * Asks PackageManager for the icon-tray variant of the application icon through
     * SemMembers.call, with the extra argument 1. A missing package or a NullPointerException is
     * printed and gives null.
     */
    public static Drawable getApplicationIconForIconTray(Context context, String packageName) {
        try {
            return (Drawable) SemMembers.call(PackageManager.NameNotFoundException.class, context.getPackageManager(), "semGetApplicationIconForIconTray", packageName, 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Tries the activity icon at the given dpi first and falls back to the plain application icon
     * of the component's package. If either step throws, the exception is printed and null is
     * returned.
     */
    private static Drawable getIconWithDensity(Context context, ComponentName componentName, int dpi) {
        Drawable icon = null;
        try {
            icon = PackageUtil.getActivityIcon(context, componentName, dpi);
            if (icon == null) {
                icon = context.getPackageManager().getApplicationIcon(componentName.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return icon;
    }

    public static Drawable getDexDensityIcon(Context context, ComponentName componentName) {
        // Always requests 320 dpi, whatever the density of the current display.
        return getIconWithDensity(context, componentName, 320);
    }

    public static Drawable getCurrentDensityIcon(Context context, ComponentName componentName) {
        // Uses the caller context's own density. For example, a display reporting 480 dpi asks for
        // 480 dpi icons.
        int currentDpi = context.getResources().getDisplayMetrics().densityDpi;
        return getIconWithDensity(context, componentName, currentDpi);
    }

    /**
     * Returns the package's Linux uid, or -1 when the package is unknown or the lookup throws.
     */
    public static int getApplicationUid(Context context, String packageName) {
        int id = -1;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (info != null) {
                id = info.uid;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * A package counts as installed when getPackageInfo finds it; a null context counts as not
     * installed. GET_META_DATA only changes which fields are filled in, not the result.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null)
            return false;

        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the system uninstall screen for a "package:" URI, for example
     * "package:com.example.game". NEW_TASK is needed when the context is not an Activity.
     * CLEAR_TASK and EXCLUDE_FROM_RECENTS start that screen in a fresh task that stays out of the
     * recents list. Launch failures are logged and otherwise ignored.
     */
    public static void uninstallApp(Context context, String packageName) {
        String str = "package:" + packageName;
        Uri packageUri = Uri.parse(str);
        try {
            Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
            intent.setData(packageUri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            GLog.e("uninstall fail " + packageName, e);
        }
    }

    /**
     * Runs the query on AsyncTask's shared serial executor and always reports back on the main
     * thread. The result is app + data bytes, data holding the cache (e.g. 40 + 25 = 65), or -1 when the
     * package is missing, the stats permission is lacking, or the query fails.
     */
    public static void getApplicationSize(Context context, String packagename, IPackageSizeObserver observer) {
        // One-element array so that both the background Runnable and the posted lambda can use the
        // result; it starts at -1, the failure value.
        final long[] size = new long[]{-1L};
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                try {
                    StorageStats storageStats = storageStatsManager.queryStatsForPackage(
                            StorageManager.UUID_DEFAULT,
                            packagename,
                            android.os.Process.myUserHandle());
                    GLog.d("StorageStats(UUID_DEFAULT):\n" +
                            "\tAppBytes(): " + storageStats.getAppBytes() + "\n" +
                            "\tDataBytes(): " + storageStats.getDataBytes() + "\n" +
                            "\tCacheBytes(): " + storageStats.getCacheBytes()
                    );
                    // App and data bytes only; cache bytes are only logged, because data bytes
                    // already include the cache.
                    size[0] = storageStats.getAppBytes() + storageStats.getDataBytes();
                } catch (SecurityException | PackageManager.NameNotFoundException | IOException e) {
                    GLog.e(Log.getStackTraceString(e));
                    // Set to -1 again so the observer always receives the failure value after any
                    // caught error.
                    size[0] = -1;
                }
                // A Handler on the main looper makes the observer callback run on the UI thread
                // rather than on the AsyncTask worker.
                new Handler(Looper.getMainLooper()).post(() -> {
                    observer.onGetApplicationSizeComplete(size[0]);
                });
            }

        });
    }

    /**
     * Gives "0" for an unknown package or a null context, because getVersionCode returns 0 in
     * those cases.
     */
    public static String getVersionCodeAsString(Context context, String packageName) {
        return String.valueOf(getVersionCode(context, packageName));
    }

    /**
     * Reads the int versionCode and returns 0 for a null context or an unknown package.
     * getInstallVersion, by contrast, reads the long code on P and later.
     */
    public static int getVersionCode(Context context, String packageName) {
        if (context == null) return 0;

        try {
            PackageInfo inext = context.getPackageManager().getPackageInfo(packageName, 0);
            return inext.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getLocalResourceUriString(String packageName, int resId) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/" + resId;
    }

    public static String getVersionNameWithoutRevision(Context context, String packageName) {
        if (context == null) return "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            String[] token = info.versionName.split("\\.");
            if (token.length > 3) {
                return String.format("%s.%s.%s", token[0], token[1], token[2]);
            }
            return info.versionName;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return "";
        }
    }

    public static String getVersionName(Context context, String packageName) {
        if (context == null) return "0.0.00.0";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return pInfo.versionName;
        } catch (Exception e) {
            GLog.e(e);
        }
        return "0.0.00.0";
    }

    /**
     * True only when the package is installed and its enabled setting is ENABLED or DEFAULT.
     * DISABLED, DISABLED_USER and any other state, such as DISABLED_UNTIL_USED, give false.
     * getApplicationEnabled gives the same results.
     */
    public static boolean isApplicationEnabled(Context context, String packageName) {
        if (!isAppInstalled(context, packageName)) {
            return false;
        }
        int state = context.getPackageManager().getApplicationEnabledSetting(packageName);
        switch (state) {
            case PackageManager.COMPONENT_ENABLED_STATE_ENABLED:
            case PackageManager.COMPONENT_ENABLED_STATE_DEFAULT:
                return true;
            case PackageManager.COMPONENT_ENABLED_STATE_DISABLED:
            case PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER:
            default:
                return false;
        }
    }

    /**
     * Returns the pid of the first running process whose name equals appName exactly, comparing
     * case as is. Gives 0 when the list is null or nothing matches.
     */
    public static int getPid(ActivityManager am, String appName) {
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list == null) {
            return 0;
        }

        int ret = 0;
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if(info.processName.equals(appName)) {
                ret = info.pid;
                break;
            }
        }
        return ret;
    }

    /**
     * Scans the running tasks for the first one whose top activity belongs to the package,
     * comparing names case-insensitively. Returns that task's id, or -1 when there is no match or
     * the list is null.
     */
    public static int getTaskId(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> ainfoList = activityManager.getRunningTasks(MAXIMUM_TASK);
        if (ainfoList != null) {
            for (ActivityManager.RunningTaskInfo info : ainfoList) {
                if (info.topActivity.getPackageName().equalsIgnoreCase(packageName)) {
                    return info.id;
                }
            }
        }
        return -1;
    }

    /**
     * First activity that resolves for an intent scoped only to the package, or null when none
     * does. Unlike getOriginalIcon, it checks the list size before taking the first item.
     */
    public static ResolveInfo getResolveInfo(Context context, String packageName) {
        PackageManager pManager = context.getPackageManager();
        Intent mainIntent = new Intent();
        mainIntent.setPackage(packageName);
        List<ResolveInfo> appList = pManager.queryIntentActivities(mainIntent, 0);
        if (appList.size() > 0) {
            return appList.get(0);
        }

        return null;
    }

    /**
     * Loads rInfo's icon resource from the named package's Resources using the default density.
     * Returns null when the package, the Resources object or the resource cannot be found.
     */
    public static Drawable getApplicationOriginalIcon(Context context, String packageName, ResolveInfo rInfo) {
        try {
            Resources resources = context.getPackageManager().getResourcesForApplication(packageName);
            return resources.getDrawable(rInfo.getIconResource(), null);
        } catch (PackageManager.NameNotFoundException | IllegalStateException | Resources.NotFoundException e) {
            GLog.e("Exception occured: " + Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * Enabling restores DEFAULT, the manifest's own state, and disabling sets DISABLED_USER.
     * Passing flags 0 means DONT_KILL_APP is not requested, unlike setComponentEnableState.
     */
    public static void setApplicationEnableState(Context context, String packageName, boolean enabled) {
        context.getPackageManager().setApplicationEnabledSetting(packageName,
                enabled? PackageManager.COMPONENT_ENABLED_STATE_DEFAULT: PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER,
                0);
    }

    /**
     * Same rule as isApplicationEnabled: the package must be installed and its state must be
     * DEFAULT or ENABLED.
     */
    public static boolean getApplicationEnabled(Context context, String packageName) {
        if (!isAppInstalled(context, packageName)) {
            return false;
        }
        int state = context.getPackageManager().getApplicationEnabledSetting(packageName);
        if (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT ||
                state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            return true;
        }
        return false;
    }

    /**
     * DONT_KILL_APP keeps the package's running process alive while the component state changes;
     * disabling uses DISABLED.
     */
    public static void setComponentEnableState(Context context, ComponentName name, boolean enabled) {
        context.getPackageManager().setComponentEnabledSetting(name,
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_DEFAULT: PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Treats DEFAULT, which means the manifest's own setting, as enabled.
     */
    public static boolean isComponentEnabled(Context context, ComponentName name) {
        int state = context.getPackageManager().getComponentEnabledSetting(name);
        return state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;
    }

    /**
     * GET_CONFIGURATIONS is what fills reqFeatures. The result is true when either the touchscreen
     * or the multitouch feature is declared with flags exactly equal to FLAG_REQUIRED. A package
     * with no features, features marked as not required, or an unknown package gives false.
     */
    public static boolean isTouchScreenDeclared(Context context, String packageName) {
        boolean isTouchDeclared = false;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
            if (packageInfo != null) {
                FeatureInfo[] featureInfos = packageInfo.reqFeatures;
                if (featureInfos != null && featureInfos.length > 0) {
                    boolean touchScreen = false;
                    boolean multiTouch = false;
                    for (FeatureInfo featureInfo : featureInfos) {
                        if (featureInfo != null && featureInfo.name != null &&
                                featureInfo.name.equalsIgnoreCase(PackageManager.FEATURE_TOUCHSCREEN)) {
                            // If the same feature appears more than once, the last entry decides.
                            touchScreen = featureInfo.flags == FeatureInfo.FLAG_REQUIRED;
                        }
                        if (featureInfo != null && featureInfo.name != null &&
                                featureInfo.name.equalsIgnoreCase(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH)) {
                            multiTouch = featureInfo.flags == FeatureInfo.FLAG_REQUIRED;
                        }
                    }
                    if (touchScreen || multiTouch) {
                        isTouchDeclared = true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            GLog.e("Exception occured: " + Log.getStackTraceString(e));
        }
        return isTouchDeclared;
    }

    /**
     * For a preload game whose installed version matches its listed version, the label comes from
     * MAIN activities only. Otherwise a MAIN+LAUNCHER activity is tried first. If that gives
     * nothing and the package is in allowSet, the MAIN-only query is used instead; in every other
     * case the result is the empty launcher label.
     */
    public static String getLabel(Context context, String packageName) {
        if (isPreloadGame(context, packageName)) {
            return getLabel(context, packageName, false);
        }

        // Check if the value of getLabel(context, packageName, true) is not empty
        String mLabel = getLabel(context, packageName, true);
        if (mLabel.length() > 0) {
            return mLabel;
        }

        // Check if packageName is in the allowSet
        if (HardCodingAppList.allowSet.contains(packageName)) {
            return getLabel(context, packageName, false);
        }

        // Return default value of getLabel(context, packageName, true)
        return mLabel;
    }

    /**
     * Labels the first resolved MAIN activity that belongs to packageName, adding the LAUNCHER
     * category when asked to. Returns "" when nothing matches or anything throws.
     */
    public static String getLabel(Context context, String packageName, boolean isCheckLauncherCategory) {
        String label = "";
        try {
            PackageManager pm = context.getPackageManager();
            Intent keywordIntent = new Intent(android.content.Intent.ACTION_MAIN);
            keywordIntent.setPackage(packageName);

            if (isCheckLauncherCategory)
                keywordIntent.addCategory(android.content.Intent.CATEGORY_LAUNCHER);

            List<ResolveInfo> pkgAppsList = pm.queryIntentActivities(keywordIntent, 0);
            for (ResolveInfo app : pkgAppsList) {
                if (packageName.equals(app.activityInfo.packageName)) {
                    label = app.activityInfo.loadLabel(pm).toString();
                    break;
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return label;
    }

    /**
     * Uses the application-level label rather than an activity's label; returns "" for an unknown
     * package.
     */
    public static String getLabelFromApplicationInfo(Context context, String packageName) {
        String label = "";
        PackageManager pm = context.getPackageManager();
        try {
            label = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            GLog.e(e);
        }
        return label;
    }

    /**
     * Reads the long version code on API 28 and later and the int code on earlier versions;
     * returns 0 for an unknown package.
     */
    public static long getInstallVersion(Context context, String packageName) {
        long versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            GLog.e(Log.getStackTraceString(e));
        }
        return versionCode;
    }

    /**
     * firstInstallTime in milliseconds since the epoch; 0 for an unknown package.
     */
    public static long getInstallTime(Context context, String packageName) {
        long installTime = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            installTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            GLog.e(Log.getStackTraceString(e));
        }
        return installTime;
    }

    /**
     * Maps each package name to the label of a launcher activity, skipping apps whose
     * ApplicationInfo flags share any bit with excludeFlag. For example, FLAG_SYSTEM leaves out
     * system apps, and 0 keeps every app. For a package with several launcher activities, the
     * label of the last one iterated remains.
     */
    public static Map<String, String> getAllInstalledApplication(Context context, int excludeFlag) {
        PackageManager pm = context.getPackageManager();
        Map<String, String> allInstalledAppMap = new HashMap<>();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager localPackageManager = context.getPackageManager();
        List apps = localPackageManager.queryIntentActivities(mainIntent, 0);
        Iterator ri = apps.iterator();
        ResolveInfo ai;

        while (ri.hasNext()) {
            ai = (ResolveInfo) ri.next();
            if ((ai.activityInfo.applicationInfo.flags & excludeFlag) != 0)
                continue;
            allInstalledAppMap.put(ai.activityInfo.packageName, ai.activityInfo.loadLabel(pm).toString());
        }

        return allInstalledAppMap;
    }

    /**
     * True when at least one activity resolves the intent.
     */
    public static boolean canResolve(Context context, Intent intent) {
        PackageManager pManager = context.getPackageManager();
        if (intent.resolveActivity(pManager) != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when the installed package has FLAG_SYSTEM; an unknown package gives false.
     */
    public static boolean isAppPreloadVersion(Context context, String packageName) {
        PackageManager pManager = context.getPackageManager();
        int appFlag;
        try {
            PackageInfo pInfo = pManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            appFlag = pInfo.applicationInfo.flags;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        if ((appFlag & ApplicationInfo.FLAG_SYSTEM) != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resolves the default HOME activity and compares its package with two fixed launcher package
     * names. Any other package gives false, as does no resolution at all.
     */
    public static boolean isDefaultLauncher(Context context) {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo launcherInfo = context.getPackageManager().resolveActivity(mainIntent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean isDefault = false;

        if (launcherInfo != null) {
            String launcherPackageName = launcherInfo.activityInfo.packageName;
            if (launcherPackageName.equals("com.sec.android.app.desktoplauncher") ||
                    launcherPackageName.equals("com.sec.android.app.launcher")) {
                isDefault = true;
            }
        }
        return isDefault;
    }

    /**
     * Package name of the activity that resolves as the default HOME activity; "" when nothing
     * resolves.
     */
    public static String getDefaultLauncherPackageName(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo == null) {
            GLog.e("Can not resolve DefaultLauncher");
            return "";
        }
        return resolveInfo.activityInfo.packageName;
    }

    /**
     * Class name of the first launcher activity of the calling app itself; null when there is
     * none.
     */
    public static String getLauncherClassName(Context context) {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainIntent.setPackage(context.getPackageName());
        PackageManager pkgMgr = context.getPackageManager();
        List<ResolveInfo> launchers = pkgMgr.queryIntentActivities(mainIntent, 0);
        if (null != launchers && launchers.size() > 0) {
            return launchers.get(0).activityInfo.name;
        }
        return null;
    }

    public static Boolean isPreloadGame(Context context, String packageName) {
        if (HardCodingAppList.preloadGameInfoHashMap.containsKey(packageName)) {
            String packageVersionName = getVersionNameWithoutRevision(context, packageName);
            if (HardCodingAppList.preloadGameInfoHashMap.get(packageName).getVersionName().equals(packageVersionName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Icon of the STORAGE permission group, resolved through the caller's context; null when the
     * group is unknown.
     */
    public static Drawable getStoragePermissionIcon(Context context) {
        Drawable icon = null;
        try {
            PermissionGroupInfo grpPermissionInfo = context.getPackageManager()
                    .getPermissionGroupInfo(Manifest.permission_group.STORAGE, 0);
            if (grpPermissionInfo != null) {
                icon = context.getDrawable(grpPermissionInfo.icon);
            }
        } catch (PackageManager.NameNotFoundException e) {
            GLog.e(e);
        }
        return icon;
    }

    /**
     * Label resource of the STORAGE permission group; -1 when the group is not found.
     */
    public static int getStorageLabelRes(Context context) {
        int resId = -1;
        try {
            PermissionGroupInfo grpPermissionInfo = context.getPackageManager()
                    .getPermissionGroupInfo(Manifest.permission_group.STORAGE, 0);
            if (grpPermissionInfo != null) {
                resId = grpPermissionInfo.labelRes;
            }
        } catch (PackageManager.NameNotFoundException e) {
            GLog.e(e);
        }
        return resId;
    }

    /**
     * Returns "" only when the platform throws IllegalArgumentException for an unknown package.
     * Otherwise it returns whatever getInstallerPackageName gives, which can be null.
     */
    public static String getInstallerPackageName(Context context, String packageName) {
        String installerPkgName = "";
        try {
            installerPkgName = context.getPackageManager().getInstallerPackageName(packageName);
        } catch (IllegalArgumentException e) {
            GLog.e(e);
        }
        return installerPkgName;
    }

    /**
     * Below Q, as reported by PlatformUtil.overQ, the WebView package only has to be installed. On
     * Q and later it must also be enabled.
     */
    public static boolean isWebViewAvailable(Context context) {
        if (!PlatformUtil.overQ()) {
            return isAppInstalled(context, PackageUtil.WEBVIEW_PACKAGE_NAME);
        } else {
            if (isApplicationEnabled(context, PackageUtil.WEBVIEW_PACKAGE_NAME)) {
                return true;
            }
            return false;
        }
    }
}
