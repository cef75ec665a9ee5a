/*
 * Stores SDK values in one private shared-preferences file named by SMAX_PREFERENCE, encrypting
 * strings through CipherUtils under an alias built from the app's package name plus POST_ALIAS.
 * setJwt and setPrefValue encrypt and then write, while getPrefValue reads and then decrypts with
 * the same alias and key name. setIv and getIv keep raw byte arrays as Base64 text under keys
 * prefixed with PREFIX_IV. The JWT is saved under PREF_JWT with the same arguments, so
 * getPrefValue(context, PREF_JWT) reads it back through the same decrypt path.
 */
package com.samsung.android.sdk.gmp.smaxdata;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.samsung.android.sdk.gmp.Smax;
import com.samsung.android.sdk.gmp.utils.CipherUtils;

import java.util.Arrays;

public class SmaxPref {
    private static final String TAG = SmaxPref.class.getSimpleName();

    /**
     * Keys under which values are stored in the preference file; setPrefValue and getPrefValue
     * take them as keyName, which is also passed to CipherUtils alongside the value.
     */
    public static final String PREF_JWT = "jwt";
    public static final String PREF_SIGNED_SA = "signedSA";
    public static final String PREF_APP_MID = "appmid";
    public static final String PREF_PUSH = "push";
    public static final String PREF_NAME_CHECK = "nameCheck";
    public static final String PREF_EVENT_AUTH = "eventAuth";
    public static final String PREF_ENCMAIL = "encmail";
    public static final String PREF_PHY_ADDRESS = "phyAddressId";
    public static final String PREF_ENC_GIVENNAME = "encGivenName";
    public static final String PREF_ENC_FAMILYNAME = "encFamilyName";
    public static final String PREF_ENC_NICKNAME = "encNickName";
    public static final String PREF_ENC_BIRTHDAY = "encBirthday";
    public static final String PREF_ENC_GENDER = "encGender";
    public static final String PREF_ENC_SERIAL_NUMBER = "encSerialNumber";
    public static final String PREF_MARKETING_CONSENT = "marketingConsent";
    public static final String PREF_MID = "mid";
    public static final String PREF_DMID = "dmid";
    public static final String PREF_ENC_AGE = "encAge";

    private static final String SMAX_PREFERENCE = "smax_preferences";
    /**
     * Prepended to a key name for IV entries, so setIv(ctx, iv, "mid") writes the key "iv_mid" and
     * does not overwrite the encrypted "mid" entry itself.
     */
    private static final String PREFIX_IV = "iv_";
    /**
     * Appended to the package name to form the cipher alias, e.g. package "a.b" gives
     * "a.b_smaxsdk"; every encrypt and decrypt call here builds it the same way, and they must
     * stay in agreement for stored values to decrypt.
     */
    private static final String POST_ALIAS = "_smaxsdk";

    /**
     * Removes every entry, IV entries included, and uses commit so the wipe is written
     * synchronously before returning, unlike the apply calls elsewhere in this class.
     */
    public static void clear(Context context) {
        context.getSharedPreferences(SMAX_PREFERENCE, Context.MODE_PRIVATE)
                .edit()
                .clear()
                .commit();
    }

    public static void setJwt(Context context, String oriJwt) {
        // A null or empty token is rejected with a log and leaves the stored one untouched.
        if (TextUtils.isEmpty(oriJwt)) {
            Log.e(TAG, "Smax setJwt jwt is empty");
            return;
        }

        String alias = context.getPackageName() + POST_ALIAS;
        String encJwt = "";

        SharedPreferences pref = context.getSharedPreferences(SMAX_PREFERENCE, Context.MODE_PRIVATE);
        try {
            encJwt = CipherUtils.encryptString(context, alias, oriJwt, PREF_JWT, 2);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (Smax.DEBUG) {
            Log.d(TAG, "Smax setJwt encJwt = " + encJwt);
        }

        // If encryption threw, the method has already returned and the previous token is kept.
        pref.edit().putString(PREF_JWT, encJwt).apply();
    }

    public static void setIv(Context context, byte[] iv, String keyName) {
        if (iv == null) {
            Log.e(TAG, "Smax setIv iv is null. keyName: " + keyName);
            return;
        }

        SharedPreferences pref = context.getSharedPreferences(SMAX_PREFERENCE, Context.MODE_PRIVATE);
        // NO_WRAP keeps the encoding on a single line with no trailing newline, and getIv decodes
        // with the same flag.
        String base64iv = Base64.encodeToString(iv, Base64.NO_WRAP);

        if (Smax.DEBUG) {
            Log.d(TAG, "Smax setIv keyName = " + keyName + ", base64Iv = " + base64iv);
        }

        pref.edit().putString(PREFIX_IV + keyName, base64iv).apply();
    }

    /**
     * Returns null when no IV was stored for keyName, because the "" default is treated as
     * missing; otherwise it returns the bytes decoded from the Base64 text written by setIv.
     */
    public static byte[] getIv(Context context, String keyName) {
        SharedPreferences pref = context.getSharedPreferences(SMAX_PREFERENCE, Context.MODE_PRIVATE);
        String base64iv = pref.getString(PREFIX_IV + keyName, "");
        byte[] iv = null;

        if (TextUtils.isEmpty(base64iv)) {
            if (Smax.DEBUG) {
                Log.e(TAG, "Smax getIv base64Iv is empty. keyName: " + keyName);
            }
            return iv;
        }

        iv = Base64.decode(base64iv, Base64.NO_WRAP);

        if (Smax.DEBUG) {
            Log.d(TAG, "Smax getIv keyName = " + keyName + ", iv = " + Arrays.toString(iv));
        }

        return iv;
    }

    public static void setPrefValue(Context context, String keyName, String oriValue) {
        // Null or empty values are skipped, so this method cannot blank a key; only clear removes
        // entries.
        if (TextUtils.isEmpty(oriValue)) {
            Log.e(TAG, "Smax setPrefValue: "+ keyName + " - " + oriValue + "is invalid");
            return;
        }

        String alias = context.getPackageName() + POST_ALIAS;
        String encValue = "";

        try {
            encValue = CipherUtils.encryptString(context, alias, oriValue, keyName, 2);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (Smax.DEBUG) {
            Log.d(TAG, "Smax setPrefValue keyName = " + keyName + ", ori value = " + oriValue + ", enc value = " + encValue);
        }

        // As in setJwt, a failed encryption returns early and keeps the old value.
        context.getSharedPreferences(SMAX_PREFERENCE, Context.MODE_PRIVATE).edit().putString(keyName, encValue).apply();
    }

    /**
     * Returns "" when decryption throws; a key that was never written is read as "" and is still
     * handed to decryptString.
     */
    public static String getPrefValue(Context context, String keyName) {
        SharedPreferences pref = context.getSharedPreferences(SMAX_PREFERENCE, Context.MODE_PRIVATE);
        String oriValue = "";
        String encValue = pref.getString(keyName, "");
        String alias = context.getPackageName() + POST_ALIAS;

        try {
            oriValue = CipherUtils.decryptString(context, alias, encValue, keyName, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Smax.DEBUG) {
            Log.d(TAG, "Smax getPrefValue keyName = "+ keyName + ", enc value = " + encValue + ", ori value = " + oriValue);
        }

        return oriValue;
    }
}
