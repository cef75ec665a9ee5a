/*
 * Gathers device details for the ad request: build values, language, location, screen metrics,
 * connection type and IP addresses. init fills most fields, while setAdIdInfo and initCarrier are
 * called separately by the request. getIfa reads back what setAdIdInfo stored.
 */
package com.samsung.android.mas.internal.request;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.samsung.android.mas.internal.SdkConfig;
import com.samsung.android.mas.internal.adid.AdIdInfo;
import com.samsung.android.mas.internal.util.ConnectionInfo;
import com.samsung.android.mas.internal.util.Logger;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

class Device {
    private static final String TAG = "Device";
    private static final int DEVICE_TYPE_MOBILE_OR_TABLET = 1;

    private String carrier;
    private String mccmnc;
    private String make;
    private String model;
    private String os;
    private String osv;
    private int connectiontype;
    private Geo geo;
    private int devicetype;
    private String ifa;
    private int lmt;
    private String hwv;
    private String ip;
    private String ipv6;
    private String language;
    private int h;
    private int w;
    private int ppi;
    private int pxratio;

    /**
     * Splits an operator code after its first three characters, so "310260" becomes "310-260". A
     * code shorter than three characters throws and yields null.
     */
    private static String formatMccmnc(String mnc) {
        try {
            return mnc.substring(0, 3) +
                    '-' +
                    mnc.substring(3);
        } catch (StringIndexOutOfBoundsException e) {
            Logger.logException(TAG, e);
            return null;
        }
    }

    private void initIpAddresses() {
        try {
            // Walks every interface and address, and keeps the last non-loopback IPv4 and IPv6
            // addresses seen.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            this.ip = inetAddress.getHostAddress();
                        } else if (inetAddress instanceof Inet6Address) {
                            this.ipv6 = inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException e) {
            Logger.logException(TAG, e);
        }
    }

    private void initGeo(Context context) {
        this.geo = new Geo();
        this.geo.init(context);

        // An invalid location is dropped, so geo stays null.
        if (!this.geo.isValid()) {
            this.geo = null;
        }
    }

    private void initDisplayMetrics(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        this.h = displayMetrics.heightPixels;
        this.w = displayMetrics.widthPixels;
        this.ppi = displayMetrics.densityDpi;
        // The density scale is truncated, so 2.625 gives a ratio of 2.
        this.pxratio = (int) displayMetrics.density;
    }

    private void initConnectionType(Context context) {
        ConnectionInfo connectionInfo = new ConnectionInfo(context);
        this.connectiontype = connectionInfo.getConnectionType();
    }

    String getIfa() {
        return this.ifa;
    }

    void init(Context context) {
        // The device type is always the fixed value 1.
        this.devicetype = DEVICE_TYPE_MOBILE_OR_TABLET;
        this.make = Build.MANUFACTURER;
        // The model comes from SdkConfig rather than from Build.
        this.model = SdkConfig.getInstance().getDeviceModel();
        this.os = "Android";
        this.osv = Build.VERSION.RELEASE;
        this.hwv = Build.HARDWARE;
        // Upper-cased language code of the default locale, e.g. en gives EN.
        this.language = Locale.getDefault()
                .getLanguage()
                .toUpperCase(Locale.US);
        initGeo(context);
        initDisplayMetrics(context);
        initConnectionType(context);
        initIpAddresses();
    }

    void setAdIdInfo(AdIdInfo adIdInfo) {
        // A null ad id info leaves lmt at 0 and ifa null.
        if (adIdInfo == null) {
            return;
        }

        this.lmt = adIdInfo.getLimitAdTracking();
        // With limit ad tracking on, the literal string "NULL" is sent instead of the ad id.
        this.ifa = (this.lmt == 1) ? "NULL" : adIdInfo.getAdId();
    }

    void initCarrier(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        // Without a telephony service or an operator code, carrier and mccmnc stay null.
        if (telephonyManager == null) {
            return;
        }

        String mnc = telephonyManager.getNetworkOperator();
        if (mnc == null) {
            return;
        }

        this.mccmnc = formatMccmnc(mnc);
        // The operator name is upper-cased with the US locale, so the result does not depend on
        // the device locale.
        this.carrier = telephonyManager.getNetworkOperatorName().toUpperCase(Locale.US);
    }
}
