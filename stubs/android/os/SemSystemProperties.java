/*
 * Stand-in for the Samsung platform's android.os.SemSystemProperties, which only Samsung firmware
 * holds: reads the system properties through android.os.SystemProperties. The CSC values (sales
 * code, country) are the CSC properties, empty on a device that sets none.
 */
package android.os;

public final class SemSystemProperties {
    private SemSystemProperties() {
    }

    public static String get(String key) {
        return SystemProperties.get(key);
    }

    public static String get(String key, String def) {
        return SystemProperties.get(key, def);
    }

    public static String getSalesCode() {
        return SystemProperties.get("ro.csc.sales_code");
    }

    public static String getCountryCode() {
        return SystemProperties.get("ro.csc.country_code");
    }

    public static String getCountryIso() {
        return SystemProperties.get("ro.csc.countryiso_code");
    }
}
