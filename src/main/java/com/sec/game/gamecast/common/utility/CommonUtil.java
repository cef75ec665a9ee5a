package com.sec.game.gamecast.common.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.sec.game.gamecast.common.logger.SLog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The common library's settings store (the app's default shared preferences) and small package
 * and file helpers.
 */
public final class CommonUtil {
    private CommonUtil() {
    }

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

    public static void putSharedPreferenceBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getSharedPreferenceString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void putSharedPreferenceString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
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

    /** The package's own application icon, or null when it is not installed. */
    public static Drawable getOriginalIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            SLog.e("getOriginalIcon: " + packageName + " not found");
            return null;
        }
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
}
