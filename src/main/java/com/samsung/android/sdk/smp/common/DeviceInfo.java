/*
 * Stateless static helpers that read device, locale, telephony, power, notification and package
 * facts from Android system services, settings and Build fields. Many return a neutral fallback
 * instead of throwing when a service or value is missing, such as null, -1, true, false or an
 * empty string. Several pick a different platform API depending on Build.VERSION.SDK_INT. Some
 * system classes and methods are reached by reflection.
 */
package com.samsung.android.sdk.smp.common;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.samsung.android.sdk.smp.common.preference.PrefManager;
import com.samsung.android.sdk.smp.common.util.SmpLog;

import java.lang.reflect.Method;
import java.util.Locale;

public class DeviceInfo {

    private static final String TAG = "DeviceInfo";

    public static final int SCREEN_TYPE_PHONE = 1;
    public static final int SCREEN_TYPE_TABLET = 2;

    /**
     * Mobile country codes are 3 digits. The MCC and MNC helpers split the operator string at this
     * index.
     */
    private static final int MCC_LENGTH = 3;

    /**
     * Returns phone when the context or WindowManager is missing. Masking screenLayout keeps only
     * the size bits. XLARGE counts as tablet, and LARGE counts as tablet only when densityDpi
     * equals DENSITY_TV.
     */
    public static int getScreenType(Context context) {
        int screen_type = SCREEN_TYPE_PHONE;

        if (context != null) {
            int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            WindowManager window = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();

            if(window != null) {
                Display defaultDisplay = window.getDefaultDisplay();
                defaultDisplay.getMetrics(metrics);

                if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE || (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE && metrics.densityDpi == DisplayMetrics.DENSITY_TV)) {
                    screen_type = SCREEN_TYPE_TABLET;
                }
            }
        }

        return screen_type;
    }

    /**
     * Checks the directionality of the first character of the default locale's display name. True
     * only for right-to-left or right-to-left Arabic characters.
     */
    public static boolean isArabicStyleLanguage() {
        Locale locale = Locale.getDefault();
        boolean result = false;

        if (locale != null) {
            switch (Character.getDirectionality((locale.getDisplayName().charAt(0)))) {
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    result = true;
                    break;
            }
        }

        return result;
    }

    /**
     * Joins the trimmed language and country with an underscore: "en" and "US" give "en_US". With
     * no country the result ends in the underscore, as in "en_".
     */
    public static String getLocale() {
        Locale locale =  Locale.getDefault();
        return locale.getLanguage().trim() + "_" + locale.getCountry().trim();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage().trim();
    }

    /**
     * Read only when the SIM is ready, and the operator string must be longer than 3 characters.
     * For "310260" this returns "310"; a string of length 3 or less gives null.
     */
    public static String getSimMcc(Context context) {
        TelephonyManager tManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));

        if (tManager != null && tManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            String simOperator = tManager.getSimOperator();
            if (!TextUtils.isEmpty(simOperator) && simOperator.length() > MCC_LENGTH) {
                return simOperator.substring(0, MCC_LENGTH);
            }
        }

        return null;
    }

    /**
     * @return 2-3 digit MNC
     */
    public static String getSimMnc(Context context) {
        // Same checks as getSimMcc, but returns everything after the first 3 characters, so
        // "310260" gives "260".
        TelephonyManager tManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));

        if (tManager != null && tManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            String simOperator = tManager.getSimOperator();
            if (!TextUtils.isEmpty(simOperator) && simOperator.length() > MCC_LENGTH) {
                return simOperator.substring(MCC_LENGTH);
            }
        }

        return null;
    }

    /**
     * Makes no SIM-state check and reads the network operator, so the result can differ from the
     * SIM values.
     */
    public static String getNetMcc(Context context) {
        TelephonyManager tManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));

        if (tManager != null) {
            String simOperator = tManager.getNetworkOperator();
            if (!TextUtils.isEmpty(simOperator) && simOperator.length() > MCC_LENGTH) {
                return simOperator.substring(0, MCC_LENGTH);
            }
        }

        return null;
    }

    /**
     * Network counterpart of getSimMnc, returning the characters after the 3-character MCC.
     */
    public static String getNetMnc(Context context) {
        TelephonyManager tManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));

        if (tManager != null) {
            String simOperator = tManager.getNetworkOperator();
            if (!TextUtils.isEmpty(simOperator) && simOperator.length() > MCC_LENGTH) {
                return simOperator.substring(MCC_LENGTH);
            }
        }

        return null;
    }

    public static String getModelName() {
        return Build.MODEL;
    }

    public static String getPlatform() {
        return "Android";
    }

    public static int getPlatformVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Returns this app's versionName, which can itself be null. Returns an empty string when the
     * lookup fails.
     */
    public static String getAppVersion(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null)
                return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignore) {
        }

        return "";
    }

    /**
     * -1 signals a null context or any exception during the package lookup, which is logged.
     */
    public static int getTargetSdkVersion(Context context) {
        try {
            if (context != null) {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion;
            }
        } catch (Exception e) {
            SmpLog.e(TAG, e.getMessage());
        }

        return -1;
    }

    /**
     * Below API 20 this uses isScreenOn, and from 20 on it uses isInteractive. With no context or
     * PowerManager it returns true.
     */
    public static boolean isScreenOn(Context context) {
        if (context != null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

            if (powerManager != null) {
                if (Build.VERSION.SDK_INT < 20)
                    return powerManager.isScreenOn();
                else
                    return powerManager.isInteractive();
            }
        }

        return true;
    }

    /**
     * Reads the ro.csc.countryiso_code system property through SystemProperties.get found by
     * reflection. Because get is static, the receiver passed to invoke is ignored. The value is
     * trimmed, and any failure logs a warning and gives null.
     */
    public static String getCountryIsoCode() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);

            String salesCode =  (String) get.invoke(c, "ro.csc.countryiso_code");

            if (salesCode != null)
                return salesCode.trim();

            return salesCode;
        } catch (Exception e) {
            SmpLog.w(TAG, "get country iso code fail");
            return null;
        }
    }

    /**
     * The SDK check comes first in the && chain, so isPowerSaveMode is never called below API 21,
     * where the result is false.
     */
    public static boolean isPowerSaveMode(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return  Build.VERSION.SDK_INT >= 21 && powerManager != null && powerManager.isPowerSaveMode();
    }

    /**
     * From API 26, notifications count as disabled when the app's overall importance is NONE. They
     * also count as disabled when the channel ID stored in PrefManager for channelType names a
     * channel with importance NONE. An empty ID or a missing channel does not count. On API 19 to
     * 25 the app op is checked instead, and below 19 the result is always false.
     */
    public static boolean isNotiSettingOptionDisabled (Context context, int channelType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null) {
                if (notificationManager.getImportance() == NotificationManager.IMPORTANCE_NONE)
                    return true;

                String channelId = PrefManager.getInstance(context).getNotiChannelId(channelType);

                if (!TextUtils.isEmpty(channelId)) {
                    NotificationChannel channel = notificationManager.getNotificationChannel(channelId);

                    if (channel != null)
                        if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE)
                            return true;
                }
            }
        } else if (Build.VERSION.SDK_INT >= 19){
            // checkOp is looked up by reflection, and any exception reads as not disabled.
            try {
                AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

                Class clazz = Class.forName("android.app.AppOpsManager");
                Method method = clazz.getMethod("checkOp", int.class, int.class , String.class);

                int notiOp = 11; /*OP_POST_NOTIFICATION -  android.permission.POST_NOTIFICATION*/

                int mode = (Integer) method.invoke(mAppOps, notiOp, context.getApplicationInfo().uid, context.getPackageName());

                // Any mode other than MODE_ALLOWED counts as disabled.
                return mode != AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                return false;
            }
        }

        return false;
    }

    /**
     * TargetApi only silences lint, and unsafeCheckOpNoThrow needs API 29, so callers must check
     * the SDK level first. Returns false when AppOpsManager is unavailable.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    public static boolean isWindowOverlayOpAllowed(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

        if (appOps != null)
            return appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,  android.os.Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;

        return false;
    }

    /**
     * From API 26 the type is "a" and the ID is the model plus ANDROID_ID. Earlier levels use type
     * "b" and also append Build.SERIAL. A null ANDROID_ID is joined as the text "null". The result
     * is cut to its first 60 characters, so a 70-character string keeps characters 0 to 59.
     */
    public static DeviceID getDeviceID(Context context) {
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String version = "b";

        String deviceId;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            version = "a";
            deviceId = Build.MODEL + android_id;
        } else {
            deviceId = Build.MODEL + android_id + Build.SERIAL;
        }

        if (deviceId.length() > 60) {
            deviceId = deviceId.substring(0, 60);
        }

        return new DeviceID(version, deviceId);
    }

    public static String getSdkVersion() {
        return Constants.SDK_VERSION;
    }

    /**
     * Holds the type letter and ID from getDeviceID. Its package-private constructor limits
     * creation to this package, while the public fields stay mutable.
     */
    public static class DeviceID {
        public String deviceType;
        public String deviceId;

        DeviceID(String deviceType, String deviceId) {
            this.deviceType = deviceType;
            this.deviceId = deviceId;
        }
    }

}
