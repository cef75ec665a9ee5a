package com.samsung.android.mas.internal.util;

import java.lang.reflect.Method;

/**
 * Helper class to read BuildProp properties of the system
 */
public final class SystemPropertyReader {

    /**
     * get the system property from SystemProperties class using reflection
     *
     * @param propName name of the System Property
     * @return value of System Property
     */
    public static String getSystemProperty(String propName) {

        String val = "";

        try {
            // reflection to get system property
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method method = systemProperties.getMethod(
                    "get", String.class);
            val = (String) method.invoke(systemProperties, propName);
        } catch (Exception e) {
            Logger.logException("SystemProperties", e);
        }

        // When called from DebugLog's static initializer, this log is dropped because debugEnabled
        // is still false.
        DebugLog.debugLog("SystemProperties", "Property " + propName + " Value " + val);

        return val;
    }
}
