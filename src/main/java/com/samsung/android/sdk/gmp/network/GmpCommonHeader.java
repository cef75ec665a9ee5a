/*
 * Builds the set of request headers shared by the SDK's network calls, gathering values from
 * GmpData.initData, GmpData.signinData, stored preferences, Build fields, telephony and the
 * default locale. For each signinData field that is empty, getHeaderMap reads the stored
 * preference and writes it back into signinData, so later calls reuse the in-memory value. Every
 * call clears and refills one static map and returns that same object, so a caller holding an
 * earlier result sees it overwritten by the next call. GmpStringRequest copies the non-empty
 * entries out of this map when a request is constructed.
 */
package com.samsung.android.sdk.gmp.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.sdk.gmp.Gmp;
import com.samsung.android.sdk.gmp.data.GmpData;
import com.samsung.android.sdk.gmp.data.GmpPref;
import com.samsung.android.sdk.gmp.utils.DeviceUtils;
import com.samsung.android.sdk.gmp.utils.TelephonyUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class GmpCommonHeader {

    public final static String TAG = "GmpCommonHeader";

    /**
     * Shared by every call, and HashMap permits null values, so a header whose source is null is
     * stored with a null value rather than left out.
     */
    private static Map<String, String> sHeaderMap = new HashMap<>();

    /**
     * Returns null only when checkValidAccessToken is true and Gmp.isValidJWT() fails; in that
     * case the map is not cleared and keeps the previous call's entries. With false the headers
     * are always rebuilt, including Authorization from Gmp.getAccessToken().
     */
    public static Map<String, String> getHeaderMap(Context context, boolean checkValidAccessToken) {
        if (checkValidAccessToken) {
            if (!Gmp.isValidJWT()) {
                return null;
            }
        }

        // Clearing first drops keys from the previous call, such as x-gmp-join-date when joinDate
        // has since become empty.
        sHeaderMap.clear();

        sHeaderMap.put("x-gmp-prod", GmpData.initData.prodId);
        sHeaderMap.put("x-gmp-pt", "01");
        sHeaderMap.put("x-gmp-cc2", GmpData.initData.cc2);

        int deviceSdkVer = Build.VERSION.SDK_INT;

        // Falls back to the preference stored under "mid" and caches it in signinData; the same
        // empty-check-then-load pattern repeats below for every signinData header.
        if (TextUtils.isEmpty(GmpData.signinData.masterId)) {
            GmpData.signinData.masterId = GmpPref.getPrefValue(context, "mid");
        }
        sHeaderMap.put("x-gmp-mid", GmpData.signinData.masterId);

        String deviceId = DeviceUtils.getDeviceId(1);
        sHeaderMap.put("x-gmp-did", deviceId);

        if (TextUtils.isEmpty(GmpData.signinData.deviceMasterId)) {
            GmpData.signinData.deviceMasterId = GmpPref.getPrefValue(context, "dmid");
        }
        sHeaderMap.put("x-gmp-dmid", GmpData.signinData.deviceMasterId);

        sHeaderMap.put("x-gmp-ver", GmpData.initData.version);

        // Values set in initData take precedence over what the device reports: model, mcc, mnc and
        // language fall back to Build.MODEL, TelephonyUtils or the locale only when the initData
        // value is null or empty. For example, an empty initData.mcc leads to
        // TelephonyUtils.getMcc(context).
        sHeaderMap.put("x-gmp-model-id", TextUtils.isEmpty(GmpData.initData.deviceModel) ? Build.MODEL : GmpData.initData.deviceModel);

        String mcc = !TextUtils.isEmpty(GmpData.initData.mcc) ? GmpData.initData.mcc : TelephonyUtils.getMcc(context);
        sHeaderMap.put("x-gmp-mcc", mcc);

        String mnc = !TextUtils.isEmpty(GmpData.initData.mnc) ? GmpData.initData.mnc : TelephonyUtils.getMnc(context);
        sHeaderMap.put("x-gmp-mnc", mnc);

        sHeaderMap.put("x-gmp-lang", !TextUtils.isEmpty(GmpData.initData.language) ? GmpData.initData.language : Locale.getDefault().getLanguage());

        sHeaderMap.put("x-gmp-sales-cd", GmpData.initData.salesCode);

        String manufacturer = Build.MANUFACTURER;
        sHeaderMap.put("x-gmp-mnfctr", manufacturer);

        // API level from Build.VERSION.SDK_INT as a decimal string, for example 30 becomes "30".
        sHeaderMap.put("x-gmp-os", String.valueOf(deviceSdkVer));

        // Fixed value sent with every set of headers, independent of the host app's version in
        // x-gmp-ver.
        String sdkVer = "3.13";
        sHeaderMap.put("x-gmp-ver-sdk", sdkVer);

        // Added unconditionally; when checkValidAccessToken is false the token is used without the
        // JWT check above.
        String accessToken = Gmp.getAccessToken();
        sHeaderMap.put("Authorization", accessToken);

        if (TextUtils.isEmpty(GmpData.signinData.push)) {
            GmpData.signinData.push = GmpPref.getPrefValue(context, "push");
        }
        sHeaderMap.put("x-gmp-push", GmpData.signinData.push);

        if (TextUtils.isEmpty(GmpData.signinData.encmail)) {
            GmpData.signinData.encmail = GmpPref.getPrefValue(context, "encmail");
        }
        sHeaderMap.put("x-gmp-encmail", GmpData.signinData.encmail);

        // x-gmp-join-date is the only header left out entirely when its value is empty; every
        // other key is present even if null or empty.
        if (!TextUtils.isEmpty(GmpData.initData.joinDate)) {
            sHeaderMap.put("x-gmp-join-date", GmpData.initData.joinDate);
        }

        if (TextUtils.isEmpty(GmpData.signinData.phyAddressId)) {
            GmpData.signinData.phyAddressId = GmpPref.getPrefValue(context, "phyAddressId");
        }
        sHeaderMap.put("x-gmp-phyaddress", GmpData.signinData.phyAddressId);

        // The preference key "nameCheck" does not match the field name nameCheckYn, so both must
        // be kept in step when renaming.
        if (TextUtils.isEmpty(GmpData.signinData.nameCheckYn)) {
            GmpData.signinData.nameCheckYn = GmpPref.getPrefValue(context, "nameCheck");
        }
        sHeaderMap.put("x-gmp-namecheck", GmpData.signinData.nameCheckYn);

        if (TextUtils.isEmpty(GmpData.signinData.encSerialNumber)) {
            GmpData.signinData.encSerialNumber = GmpPref.getPrefValue(context, "encSerialNumber");
        }
        sHeaderMap.put("x-gmp-encsn", GmpData.signinData.encSerialNumber);

        if (TextUtils.isEmpty(GmpData.signinData.encAge)) {
            GmpData.signinData.encAge = GmpPref.getPrefValue(context, "encAge");
        }
        sHeaderMap.put("x-gmp-encage", GmpData.signinData.encAge);

        if (TextUtils.isEmpty(GmpData.signinData.eventAuth)) {
            GmpData.signinData.eventAuth = GmpPref.getPrefValue(context, "eventAuth");
        }
        sHeaderMap.put("x-gmp-event-auth", GmpData.signinData.eventAuth);

        if (TextUtils.isEmpty(GmpData.signinData.marketingConsent)) {
            GmpData.signinData.marketingConsent = GmpPref.getPrefValue(context, "marketingConsent");
        }
        sHeaderMap.put("x-gmp-marketingconsent", GmpData.signinData.marketingConsent);

        if (TextUtils.isEmpty(GmpData.signinData.accMarketingConsent)) {
            GmpData.signinData.accMarketingConsent = GmpPref.getPrefValue(context, "accMarketingConsent");
        }
        sHeaderMap.put("x-gmp-acc-marketingconsent", GmpData.signinData.accMarketingConsent);

        if (TextUtils.isEmpty(GmpData.signinData.alarmConsent)) {
            GmpData.signinData.alarmConsent = GmpPref.getPrefValue(context, "alarmConsent");
        }
        sHeaderMap.put("x-gmp-alarmconsent", GmpData.signinData.alarmConsent);

        // Logged only when Gmp.DEBUG is set; lang is read back from the map so the log shows the
        // locale fallback when initData.language is empty.
        if (Gmp.DEBUG) Log.v(TAG,
                "Gmp getHeaderMap " +
                        "x-gmp-prod" + ": " + GmpData.initData.prodId +
                        ", " + "x-gmp-pt" + ": " + "01" +
                        ", " + "x-gmp-cc2" + ": " + GmpData.initData.cc2 +
                        ", " + "x-gmp-mid" + ": " + GmpData.signinData.masterId +
                        ", " + "x-gmp-did" + ": " + deviceId +
                        ", " + "x-gmp-dmid" + ": " + GmpData.signinData.deviceMasterId +
                        ", " + "x-gmp-ver" + ": " + GmpData.initData.version +
                        ", " + "x-gmp-model-id" + ": " + (TextUtils.isEmpty(GmpData.initData.deviceModel) ? Build.MODEL : GmpData.initData.deviceModel) +
                        ", " + "x-gmp-mcc" + ": " + mcc +
                        ", " + "x-gmp-mnc" + ": " + mnc +
                        ", " + "x-gmp-lang" + ": " + sHeaderMap.get("x-gmp-lang") +
                        ", " + "x-gmp-sales-cd" + ": " + GmpData.initData.salesCode +
                        ", " + "x-gmp-mnfctr" + ": " + manufacturer +
                        ", " + "x-gmp-os" + ": " + String.valueOf(deviceSdkVer) +
                        ", " + "x-gmp-ver-sdk" + ": " + sdkVer +
                        ", " + "x-gmp-push" + ": " + GmpData.signinData.push +
                        ", " + "x-gmp-encmail" + ": " + GmpData.signinData.encmail +
                        ", " + "x-gmp-phyaddress" + ": " + GmpData.signinData.phyAddressId +
                        ", " + "x-gmp-namecheck" + ": " + GmpData.signinData.nameCheckYn +
                        ", " + "x-gmp-encsn" + ": " + GmpData.signinData.encSerialNumber +
                        ", " + "x-gmp-encage" + ": " + GmpData.signinData.encAge +
                        ", " + "x-gmp-event-auth" + ": " + GmpData.signinData.eventAuth +
                        ", " + "x-gmp-marketingconsent" + ": " + GmpData.signinData.marketingConsent +
                        ", " + "x-gmp-alarmconsent" + ": " + GmpData.signinData.alarmConsent +
                        ", " + "x-gmp-acc-marketingconsent" + ": " + GmpData.signinData.accMarketingConsent
        );

        // Returns the shared static map itself, not a copy.
        return sHeaderMap;
    }
}
