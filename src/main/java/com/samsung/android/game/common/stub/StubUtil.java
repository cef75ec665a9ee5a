/*
 * Static helpers that sort a StubData result code into outcome cases, read device and app values
 * as strings, fetch a server URL with a one-day cache, and check the signer of an APK file. The
 * only shared state is the "StubAPI" preferences file, which getChinaVasURL both reads and writes.
 * No method depends on another having been called first.
 */
package com.samsung.android.game.common.stub;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.samsung.android.game.common.gos.BindStatusLogger;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PlatformUtil;
import com.samsung.android.game.common.utility.TestUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.utility.TelephonyUtil;
import com.samsung.android.game.libwrapper.SystemPropertiesWrapper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

class StubUtil {

    public StubUtil() {
    }

    /**
     * Update-check codes are "0" for no matching application, "1" for no update needed and "2" for
     * update available. A null code matches none of these checks, because equals with a null
     * argument returns false.
     */
    public static boolean isNoMatchingApplication(final StubData stubData) {
        return "0".equals(stubData.getResultCode());
    }

    public static boolean isUpdateAvailable(final StubData stubData) {
        return "2".equals(stubData.getResultCode());
    }

    public static boolean isUpdateNotNecessary(final StubData stubData) {
        return "1".equals(stubData.getResultCode());
    }

    /**
     * Any code other than "0", "1" or "2", null included, counts as an error. So for a given code
     * exactly one of isNoMatchingApplication, isUpdateNotNecessary, isUpdateAvailable and isError
     * is true.
     */
    public static boolean isError(final StubData stubData) {
        final String resultCode = stubData.getResultCode();
        return !("0".equals(resultCode) ||
                "1".equals(resultCode) ||
                "2".equals(resultCode) ||
                "0".equals(resultCode) ||
                "1".equals(resultCode));
    }

    /**
     * The same codes carry a download meaning here: "1" means available and "0" means not
     * available. Any other code satisfies neither method.
     */
    public static boolean isDownloadAvailable(final StubData stubData) {
        return "1".equals(stubData.getResultCode());
    }

    public static boolean isDownloadNotAvailable(final StubData stubData) {
        return "0".equals(stubData.getResultCode());
    }

    /**
     * The context is not read. The sales code is returned unchanged unless it is null, empty or
     * "FAIL" in any letter case, and in those cases the result is "NONE".
     */
    public static String getCsc(final Context context) {
        final String salesCode = SystemPropertiesWrapper.getSalesCode();
        if (salesCode != null && !salesCode.isEmpty() && !"FAIL".equalsIgnoreCase(salesCode)) {
            return salesCode;
        }
        return "NONE";
    }

    public static String getMcc(final Context context) {
        return TelephonyUtil.getMcc(context, false);
    }

    public static String getMnc(final Context context) {
        return TelephonyUtil.getMncViaSim(context);
    }

    public static String getSdkVer() {
        return PlatformUtil.getSdkVer();
    }

    /**
     * Only the first occurrence of "SAMSUNG-" is removed, so "SAMSUNG-X1" gives "X1" and a model
     * string without that text comes back unchanged.
     */
    public static String getDeviceId() {
        return Build.MODEL.replaceFirst("SAMSUNG-", "");
    }

    public static String getPackageName(final Context context) {
        return context.getPackageName();
    }

    /**
     * An empty version string from PackageUtil becomes "0", and any other value is passed through
     * as it is.
     */
    public static String getVersionCode(final Context context, final String packageName) {
        final String versionCode = PackageUtil.getVersionCodeAsString(context, packageName);
        if (versionCode.isEmpty()) {
            return "0";
        }
        return versionCode;
    }

    public static String getPd(final Context context) {
        if (TestUtil.isGalaxyAppsTestEnabled(context)) {
            return "1";
        }
        return "0";
    }

    /**
     * Hashes the "android_id" secure setting with MD5 over its ISO-8859-1 bytes. The 16-byte
     * digest is then Base64-encoded with NO_WRAP, which gives a 24-character string with no line
     * break.
     */
    public static String getEncImei(final Context context) {
        final String string = Settings.Secure.getString(context.getContentResolver(), "android_id");
        try {
            final MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(string.getBytes("iso-8859-1"), 0, string.length());
            return Base64.encodeToString(instance.digest(), Base64.NO_WRAP);
        }
        catch (NoSuchAlgorithmException ex) {
            LogUtil.e("getEncImei() NoSuchAlgorithmException.");
        }
        catch (Exception ex2) {
            // Any other failure, such as a null setting making string.length() throw, also falls
            // through to the empty-string result.
            LogUtil.e("getEncImei() Exception.");
        }
        return "";
    }

    public static String getIsAutoUpdate() {
        return "0";
    }

    /**
     * Returns the cached URL if it is non-empty and was stored at most 86,400,000 ms (24 hours)
     * ago. Otherwise it makes a synchronous HTTPS request on the calling thread and reads the text
     * of a serverURL element from the XML reply.
     */
    public static String getChinaVasURL(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("StubAPI", 0);
        String serverUrl = "";
        final String cachedUrl = sharedPreferences.getString("cnVasURL", "");
        final long cachedTime = sharedPreferences.getLong("cnVasTime", 0L);
        // A cached URL is reused for one day
        if (!cachedUrl.equals("") && System.currentTimeMillis() - cachedTime <= 86400000L) {
            LogUtil.d("getChinaVasURL() cnValURL : " + cachedUrl);
            return cachedUrl;
        }
        // Both are declared outside the try so the finally block can release them on every path.
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        try {
            connection = (HttpURLConnection) new URL("https://cn-ms.samsungapps.com/getCNVasURL.as").openConnection();
            connection.setInstanceFollowRedirects(true);
            for (final String key : connection.getRequestProperties().keySet()) {
            }
            LogUtil.d("\n");
            LogUtil.d("\n");
            // Any status other than 200 throws, which skips to the catch with serverUrl still
            // empty.
            if (200 != connection.getResponseCode()) {
                throw new IOException("status code " + connection.getResponseCode() + " != " + 200);
            }
            // readLine strips line breaks, so lines are joined with no separator and any line
            // break inside element text is lost.
            final StringBuffer response = new StringBuffer();
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                LogUtil.d("getChinaVasURL() " + line);
                response.append(line);
            }
            LogUtil.d("\n");
            final XmlPullParser pullParser = XmlPullParserFactory.newInstance().newPullParser();
            pullParser.setInput(new StringReader(response.toString()));
            // 1 = END_DOCUMENT, 2 = START_TAG
            for (int i = pullParser.getEventType(); i != 1; i = pullParser.next()) {
                // nextText reads each serverURL element; if the reply holds several, the last one
                // wins.
                if (i == 2 && pullParser.getName().equals("serverURL")) {
                    serverUrl = pullParser.nextText();
                }
            }
        }
        catch (IOException | XmlPullParserException ex) {
            // Network and parse errors are swallowed. The method still returns "" unless a
            // serverURL was read before the failure.
            LogUtil.e("Exception.");
        }
        finally {
            // Runs on success and failure alike, storing the result with the current time. An
            // empty stored URL fails the non-empty test above, so after a failure the next call
            // fetches again rather than waiting a day. apply() writes asynchronously.
            final SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("cnVasURL", serverUrl);
            edit.putLong("cnVasTime", System.currentTimeMillis());
            edit.apply();
            BindStatusLogger.appendAndLog(new StringBuilder().append("getChinaVasURL() "), serverUrl);
            if (connection != null) {
                connection.disconnect();
            }
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (IOException ex2) {
                    ex2.printStackTrace();
                }
            }
        }
        return serverUrl;
    }

    public static boolean isChina(final Context context) {
        final String networkOperator = ((TelephonyManager)context.getSystemService("phone")).getNetworkOperator();
        // The operator must be longer than three characters and start with "460". For example,
        // "46001" gives true, while "460", a shorter value or null gives false.
        if (networkOperator != null && networkOperator.length() > 3) {
            return "460".equals(networkOperator.substring(0, 3));
        }
        return false;
    }

    /**
     * s is the path of the APK archive and anotherString is the expected signature text. Any
     * exception, including a null or empty signatures array, makes the result false.
     */
    public static boolean validateApkSignature(final Context context, final String s, final String anotherString) {
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, which asks for the signatures array; only
            // the first entry is checked.
            final PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(s, 64);
            if (packageArchiveInfo != null) {
                final X509Certificate x509Certificate = (X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(packageArchiveInfo.signatures[0].toByteArray()));
                if (x509Certificate != null) {
                    final StringBuffer sb = new StringBuffer();
                    final byte[] signature = x509Certificate.getSignature();
                    // Each signature byte is appended as a signed decimal number with no
                    // separator, so bytes {-1, 16} give "-116". The whole string must equal
                    // anotherString exactly.
                    for (int length = signature.length, i = 0; i < length; ++i) {
                        sb.append(signature[i]);
                    }
                    return anotherString.equals(sb.toString());
                }
            }
        }
        catch (Exception ex) {
            LogUtil.e("validateApkSignature() Exception.");
        }
        return false;
    }
}
