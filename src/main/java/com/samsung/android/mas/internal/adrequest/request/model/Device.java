/*
 * Collects the device part of the request: hardware and OS strings, screen metrics, language,
 * connection type, IP addresses, advertising id and tracking limit, carrier, optional location and
 * a consent extension. populate gathers everything that needs only a Context. Advertising id,
 * carrier and location come from separate calls, so AdRequest and the consent setters can add or
 * skip each one on its own. IP collection and location both check FieldBlocker first and gather
 * nothing when configuration blocks them.
 */
package com.samsung.android.mas.internal.adrequest.request.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.samsung.android.mas.internal.adrequest.request.fieldblocker.FieldBlocker;
import com.samsung.android.mas.internal.ifa.AdIdInfo;
import com.samsung.android.mas.utils.DeviceInfo;
import com.samsung.android.mas.utils.LocaleUtils;
import com.samsung.android.mas.utils.Logger;
import com.samsung.android.mas.utils.ConnectivityInfo;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

class Device {
    private static final String TAG = "Device";

    private static final int DEVICE_TYPE_PHONE = 4;
    private static final int DEVICE_TYPE_TABLET = 5;

    private String ua;
    private Geo geo;
    private String ifa;
    private int lmt;
    private String ip;
    private String ipv6;
    private String make;
    private String model;
    private String os;
    private String osv;
    private String hwv;
    private int h;
    private int w;
    private int ppi;
    private int pxratio;
    private String language;
    private String carrier;
    private int connectiontype;
    private String mccmnc;
    private int devicetype;
    private GcfExt ext;

    private int getDeviceType(Context context) {
        PackageManager pm = context.getPackageManager();
        // Tablet status comes from a system feature flag. A missing PackageManager counts as a
        // phone, so the result is always 4 or 5.
        boolean isTablet = (pm != null) && pm.hasSystemFeature("com.samsung.feature.device_category_tablet");
        return isTablet ? DEVICE_TYPE_TABLET : DEVICE_TYPE_PHONE;
    }

    private void setDisplayMetrics(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        this.h = displayMetrics.heightPixels;
        this.w = displayMetrics.widthPixels;
        this.ppi = displayMetrics.densityDpi;
        // The cast truncates the density factor: 2.625 becomes 2 and 0.75 becomes 0.
        this.pxratio = (int) displayMetrics.density;
    }

    public void populate(Context context) {
        devicetype = getDeviceType(context);
        make = Build.MANUFACTURER;
        model = DeviceInfo.getDeviceModel(context);
        os = "Android";
        osv = Build.VERSION.RELEASE;
        hwv = Build.HARDWARE;
        // Locale.US keeps the case conversion independent of the device locale. A Turkish locale,
        // for example, would otherwise map i to a dotted capital.
        language = LocaleUtils.getLanguage2().toUpperCase(Locale.US).trim();

        setDisplayMetrics(context);
        setConnectionType(context);
        collectIpAddresses();
    }

    public void setAdvertisingInfo(Context context, AdIdInfo adIdInfo) {
        if (adIdInfo == null) {
            return;
        }

        // The info is resolved against the Context before it is read. A null info leaves ifa null,
        // which later stops initUser from creating a user.
        adIdInfo = adIdInfo.resolve(context);
        lmt = adIdInfo.getLimitAdTracking();
        ifa = adIdInfo.getAdId();
    }

    public void setCarrierInfo(Context context) {
        mccmnc = DeviceInfo.getNetworkMcc(context);
        carrier = new ConnectivityInfo(context).getNetworkOperatorName();
        // The operator name is uppercased with Locale.US, and a null name stays null.
        carrier = (carrier != null) ? carrier.toUpperCase(Locale.US) : null;
    }

    public void setUa(String userAgent) {
        this.ua = userAgent;
    }

    private void setConnectionType(Context context) {
        connectiontype = new ConnectivityInfo(context).getNetworkTypeCode();
    }

    /**
     * Every interface and address is scanned, and each non-loopback match overwrites the one
     * before. The last IPv4 and the last IPv6 address enumerated are the ones kept.
     */
    private void collectIpAddresses() {
        if (FieldBlocker.isIpBlocked()) {
            return;
        }

        try {
            for (Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces.hasMoreElements();) {
                for (Enumeration<InetAddress> inetAddresses = interfaces.nextElement().getInetAddresses(); inetAddresses.hasMoreElements();) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            ip = inetAddress.getHostAddress();
                        } else if (inetAddress instanceof Inet6Address) {
                            ipv6 = inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * When location is blocked, any geo from an earlier call stays. Otherwise a fresh Geo replaces
     * it and is dropped again if it found no coordinates, accuracy or country.
     */
    public void setGeo(Context context) {
        if (!FieldBlocker.isGeoBlocked()) {
            geo = new Geo();
            geo.fetchLocation(context);

            if (!geo.hasLocation()) {
                geo = null;
            }
        }
    }

    public int getLmt() {
        return lmt;
    }

    public String getIfa() {
        return ifa;
    }

    public void setIfa(String ifa) {
        this.ifa = ifa;
    }

    public void setGcfExt(boolean isGdpr, boolean isEu) {
        this.ext = new GcfExt(isGdpr, isEu);
    }
}
