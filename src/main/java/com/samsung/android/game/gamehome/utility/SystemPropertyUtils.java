/*
 * Reads an Android system property by reflectively calling the static
 * android.os.SystemProperties.get(String). It returns "" for a null or empty key, for an unset or
 * empty property, and after logging any reflection failure.
 */
package com.samsung.android.game.gamehome.utility;

import com.samsung.android.game.gamehome.log.logger.AppLogger2;

public abstract class SystemPropertyUtils {
    public static String getSystemProperty(String key) {

        if ((key != null) && (!key.isEmpty())) {
            try {
                Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
                java.lang.reflect.Method method = systemPropertiesClass.getMethod("get", String.class);
                // The null receiver works because get is static. An exception thrown inside get
                // arrives wrapped in InvocationTargetException, a ReflectiveOperationException, so
                // it is also logged and mapped to "".
                String propertyValue = (String) method.invoke(null, key);
                if ((propertyValue == null) || (propertyValue.isEmpty())) {
                    return "";
                }
                return propertyValue;
            } catch (ReflectiveOperationException e) {
                AppLogger2.error("Error occurred: " + e.getMessage());
                return "";
            }
        }

        return "";
    }
}
