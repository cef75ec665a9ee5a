/*
 * Gives callers one object for the stub update flow: asking a server whether an update exists,
 * getting a download URL, downloading the APK, installing it through the system screen or
 * silently, and removing downloaded files. Device and app identity values are gathered once in
 * initialize and reused as query parameters for both server requests, which are handed to
 * StubRequest along with the listener. downloadAPK keeps the current ApkDownloader so
 * cancelDownloadAPK can stop it. The file prefix set up here is shared by the downloader's
 * temporary files and removeDownloadedApks. Server, download and silent install outcomes reach the
 * StubListener, while the store and installer screens report back through activity result codes.
 */
package com.samsung.android.game.common.stub;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.samsung.android.game.common.gos.BindStatusLogger;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PermissionUtil;

import java.io.File;
import java.io.FilenameFilter;

public class StubHelper {

    private static final String API_URL_UPDATE_CHECK = "https://stub-api.example/vas/stub/stubUpdateCheck.as";
    private static final String API_URL_GET_DOWNLOAD_URL = "https://stub-api.example/vas/stub/stubDownload.as";
    /**
     * These request types are passed to StubRequest to tell an update check from a download URL
     * request.
     */
    protected static final int REQUEST_UPDATE_CHECK = 1;
    protected static final int REQUEST_GET_DOWNLOAD_URL = 2;
    /**
     * These are request codes for startActivityForResult: installApkNormally uses 0 and
     * callGalaxyApps uses 1, so onActivityResult can tell the two apart.
     */
    public static final int REQUEST_APK_INSTALL_TO_PLATFORM = 0;
    public static final int REQUEST_APK_INSTALL_TO_GALAXYAPPS = 1;

    private ApkDownloader mApkDownloader;

    private Context mAppContext;
    private String mCallerId;
    private String mAppId;
    private String mVersionCode;
    private String mDeviceId;
    private String mMcc;
    private String mMnc;
    private String mCsc;
    private String mSdkVer;
    private String mIsAutoUpdate;
    private String mPd;
    private boolean mIsChina;

    private File mApkDownloadDir;
    private String mApkFilePrefix;
    private String mApkFileSuffix;
    private String mAppTitle;

    /**
     * Constructor
     *
     * @param context Application context
     * @param appId   Application ID
     */
    public StubHelper(Context context, String appId) {
        // The app title defaults to the empty string.
        this(context, appId, "");
    }

    public StubHelper(Context context, String appId, String appTitle) {
        initialize(context, appId, appTitle);
    }

    /**
     * Opens the store's product page for appId through a deep link; if no activity handles it, the
     * exception is only logged and the caller gets no result.
     */
    public static void callGalaxyApps(Activity activity, String appId) {
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse("samsungapps://ProductDetail/" + appId));
            intent.putExtra("type", "cover");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

            activity.startActivityForResult(intent, REQUEST_APK_INSTALL_TO_GALAXYAPPS);

        } catch (ActivityNotFoundException e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    private void initialize(Context context, String appId, String appTitle) {
        // The application context is kept so this helper does not hold an activity, while the
        // download directory comes from the files dir of the context passed in.
        this.mAppContext = context.getApplicationContext();
        this.mApkDownloadDir = context.getFilesDir();
        // This prefix names the downloader's temporary files and is the filter in
        // removeDownloadedApks, so the two must stay the same.
        this.mApkFilePrefix = BindStatusLogger.concat(appId, "_");
        this.mApkFileSuffix = ".apk";

        this.mAppId = appId;
        this.mAppTitle = appTitle;
        this.mCallerId = StubUtil.getPackageName(context);
        this.mVersionCode = StubUtil.getVersionCode(context, appId);
        this.mDeviceId = StubUtil.getDeviceId();
        this.mMcc = StubUtil.getMcc(context);
        this.mMnc = StubUtil.getMnc(context);

        // If either value is empty, both are cleared, so the server gets both codes or neither.
        if (this.mMcc.isEmpty() || this.mMnc.isEmpty()) {
            this.mMcc = "";
            this.mMnc = "";
        }

        this.mCsc = StubUtil.getCsc(context);
        this.mSdkVer = StubUtil.getSdkVer();
        this.mPd = StubUtil.getPd(context);
        this.mIsAutoUpdate = StubUtil.getIsAutoUpdate();
        this.mIsChina = StubUtil.isChina(context);
    }

    /**
     * Calls Galaxy Apps client application using deeplink
     *
     * @param activity instance of Activity
     */
    public void callGalaxyAppsClientAppUsingDeepLink(Activity activity) {
        callGalaxyApps(activity, this.mAppId);
    }

    /**
     * Cancels to download APK
     *
     * @return true(If the cancel is successful), false
     */
    public boolean cancelDownloadAPK() {
        if (mApkDownloader != null) {
            // cancel(false) does not interrupt the thread; the download loop stops after its
            // current chunk and deletes the file. A cancelled AsyncTask calls onCancelled instead
            // of onPostExecute, so the listener gets neither success nor failure. It returns false
            // if no download was started or the task already finished.
            boolean bRet = mApkDownloader.cancel(false);
            return bRet;
        }
        return false;
    }

    /**
     * Sends an update check request to the stub server.
     *
     * @param stubListener StubListener
     */
    public void checkUpdate(StubListener stubListener) {
        // The update check sends the identity values gathered in initialize as query parameters.
        Uri.Builder builder = Uri.parse(API_URL_UPDATE_CHECK).buildUpon();

        builder.appendQueryParameter("appId", this.mAppId)
                .appendQueryParameter("callerId", this.mCallerId)
                .appendQueryParameter("versionCode", this.mVersionCode)
                .appendQueryParameter("deviceId", this.mDeviceId)
                .appendQueryParameter("mcc", this.mMcc)
                .appendQueryParameter("mnc", this.mMnc)
                .appendQueryParameter("csc", this.mCsc)
                .appendQueryParameter("sdkVer", this.mSdkVer)
                .appendQueryParameter("pd", this.mPd);

        // A new StubRequest is built for each call and configured before run().
        StubRequest request = new StubRequest(this.mAppContext);
        request.setType(REQUEST_UPDATE_CHECK);
        request.setUrl(builder.toString());
        request.setListener(stubListener);
        request.setIsChina(this.mIsChina);
        request.run();
    }

    /**
     * Downloads Android Package
     *
     * @param downloadAPK  download URL of the APK
     * @param signature    signature
     * @param stubListener stubListener
     */
    public void downloadAPK(String downloadAPK, String signature, StubListener stubListener) {
        // Each call replaces the stored downloader, so only the most recent download can be
        // cancelled through cancelDownloadAPK.
        mApkDownloader = new ApkDownloader(this.mAppContext, this.mApkFilePrefix, this.mApkFileSuffix, this.mApkDownloadDir);
        mApkDownloader.setUrl(downloadAPK);
        mApkDownloader.setSignature(signature);
        mApkDownloader.setListener(stubListener);
        mApkDownloader.run();
    }

    /**
     * Gets the application title of stub.
     *
     * @return application title.
     */
    public String getAppTitle() {
        return this.mAppTitle;
    }

    /**
     * Gets download URL from stub server, or reports that the phone state permission is not granted.
     *
     * @param stubListener StubListener
     */
    public void getDownloadUrl(StubListener stubListener) {
        // Without READ_PHONE_STATE no request is sent, and the listener is told which permission
        // is missing.
        if (this.mAppContext.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            Uri.Builder builder = Uri.parse(API_URL_GET_DOWNLOAD_URL).buildUpon();

            builder.appendQueryParameter("appId", this.mAppId)
                    .appendQueryParameter("callerId", this.mCallerId)
                    .appendQueryParameter("encImei", StubUtil.getEncImei(this.mAppContext))
                    .appendQueryParameter("deviceId", this.mDeviceId)
                    .appendQueryParameter("mcc", this.mMcc)
                    .appendQueryParameter("mnc", this.mMnc)
                    .appendQueryParameter("csc", this.mCsc)
                    .appendQueryParameter("sdkVer", this.mSdkVer)
                    .appendQueryParameter("isAutoUpdate", this.mIsAutoUpdate)
                    .appendQueryParameter("pd", this.mPd)
                    .appendQueryParameter("versionCode", this.mVersionCode)
            ;

            StubRequest request = new StubRequest(this.mAppContext);
            request.setType(REQUEST_GET_DOWNLOAD_URL);
            request.setUrl(builder.toString());
            request.setIsChina(this.mIsChina);
            request.setListener(stubListener);
            request.run();
        } else {
            stubListener.onPermissionNotGranted(android.Manifest.permission.READ_PHONE_STATE);
        }

    }

    /**
     * Gets the package name of stub.
     *
     * @return package name.
     */
    public String getPackageName() {
        return this.mAppId;
    }

    /**
     * Install APK (Normal installation)
     *
     * @param activity instance of activity
     * @param apkPath  full path of apk
     */
    public void installApkNormally(Activity activity, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The file URI with the package-archive MIME type opens the system installer, and its
        // result comes back under REQUEST_APK_INSTALL_TO_PLATFORM.
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        activity.startActivityForResult(intent, REQUEST_APK_INSTALL_TO_PLATFORM);
    }

    /**
     * Installs package(APK) silently
     *
     * @param apkPath      apkPath
     * @param stubListener stubListener
     */
    public void installApkSilently(String apkPath, final StubListener stubListener) {
        // A new installer is created for each call; this blocks until the session is written and
        // committed, and the final outcome reaches stubListener through the session callback.
        new ApkInstaller(this.mAppContext, this.mAppId).installPackageSilently(apkPath, stubListener);
    }

    /**
     * Removes all downloaded apks.
     */
    public void removeDownloadedApks() {
        // This matches any file in the download directory whose name starts with the prefix, which
        // includes every temporary APK the downloader created.
        File[] files = mApkDownloadDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                if (filename.startsWith(mApkFilePrefix)) {
                    return true;
                }
                return false;
            }
        });

        for (File file : files) {
            // A failed delete is only logged, and the loop goes on to the remaining files.
            boolean bRet = file.delete();
            if (bRet) {
                LogUtil.i("removeDownloadedApks() success: " + file.getAbsolutePath());
            } else {
                LogUtil.i("removeDownloadedApks() fail: " + file.getAbsolutePath());
            }
        }
    }

}
