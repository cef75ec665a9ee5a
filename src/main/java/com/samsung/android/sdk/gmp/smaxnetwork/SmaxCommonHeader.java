/*
 * Builds the request header values the network layer sends, drawing on SmaxData.initData, the
 * sign-in fields in SmaxData.signinData, android.os.Build, telephony and locale, and Smax's access
 * token. Sign-in fields that are empty in memory are filled from the decrypted preference store
 * via SmaxPref.getPrefValue and written back into SmaxData.signinData, so later calls reuse the
 * cached value instead of decrypting again. The result lives in one static map that each call
 * clears and refills, so every caller receives the same Map instance.
 */
package com.samsung.android.sdk.gmp.smaxnetwork;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.sdk.gmp.Smax;
import com.samsung.android.sdk.gmp.smaxdata.SmaxData;
import com.samsung.android.sdk.gmp.smaxdata.SmaxPref;
import com.samsung.android.sdk.gmp.utils.DeviceUtils;
import com.samsung.android.sdk.gmp.utils.TelephonyUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SmaxCommonHeader {
    public static final String TAG = SmaxCommonHeader.class.getSimpleName();

    /**
     * Shared across calls and returned directly, so a map obtained earlier changes its contents
     * when getHeaderMap runs again.
     */
    private static Map<String, String> sHeaderMap = new HashMap<>();

    /**
     * With checkJwt true and Smax.isValidJWT() false, it returns null before touching the map,
     * leaving the previous contents in place; with checkJwt false, headers are built regardless of
     * the token state.
     */
    public static Map<String, String> getHeaderMap(Context context, boolean checkJwt) {
        if (checkJwt && !Smax.isValidJWT()) {
            return null;
        }

        // Clearing first matters for optional headers such as x-smax-join-date, which would
        // otherwise survive from an earlier call after joinDate became empty.
        sHeaderMap.clear();

        String smaxProdInfo = SmaxData.initData.prodId;

        sHeaderMap.put("x-smax-prod", smaxProdInfo);

        // Fixed value; unlike the other headers, it does not depend on device or stored data.
        String smaxPtInfo = "01";
        sHeaderMap.put("x-smax-pt", smaxPtInfo);

        String smaxCc2Info = SmaxData.initData.cc2;
        sHeaderMap.put("x-smax-cc2", smaxCc2Info);

        // Read once and sent as its decimal string, e.g. API level 33 becomes "33" under
        // x-smax-os.
        int osInfo = Build.VERSION.SDK_INT;

        // The same lazy load repeats for each sign-in field below: the preference is read only
        // while the in-memory field is empty. A value later written through SmaxPref.setPrefValue
        // is therefore not picked up until the field is emptied again. If getPrefValue also
        // returns an empty result, the field stays empty and is read again on the next call.
        if (TextUtils.isEmpty(SmaxData.signinData.masterId)) {
            SmaxData.signinData.masterId = SmaxPref.getPrefValue(context, SmaxPref.PREF_MID);
        }
        sHeaderMap.put("x-smax-mid", SmaxData.signinData.masterId);

        String smaxDidInfo = DeviceUtils.getDeviceId(2);
        sHeaderMap.put("x-smax-did", smaxDidInfo);

        if (TextUtils.isEmpty(SmaxData.signinData.deviceMasterId)) {
            SmaxData.signinData.deviceMasterId = SmaxPref.getPrefValue(context, SmaxPref.PREF_DMID);
        }
        sHeaderMap.put("x-smax-dmid", SmaxData.signinData.deviceMasterId);

        String smaxVerInfo = SmaxData.initData.version;
        sHeaderMap.put("x-smax-ver", smaxVerInfo);

        String smaxModelIdInfo = Build.MODEL;
        sHeaderMap.put("x-smax-model-id", smaxModelIdInfo);

        // Values from initData take precedence; only when mcc is null or empty is the value from
        // TelephonyUtils used, and mnc below follows the same rule.
        String smaxMccInfo = !TextUtils.isEmpty(SmaxData.initData.mcc) ? SmaxData.initData.mcc : TelephonyUtils.getMcc(context);
        sHeaderMap.put("x-smax-mcc", smaxMccInfo);

        String smaxMncInfo = !TextUtils.isEmpty(SmaxData.initData.mnc) ? SmaxData.initData.mnc : TelephonyUtils.getMnc(context);
        sHeaderMap.put("x-smax-mnc", smaxMncInfo);

        // Example: with initData.language empty and a default locale of en_US,
        // Locale.getLanguage() yields "en".
        String smaxLangInfo = !TextUtils.isEmpty(SmaxData.initData.language) ? SmaxData.initData.language : Locale.getDefault().getLanguage();
        sHeaderMap.put("x-smax-lang", smaxLangInfo);

        String smaxSalesCdInfo = SmaxData.initData.salesCode;
        sHeaderMap.put("x-smax-sales-cd", smaxSalesCdInfo);

        String manufacturerInfo = Build.MANUFACTURER;
        sHeaderMap.put("x-smax-mnfctr", manufacturerInfo);

        String smaxOsVerInfo = String.valueOf(osInfo);
        sHeaderMap.put("x-smax-os", smaxOsVerInfo);

        // The SDK version is a literal here, not read from initData.version, which goes out
        // separately as x-smax-ver.
        String smaxSdkVerInfo = "3.13";
        sHeaderMap.put("x-smax-ver-sdk", smaxSdkVerInfo);

        // Placed in the Authorization header exactly as Smax.getAccessToken() returns it; no
        // scheme prefix is added here.
        String accessToken = Smax.getAccessToken();
        sHeaderMap.put("Authorization", accessToken);

        if (TextUtils.isEmpty(SmaxData.signinData.push)) {
            SmaxData.signinData.push = SmaxPref.getPrefValue(context, SmaxPref.PREF_PUSH);
        }
        sHeaderMap.put("x-smax-push", SmaxData.signinData.push);

        if (TextUtils.isEmpty(SmaxData.signinData.encmail)) {
            SmaxData.signinData.encmail = SmaxPref.getPrefValue(context, SmaxPref.PREF_ENCMAIL);
        }
        sHeaderMap.put("x-smax-encmail", SmaxData.signinData.encmail);

        // The only header omitted when its source is empty; every other key is put even if its
        // value is empty or null.
        if (!TextUtils.isEmpty(SmaxData.initData.joinDate)) {
            sHeaderMap.put("x-smax-join-date", SmaxData.initData.joinDate);
        }

        if (TextUtils.isEmpty(SmaxData.signinData.phyAddressId)) {
            SmaxData.signinData.phyAddressId = SmaxPref.getPrefValue(context, SmaxPref.PREF_PHY_ADDRESS);
        }
        sHeaderMap.put("x-smax-phyaddress", SmaxData.signinData.phyAddressId);

        if (TextUtils.isEmpty(SmaxData.signinData.nameCheckYn)) {
            SmaxData.signinData.nameCheckYn = SmaxPref.getPrefValue(context, SmaxPref.PREF_NAME_CHECK);
        }
        sHeaderMap.put("x-smax-namecheck", SmaxData.signinData.nameCheckYn);

        if (TextUtils.isEmpty(SmaxData.signinData.encSerialNumber)) {
            SmaxData.signinData.encSerialNumber = SmaxPref.getPrefValue(context, SmaxPref.PREF_ENC_SERIAL_NUMBER);
        }
        sHeaderMap.put("x-smax-encsn", SmaxData.signinData.encSerialNumber);

        if (TextUtils.isEmpty(SmaxData.signinData.encAge)) {
            SmaxData.signinData.encAge = SmaxPref.getPrefValue(context, SmaxPref.PREF_ENC_AGE);
        }
        sHeaderMap.put("x-smax-encage", SmaxData.signinData.encAge);

        if (TextUtils.isEmpty(SmaxData.signinData.encFamilyName)) {
            SmaxData.signinData.encFamilyName = SmaxPref.getPrefValue(context, SmaxPref.PREF_ENC_FAMILYNAME);
        }
        sHeaderMap.put("x-smax-encfamilyname", SmaxData.signinData.encFamilyName);

        if (TextUtils.isEmpty(SmaxData.signinData.encGivenName)) {
            SmaxData.signinData.encGivenName = SmaxPref.getPrefValue(context, SmaxPref.PREF_ENC_GIVENNAME);
        }
        sHeaderMap.put("x-smax-encgivenname", SmaxData.signinData.encGivenName);

        if (TextUtils.isEmpty(SmaxData.signinData.encNickName)) {
            SmaxData.signinData.encNickName = SmaxPref.getPrefValue(context, SmaxPref.PREF_ENC_NICKNAME);
        }
        sHeaderMap.put("x-smax-encnickname", SmaxData.signinData.encNickName);

        if (TextUtils.isEmpty(SmaxData.signinData.encGender)) {
            SmaxData.signinData.encGender = SmaxPref.getPrefValue(context, SmaxPref.PREF_ENC_GENDER);
        }
        sHeaderMap.put("x-smax-encgender", SmaxData.signinData.encGender);

        if (TextUtils.isEmpty(SmaxData.signinData.encBirthday)) {
            SmaxData.signinData.encBirthday = SmaxPref.getPrefValue(context, SmaxPref.PREF_ENC_BIRTHDAY);
        }
        sHeaderMap.put("x-smax-encbirthday", SmaxData.signinData.encBirthday);

        if (TextUtils.isEmpty(SmaxData.signinData.marketingConsent)) {
            SmaxData.signinData.marketingConsent = SmaxPref.getPrefValue(context, SmaxPref.PREF_MARKETING_CONSENT);
        }
        sHeaderMap.put("x-smax-marketingconsent", SmaxData.signinData.marketingConsent);

        if (TextUtils.isEmpty(SmaxData.signinData.signedSA)) {
            SmaxData.signinData.signedSA = SmaxPref.getPrefValue(context, SmaxPref.PREF_SIGNED_SA);
        }
        sHeaderMap.put("x-smax-signed-sa", SmaxData.signinData.signedSA);

        if (TextUtils.isEmpty(SmaxData.signinData.eventAuth)) {
            SmaxData.signinData.eventAuth = SmaxPref.getPrefValue(context, SmaxPref.PREF_EVENT_AUTH);
        }
        sHeaderMap.put("x-smax-event-auth", SmaxData.signinData.eventAuth);

        // The log prints osInfo as the raw int, which reads the same as the x-smax-os string.
        if (Smax.DEBUG) {
            Log.v(TAG, "Smax getHeaderMap"
                    + " x-smax-prod: " + smaxProdInfo
                    + ",\n x-smax-pt: " + smaxPtInfo
                    + ",\n x-smax-cc2: " + smaxCc2Info
                    + ",\n x-smax-mid: " + SmaxData.signinData.masterId
                    + ",\n x-smax-did: " + smaxDidInfo
                    + ",\n x-smax-dmid: " + SmaxData.signinData.deviceMasterId
                    + ",\n x-smax-ver: " + smaxVerInfo
                    + ",\n x-smax-model-id: " + smaxModelIdInfo
                    + ",\n x-smax-mcc: " + smaxMccInfo
                    + ",\n x-smax-mnc: " + smaxMncInfo
                    + ",\n x-smax-lang: " + smaxLangInfo
                    + ",\n x-smax-sales-cd: " + smaxSalesCdInfo
                    + ",\n x-smax-mnfctr: " + manufacturerInfo
                    + ",\n x-smax-os: " + osInfo
                    + ",\n x-smax-ver-sdk: " + smaxSdkVerInfo
                    + ",\n x-smax-push: " + SmaxData.signinData.push
                    + ",\n x-smax-encmail: " + SmaxData.signinData.encmail
                    + ",\n x-smax-phyaddress: " + SmaxData.signinData.phyAddressId
                    + ",\n x-smax-namecheck: " + SmaxData.signinData.nameCheckYn
                    + ",\n x-smax-encsn: " + SmaxData.signinData.encSerialNumber
                    + ",\n x-smax-encage: " + SmaxData.signinData.encAge
                    + ",\n x-smax-encfamilyname: " + SmaxData.signinData.encFamilyName
                    + ",\n x-smax-encgivenname: " + SmaxData.signinData.encGivenName
                    + ",\n x-smax-encnickname: " + SmaxData.signinData.encNickName
                    + ",\n x-smax-encgender: " + SmaxData.signinData.encGender
                    + ",\n x-smax-encbirthday: " + SmaxData.signinData.encBirthday
                    + ",\n x-smax-marketingconsent: " + SmaxData.signinData.marketingConsent
                    + ",\n x-smax-signed-sa: " + SmaxData.signinData.signedSA
                    + ",\n x-smax-event-auth: " + SmaxData.signinData.eventAuth);
        }

        // Callers that need these values across another call must copy the map, since the next
        // call clears this same instance.
        return sHeaderMap;
    }
}
