/*
 * Asks a remote app store, over HTTP GET, for download info about a package, and Retrofit parses
 * the XML reply into APKInfo. A single instance, built from the first Context passed in, fixes the
 * caller identity fields once. Each request then adds a UTC timestamp and a SHA-256 hash over the
 * package, source type and timestamp. Callers can use an asynchronous call with a Callback or a
 * blocking call that returns the Response.
 */
package com.samsung.android.game.gamehome.downloadable;

import android.content.Context;
import android.util.Base64;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.common.requestdata.DataRequestHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class GalaxyAPIForNonSamsungDevice {

    private static final String TAG = GalaxyAPIForNonSamsungDevice.class.getSimpleName();
    private static final String GALAXY_STORE_URL = "https://cn-ms.galaxyappstore.com/vas/";

    private GalaxyService mGalaxyService;

    private String mHomePackageName;
    private long mHomeVersionCode;
    private String mDeviceId;
    private String mCsc;
    private int mHomeSDKVersion;
    private String mStduk;
    private String mMcc;
    private String mMnc;
    /**
     * Created lazily under the class lock in getInstance and never reset.
     */
    private static GalaxyAPIForNonSamsungDevice INSTANCE;

    private GalaxyAPIForNonSamsungDevice(Context context) {
        super();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(GALAXY_STORE_URL)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .build();

        mGalaxyService = retrofit.create(GalaxyService.class);
        mHomePackageName = context.getPackageName();
        mHomeVersionCode = DataRequestHelper.getVersionCode(context);
        // The identity fields below are fixed constants rather than values read from the device;
        // only the package name, version code and SDK version come from the context and helper.
        mDeviceId = "SM-G9980";
        mCsc = "CHC";
        mHomeSDKVersion = DataRequestHelper.getSdkVerison();
        mStduk = getStduk("testimei");
        mMcc = "460";
        mMnc = "00";

        LogUtil.d(TAG + "home package: " + mHomePackageName
                + ", version code: " + mHomeVersionCode
                + ", device id: "    +
                mDeviceId
                + ", mcc: " + mMcc
                + ", mnc: " + mMnc
                + ", csc: " + mCsc
                + ", sdk version: " + mHomeSDKVersion
                + ", stduk: " + mStduk);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; any context passed
     * after the first call is ignored.
     */
    public synchronized static GalaxyAPIForNonSamsungDevice getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new GalaxyAPIForNonSamsungDevice(context);
        }
        return INSTANCE;
    }

    /**
     * Builds a fresh Call for each request, because a Retrofit Call can be executed or enqueued
     * only once.
     */
    private Call<APKInfo> getCallApkInfo(String appPackage) {
        String reqtime = getUTCDate("yyyyMMddHHmmss");
        String srcType = "CPT";
        // The same reqtime string is hashed and also sent as reqTime, so the two always match
        // within one request.
        String hash = getHashString(appPackage, srcType, reqtime);
        LogUtil.d(TAG + "reqtime: " + reqtime + ", hash: " + hash);
        return mGalaxyService.getApkInfo(
                appPackage,
                mHomePackageName,
                mDeviceId,
                mMcc,
                mMnc,
                mCsc,
                mHomeSDKVersion,
                srcType,
                mStduk,
                reqtime,
                hash,
                0);
    }

    public void getApkInfo(String appPackage, Callback<APKInfo> callback) {
        Call<APKInfo> client = getCallApkInfo(appPackage);
        client.enqueue(callback);
    }

    /**
     * Blocks the calling thread until the reply arrives. A network failure surfaces as
     * IOException, while an HTTP error status still returns a Response.
     */
    public Response<APKInfo> getApkInfo(String appPackage) throws IOException {
        return getCallApkInfo(appPackage).execute();
    }

    private String getUTCDate(String format) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
        // pattern yields 14 digits in UTC, and Locale.US keeps them ASCII.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date();
        return simpleDateFormat.format(date);
    }

    private String getHashString(String packageName, String srcType, String reqtime) {
        // Joins the parts with no separators, so the digest input is exactly package + srcType +
        // reqtime + the fixed suffix.
        String operation = packageName + srcType + reqtime + "HASH_KEY_PLACEHOLDER";
        MessageDigest digest = null;
        byte[] hash;

        try {
            digest = MessageDigest.getInstance("SHA-256");
            hash = digest.digest(operation.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            LogUtil.e(TAG + e.getMessage(), e);
            // On failure returns an empty string, which is then sent as the hashValue query.
            return "";
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(TAG + e.getMessage(), e);
            return "";
        }

        // A 32-byte SHA-256 digest encodes to 44 Base64 characters; NO_WRAP leaves out the line
        // break that Base64.DEFAULT would append.
        return Base64.encodeToString(hash, Base64.NO_WRAP);
    }

    /**
     * Salts the device id with a fixed suffix, hashes it with SHA-256 and returns lowercase hex,
     * or an empty string if hashing fails.
     */
    public static String getStduk(String devid) {
        MessageDigest digest;
        byte[] hash;
        try {
            digest = MessageDigest.getInstance("SHA-256");
            hash = digest.digest((devid + "STDUK_SALT_PLACEHOLDER").getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            LogUtil.e(TAG + e.getMessage(), e);
            return "";
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(TAG + e.getMessage(), e);
            return "";
        }
        StringBuilder hexString = new StringBuilder();
        for (byte b : hash) {
            // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1 so a zero
            // pad remains: byte 0x0A becomes 0x10A, then "10a", then "0a". The 32 digest bytes
            // give 64 characters.
            hexString.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
        }
        return hexString.toString();
    }

    private interface GalaxyService {
        @GET("stub/stubDownloadEx.as")
        Call<APKInfo> getApkInfo(@Query("appId") String appId,
                                 @Query("callerId") String callerId,
                                 @Query("deviceId") String deviceId,
                                 @Query("mcc") String mcc,
                                 @Query("mnc") String mnc,
                                 @Query("csc") String csc,
                                 @Query("sdkVer") int sdkVer,
                                 @Query("srcType") String srcType,
                                 @Query("stduk") String stduk,
                                 @Query("reqTime") String reqTime,
                                 @Query("hashValue") String hashValue,
                                 @Query("pd") int pd);
    }

}
