/*
 * Thin wrapper over Settings.Secure. put chooses a typed setter from the runtime type of the
 * value, and each getter reads with a default. Booleans are stored as the integer 1 or 0. They
 * read back as true only when the stored integer equals 1.
 */
package com.samsung.android.game.common.data;

import android.content.Context;
import android.provider.Settings;

class SecureUtil {
    public SecureUtil() {
    }

    /**
     * Only put checks for a null context, so a non-null context is a precondition here and in
     * every getter.
     */
    public static String getString(Context context, String key) {
        return Settings.Secure.getString(context.getContentResolver(), key);
    }

    /**
     * Returns false without writing when context is null, and otherwise the setter's own result;
     * Boolean true is written as putInt(key, 1). Any other type, including a null value (which
     * matches no instanceof test), throws IllegalArgumentException.
     */
    public static boolean put(Context context, String key, Object value) {
        boolean success;
        if (context == null) {
            success = false;
            return success;
        }

        if (value instanceof Integer) {
            success = Settings.Secure.putInt(context.getContentResolver(), key, (Integer) value);
        } else if (value instanceof String) {
            success = Settings.Secure.putString(context.getContentResolver(), key, (String) value);
        } else if (value instanceof Boolean) {
            success = Settings.Secure.putInt(context.getContentResolver(), key, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Float) {
            success = Settings.Secure.putFloat(context.getContentResolver(), key, (Float) value);
        } else if (value instanceof Long) {
            success = Settings.Secure.putLong(context.getContentResolver(), key, (Long) value);
        } else {
            throw new IllegalArgumentException("Not supported data type");
        }
        return success;
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static float getFloat(Context context, String key) {
        return getFloat(context, key, 0.0F);
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, 0L);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        // A missing key yields def as 1 or 0. Any stored integer other than 1, for example 2,
        // reads as false.
        return Settings.Secure.getInt(context.getContentResolver(), key, def ? 1 : 0) == 1;
    }

    public static float getFloat(Context context, String key, float def) {
        return Settings.Secure.getFloat(context.getContentResolver(), key, def);
    }

    public static int getInt(Context context, String key, int def) {
        return Settings.Secure.getInt(context.getContentResolver(), key, def);
    }

    public static long getLong(Context context, String key, long def) {
        return Settings.Secure.getLong(context.getContentResolver(), key, def);
    }
}
