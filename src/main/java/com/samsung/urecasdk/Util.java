/*
 * Static helpers shared across the SDK: null-to-empty normalisation, reading the
 * diagnostic-consent system setting, salted SHA-256 hashing of identifiers, and logging that only
 * appears on userdebug and eng builds.
 */
package com.samsung.urecasdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Utility Class for the URecASDK
 */
public abstract class Util {
    // null, empty string 체크 함수
    public static String nullToEmpty(String arg) {
        // Null becomes ""; any non-null string, including "", is returned unchanged.
        if (arg==null || arg.length()==0){
            arg = "";
        }
        return arg;
    }

    // SA 가져오기 함수
    public static boolean getDiagnosticAgree(Context context) {
        Util.debugLog("getDiagnosticAgreeForSA()");
        boolean isAgreeSam = false;
        if (context != null) {
            // A missing setting reads as 0, so only a stored value of exactly 1 counts as consent;
            // a null context also gives false.
            int readLogValue = Settings.System.getInt(context.getContentResolver(), "samsung_errorlog_agree", 0);
            if (readLogValue == 1) {
                Util.debugLog("samsung_errorlog_agree = Y");
                isAgreeSam = true;
            } else {
                Util.debugLog("samsung_errorlog_agree = N");
                isAgreeSam = false;
            }
        }
        return isAgreeSam;
    }

    // imei 해시화 함수
    public static String hashImei (String imei) {
        Util.debugLog("getHashedImei()");
        String secret = "HASH_SALT_PLACEHOLDER"; // Secret for Hash function
        String hashedImei = ""; // modified IMEI string

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // getBytes uses the platform default charset. The 32-byte digest becomes 64 hex chars,
            // which is why initialize2 treats inputs of 64 or more chars as already hashed.
            messageDigest.update((imei + secret).getBytes());
            byte byteData[] = messageDigest.digest();
            StringBuffer sb = new StringBuffer();
            for (byte byteResult : byteData) {
                sb.append(String.format("%02x", byteResult));
            }
            hashedImei = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        Util.debugLog("hashed imei = " + hashedImei);
        return hashedImei;
    }

    // 로그
    public static void debugLog (String msg) {
        // On user builds nothing is logged at all.
        if(Build.TYPE.toLowerCase().equals("userdebug") || Build.TYPE.toLowerCase().equals("eng")) {
            Log.d("[UrecASDK]", msg);
        }
    }
}
