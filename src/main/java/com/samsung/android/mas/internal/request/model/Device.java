/*
 * Collects device details for the request. populate fills hardware, OS, language, screen,
 * connection and IP data. fillIfa, fillCarrier and fillGeo fill the remaining fields through
 * separate calls made by AdRequest. IP and location collection each check a configuration setting
 * first and leave their fields unset when disabled. Fields never filled keep Java defaults, null
 * or 0.
 */
package com.samsung.android.mas.internal.request.model;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.samsung.android.mas.internal.configuration.AdConfiguration;
import com.samsung.android.mas.internal.ifa.AdvertisingIdInfo;
import com.samsung.android.mas.utils.DeviceUtils;
import com.samsung.android.mas.utils.LocaleUtils;
import com.samsung.android.mas.utils.Logger;
import com.samsung.android.mas.utils.NetworkInfoHelper;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

/**
 * Representation of a device to which the ad will be delivered
 */
class Device {
    private static final String TAG = "Device";
    /**
     * populate always stores this single value as devicetype.
     */
    private static final int DEVICE_TYPE_MOBILE_OR_TABLET = 1;

    private int devicetype;
    private String make;
    private String model;
    private String os;
    private String osv;
    private int h;
    private int w;
    private int pxratio;
    private int ppi;
    private String hwv;
    private int connectiontype;
    private String mccmnc;
    private String language;
    private String carrier;
    private String ifa;
    private int lmt;
    private String ip;
    private String ipv6;
    private Geo geo;

    /**
     * Walks every address of every network interface, and a later non-loopback match overwrites an
     * earlier one, so the last IPv4 and last IPv6 addresses found are kept. A socket error is
     * logged and keeps any values found so far.
     */
    private void fillIpAddresses() {
        if (AdConfiguration.settings.isIpCollectionDisabled()) {
            return;
        }
        try {
            Enumeration<NetworkInterface> allnetworks = NetworkInterface.getNetworkInterfaces();
            NetworkInterface nextElement;
            while (allnetworks.hasMoreElements()) {
                nextElement = allnetworks.nextElement();
                Enumeration<InetAddress> addresses = nextElement.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress()) {
                        if (address instanceof Inet4Address) {
                            ip = address.getHostAddress();
                        } else if (address instanceof Inet6Address) {
                            ipv6 = address.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException e) {
            Logger.error(TAG, e);
        } catch (NullPointerException e) {
            Logger.error(TAG, e);
        }
    }


    private void fillConnectionType(Context context) {
        connectiontype = new NetworkInfoHelper(context).getConnectionType();
    }

    private void fillDisplayMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        h = dm.heightPixels;
        w = dm.widthPixels;
        ppi = dm.densityDpi;
        // The cast truncates the density scale, so 2.75 becomes 2 and 1.5 becomes 1.
        pxratio = (int) dm.density;
    }

    String getIfa() {
        return ifa;
    }

    void populate(Context context) {
        devicetype = DEVICE_TYPE_MOBILE_OR_TABLET;
        make = Build.MANUFACTURER;
        model = DeviceUtils.getModel(context);
        os = "Android";
        osv = Build.VERSION.RELEASE;
        hwv = Build.HARDWARE;
        // Upper-cased with the US locale and then trimmed, so "en " becomes "EN".
        language = LocaleUtils.getLanguage().toUpperCase(Locale.US).trim();
        fillDisplayMetrics(context);
        fillConnectionType(context);
        fillIpAddresses();
    }

    /**
     * A null info leaves the existing ifa and lmt unchanged. Otherwise the object returned by load
     * replaces the one passed in, and both values are read from it.
     */
    void fillIfa(Context context, AdvertisingIdInfo advertisingIdInfo) {
        if (advertisingIdInfo == null) return;
        advertisingIdInfo = advertisingIdInfo.load(context);
        lmt = advertisingIdInfo.getLimitAdTracking();
        ifa = advertisingIdInfo.getId();
    }

    void setIfa(String value) {
        ifa = value;
    }

    int getLmt() {
        return lmt;
    }

    void fillCarrier(Context context) {
        mccmnc = DeviceUtils.getMccMnc(context);

        // Carrier string should be upper case of the carrier.
        carrier = new NetworkInfoHelper(context).getCarrierName();
        // The US locale keeps the upper-casing independent of the device's locale settings.
        carrier = carrier != null ? carrier.toUpperCase(Locale.US) : null;
    }

    /**
     * A new Geo is kept only if isValid; otherwise geo becomes null, even if an earlier call had
     * set one.
     */
    void fillGeo(Context context) {
        if (AdConfiguration.settings.isLocationCollectionDisabled()) {
            return;
        }
        geo = new Geo();
        geo.populate(context);
        if (!geo.isValid()) {
            geo = null;
        }
    }
}
