/*
 * Drives a self-update of one package. checkUpdate and getDownloadUrl build query strings from
 * device, SIM, sales-code and SDK data and hand them, with the caller's listener, to a
 * StubRequest. downloadAPK passes a URL and an expected signature to an ApkDownload that writes
 * into the cache directory, and the APK is then installed either through a package-installer
 * session or an install intent. Static helpers read StubData result codes, check an archive's
 * certificate signature and resolve a regional server address, caching it in shared preferences.
 * checkUpdate sets APK_CACHE_PATH, which downloadAPK passes on, so the update check has to run
 * first.
 */
package com.sec.game.gamecast.common.stub;

import com.samsung.android.game.common.stub.StubData;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.samsung.android.game.libwrapper.SystemPropertiesWrapper;
import com.sec.game.gamecast.common.logger.SLog;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class StubHelper {
    private static final String LOG_TAG = "StubHelper: ";

    public static final String UPDATE_CHECK_URL = "https://vas.samsungapps.com/stub/stubUpdateCheck.as";
    public static final String GET_CHINA_URL = "https://cn-ms.samsungapps.com/getCNVasURL.as";

    public static final String GET_DOWNLOAD_URL_URL = "https://vas.samsungapps.com/stub/stubDownload.as";


    /**
     * Compared with the first three digits of the SIM operator in isChina.
     */
    public static final String MCC_OF_CHINA = "460";

    public static final String GAMESERVICE_PACKAGENAME = "com.dorlerio.gameservice";
    public static final boolean USE_GALAXYAPPS_FOR_UPDATE = false;

    /**
     * Request codes for startActivityForResult: installApkNormally uses 0 and callGalaxyApps uses
     * 11, so onActivityResult can tell the two apart.
     */
    public static final int APK_INSTALL_REQUEST = 0;
    public static final int APK_INSTALL_REQUEST_TO_PLATFORM = 10;
    public static final int APK_INSTALL_REQUEST_TO_GALAXYAPPS = 11;

    private static final String PREF_ID = "StubHelper";
    /**
     * Request types set on each StubRequest: 1 by checkUpdate and 2 by getDownloadUrl.
     */
    protected static final int TYPE_UPDATE_CHECK = 1;
    protected static final int TYPE_GET_DOWNLOAD_URL = 2;
    private String mPackageName;
    private String mPackageTitle;
    private Context mContext;
    /**
     * Read only by removeDownloadedApks; downloads themselves are written to APK_CACHE_PATH, not
     * here.
     */
    public File APK_DOWNLOAD_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    /**
     * Stays null until checkUpdate assigns the app cache directory; downloadAPK passes whatever it
     * holds at call time.
     */
    public File APK_CACHE_PATH;
    /**
     * Filled in by callers through setApkDownloadFilePath; the silent-install callback deletes
     * this path, not the path it installed.
     */
    public String mDownloadFilePath;
    /**
     * Both are assigned in init; the prefix names downloaded files and is the only filter
     * removeDownloadedApks applies.
     */
    public String APK_FILE_PREFIX = null;
    public String APK_FILE_SUFFIX = null;
    private ApkDownload mApkDownload;

    public static final int STEP_STUB_DOWNLOAD_IDLE = -1;
    public static final int STEP_STUB_DOWNLOAD_PROGRESS = 0;
    public static final int STEP_STUB_INSTALL_PROGRESS = 1;

    /**
     * Holds one of the STEP_ constants; starts idle (-1) until a caller reports progress.
     */
    private int curStubHelperStep = STEP_STUB_DOWNLOAD_IDLE;

    /**
     * Stores any int without checking it against the STEP_ constants.
     */
    public void setStubHelpStepStep(int step) {
        curStubHelperStep =  step;
    }

    public int getStubHelperStep() {
        return curStubHelperStep;
    }

    /**
     * Set to true by checkUpdate and back to false by cancelUpdateCheckAndDownloadAPK or the
     * public setter.
     */
    private boolean mUpdateCheckAndDownloadProcessing = false;

    public boolean isUpdateCheckAndDownloadProcessing(){
        return mUpdateCheckAndDownloadProcessing;
    }

    public void setUpdateCheckAndDownloadProcessingStatus(boolean value){
        mUpdateCheckAndDownloadProcessing = value;
    }

    /**
     * Kept private so every instance goes through init with a context and package name.
     */
    private StubHelper() {
    }


    public StubHelper(Context context, String packageName) {
        init(context, packageName, "");
    }

    public StubHelper(Context context, String packageName, String title) {
        init(context, packageName, title);
    }

    /**
     * Shared by both public constructors; the two-argument form passes an empty title.
     */
    private void init(Context context, String packageName, String title) {
        log(packageName);

        mContext = context;
        mPackageName = packageName;
        mPackageTitle = title;
        // For a package "com.example.game" the prefix becomes "com.example.game_".
        APK_FILE_PREFIX = mPackageName + "_";
        APK_FILE_SUFFIX = ".apk";
        SLog.i(LOG_TAG,"APK_FILE_PREFIX:" + APK_FILE_PREFIX);
        SLog.i(LOG_TAG,"APK_FILE_SUFFIX:" + APK_FILE_SUFFIX);
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getPackageTitle() {
        return mPackageTitle;
    }

    public void setApkDownloadFilePath(String filePath){
        mDownloadFilePath = filePath;
    }

    public String getApkDownloadFilePath(){
        return mDownloadFilePath;
    }

    public void checkUpdate(StubListener listener) {
        // Sets the cache directory here because downloadAPK relies on it later.
        APK_CACHE_PATH = mContext.getCacheDir();
        Uri.Builder builder = Uri.parse(UPDATE_CHECK_URL).buildUpon();
        builder.appendQueryParameter("appId", mPackageName)
                .appendQueryParameter("versionCode", getVersionCode(mPackageName))
                .appendQueryParameter("deviceId", getDeviceId())
                .appendQueryParameter("mcc", getMcc(mContext))
                .appendQueryParameter("mnc", getMnc(mContext))
                .appendQueryParameter("csc", getCsc())
                .appendQueryParameter("sdkVer", getSdkVer())
                .appendQueryParameter("pd", getPd());

        SLog.e(LOG_TAG, "checkUpdate:" + UPDATE_CHECK_URL + " " + builder.toString());

        StubRequest request = new StubRequest(mContext);
        request.setType(TYPE_UPDATE_CHECK);
        request.setUrl(builder.toString());
        request.setListener(listener);
        // True only when the SIM's MCC equals MCC_OF_CHINA; an absent SIM gives an empty MCC and
        // so false.
        request.setIsChina(isChina(mContext));
        request.run();
        // Set after run() returns, so a listener called synchronously inside run() still sees the
        // previous value.
        setUpdateCheckAndDownloadProcessingStatus(true);
    }

    /**
     * Unlike the static getVersionCode, an uninstalled package yields "0", which the update check
     * sends as its current version.
     */
    private String getVersionCode(String packageName) {
        try {
            PackageInfo gamePackageInfo = mContext.getPackageManager().getPackageInfo(packageName, 0);
            SLog.d(LOG_TAG,"GameService versionCode: ( " + gamePackageInfo.versionCode + " )");
            return String.valueOf(gamePackageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";

        }
    }


    /**
     * Reads the response line by line rather than parsing XML, and falls back to the update check
     * address on a non-200 status or an IOException.
     */
    private String getCNVasURL() {
        final String DEFAULT_SSO_SERVICE_URL = "https://vas.samsungapps.com/stub/stubUpdateCheck.as";
        String cnStubURL = DEFAULT_SSO_SERVICE_URL;
        InputStreamReader  inputStreamread = null;
        BufferedReader bufferedReader = null;
        HttpURLConnection conn = null;
        URL url;
        String nextLine;
        String serverURL = null;

        try {
            url = new URL(GET_CHINA_URL);
            conn = (HttpURLConnection)url.openConnection();

            if (conn.getResponseCode() == 200) { // 200 status mean we can go on processing.
                inputStreamread = new InputStreamReader(conn.getInputStream(), "UTF-8");
                bufferedReader = new BufferedReader(inputStreamread);
                while ((nextLine = bufferedReader.readLine()) != null) {
                    if (nextLine.contains("serverURL")) {
                        try {
                            // For a line "<serverURL>abc</serverURL>" this yields "abc"; a line
                            // that names serverURL without the opening tag throws the caught index
                            // error and keeps the previous value. The last matching line wins.
                            serverURL = nextLine.split("<serverURL>")[1].split("</serverURL>")[0].trim();
                            cnStubURL = serverURL;
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStreamread != null) {
                try {
                    inputStreamread.close();
                } catch (IOException ex) {
                    SLog.e("Faile to close inputStreamread" + ex.toString());
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ex) {
                    SLog.e("Faile to close bufferedReader" + ex.toString());
                }
            }
        }
        return cnStubURL;
    }

    /**
     * Same parameters as checkUpdate, except that versionCode is dropped and a hashed device
     * identifier is added.
     */
    public void getDownloadUrl(StubListener listener) {
        Uri.Builder builder = Uri.parse(GET_DOWNLOAD_URL_URL).buildUpon();
        builder.appendQueryParameter("appId", mPackageName)
                .appendQueryParameter("deviceId", getDeviceId())
                .appendQueryParameter("mcc", getMcc(mContext))
                .appendQueryParameter("mnc", getMnc(mContext))
                .appendQueryParameter("csc", getCsc())
                .appendQueryParameter("sdkVer",getSdkVer())
                .appendQueryParameter("encImei", getEncImei(mContext))
                .appendQueryParameter("pd", getPd());
        SLog.i(LOG_TAG,"getDownloadUrl:" + GET_DOWNLOAD_URL_URL + " " + builder.toString());

        StubRequest request = new StubRequest(mContext);
        request.setType(TYPE_GET_DOWNLOAD_URL);
        request.setUrl(builder.toString());

        request.setIsChina(isChina(mContext));
        request.setListener(listener);
        request.run();
    }

    /**
     * Each call replaces mApkDownload, so cancelUpdateCheckAndDownloadAPK reaches only the latest
     * download.
     */
    public void downloadAPK(String url, String signature, StubListener listener) {

        SLog.i(LOG_TAG,"downloadAPK");
        // APK_CACHE_PATH is null here unless checkUpdate (or a caller) has set it.
        mApkDownload = new ApkDownload(mContext, APK_CACHE_PATH, APK_FILE_PREFIX, APK_FILE_SUFFIX, listener, signature, url);
        mApkDownload.run();
    }

    /**
     * Clears the processing flag even when no download was ever started.
     */
    public void cancelUpdateCheckAndDownloadAPK(){
        setUpdateCheckAndDownloadProcessingStatus(false);
        if (mApkDownload != null){
            mApkDownload.cancel(true);
            SLog.i(LOG_TAG,"downloadAPK Canceled");
        }
    }

    /**
     * Returns "" for a null context or a missing package, so callers cannot tell those cases apart
     * from the string.
     */
    public static String getVersionCode(Context context, String packageName) {
        if (context == null) {
            SLog.e(LOG_TAG, "getVersionCode: mContext is null!");
            return "";
        }

        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return String.valueOf(pinfo.versionCode);
        } catch (PackageManager.NameNotFoundException ex) {
            log(ex);
            return "";
        }
    }

    public static String getVersionName(Context context, String packageName) {
        if (context == null) {
            SLog.e(LOG_TAG, "getVersionName: mContext is null!");
            return "";
        }

        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // String.valueOf turns a null versionName into the text "null" rather than "".
            return String.valueOf(pinfo.versionName);
        } catch (PackageManager.NameNotFoundException ex) {
            log(ex);
            return "";
        }
    }

    /**
     * Removes only the first occurrence of the fixed prefix from the model name.
     */
    public static String getDeviceId() {
        // device id
        return Build.MODEL.replaceFirst("SAMSUNG-","");
    }

    /**
     * The SIM operator string is MCC followed by MNC; "31026" gives "310". A string of three or
     * fewer characters gives "", as does any exception.
     */
    public static String getMcc(Context mContext) {
        // mcc
        if (mContext == null) {
            SLog.e(LOG_TAG, "getMcc: mContext is null!");
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                String imsi = manager.getSimOperator();
                if (imsi != null && imsi.length() > 3) {
                    return imsi.substring(0, 3);
                }
            }
            return "";
        } catch (Exception ex) {
            log(ex);
            return "";
        }
    }

    public boolean isChina(Context context){
        return MCC_OF_CHINA.equals(getMcc(context));
    }

    /**
     * Uses the same length rule as getMcc and returns everything after the first three characters:
     * "31026" gives "26".
     */
    public static String getMnc(Context mContext) {
        // mnc
        if (mContext == null) {
            SLog.e(LOG_TAG, "getMnc: mContext is null!");
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                String imsi = manager.getSimOperator();
                if (imsi != null && imsi.length() > 3) {
                    return imsi.substring(3);
                }
            }
            return "";
        } catch (Exception ex) {
            log(ex);
            return "";
        }
    }

    /**
     * A null or empty sales code is sent as "NONE", so the csc parameter is never empty.
     */
    public static String getCsc() {
        // csc
        String salesCode = SystemPropertiesWrapper.getSalesCode();
        if (salesCode == null || salesCode.isEmpty()) {
            salesCode = "NONE";
        }
        return salesCode;
    }

    public static String getSdkVer() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * Unlike the other helpers, this does not check for a null context or TelephonyManager.
     */
    public static String getEncImei(Context mContext) {
        // encImei

        String encImei = "";
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();

        if (TextUtils.isEmpty(imei)) {
            // With no device ID, model plus serial stands in as the input that gets hashed.
            imei = Build.MODEL + Build.SERIAL;
        }

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Hashes imei.length() bytes of the ISO-8859-1 encoding; the digest is the 16-byte
            // MD5.
            md.update(imei.getBytes("iso-8859-1"), 0, imei.length());
            byte[] digest = md.digest();
            // DEFAULT flags are used for the encoding; any exception leaves the result as "".
            encImei = Base64.encodeToString(digest, Base64.DEFAULT);
        } catch (Exception ex) {
            log(ex);
        }
        return encImei;
    }


    /**
     * Opens the store's product page for the package through a custom URI scheme.
     */
    public static void callGalaxyApps(Activity activity, String packageName) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("samsungapps://ProductDetail/" + packageName));
        intent.putExtra("type", "cover");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // The result comes back to the activity's onActivityResult with request code 11.
        activity.startActivityForResult(intent, APK_INSTALL_REQUEST_TO_GALAXYAPPS);
    }

    // QA mode is enabled by the presence of a marker file
    public static boolean isQA() {
        return new File("/data/local/tmp/gamelauncher_test").exists();
    }

    /**
     * Sent as the pd query parameter: "1" when the marker file exists, "0" otherwise.
     */
    public static String getPd(){
        return isQA() ? "1" : "0";
    }

    /**
     * The same code means different things depending on the request: "0" is both no matching
     * application and download not available, and "1" is both update not necessary and download
     * available. Callers must know whether the StubData came from checkUpdate or getDownloadUrl.
     */
    public static boolean isNoMatchingApplication(StubData stubData) {
        return "0".equals(stubData.getResultCode());
    }

    public static boolean isUpdateNotNecessary(StubData stubData) {
        return "1".equals(stubData.getResultCode());
    }

    public static boolean isUpdateAvailable(StubData stubData) {
        return "2".equals(stubData.getResultCode());
    }

    public static boolean isDownloadNotAvailable(StubData stubData) {
        return "0".equals(stubData.getResultCode());
    }

    public static boolean isDownloadAvailable(StubData stubData) {
        return "1".equals(stubData.getResultCode());
    }

    /**
     * Any result code other than the known update check and download codes is an error.
     */
    public static boolean isError(StubData stubData) {
        String resultCode = stubData.getResultCode();
        // True for any code outside "0", "1" and "2", including a null code.
        return !"0".equals(resultCode) &&
                !"1".equals(resultCode) &&
                !"2".equals(resultCode) &&
                !"0".equals(resultCode) &&
                !"1".equals(resultCode);
    }


    /**
     * Prefixes the tag into the message text and logs at info level through SLog.
     */
    public static void log(String text) {
        final String TAG = "StubHelper: ";
        text = TAG + text;
        SLog.i(text);
    }

    /**
     * Logs through android.util.Log with the stack trace, not through SLog.
     */
    public static void log(Throwable e) {
        final String TAG = "StubHelper: ";
        Log.e(TAG, "StubGuideSample got exception", e);
    }

    /**
     * Integer division truncates: "1572864" gives "1MB", "2047" gives "1KB", "500" gives
     * "500Bytes", and null or non-numeric input gives "Unknown size".
     */
    public static String formatSize(String strSize) {
        final long KB = 1024;
        final long MB = KB * KB;
        String formattedSize = "Unknown size";
        try {
            long size = Long.parseLong(strSize);
            if (size >= MB)
                formattedSize = size / MB + "MB";
            else if (size >= KB)
                formattedSize = size / KB + "KB";
            else
                formattedSize = size + "Bytes";
        } catch (NumberFormatException e) {
        }
        return formattedSize;
    }

    /**
     * Returns true only when the archive parses, its first certificate decodes and the expected
     * string matches. Any exception, including a null apkSignature, gives false.
     */
    public static boolean validateApkSignature(Context context, String filepath, String apkSignature) {
        PackageInfo pInfo;
        try {
            pInfo = context.getPackageManager().getPackageArchiveInfo(filepath, PackageManager.GET_SIGNATURES);
            if (pInfo != null) {
                CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                // Only the first signer is checked; any further signers are ignored.
                byte[] rawCert = pInfo.signatures[0].toByteArray();
                InputStream certStream = new ByteArrayInputStream(rawCert);
                X509Certificate installApkCert = (X509Certificate) certFactory.generateCertificate(certStream);
                if (installApkCert != null) {
                    StringBuffer result = new StringBuffer();
                    // Appends each signature byte as a signed decimal, so the bytes {-1, 16}
                    // become "-116"; apkSignature must be in this same form.
                    for (byte b : installApkCert.getSignature()) {
                        result.append(b);
                    }
                    String actualSignature = result.toString();
                    return apkSignature.equals(actualSignature);
                }
            }
        } catch (Exception ex) {
            log(ex);
            return false;
        }
        return false;
    }

    /**
     * Runs chmod, then installs through a PackageManagement session; the outcome reaches the
     * listener and the dialog only through onFinished.
     */
    public void installApkSilently(String packagePath, AlertDialog ad, final StubListener listener) {
        try {

            // A failure to run chmod is only printed, and the install still goes ahead.
            String command = "chmod 644 " + packagePath;
            Runtime runtime = Runtime.getRuntime();
            Process process = runtime.exec(command);
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                // Restores the interrupt flag, and the finally block still destroys the process.
                Thread.currentThread().interrupt();
            } finally {
                process.destroy();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Only onFinished acts; the other session events are ignored.
        PackageInstaller.SessionCallback sessionCallback = new PackageInstaller.SessionCallback() {
            @Override
            public void onCreated(int sessionId) {

            }

            @Override
            public void onBadgingChanged(int sessionId) {

            }

            @Override
            public void onActiveChanged(int sessionId, boolean active) {

            }

            @Override
            public void onProgressChanged(int sessionId, float progress) {

            }

            @Override
            public void onFinished(int sessionId, boolean success) {
                if (success) {
                    SLog.d("Install Complete");
                } else {
                    SLog.e("Install Failed");
                }

                // Deletes the path set through setApkDownloadFilePath whether or not the install
                // succeeded, and does nothing when that path is null.
                if(getApkDownloadFilePath() != null){
                    File apkFile = new File(getApkDownloadFilePath());
                    boolean deleted  = apkFile.delete();
                    if(deleted){
                        SLog.e("Success Deleted " + getApkDownloadFilePath());
                    }
                }

                // A null listener is allowed; only the success flag chooses between the two
                // callbacks.
                if(listener != null){
                    if(success == true){
                        listener.onInstallComplete();
                    }else{
                        listener.onInstallFailed();
                    }
                }

                // Dismissed last, after the file cleanup and listener calls.
                if (ad != null) {
                    ad.dismiss();
                }
            }
        };
        PackageManagement packageManagement = new PackageManagement(mContext);
        packageManagement.intstallPackage(packagePath, sessionCallback);
    }

    /**
     * activityContext must be an Activity or the cast throws ClassCastException; the result comes
     * back with request code 0.
     */
    public void installApkNormally(Context activityContext, String packagePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(packagePath)), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ((Activity) activityContext).startActivityForResult(intent, APK_INSTALL_REQUEST);
    }

    /**
     * Deletes matching files in the public Downloads directory and logs each success or failure;
     * it never touches the cache directory.
     */
    public void removeDownloadedApks() {
        File[] oldApks = APK_DOWNLOAD_PATH.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Matches on the prefix alone, so any file starting with the package name and "_"
                // is removed, whatever its extension.
                return name.startsWith(APK_FILE_PREFIX);
            }
        });
        // listFiles returns null when the directory is missing or cannot be read.
        if (oldApks == null) {
            return;
        }
        for (File oldApk : oldApks) {
            if (oldApk.delete()) {
                log("removeDownloadedApks success: " + oldApk.getAbsolutePath());
            } else {
                log("removeDownloadedApks fail: " + oldApk.getAbsolutePath());
            }
        }
    }

    /**
     * Returns the China VAS server URL, fetched from the server at most once a day and cached in preferences.
     */
    public static String getChinaURL(Context context){
        final String TAG_SERVER_URL = "serverURL";
        final String GET_CHINA_URL = "https://cn-ms.samsungapps.com/getCNVasURL.as";
        final String GET_CHINA_URL_SHARE_KEY = "cnVasURL";
        final String GET_CHINA_TIME_KEY = "cnVasTime";
        // 86,400,000 ms; the cached address is refetched once this much time has passed since the
        // last attempt.
        final long ONE_DAY = 24 * 60 * 60 * 1000;

        String serverUrl = context.getSharedPreferences(PREF_ID, Context.MODE_PRIVATE).getString(GET_CHINA_URL_SHARE_KEY, "");
        long previousTime = context.getSharedPreferences(PREF_ID, Context.MODE_PRIVATE).getLong(GET_CHINA_TIME_KEY, 0);
        // A fetch happens when nothing is cached or the last attempt is older than a day.
        if(serverUrl.equals("") || System.currentTimeMillis()-previousTime > ONE_DAY){
            // Cleared so that a failed fetch stores "" rather than the stale address.
            serverUrl = "";
            HttpURLConnection urlConnection = null;
            InputStreamReader inputStreamReader = null;
            try{
                URL url = new URL(GET_CHINA_URL);
                log(GET_CHINA_URL);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setInstanceFollowRedirects(true);
                // Read before the connection is made; the later getHeaderFields call opens it.
                Map<String, List<String> > reqHeaders = urlConnection.getRequestProperties();
                for (String key : reqHeaders.keySet()) {
                    log(key + ": " + reqHeaders.get(key).get(0));
                }
                log("\n");
                Map<String, List<String> > headers = urlConnection.getHeaderFields();
                for (String key : headers.keySet()) {
                    if (key == null) {
                        log(headers.get(key).get(0));
                        continue;
                    }
                    for (String val : headers.get(key)) {
                        log(key + ": " + val);
                    }
                }
                log("\n");
                // Any non-200 status jumps to the catch block, leaving serverUrl as "".
                if (HttpURLConnection.HTTP_OK != urlConnection.getResponseCode()) {
                    throw new IOException("status code " + urlConnection.getResponseCode() + " != " + HttpURLConnection.HTTP_OK);
                }

                inputStreamReader = new InputStreamReader(urlConnection.getInputStream());

                StringBuffer response = new StringBuffer();
                BufferedReader reader = new BufferedReader(inputStreamReader);
                String line;
                while ((line = reader.readLine()) != null) {
                    log(line);
                    response.append(line);
                }
                inputStreamReader.close();
                reader.close();
                log("\n");
                XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
                XmlPullParser xmlPullParser = parserFactory.newPullParser();
                xmlPullParser.setInput(new StringReader(response.toString()));

                // If several serverURL tags appear, the text of the last one is kept; the tag name
                // is matched case-insensitively.
                int parserEvent = xmlPullParser.getEventType();
                while(parserEvent != XmlPullParser.END_DOCUMENT){
                    switch (parserEvent){
                        case XmlPullParser.START_TAG:
                            String tagName = xmlPullParser.getName();
                            if (tagName.equalsIgnoreCase(TAG_SERVER_URL)){
                                serverUrl = xmlPullParser.nextText();
                            }
                            break;
                        default:

                            break;
                    }
                    parserEvent = xmlPullParser.next();
                }
            }catch (Exception e){
                log(e);
            } finally {
                // Runs even after a failure, saving both the address and the current time. Because
                // an empty address forces a refetch, a failed attempt is retried on the next call
                // rather than after a day.
                SharedPreferences.Editor editor = context.getSharedPreferences(PREF_ID, Context.MODE_PRIVATE).edit();
                editor.putString(GET_CHINA_URL_SHARE_KEY, serverUrl);
                editor.putLong(GET_CHINA_TIME_KEY, System.currentTimeMillis());
                editor.apply();
                log(serverUrl);
                if(urlConnection!=null){
                    urlConnection.disconnect();
                }
                try {
                    if (inputStreamReader != null) {
                        inputStreamReader.close();
                    }
                }catch(Exception e){
                    log(e);
                }
            }
        } else {
            // A cached, fresh address is returned without any network access.
            log(serverUrl);
        }
        return serverUrl;
    }

}
