/*
 * Exchanges a stored authorization code and code verifier for tokens with a form POST, then
 * fetches the user profile with the returned user id and bearer token. Both requests are queued on
 * one shared OkHttp client, so every callback runs on an OkHttp worker thread, not the caller's
 * thread. The token step writes each returned field into the SamsungAccountDataHelper singleton,
 * and the profile step reads the user id and access token back from it, so the profile call
 * depends on the token step running first. Failures reach the caller through onAPIFailed, with the
 * HTTP status or 1 for transport and parsing errors, and success through a single
 * onTokenReceived("success").
 */
package com.samsung.android.game.gamehome.account;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.samsung.android.game.common.utility.LogUtil;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 1. Obtain a token with the authorization code
 * 2. Obtain profile
 *
 */
public class SamsungAccountServerAPI {
    private static final String AUTH_URL_PREFIX = "https://cn-auth.samsungosp.com/auth/oauth2/token";
    private static final String PROFILE_URL_PREFIX = "https://cn-api.samsungosp.com/v2/profile/user/user/";

    private static final String TAG = "SamsungAccountServerAPI";

    /**
     * One client serves both requests; it is created only once, in the private constructor.
     */
    private OkHttpClient mOkHttpClient;

    /**
     * Volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile SamsungAccountServerAPI mInstance;

    private SamsungAccountServerAPI() {
        mOkHttpClient = new OkHttpClient();

    }

    /**
     * The first null check skips the lock once the instance exists; the second, inside the lock,
     * stops two racing threads from each creating an instance.
     */
    public static SamsungAccountServerAPI getInstance() {
        if (mInstance == null) {
            synchronized (SamsungAccountServerAPI.class) {
                if (mInstance == null) {
                    mInstance = new SamsungAccountServerAPI();
                }
            }
        }
        return mInstance;
    }

    /**
     * request access token from server.
     *
     * @param callback: token response callback
     */
    public void getTokenAsync(final SamsungAccountAPICallback callback) {
        SamsungAccountDataHelper dataHelper = SamsungAccountDataHelper.getInstance();
        Log.i(TAG, "requesting token with auth code and code_verifier");
        // The auth code and code verifier are read from the data helper at call time, so they must
        // be stored there before this method runs.
        FormBody requestBody = new FormBody.Builder()
                .add("content-type", "application/x-www-form-urlencoded;charset=UTF-8")
                .add("grant_type", "authorization_code")
                .add("client_id", "YOUR_CLIENT_ID")
                .add("code", dataHelper.getAuthCode())
                .add("code_verifier", dataHelper.getCodeVerifier())
                .build();
        Request request = new Request.Builder()
                .url(AUTH_URL_PREFIX)
                .post(requestBody)
                .build();
        // enqueue returns at once; the response is handled later on a background thread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("campaignSign : onFailure!!!");
                e.printStackTrace();
                // Code 1 marks a transport failure, which keeps it apart from the HTTP status
                // codes passed on non-200 replies.
                callback.onAPIFailed(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the body on every path, including the early return for
                // non-200 replies.
                try (ResponseBody responseBody = response.body()) {
                    Log.d(TAG, "response code=" + response.code());
                    // The body is parsed before the status check so that error replies can supply
                    // error_description and error_code; a body that is not JSON throws and is
                    // reported as 1 rather than as its status.
                    JSONObject responseJson = JSON.parseObject(responseBody.string());
                    Log.d(TAG, "response json parsed");
                    if (response.code() != 200) {
                        String errorDescription = responseJson.getString("error_description");
                        String errorCode = responseJson.getString("error_code");
                        Log.e(TAG, errorDescription + " errorCode=" + errorCode);
                        callback.onAPIFailed(response.code());
                        return;
                    }
                    // Each field is copied into the helper as a string; fastjson's getString gives
                    // null for a missing key, and that null is stored.
                    String userId = responseJson.getString("userId"); SamsungAccountDataHelper.getInstance().setUserId(userId);
                    String accessToken = responseJson.getString("access_token"); SamsungAccountDataHelper.getInstance().setAccessToken(accessToken);
                    String tokenType = responseJson.getString("token_type"); SamsungAccountDataHelper.getInstance().setTokenType(tokenType);
                    String accessTokenExpiresIn = responseJson.getString("access_token_expires_in"); SamsungAccountDataHelper.getInstance().setAccessTokenExpiresIn(accessTokenExpiresIn);
                    String expiresIn = responseJson.getString("expires_in"); SamsungAccountDataHelper.getInstance().setExpiresIn(expiresIn);
                    String refreshToken = responseJson.getString("refresh_token"); SamsungAccountDataHelper.getInstance().setRefreshToken(refreshToken);
                    String refreshTokenExpiresIn = responseJson.getString("refresh_token_expires_in"); SamsungAccountDataHelper.getInstance().setRefreshTokenExpiresIn(refreshTokenExpiresIn);
                    //display the info.
                    SamsungAccountDataHelper.getInstance().displaySamsungAccoutInfo();

                    //continue to get the user profile data
                    getProfileAsync(callback);
                } catch (Exception exception) {
                    // Any exception in this handler, including one raised while queuing the
                    // profile request, is reported as code 1.
                    exception.printStackTrace();
                    callback.onAPIFailed(1);
                }
            }
        });
    }

    /**
     * once we got the token, we can use the token to get profile.
     *
     * @param callback: profile response callback
     */
    public void getProfileAsync(final SamsungAccountAPICallback callback) {
        // The user id and token come from the helper, normally just set by getTokenAsync; the user
        // id is used both in the URL path and in a header.
        SamsungAccountDataHelper smsgDataHelper = SamsungAccountDataHelper.getInstance();
        Request request = new Request.Builder()
                .url(PROFILE_URL_PREFIX + smsgDataHelper.getUserId())
                .addHeader("authorization", "Bearer " + smsgDataHelper.getAccessToken())
                .addHeader("x-osp-appId", "YOUR_CLIENT_ID")
                .addHeader("x-osp-userId", smsgDataHelper.getUserId())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("campaignSign : onFailure!!!");
                e.printStackTrace();
                callback.onAPIFailed(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    Log.d(TAG, "getProfileAsync response code=" + response.code());
                    // A non-200 status is passed straight to the caller and the body is never
                    // read.
                    if (response.code() != 200) {
                        callback.onAPIFailed(response.code());
                        return;
                    }
                    // Parsing finishes before the success callback runs; the parser catches its
                    // own errors, so onTokenReceived still runs even if the XML is malformed.
                    parseSamsungAppDataContent(responseBody.string());
                    callback.onTokenReceived("success");
                } catch (Exception exception) {
                    exception.printStackTrace();
                    callback.onAPIFailed(1);
                }
            }
        });
    }

    /**
     * Pull-parses the profile XML and stores the text of loginIDTypeCode and loginID elements in
     * the data helper; any parse error is printed and dropped.
     */
    private static void parseSamsungAppDataContent(String content) {
        XmlPullParser parser = null;
        StringReader reader = null;

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            parser = factory.newPullParser();
            reader = new StringReader(content);
            parser.setInput(reader);
            String tagName = null;

            // Only START_TAG events are examined; if a tag appears twice, the later text
            // overwrites the earlier value. nextText reads the element's text and moves to its end
            // tag.
            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();
                        switch (tagName) {
                            case "loginIDTypeCode":
                                String loginIDTypeCode = parser.nextText();     //get text result
                                SamsungAccountDataHelper.getInstance().setLoginIDTypeCode(loginIDTypeCode);
                                break;
                            case "loginID":
                                String loginID = parser.nextText();     //get text result
                                SamsungAccountDataHelper.getInstance().setLoginID(loginID);
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Closes the reader whether parsing succeeded or threw.
            if (reader != null) {
                reader.close();
            }
        }
    }
}
