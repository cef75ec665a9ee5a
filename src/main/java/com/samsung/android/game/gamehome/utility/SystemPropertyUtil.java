/*
 * Reads an Android system property by key through reflection, returning INVALID_STRING for a null
 * or empty key, a missing or empty value, or a reflection failure, which is logged.
 */
package com.samsung.android.game.gamehome.utility;

import com.samsung.android.game.gamehome.log.logger.GLog;

import java.lang.reflect.Method;

public class SystemPropertyUtil {
    private static final String INVALID_STRING = "";

    public static String get(String key) {
        if (key == null || key.isEmpty()) {
            return INVALID_STRING;
        }

        try {
            // android.os.SystemProperties is hidden API, so it is called via reflection
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method get = systemPropertiesClass.getMethod("get", String.class);
            // The null receiver works because the looked-up get method is static.
            String val = (String) get.invoke(null, key);

            return (val == null || val.isEmpty()) ? INVALID_STRING : val;

        } catch (ReflectiveOperationException e) {
            GLog.e("Error occurred: " + e.getMessage());
        }

        return INVALID_STRING;
    }
}
