/*
 * Gathers the device and app values used in common request headers: device ids, a hashed device
 * id, the Wi-Fi MAC address, model, app version code, OS release and a trace id. The constructor
 * fills the cached fields once through initData, and most getters just return them. getAccountId
 * and getRegId instead read live state on every call. getInstance shares one instance. The hashed
 * device id is also saved in preferences, so it stays the same across new instances and restarts.
 */
package com.samsung.android.game.gamehome.glserver;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import com.samsung.android.game.common.gos.BindStatusLogger;
import com.samsung.android.game.common.samsungaccount.SamsungAccountManager;
import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.gamehome.GameLauncherApplication;
import com.samsung.android.game.gamehome.downloadable.DownloadGuard;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Locale;
import java.util.UUID;



public class GLRequestCommonHeader {

    /**
     * Created lazily by the first getInstance call; the Context passed on that call is the one
     * kept, and later contexts are ignored.
     */
    private static GLRequestCommonHeader sInstance = null;
    /**
     * Preference key under which the hashed device id is persisted; an empty stored value makes
     * initSha256DeviceId compute a new one.
     */
    private static final String KEY_SHA256_DEVICE_ID = "pref_key_sha256_device_id";

    private Context mContext;
    /**
     * Always the raw ANDROID_ID, whereas mDeviceId may come from DeviceUtil depending on
     * DownloadGuard.
     */
    private String mVirtualId;
    private String mDeviceId;
    private String mMac;
    private String mIMEI;
    private String mModel;
    private String mClientVersion;
    private String mOsVersion;
    private String mSha256DeviceId;
    /**
     * Built once per instance, so every caller of the shared instance sees the same trace value.
     */
    private String mTraceparent;

    public GLRequestCommonHeader(Context context) {
        mContext = context;
        initData();
    }

    /**
     * Lowercase hex, two characters per byte; a 32-byte SHA-256 digest becomes 64 characters.
     */
    private String byteArrayToHex(byte[] ba) {
        StringBuilder sb = new StringBuilder(ba.length * 2);
        for (byte b : ba) {
            // Masking with 0xff keeps negative bytes from sign-extending, so byte -1 becomes 255
            // and prints as "ff".
            sb.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static GLRequestCommonHeader getInstance(Context context) {

        if (sInstance == null) {
            sInstance = new GLRequestCommonHeader(context);
        }
        return sInstance;
    }

    /**
     * Only the interface named wlan0 is read; the first match returns at once, even when its
     * address is null.
     */
    private String getMacFromHardware() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {

                if (!networkInterface.getName().equalsIgnoreCase("wlan0"))
                    continue;

                byte[] addrBytes = networkInterface.getHardwareAddress();
                // A wlan0 interface without a hardware address yields an empty string rather than
                // the default address.
                if (addrBytes == null)
                    return "";

                StringBuilder buf = new StringBuilder();
                for (byte addrByte : addrBytes) {
                    buf.append(String.format("%02X:", addrByte));
                }

                // Each byte was appended with a trailing colon, so {0x0A, 0x1B} builds "0A:1B:"
                // and the last colon is dropped to give "0A:1B".
                if (buf.length() > 0)
                    buf.deleteCharAt(buf.length() - 1);

                return buf.toString();
            }
        } catch (Exception ex) { //handle exception
            ex.printStackTrace();
        }
        // Returned when no wlan0 interface exists or the enumeration throws.
        return "02:00:00:00:00:00";
    }

    /**
     * Hashes the UTF-8 bytes of id; on any failure it logs and returns "".
     */
    private String getSha256Hash(String id) {
        String SHA_TYPE = "SHA-256";
        try {
            MessageDigest sha = MessageDigest.getInstance(SHA_TYPE);
            byte[] sha256Hash = sha.digest(id.getBytes("UTF-8"));
            return byteArrayToHex(sha256Hash);
        } catch (Exception e1) {
            BindStatusLogger.logException(e1, new StringBuilder("exception - "));
        }
        return "";
    }

    private void initClientVersion() {
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // The integer versionCode becomes its decimal string; an unknown package leaves "".
            mClientVersion = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            mClientVersion = "";
        }
    }

    /**
     * Each init step sets its own field independently; this must finish before the getters are
     * used, since they return the fields as set here.
     */
    private void initData() {
        initDeviceId();
        initVirtualId();
        // The IMEI is never read; its field is always "".
        mIMEI = "";
        initMac();
        initModel();
        initClientVersion();
        initOsVersion();
        initSha256DeviceId();
        initTraceparent();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initDeviceId(){
        // DownloadGuard picks the source: ANDROID_ID when allowed, otherwise DeviceUtil's id.
        if(DownloadGuard.isAllowed()){
            mDeviceId = Settings.Secure.getString(mContext.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        }else{
            mDeviceId = DeviceUtil.getDeviceID(mContext);
        }
    }

    private void initMac() {
        mMac = getMacFromHardware();
    }

    private void initModel() {
        if(DownloadGuard.isAllowed()){
            mModel = Build.MODEL;
        }else{
            // When not allowed, brand and model are prefixed, e.g. brand "b" and model "m" give
            // "NSS_b_m".
            mModel = "NSS_" + Build.BRAND + "_" + Build.MODEL;
        }

    }

    private void initOsVersion() {
        mOsVersion = Build.VERSION.RELEASE;
    }

    private void initSha256DeviceId() {
        mSha256DeviceId = PreferenceUtil.getString(mContext, KEY_SHA256_DEVICE_ID, "");
        // Only computes when nothing non-empty is stored, so a saved value is reused by later
        // instances.
        if (mSha256DeviceId == null || mSha256DeviceId.isEmpty()) {
            try {
                String androidIdStr = Settings.Secure.getString(mContext.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                if (androidIdStr == null || androidIdStr.isEmpty()) {
                    LogUtil.d("[social_token] android id is null.");
                    // With no ANDROID_ID a random UUID is hashed instead, so the result differs
                    // from run to run until it is persisted.
                    androidIdStr = UUID.randomUUID().toString();
                    LogUtil.e("android id is null. UUID = " + androidIdStr);
                }
                mSha256DeviceId = getSha256Hash(androidIdStr);
            } catch (Exception e1) {
                LogUtil.e("getSha256DeviceId has problem. Exception = " + e1.getMessage());
                // On an exception the raw 36-character UUID is stored, not a 64-character hash.
                mSha256DeviceId = UUID.randomUUID().toString();
            }
            // Whatever was computed, including "" from a failed hash, is written back; an empty
            // value will be recomputed next time.
            PreferenceUtil.putString(mContext, KEY_SHA256_DEVICE_ID, mSha256DeviceId);
        }
    }

    /**
     * Laid out like a W3C traceparent: version "00", a 32-hex trace id, a 16-hex parent id and
     * flags "01".
     */
    private void initTraceparent() {
        String versionStr = "00";
        String traceIdStr = UUID.randomUUID().toString().replace("-", "");
        // A UUID string has 36 characters; removing its 4 dashes leaves 32 hex, and the first 16
        // of those form the parent id.
        String parentIdStr = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String freeStr = "01";

        mTraceparent = versionStr + "-" + traceIdStr + "-" + parentIdStr + "-" + freeStr;
    }

    private void initVirtualId() {
        mVirtualId = Settings.Secure.getString(mContext.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns the logged-in account's user id; if no account is logged in, or the user id is
     * empty, it returns the placeholder string.
     */
    public String getAccountId() {
        String accountID = "Test Samsung Account";

        // Uses the application context, not mContext, to reach the account manager.
        Context context = GameLauncherApplication.getContext();

        SamsungAccountManager accountManager = SamsungAccountManager.getInstance(context);
        if (accountManager.isSamsungAccountLogin(context)) {
            String email = accountManager.getAccountName(context);
            accountID = accountManager.getUserId(email);
            if (TextUtil.isEmpty(accountID)) {
                accountID = "Test Samsung Account";
            }
        }

        LogUtil.i("getAccountId is " + accountID);
        return accountID;
    }

    public String getClientVersion() {
        return mClientVersion;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getIMEI() {
        return mIMEI;
    }

    public String getMac() {
        return mMac;
    }

    public String getModel() {
        return mModel;
    }

    public String getOsVersion() {
        return mOsVersion;
    }

    public String getRegId() {
        // Read from preferences on each call, so updates are visible at once; the default is "".
        String regId = PreferenceUtil.getString(mContext, "SMP_REGID", "");
        return regId;
    }

    public String getSha256DeviceId() {
        return mSha256DeviceId;
    }

    public String getTraceparent() {
        return mTraceparent;
    }

    public String getVirtualId() {
        return mVirtualId;
    }
}
