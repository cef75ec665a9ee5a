/*
 * Gathers a description of the device into a string map and produces a per-install device
 * identifier. getDeviceInfo fills a static map once from helpers that read build constants,
 * settings, system services, the system libc ELF header and network interfaces. Every later call
 * returns that same map. getUniqueDeviceId joins the Android ID, the serial number and a random
 * UUID, Base64-encodes the result, and keeps it in a static field and in SharedPreferences. It is
 * therefore built only once unless the stored preference is cleared.
 */
package com.netease.android.cloudgame.corelibrary.display;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.netease.android.cloudgame.corelibrary.rtc.stats.RtcFactory;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DeviceInfo2 {
    /**
     * 保存设备唯一id的SharedPreferences键值
     */
    private static final String UNIQUE_DEVICE_ID = "pref_unique_device_id";

    /**
     * In-memory copy of the stored id. It stays null until getUniqueDeviceId first runs.
     */
    private static String uniqueDeviceId = null;
    /**
     * Filled on the first getDeviceInfo call and returned as is afterwards, so values read through
     * the first context, such as IP and network, are never refreshed.
     */
    private static Map<String, String> infoCache = null;

    /**
     * Kernel version from the JVM system property, or an empty string when the property is
     * missing.
     */
    private static String getOsVersion() {
        String version = System.getProperty("os.version");
        return TextUtils.isEmpty(version) ? "" : version;
    }

    @Nullable
    private static String readCpuArch(File elfFile) {
        String result = null;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(elfFile, "r");
            raf.seek(18);
            byte[] buffer = new byte[2];
            raf.readFully(buffer);
            // Little-endian: bytes 0xB7, 0x00 give 0xB7, which maps to AArch64.
            int whichCpu = (buffer[0] & 0xFF) | ((buffer[1] & 0xFF) << 8);
            switch (whichCpu) {
                case 0x28:
                    result = "ARM";
                    break;
                case 0x03:
                    result = "x86";
                    break;
                case 0x08:
                    result = "MIPS";
                    break;
                case 0xB7:
                    result = "AArch64";
                    break;
                case 0x32:
                    result = "IA-64";
                    break;
                case 0x3E:
                    result = "x86-64";
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            Logger.errorException(e);
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException unused) {
                }
            }
        }
        return result;
    }

    @SuppressLint("HardwareIds")
    public static Map<String, String> getDeviceInfo(Context context) {
        // Later calls ignore the context passed in and return the first map.
        if (infoCache != null) {
            return infoCache;
        }
        infoCache = new HashMap<>(15);
        infoCache.put("system_id", getAndroidId(context));
        infoCache.put("device_type", Build.MANUFACTURER + "," + Build.DEVICE + "," + Build.MODEL);
        infoCache.put("system_name", "Android" + "," + Build.PRODUCT);
        infoCache.put("system_version", Build.VERSION.RELEASE + "," + Build.VERSION.SDK_INT);
        infoCache.put("resolution", getResolution(context));
        infoCache.put("serial", Build.SERIAL);
        infoCache.put("max_mem", getTotalMemory(context));
        infoCache.put("uname", getOsVersion());
        infoCache.put("sensor", getSensorInfo(context));
        infoCache.put("internal_ip", getInternalIp(context));
        infoCache.put("abi", getAbi());
        infoCache.put("network", RtcFactory.getNetworkInfo(context));
        infoCache.put("app_version", getAppVersion(context));
        return infoCache;
    }

    private static String getAbi() {
        // The 32-bit libc is checked first. If that file exists, its answer, or Build.CPU_ABI when
        // the code is unrecognised, is final and lib64 is not read.
        File libc32 = new File(Environment.getRootDirectory(), "lib/libc.so");
        if (libc32.exists()) {
            String arch = readCpuArch(libc32);
            if (!TextUtils.isEmpty(arch)) {
                return arch;
            }
            else {
                return Build.CPU_ABI;
            }
        }

        File libc64 = new File(Environment.getRootDirectory(), "lib64/libc.so");
        if (libc64.exists()) {
            String arch = readCpuArch(libc64);
            if (!TextUtils.isEmpty(arch)) {
                return arch;
            }
            else {
                return Build.CPU_ABI;
            }
        }
        return Build.CPU_ABI;
    }

    @NonNull
    public static String getUniqueDeviceId(Context context) {
        if (uniqueDeviceId != null) {
            return uniqueDeviceId;
        }
        SharedPreferences systemInfo = context.getSharedPreferences(UNIQUE_DEVICE_ID, 0);
        // A stored id wins, so a new random id is made only when nothing has been saved.
        uniqueDeviceId = systemInfo.getString(UNIQUE_DEVICE_ID, null);
        if (uniqueDeviceId != null) {
            return uniqueDeviceId;
        }
        String deviceId = getAndroidId(context);
        final String serialNumber = getSerialNumber(context);
        //android设备一般两者不会同时为空，但是也有可能。
        String jointDeviceId;
        if (deviceId == null && serialNumber == null) {
            // With neither source, a bare 36-char UUID is padded with 12 leading spaces to 48
            // chars, which the later cut keeps whole.
            jointDeviceId = String.format("%1$48s", UUID.randomUUID().toString());
        } else {
            // The id and serial are right-aligned to 16 and 17 chars and the padding spaces become
            // '*'. The UUID has 36 chars, so %13s never pads it. For example, a 16-char id and
            // serial "ABC" give 16+1+17+1+36 = 71 chars: the id, '#', 14 stars, ABC, '#', then the
            // UUID.
            jointDeviceId = String.format("%1$16s#%2$17s#%3$13s",
                    deviceId == null ? "*" : deviceId,
                    serialNumber == null ? "*" : getSerialNumber(context),
                    UUID.randomUUID()
            ).replace(' ', '*');
        }
        final int TRUNCATION_LENGTH = 48;
        // Keeps the first 48 chars. In the 71-char example only the first 13 UUID chars survive.
        jointDeviceId = jointDeviceId.substring(0, Math.min(jointDeviceId.length(), TRUNCATION_LENGTH));
        // For ASCII input, 48 bytes encode to 64 Base64 chars, which fits in one DEFAULT line.
        // trim removes the trailing newline that DEFAULT adds.
        uniqueDeviceId = Base64.encodeToString(jointDeviceId.getBytes(), Base64.DEFAULT).trim();
        final SharedPreferences.Editor writer = systemInfo.edit();
        writer.putString(UNIQUE_DEVICE_ID, uniqueDeviceId);
        // apply writes in the background. The static field already holds the value, so this call
        // returns it at once.
        writer.apply();
        return uniqueDeviceId;
    }

    @SuppressLint("HardwareIds")
    private static String getSerialNumber(Context context) {
        // On O and later, Build.getSerial is used only when READ_PHONE_STATE is granted. A denied
        // permission, a SecurityException or an empty result all fall back to Build.SERIAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    String so = Build.getSerial();
                    if (!TextUtils.isEmpty(so)) {
                        return so;
                    }
                } catch (SecurityException ignored) {
                }
            }
        }
        return Build.SERIAL;
    }

    private static String getAndroidId(Context context) {
        // A null result here appears as '*' in the joined id built by getUniqueDeviceId.
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static String getTotalMemory(Context context) {
        long totalMemory;
        ActivityManager am;
        // Prefers total device RAM. Without an ActivityManager it falls back to the JVM's current
        // heap size, which is a much smaller number.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && (am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)) != null) {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            totalMemory = mi.totalMem;
        }
        else {
            totalMemory = Runtime.getRuntime().totalMemory();
        }
        // Converts bytes to MiB with integer division, so 4294967296 becomes "4096".
        totalMemory /= 1024 * 1024;
        return String.valueOf(totalMemory);
    }

    private static String getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width then height in pixels, as "1080*2340". The values follow the resources' current
        // orientation.
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    private static String getSensorInfo(Context context) {
        android.hardware.SensorManager sensorManager = (android.hardware.SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return "";
        }
        // Only the first accelerometer is described, as "name:vendor,version,", with the sensor id
        // added on N and later. Having no accelerometer or no sensor service gives "".
        List<Sensor> list = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
        if (list.isEmpty()) {
            return "";
        }
        Sensor sensor = list.get(0);
        StringBuilder builder = new StringBuilder(sensor.getName());
        builder.append(":");
        builder.append(sensor.getVendor());
        builder.append(",");
        builder.append(sensor.getVersion());
        builder.append(",");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.append(sensor.getId());
        }
        return builder.toString();
    }

    private static String getInternalIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            //检查Wifi状态
            String ipAddress = Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
            if (!TextUtils.isEmpty(ipAddress) && !"0.0.0.0".equals(ipAddress))
            {
                return ipAddress;
            }
        }
        String ipv4 = null;
        String other = "";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            // Later addresses overwrite earlier ones, so the last non-loopback IPv4 found wins,
            // and otherwise the last other address. A SocketException keeps whatever was found so
            // far, possibly "".
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        if (!TextUtils.isEmpty(sAddr)) {
                            // A dot in the text marks IPv4, since IPv6 text uses colons.
                            boolean isIPv4 = addr.getHostAddress().contains(".");
                            if (isIPv4)
                                ipv4 = sAddr;
                            else
                                other = sAddr;
                        }
                    }
                }
            }
        } catch (SocketException e) {
        }

        return TextUtils.isEmpty(ipv4) ? other : ipv4;
    }

    private static String getAppVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        if (manager != null) {
            try {
                PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                // versionName comes straight from the package info. A missing package falls
                // through to "".
                return packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException noPackage) {
            }
        }
        return "";
    }
}
