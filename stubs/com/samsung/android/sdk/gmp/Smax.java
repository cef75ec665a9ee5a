/*
 * Part of the stand-in for the missing pieces of the Galaxy marketing SDK (com.samsung.android.sdk.gmp):
 * the SMAX facade, written after the SDK's Gmp facade that stands in the tree. Its requests go
 * through the tree's SmaxRequestManager to the server set at init.
 */
package com.samsung.android.sdk.gmp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.sdk.gmp.smaxdata.SmaxData;
import com.samsung.android.sdk.gmp.smaxdata.SmaxPref;
import com.samsung.android.sdk.gmp.smaxnetwork.SmaxRequestManager;
import com.samsung.android.sdk.gmp.smaxnetwork.SmaxResponseCallback;
import com.samsung.android.sdk.gmp.utils.TelephonyUtils;
import com.samsung.android.sdk.gmp.utils.Utils;

public class Smax {
    private static final String TAG = "Smax";
    /** Utils.isValidJWT's policy for SMAX tokens (1 is GMP's). */
    private static final int SERVER_POLICY = 2;

    public static boolean DEBUG = false;
    private static boolean mIsInit = false;

    public static boolean isInit() {
        return mIsInit;
    }

    /** Same checks as Gmp.init: the server URL, product id, country, version, serial number and IMEI are required. */
    public static boolean init(String serverUrl, String prodId, String cc2, String version, String serialNumber,
                               String imei, String salesCode, String joinDate, String language, String mcc, String mnc) {
        if (TextUtils.isEmpty(serverUrl) || TextUtils.isEmpty(prodId) || TextUtils.isEmpty(cc2)
                || TextUtils.isEmpty(version) || TextUtils.isEmpty(serialNumber) || TextUtils.isEmpty(imei)) {
            Log.e(TAG, "Smax init Failed : a required value is empty");
            return false;
        }
        SmaxRequestManager.setServerUrl(serverUrl);
        SmaxData.initData.prodId = prodId;
        SmaxData.initData.cc2 = cc2;
        SmaxData.initData.version = version;
        SmaxData.initData.serialNumber = serialNumber;
        SmaxData.initData.imei = imei;
        SmaxData.initData.salesCode = salesCode;
        SmaxData.initData.joinDate = joinDate;
        SmaxData.initData.language = language;
        SmaxData.initData.mcc = mcc;
        SmaxData.initData.mnc = mnc;
        mIsInit = true;
        return true;
    }

    /**
     * Hands the sign-in to SmaxRequestManager; false when the context or callback is missing or init
     * has not run. The result arrives through the callback.
     */
    public static boolean requestSignin(Context context, String saAppId, String saAccessToken, String saGuid,
                                        String saDeviceId, String saUrl, String gcmRegId, String sppRegId,
                                        String phoneNumber, String serviceDeviceId, String devicePhysicalAddressText,
                                        String nameCheckYn, String marketingConsent, SmaxResponseCallback callback) {
        if (context == null || callback == null) {
            Log.e(TAG, "Smax requestSignin. Invalid context or callback.");
            return false;
        }
        if (!mIsInit) {
            Log.e(TAG, "Smax requestSignin. Try init.");
            return false;
        }
        SmaxRequestManager.getInstance(context).requestSignin(context, saAppId, saAccessToken, saGuid, saDeviceId, saUrl,
                gcmRegId, sppRegId, phoneNumber, serviceDeviceId, devicePhysicalAddressText, nameCheckYn,
                marketingConsent, callback);
        return true;
    }

    /** The in-memory token only, like Gmp.getAccessToken(). */
    public static String getAccessToken() {
        return SmaxData.signinData.accessToken;
    }

    /** The token, read from the preferences when memory holds none. */
    public static String getAccessToken(Context context) {
        if (TextUtils.isEmpty(SmaxData.signinData.accessToken)) {
            SmaxData.signinData.accessToken = SmaxPref.getPrefValue(context, SmaxPref.PREF_JWT);
        }
        return SmaxData.signinData.accessToken;
    }

    public static boolean isValidJWT() {
        return Utils.isValidJWT(getAccessToken(), SERVER_POLICY);
    }

    public static boolean isValidJWT(Context context) {
        return Utils.isValidJWT(getAccessToken(context), SERVER_POLICY);
    }

    public static void reset(Context context) {
        if (context == null) {
            Log.e(TAG, "Smax reset. Invalid context.");
            return;
        }
        SmaxPref.clear(context);
        SmaxData.initData.prodId = "";
        SmaxData.initData.cc2 = "";
        SmaxData.initData.version = "";
        SmaxData.initData.serialNumber = "";
        SmaxData.initData.imei = "";
        SmaxData.initData.salesCode = "";
        SmaxData.initData.joinDate = "";
        SmaxData.initData.language = "";
        SmaxData.initData.mcc = "";
        SmaxData.initData.mnc = "";
        SmaxData.signinData.accessToken = "";
        SmaxData.signinData.masterId = "";
        SmaxData.signinData.deviceMasterId = "";
        SmaxData.signinData.push = "";
        SmaxData.signinData.encmail = "";
        SmaxData.signinData.nameCheckYn = "";
        SmaxData.signinData.phyAddressId = "";
        SmaxData.signinData.encSerialNumber = "";
        SmaxData.signinData.encAge = "";
        SmaxData.signinData.encFamilyName = "";
        SmaxData.signinData.encGivenName = "";
        SmaxData.signinData.encNickName = "";
        SmaxData.signinData.encGender = "";
        SmaxData.signinData.encBirthday = "";
        SmaxData.signinData.marketingConsent = "";
        SmaxData.signinData.signedSA = "";
        SmaxData.signinData.eventAuth = "";
        mIsInit = false;
        DEBUG = false;
        SmaxRequestManager.setServerUrl("");
        TelephonyUtils.clearMncMcc();
    }
}
