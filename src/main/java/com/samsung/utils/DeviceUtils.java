/*
 * Static helpers that read device and app facts from the Android framework, format values and open
 * this app's settings page. No method keeps state. Several catch their own failures and return a
 * fixed value, such as an empty string, zero or a zeroed serial, instead of throwing. The MAC
 * lookup takes a different path from Android 6.0 on.
 */
package com.samsung.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DeviceUtils {


    private static final String tag = "w";


    /**
     * Adds 0.5 before the int cast so non-negative results round to the nearest pixel: 10 dp at
     * density 2.0 gives 20.5, which becomes 20.
     */
    public static int dipToPx(Context context, float dp) {
        float f = context.getResources().getDisplayMetrics().density;
        return (int) (0.5F + dp * f);
    }

    /**
     * 获取设备机型
     *
     * @return
     */
    public static String getModel() {
        String model = "";
        try {
            model = android.os.Build.MODEL;
        } catch (Exception e) {
            Logger.error(tag, e.toString());
        }
        return model;
    }


    /**
     * Builds a new SimpleDateFormat on each call, using the device's default locale and time zone,
     * so the same millisecond value can print differently on different devices.
     */
    public static String formatTime(long l) {
        Date date = new Date(l);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }


    /**
     * Android_ID
     */
    public static String getAndroidId(Context context) {
        String androidId;
        try {
            androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A null lookup and any exception both become an empty string, so callers never get
            // null.
            if (androidId == null)
                androidId = "";
        } catch (Exception e) {
            androidId = "";
        }
        return androidId;
    }


    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取mac地址
     */
    public static String getMacAddress(Context mContext) {
        String mac = "";
        try {
            // From API 23 the address is read from the wlan0 network interface; older releases ask
            // WifiManager for the current connection's address.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mac = getWlanMac();
            } else {
                WifiManager wifiMan = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiMan == null ? null : wifiMan.getConnectionInfo();
                if (wifiInfo != null) {
                    mac = wifiInfo.getMacAddress();
                }
                if (TextUtils.isEmpty(mac)) {
                    mac = "";
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Lowercases the result, so 0A:FF becomes 0a:ff; an exception before assignment leaves the
        // empty string.
        return mac.toLowerCase();
    }


    public static String getCpuSerial() {
        // Sixteen zeros are returned when no line containing Serial appears or the read fails; the
        // finally block closes the reader and destroys the process on every exit, including the
        // early return.
        String cpuSerial = "0000000000000000";
        Process process = null;
        LineNumberReader input = null;
        try {
            process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            input = new LineNumberReader(ir);
            for (int i = 1; i < 100; i++) {
                String str = input.readLine();
                if (str != null) {
                    if (str.indexOf("Serial") > -1) {
                        // Returns the text after the first colon, trimmed: "Serial : 00ab" yields
                        // "00ab"; a matching line with no colon yields the whole line trimmed,
                        // since indexOf gives -1.
                        return str.substring(str.indexOf(":") + 1, str.length()).trim();
                    }
                } else {
                    break;
                }
            }
        } catch (IOException ex) {
            Logger.error(tag, ex.toString());
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }


        return cpuSerial;
    }


    /**
     * 获取设备唯一识别ID
     *
     * @param mContext
     * @return
     */
    public static String getUniqueId(Context mContext) {
        // Delegates entirely to DeviceIds.getDeviceId, with no fallback or error handling here.
        return DeviceIds.getDeviceId(mContext);
    }


    /**
     * 获取App目标SDK版本
     *
     * @param mContext
     * @return
     */
    public static int getTargetSdkVersion(Context mContext) {
        // Zero doubles as the value returned when the application info cannot be read.
        int targetSdkVersion = 0;
        try {
            targetSdkVersion = mContext.getApplicationInfo().targetSdkVersion;
        } catch (Exception e) {
            Logger.error(tag, e.toString());
        }

        return targetSdkVersion;
    }


    /**
     * Looks only at the interface named wlan0, ignoring case; returns an empty string if it
     * reports no address, and the fixed fallback below if there is no such interface or the lookup
     * throws.
     */
    private static String getWlanMac() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (!intf.getName().equalsIgnoreCase("wlan0"))
                    continue;
                byte[] mac = intf.getHardwareAddress();
                if (mac == null)
                    return "";
                StringBuilder buf = new StringBuilder();
                // %02X prints a Byte as unsigned, so the bytes {0x0A, -1} become "0A:FF:", and the
                // trailing colon is then removed.
                for (byte aMac : mac)
                    buf.append(String.format("%02X:", aMac));
                if (buf.length() > 0)
                    buf.deleteCharAt(buf.length() - 1);
                return buf.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * 跳转到app详情页
     */
    public static void openAppSettings(Context context) {
        try {
            // The package: URI for this app points the settings screen at this app's details; any
            // failure, such as no activity to handle the intent, is logged rather than thrown.
            Uri packageURI = Uri.parse("package:" + context.getPackageName());
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("111", "跳到设置详情页失败");
        }
    }

    /**
     * 获取网络连接状态
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // No active network gives false, as does an active network that is not yet connected.
        return mNetworkInfo != null && mNetworkInfo.isConnected();
    }


    public static int getLandscapeMark(Context context) {
        // Reads "mark_landscape" from the "fentenix_config" preferences, defaulting to 1 when it is
        // unset.
        SharedPreferences sp = context.getSharedPreferences("fentenix_config", Context.MODE_PRIVATE);
        return sp.getInt("mark_landscape", 1);
    }


    /**
     * 是否支持三星pay
     *
     * @param context
     * @return true为可用 false不可用
     */
    @SuppressLint("WrongConstant")
    public static boolean isSamsungPayAvailable(Context context) {
        String deviceBrand = Build.BRAND;
        String deviceManufacturer = Build.MANUFACTURER;

        // The checks run in a fixed order, and the first failure logs its reason and returns
        // false: brand or manufacturer matches ignoring case, the payment package is installed,
        // its signature matches the system package, its SDK service is declared, and the agent
        // package is installed.
        if ("Samsung".compareToIgnoreCase(deviceBrand) == 0 || "Samsung".compareToIgnoreCase(deviceManufacturer) == 0) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo("com.samsung.android.spay", PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                Logger.error(tag, "三星pay不可用原因，There is no SAMSUNGPAY package");
                return false;
            }

            // Any result other than SIGNATURE_MATCH fails the check, including the result for an
            // unknown package.
            boolean isValidSpay = (context.getPackageManager().checkSignatures("android", "com.samsung.android.spay")
                    == PackageManager.SIGNATURE_MATCH);

            if (!isValidSpay) {
                Logger.error(tag, "三星pay不可用原因,Integrity check failed");
                return false;
            } else {
                try {
                    ComponentName com = new ComponentName("com.samsung.android.spay", "com.samsung.android.spay.sdk.v2.service.SPaySDKV2Service");
                    context.getPackageManager().getServiceInfo(com, PackageManager.GET_SERVICES);
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.error(tag, "三星pay不可用原因,Spay SDK Service doesn't exist");
                    return false;
                }

                try {
                    context.getPackageManager().getPackageInfo("com.skms.android.agent", PackageManager.GET_SERVICES);
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.error(tag, "三星pay不可用原因,No eSE Model");
                    return false;
                }

                return true;
            }
        } else {
            Logger.error(tag, "三星pay不可用原因，This is not SAMSUNG device");
            return false;
        }
    }




    /** The screen orientation the activity's manifest entry asks for (-1 when unspecified). */
    public static int getScreenOrientation(Activity activity) {
        try {
            // Reads the orientation declared for this activity in the manifest, not its current
            // runtime orientation.
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
    }

    /** A large or extra-large screen. */
    public static boolean isTablet(Context context) {
        // screenLayout packs several flags, so the mask keeps only the size bits; both the large
        // and the extra-large size pass.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
