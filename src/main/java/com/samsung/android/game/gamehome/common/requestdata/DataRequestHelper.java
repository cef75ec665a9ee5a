/*
 * Builds and sends the HTTP requests used to fetch store, category and video content, and supplies
 * the device, carrier and locale values those requests carry. One lazily created OkHttpClient
 * serves the cached GET helpers. It is backed by CacheManager's category cache and a network
 * interceptor that marks responses cacheable for a day. The form POST and the video GET each build
 * a fresh, uncached client instead. getCNUrl keeps a server URL in SharedPreferences for a week,
 * refreshing it through getCNVasURL, which fetches XML and hands it to parseCNVasURL. Network
 * failures in the request helpers are printed and yield an empty string rather than an exception.
 */
package com.samsung.android.game.gamehome.common.requestdata;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.samsung.android.game.common.cache.CacheManager;
import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PlatformUtil;
import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.common.utility.TimeUtil;
import com.samsung.android.game.gamehome.GameLauncherApplication;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.live.LiveSharedPrefUtil;
import com.samsung.android.game.libwrapper.PlatformUtils;
import com.samsung.android.game.libwrapper.SystemPropertiesWrapper;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class DataRequestHelper {
    /**
     * Shared client created on the first call to getClientInstance; every cached GET reuses it, so
     * they share one response cache.
     */
    private static OkHttpClient clientInstance = null;

    static Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response originalResponse = chain.proceed(chain.request());
            if (NetworkUtil.INSTANCE.getNetworkType(GameLauncherApplication.getContext())
                    != NetworkUtil.NetworkType.NONE) {
                return originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public"
                                + " ,max-age=" + 86400)
                        .build();
            } else {
                // With no network type reported, the headers are left exactly as the server sent
                // them.
                return originalResponse;
            }
        }
    };

    /**
     * Creates the client on first use with the cache-control interceptor and the category cache;
     * later calls return the same instance, so builder changes only matter before the first
     * request.
     */
    public static OkHttpClient getClientInstance() {
        if (clientInstance == null) {
            clientInstance = new OkHttpClient().newBuilder()
                    .addNetworkInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR)
                    .cache(CacheManager.getCategoryCache())
                    .build();
        }
        return clientInstance;
    }

    /**
     * Returns a map with keys "mcc" and "mnc", trying the SIM operator first, then the network
     * operator, then a country-ISO lookup in the bundled resource arrays. Example: SIM operator
     * "46001" gives mcc "460" and mnc "01". Neither value is ever empty on return, because mnc
     * falls back to "00" and mcc to "460".
     */
    public static HashMap<String, String> getMccAndMnc(Context context, boolean isWifi) {
        HashMap<String, String> hashMap = new HashMap();
        String mcc = "";
        String mnc = "";
        // Wi-Fi callers get a preset mcc, which only survives if none of the three sources below
        // produces one.
        if (isWifi) {
            mcc = "460";
        }

        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String networkOperator = telephonyManager.getSimOperator();
        // A SIM operator must be longer than three characters to be split; the first three
        // characters are the mcc and the rest the mnc.
        if (networkOperator != null && networkOperator.length() > 3) {
            mcc = networkOperator.substring(0, 3);
            mnc = networkOperator.substring(3);
        } else {
            networkOperator = telephonyManager.getNetworkOperator();
            // This branch also accepts exactly three characters, in which case mnc comes out empty
            // and is later set to "00".
            if (networkOperator != null && networkOperator.length() >= 3) {
                mcc = networkOperator.substring(0, 3);
                mnc = networkOperator.substring(3);
            } else {
                // Fall back to the mcc matched with the country ISO code
                String iso = DeviceUtil.getCountryIsoCode();
                Resources res = context.getResources();
                String[] countrIsoArr = res.getStringArray(R.array.country_iso);
                TypedArray matchedMCC = res.obtainTypedArray(R.array.matched_mcc);
                try {
                    // The two resource arrays are parallel: the position of the ISO code in
                    // country_iso picks the entry in matched_mcc. A lookup that throws
                    // ArrayIndexOutOfBoundsException is only logged, and mcc keeps its earlier
                    // value.
                    int mCountryIsoIndex = Arrays.asList(countrIsoArr).indexOf(iso);
                    mcc = matchedMCC.getString(mCountryIsoIndex);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtil.e("Not matched mcc with countryIso");
                } finally {
                    // The TypedArray is recycled in every outcome, as the framework requires once
                    // it is no longer read.
                    matchedMCC.recycle();
                }
            }
        }
        // An empty mnc is replaced by a dummy value
        if (mnc.equals("")) {
            mnc = "00";
        }

        if (mcc.equals("")) {
            mcc = "460";
        }
        hashMap.put("mnc", mnc);
        hashMap.put("mcc", mcc);

        return hashMap;
    }

    /**
     * When PlatformUtils.isSemDevice() is true, uses Build.MODEL with the first occurrence of the
     * literal prefix removed; otherwise returns the fixed default model string.
     */
    public static String getDeviceId() {
        String deviceId = "SM-G9980"; //default Device ID
        if (PlatformUtils.isSemDevice()) {
            deviceId = Build.MODEL.replaceFirst("SAMSUNG-", "");
        }
        return deviceId;
    }

    /**
     * Reads the sales code through SystemPropertiesWrapper, then falls back to calling
     * android.os.SystemProperties.get by reflection. The result is the wrapper's value, or the
     * reflected property, or "FAIL" when reflection throws (the exception is swallowed), or "NONE"
     * when the property comes back null or empty.
     */
    public static String getCsc() {
        String csc = SystemPropertiesWrapper.getSalesCode();

        if (csc == null || csc.isEmpty()) {
            csc = "FAIL";
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                // get is static, so invoke ignores the Class object passed as its receiver.
                csc = (String) get.invoke(c, "ro.csc.sales_code");
            } catch (Exception e) {
            }

            if (csc == null || csc.isEmpty()) {
                csc = "NONE";
            }
        }
        return csc;
    }

    /**
     * Returns the cached server URL from a private preferences file. It refetches and stores the
     * URL, with the current time, when it is missing, empty or older than one week. oneWeekMillis
     * is 604,800,000 ms, which still fits in int arithmetic.
     */
    public static String getCNUrl(Context context) {
        SharedPreferences preferences;
        String cnVasURL = "";
        long cnVasTime = 0;
        preferences = context.getSharedPreferences("GalaxyAppsServerAPI",
                context.MODE_PRIVATE);
        cnVasURL = preferences.getString("cnVasURL", null);
        cnVasTime = preferences.getLong("cnVasTime", 0);
        long nowTime = System.currentTimeMillis();
        //one week
        long oneWeekMillis = 1000 * 60 * 60 * 24 * 7;

        // Example: a URL saved 8 days ago gives a difference of about 691,200,000 ms, above the
        // limit, so it is refetched. A failed fetch saves an empty string, which forces another
        // fetch on the next call.
        if (cnVasURL == null || cnVasURL.isEmpty() || nowTime - cnVasTime > oneWeekMillis) {
            cnVasURL = getCNVasURL();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("cnVasURL", cnVasURL);
            editor.putLong("cnVasTime", System.currentTimeMillis());
            editor.apply();
        }
        return cnVasURL;
    }

    /**
     * Appends the paging range only when startNum is non-negative and endNum is larger. For
     * example, (0, 20) adds "&startNum=0&endNum=20", while (5, 5) sends the url unchanged. The
     * parameters start with '&', so the url must already carry a query string.
     */
    public static String getRequestedContent(String url, int startNum, int endNum) {
        String result = "";
        if (0 <= startNum && endNum > startNum) {
            url = url + "&startNum=" + startNum + "&endNum=" + endNum;
        }
        result = getRequestedContent(url);
        return result;
    }

    /**
     * Sends the same paged GET asynchronously through the shared client; the body reaches only the
     * callback, and the returned string is always empty. If building the request throws, for
     * example on a malformed URL, the exception is printed and the callback is never invoked.
     */
    public static String getRequestedContentAync(String url, int startNum, int endNum, String tag,
            Callback callback) {
        String result = "";
        if (0 <= startNum && endNum > startNum) {
            url = url + "&startNum=" + startNum + "&endNum=" + endNum;
        }
        OkHttpClient clientInstance = getClientInstance();
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .tag(tag)
                    .build();
            clientInstance.newCall(request).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Blocks until the whole body is read, so it cannot run on Android's main thread; any failure,
     * including an invalid URL or an I/O error, yields an empty string.
     */
    public static String getRequestedContent(String url) {
        String result = "";
        OkHttpClient clientInstance = getClientInstance();
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            Response response = clientInstance.newCall(request).execute();
            result = response.body().string();
            int length = result.length();

            // log whether the body came from the network or from the cache
            if (response.networkResponse() != null) {
                LogUtil.d("getRequestedContentTest " + " networkResponse" + " length = " + length);
            }
            if (response.cacheResponse() != null) {
                LogUtil.d("getRequestedContentTest" + " cacheResponse" + " length = " + length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fetches the server URL document through the cached client and extracts its serverURL
     * element; an empty response skips parsing and returns empty.
     */
    public static String getCNVasURL() {
        String url = "https://store-api.example/getCNVasURL.as";
        String result = getRequestedContent(url);
        if (!result.isEmpty()) {
            result = parseCNVasURL(result);
        }
        return result;
    }

    /**
     * Walks the XML with a pull parser and keeps the text of the last serverURL element, so a
     * document with several returns the final one. A parse error is printed and the value found so
     * far, or empty, is returned; the reader is closed either way.
     */
    public static String parseCNVasURL(String data) {
        String resultUrl = "";
        StringReader sr = null;
        try {
            XmlPullParserFactory parserCreator = XmlPullParserFactory.newInstance();
            parserCreator.setNamespaceAware(true);
            XmlPullParser parser = parserCreator.newPullParser();
            sr = new StringReader(data);
            parser.setInput(sr);

            int parserEvent = parser.getEventType();
            while (parserEvent != XmlPullParser.END_DOCUMENT) {
                switch (parserEvent) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.END_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String tag = parser.getName();
                        if (tag.equals("serverURL")) {
                            resultUrl = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                parserEvent = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sr != null) {
                sr.close();
            }
        }
        return resultUrl;
    }

    /**
     * Builds the request signature from the four form fields. They are joined as key=value pairs
     * in alphabetical key order with '&', followed by the MD5 of the sign key, and the whole
     * string is hashed again with MD5. getRequestedContentFromCocos posts the same channelId,
     * deviceId, type and version values.
     */
    private static String makeSignString(String deviceId, String type) {
        String originUrl =
                "channelId=" + "YOUR_COCOS_CHANNEL_ID" + "&deviceId=" + deviceId + "&type="
                        + type + "&version=" + "1.0.0" + "&" + getMD5String(
                        "YOUR_COCOS_SIGN_KEY");
        String signUrl = getMD5String(originUrl);
        LogUtil.i("encoded signUrl = " + signUrl);
        return signUrl;
    }

    /**
     * Returns the MD5 digest of the string's default-charset bytes as 32 lowercase hex characters,
     * or null if hashing throws.
     */
    private static String getMD5String(String originUrl) {
        char hexDigits[] =
                {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

        try {
            byte[] btInput = originUrl.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();

            int j = 32;
            char str[] = new char[j];
            int k = 0;
            // Each of the 16 digest bytes yields two characters. The shift happens before the
            // mask, and masking with 0xf drops the sign extension. For byte 0xA3 (-93), the shift
            // gives -6, which masks to 10 for 'A', and the low nibble gives '3', so it ends as
            // "a3" after toLowerCase.
            for (int i = 0; i < 16; i++) {
                byte byte0 = md[i];
                str[k++] = hexDigits[byte0 >> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Posts the form to url with a new client per call, so neither the shared cache nor the
     * cache-control interceptor applies. The sign field is computed from the same deviceId and
     * type. The body is logged and returned, or is empty on any failure.
     */
    public static String getRequestedContentFromCocos(String url, String deviceId, String type) {
        String result = "";
        OkHttpClient clientInstance = new OkHttpClient();

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("version", "1.0.0");
        builder.add("channelId", "YOUR_COCOS_CHANNEL_ID");
        builder.add("deviceId", deviceId);
        builder.add("type", type);
        builder.add("sign", makeSignString(deviceId, type));
        FormBody formBody = builder.build();
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .post(formBody)
                    .build();
            Response response = clientInstance.newCall(request).execute();
            result = response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i("content = " + result);
        return result;
    }

    /**
     * Reads this app's own PackageInfo.versionCode and widens it to long; returns 0 if the package
     * lookup fails.
     */
    public static long getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo pi = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            LogUtil.e("Name =  " + e);
        }
        return (long) versionCode;
    }

    public static String getCallerId(Context context) {
        return context.getPackageName();
    }

    /**
     * Returns the default locale's language code, substituting "zh" when it is empty.
     */
    public static String getLang() {
        String lang = Locale.getDefault().getLanguage();
        if (lang.equals("")) {
            lang = "zh";
        }
        return lang;
    }

    /**
     * Passes the time stored under discovery_more_game_info to TimeUtil.isIn24Hour; a missing
     * value is passed as 0.
     */
    private static boolean isRequestIn24Hours() {

        boolean isIn24Hours = (TimeUtil.isIn24Hour(
                getLastSuccessfulRequestTime(GameLauncherApplication.getContext())));

        return isIn24Hours;
    }

    /**
     * Reads from the default SharedPreferences; a NullPointerException, such as from a null
     * context, is logged and treated as time 0.
     */
    private static long getLastSuccessfulRequestTime(Context context) {
        try {
            SharedPreferences dfSP = PreferenceManager.getDefaultSharedPreferences(context);
            return dfSP.getLong("discovery_more_game_info", 0);
        } catch (NullPointerException e) {
            LogUtil.e("getSharedPreferenceLong " + e);
            return 0;
        }
    }

    private static void setLastSuccessfulRequestTime(Context context, long time) {
        LiveSharedPrefUtil.putSharedPreferenceLong(context, "discovery_more_game_info",
                time);
    }

    /**
     * Plain GET with a fresh client per call, bypassing the shared cache; returns the body, or
     * empty on failure.
     */
    public static String getRequestedVideosFromHuya(String url) {
        LogUtil.d("GLA-getRequestedVideosFromHuya");
        String result = "";
        OkHttpClient clientInstance = new OkHttpClient();
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            Response response = clientInstance.newCall(request).execute();
            result = response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int getSdkVerison() {
        int sdkInt = Build.VERSION.SDK_INT;
        return sdkInt;
    }

    public static String getAbiType() {
        return PlatformUtil.getAbiType();
    }

    public static String getDeviceOAId(Context context) {
        return DeviceUtil.getDeviceID(context);
    }
}
