package com.sec.game.gamecast.common.utility;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityManager;

import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.FileUtil;
import com.samsung.android.game.common.utility.TimeUtil;

import com.sec.game.gamecast.common.logger.SLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The common library's settings store (the app's default shared preferences) and small package
 * and file helpers.
 */
public final class CommonUtil {
    private CommonUtil() {
    }

    private static final String KEY_LAST_STUB_REMOVE_TIME = "last_stub_remove_time";
    private static final String KEY_DISCOVERY_GAME_NAVIGATION_HISTORY = "discovery_game_navigation_history";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static int getSharedPreferenceInt(Context context, String key) {
        return getSharedPreferenceInt(context, key, 0);
    }

    public static int getSharedPreferenceInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static void putSharedPreferenceInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static long getSharedPreferenceLong(Context context, String key) {
        return preferences(context).getLong(key, 0L);
    }

    public static void putSharedPreferenceLong(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).apply();
    }

    public static boolean getSharedPreferenceBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static boolean getSharedPreferenceBoolean(Context context, String key) {
        return getSharedPreferenceBoolean(context, key, false);
    }

    public static void putSharedPreferenceBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getSharedPreferenceString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void putSharedPreferenceString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /** The discovery game pages' navigation history, as the JSON its manager saves; null when none was saved. */
    public static String getDiscoveryGameNavigationHistory(Context context) {
        return getSharedPreferenceString(context, KEY_DISCOVERY_GAME_NAVIGATION_HISTORY, null);
    }

    public static void putDiscoveryGameNavigationHistory(Context context, String json) {
        putSharedPreferenceString(context, KEY_DISCOVERY_GAME_NAVIGATION_HISTORY, json);
    }

    /** The current local time in the given SimpleDateFormat pattern. */
    public static String getCurrentTimeStamp(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isGameInstalled(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    /** False for a package that is disabled or not installed. */
    public static boolean isApplicationEnabled(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether some activity on the device answers the intent. */
    public static boolean canResolve(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** Runs the action on the main thread. */
    public static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    /** Runs the action on the main thread after delayMillis. */
    public static void postDelayed(Runnable action, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(action, delayMillis);
    }

    /** Whether a process of another app on the game manager's game list runs now. */
    public static boolean isRunningGameExist(Context context) {
        List<ActivityManager.RunningAppProcessInfo> running =
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        List<String> games = com.samsung.android.game.libwrapper.GameManagerWrapper.create().getGameList();
        if (running == null || games == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : running) {
            if (process.pid != android.os.Process.myPid() && games.contains(process.processName)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a process of the package runs now. */
    public static boolean isThisAppRunning(Context context, String packageName) {
        List<ActivityManager.RunningAppProcessInfo> running =
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (running != null) {
            for (ActivityManager.RunningAppProcessInfo process : running) {
                if (process.pkgList != null && java.util.Arrays.asList(process.pkgList).contains(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The package's own application icon, or null when it is not installed. */
    public static Drawable getOriginalIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            SLog.e("getOriginalIcon: " + packageName + " not found");
            return null;
        }
    }

    /** True when the time lies within the last 7 days. */
    public static boolean isIn7days(long checkTime) {
        return TimeUtil.isIn7days(checkTime);
    }

    /** True when the time lies within the last 2 hours. */
    public static boolean isIn2Hour(long checkTime) {
        return TimeUtil.isIn2Hour(checkTime);
    }

    /** The battery level in percent. */
    public static int getBatteryLevel(Context context) {
        return DeviceUtil.getBatteryLevel(context);
    }

    /** The day of the time as yyyyMMdd (its first six characters name the month). */
    public static String getDateFromMillicec(long timeMillis) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(timeMillis));
    }

    /** The bytes of the package's installed APK files; 0 when it is not installed. */
    public static long getApplicationSize(PackageManager packageManager, String packageName) {
        try {
            android.content.pm.ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            long size = new File(info.sourceDir).length();
            if (info.splitSourceDirs != null) {
                for (String split : info.splitSourceDirs) {
                    size += new File(split).length();
                }
            }
            return size;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** True while a screen reader explores by touch (TalkBack on). */
    public static boolean isTalkBackEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    /** The size in the largest fitting unit, as the common library's FileUtil writes it. */
    public static String readableFileSize(Context context, long size) {
        return FileUtil.readableFileSize(context, size);
    }

    /** When a promotion (stub) game was last removed from the game list; 0 when never. */
    public static long lastStubRemoveTime(Context context) {
        return getSharedPreferenceLong(context, KEY_LAST_STUB_REMOVE_TIME);
    }

    public static void setLastStubRemoveTime(Context context) {
        putSharedPreferenceLong(context, KEY_LAST_STUB_REMOVE_TIME, System.currentTimeMillis());
    }

    /**
     * The bytes the package's uid has received and sent over the network since boot; 0 when the
     * package is not installed or the device keeps no per-uid counts.
     */
    public static long getAppTotalDataUsage(Context context, String packageName) {
        try {
            int uid = context.getPackageManager().getApplicationInfo(packageName, 0).uid;
            long received = TrafficStats.getUidRxBytes(uid);
            long sent = TrafficStats.getUidTxBytes(uid);
            return Math.max(received, 0) + Math.max(sent, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The drawable drawn at width x height, as PNG bytes. */
    public static byte[] ConvertDrawableToBytes(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Writes the bitmap to the file path; false when it can't be written. */
    public static boolean saveBitmapToFile(Bitmap bitmap, String fileName, Bitmap.CompressFormat format, int quality) {
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            SLog.e(e);
            return false;
        }
    }

    /**
     * Saves the wallpaper bitmap under name in the app's files; a preview goes to a file of its own,
     * so it never replaces the saved one.
     */
    public static void saveLastWallPaperDrawable(Context context, String name, Bitmap bitmap, boolean preview) {
        if (bitmap != null) {
            saveBitmapToFile(bitmap, new File(context.getFilesDir(), preview ? name + "_preview" : name).getPath(),
                    Bitmap.CompressFormat.PNG, 100);
        }
    }

    /** The wallpaper bitmap saved under name, or null when none was saved. */
    public static Bitmap loadLastWallPaperDrawable(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        return file.exists() ? android.graphics.BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
