/*
 * Keeps SDK values in the app-private SharedPreferences file "gmp_preferences". The setters
 * encrypt each value through CipherUtils and store the ciphertext under its key, and getPrefValue
 * reads it back and decrypts it. The alias passed to CipherUtils is the package name plus
 * "_gmpsdk", and the key name is also passed, so reads and writes must use the same key.
 * Byte-array IVs can be stored beside the values as Base64 under "iv_" plus the key name, in the
 * same file, so clear removes values and IVs together.
 */
package com.samsung.android.sdk.gmp.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.samsung.android.sdk.gmp.Gmp;
import com.samsung.android.sdk.gmp.utils.CipherUtils;

import java.util.Arrays;

public class GmpPref {
    private static final String TAG = GmpPref.class.getSimpleName();

    private static final String GMP_PREFERENCE = "gmp_preferences";
    private static final String PREFIX_IV = "iv_";
    private static final String POST_ALIAS = "_gmpsdk";

    /**
     * Key names callers pass as keyName or key to the methods below.
     */
    public static final String PREF_GUID = "urd";
    public static final String PREF_ENC_SERIAL_NUMBER = "encSerialNumber";
    public static final String PREF_DMID = "dmid";
    public static final String PREF_PHY_ADDRESS = "phyAddressId";
    public static final String PREF_JWT = "jwt";
    public static final String PREF_ENCMAIL = "encmail";
    public static final String PREF_MID = "mid";
    public static final String PREF_PUSH = "push";
    public static final String PREF_SDK_POLICY = "sdkPolicy";
    public static final String PREF_NAME_CHECK = "nameCheck";
    public static final String PREF_ENC_AGE = "encAge";
    public static final String PREF_EVENT_AUTH = "eventAuth";
    public static final String PREF_ALARM_CONSENT = "alarmConsent";
    public static final String PREF_MARKETING_CONSENT = "marketingConsent";
    public static final String PREF_ACC_MARKETING_CONSENT = "accMarketingConsent";

    public static void clear(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(GMP_PREFERENCE, Context.MODE_PRIVATE).edit();

        // commit writes synchronously, so the wipe is on disk before clear returns, unlike the
        // apply calls in the setters.
        editor.clear().commit();
    }

    public static byte[] getIv(Context context, String keyName) {
        SharedPreferences pref = context.getSharedPreferences(GMP_PREFERENCE, Context.MODE_PRIVATE);
        // A missing entry reads as "", which makes this method return null rather than an empty
        // array.
        String base64Iv = pref.getString(PREFIX_IV + keyName, "");

        if (TextUtils.isEmpty(base64Iv)) {
            Log.e(TAG, "Gmp getIv base64Iv is empty. keyName: " + keyName);
            return null;
        }

        // Decodes with NO_WRAP, matching how setIv encodes, so stored IVs round-trip byte for
        // byte.
        byte[] iv = Base64.decode(base64Iv, Base64.NO_WRAP);

        if (Gmp.DEBUG) {
            Log.d(TAG, "Gmp getIv keyName = " + keyName + ", iv = " + Arrays.toString(iv));
        }
        return iv;
    }

    public static String getPrefValue(Context context, String keyName) {
        String ori = "";
        SharedPreferences pref = context.getSharedPreferences(GMP_PREFERENCE, Context.MODE_PRIVATE);
        // A missing key yields "", which is still passed to decryptString. If that throws, the
        // method returns "".
        String enc = pref.getString(keyName, "");
        final String secAlias = context.getPackageName() + POST_ALIAS;

        try {
            ori = CipherUtils.decryptString(context, secAlias, enc, keyName, 1);

            // Character 65533 is the Unicode replacement character, whose presence means
            // decryption produced bytes that did not decode as valid text. The damaged value is
            // only logged and is still returned.
            if(ori.contains(Character.valueOf((char) 65533).toString())) {
                Log.e(TAG, "Gmp getPrefValue encValue = " + enc + " - includes unknown character.");
                // The decrypted text is logged only for the physical address and push keys.
                if(PREF_PHY_ADDRESS.equals(keyName) || PREF_PUSH.equals(keyName)) {
                    Log.e(TAG, "Gmp getPrefValue keyName = " + keyName + " - decValue is " + ori);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Gmp.DEBUG) {
            Log.d(TAG, "Gmp getPrefValue keyName = " + keyName + ", enc value = " + enc + ", ori value = " + ori);
        }

        // Returns "" when the key is absent or decryption throws, so callers cannot tell "unset"
        // from "failed".
        return ori;
    }

    public static void setIv(Context context, byte[] iv, String keyName) {
        if (iv == null) {
            Log.e(TAG, "Gmp setIv iv is null. keyName: " + keyName);
            return;
        }

        String base64Iv = Base64.encodeToString(iv, Base64.NO_WRAP);

        if (Gmp.DEBUG) {
            Log.d(TAG, "Gmp setIv keyName = " + keyName + ", base64Iv = " + base64Iv);
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(GMP_PREFERENCE, Context.MODE_PRIVATE).edit();

        // apply writes asynchronously, and the IV is stored under the prefixed key so it never
        // overwrites the encrypted value of the same name.
        editor.putString(PREFIX_IV + keyName, base64Iv).apply();
    }

    /**
     * An empty jwt leaves the stored token unchanged. If encryption throws, the previous token is
     * kept.
     */
    public static void setJwt(Context context, String jwt) {
        if (TextUtils.isEmpty(jwt)) {
            Log.e(TAG, "Gmp setJwt jwt is empty");
            return;
        }

        final String secAlias = context.getPackageName() + POST_ALIAS;
        // Uses PREF_JWT both as the preferences key and as the cipher key name, so
        // getPrefValue(context, PREF_JWT) reads the token back.
        String key = PREF_JWT;
        String enc = "";

        try {
            enc = CipherUtils.encryptString(context, secAlias, jwt, key, 1);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (Gmp.DEBUG) {
            Log.d(TAG, "Gmp setJwt encJwt = " + enc);
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(GMP_PREFERENCE, Context.MODE_PRIVATE).edit();

        editor.putString(key, enc).apply();
    }

    /**
     * An empty value leaves the stored entry unchanged. If encryption throws, the previous value is
     * kept.
     */
    public static void setPrefValue(Context context, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            Log.e(TAG, "Gmp setPrefValue: " + key + " - " + value + "is invalid");
            return;
        }

        final String secAlias = context.getPackageName() + POST_ALIAS;
        String enc = "";

        try {
            // The preferences key is also passed to the cipher, so a value written under one key
            // decrypts only when read through getPrefValue with that same key.
            enc = CipherUtils.encryptString(context, secAlias, value, key, 1);

            // Only logged; a ciphertext containing the replacement character is still stored.
            if(enc.contains(Character.valueOf((char) 65533).toString())) {
                Log.e(TAG, "Gmp setPrefValue encValue = " + enc + " - includes unknown character.");
                if(PREF_PHY_ADDRESS.equals(key) || PREF_PUSH.equals(key)) {
                    Log.e(TAG, "Gmp setPrefValue keyName = " + key + " - original text is " + value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (Gmp.DEBUG) {
            Log.d(TAG, "Gmp setPrefValue keyName = " + key + ", ori value = " + value + ", enc value = " + enc);
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(GMP_PREFERENCE, Context.MODE_PRIVATE).edit();

        editor.putString(key, enc).apply();
    }
}
