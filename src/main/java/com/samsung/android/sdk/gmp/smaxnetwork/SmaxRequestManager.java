/*
 * Sends sign-in and event requests to a configurable server through one Volley queue and reports
 * every outcome to the caller as a SmaxResponseData. setServerUrl has to run before any request is
 * built, because each endpoint URL is made by appending a path to the stored base URL. The two
 * sign-in calls post form parameters and, on success, copy the returned tokens and ids into
 * SmaxData.signinData and into preferences. requestSendEvent builds its JSON body and
 * Authorization header from the map that the request's getSmaxHeaders returns. Success and error
 * responses both pass through the overloaded sendOnResponseCallback, which turns them into result
 * codes.
 */
package com.samsung.android.sdk.gmp.smaxnetwork;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.samsung.android.sdk.gmp.Smax;
import com.samsung.android.sdk.gmp.smaxdata.SmaxData;
import com.samsung.android.sdk.gmp.smaxdata.SmaxPref;
import com.samsung.android.sdk.gmp.utils.CipherUtils;
import com.samsung.android.sdk.gmp.utils.DeviceUtils;
import com.samsung.android.sdk.gmp.utils.RSACipherUtils;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton: the request queue it owns is created once, when getInstance is first
 * called, and is never replaced.
 */
public class SmaxRequestManager {
    private static final String TAG = "SmaxRequestManager";

    /** Make Single instance of this class */
    private static SmaxRequestManager sInstance = null;

    /** RequestQueue instance */
    private RequestQueue requestQueue;

    /** smax server url */
    private static String mServerUrl = "";

    private SmaxRequestManager(Context context) {
        // The queue is built and started here, so requests added later begin dispatching at once.
        requestQueue = newRequestQueue(context);
    }

    public static SmaxRequestManager getInstance(Context context) {
        // Only the context from the first call reaches the constructor; contexts passed on later
        // calls are not used for construction.
        if (sInstance == null)
            sInstance = new SmaxRequestManager(context);
        return sInstance;
    }

    private RequestQueue getRequestQueue() {
        return requestQueue;
    }

    private Uri getServerUrl() {
        // The URL is parsed on every call rather than cached, so a new setServerUrl value applies
        // to the next request that is built.
        return Uri.parse(mServerUrl);
    }

    private static RequestQueue newRequestQueue(Context context) {
        // HurlStack performs the HTTP exchange over HttpURLConnection, and BasicNetwork wraps it
        // with Volley's retry and response handling.
        HttpStack stack = new HurlStack();
        BasicNetwork network = new BasicNetwork(stack);

        // NoCache means no response is stored or reused, so every request goes to the server.
        final RequestQueue queue = new RequestQueue(new NoCache(), network);
        // start() launches the dispatcher threads; without it, added requests would sit in the
        // queue and never run.
        queue.start();

        return queue;
    }

    /**
     * Setup server url
     */
    public static void setServerUrl(String url) {
        // Only requests built after this call see the new base URL; requests already queued keep
        // the URL they were created with.
        mServerUrl = url;
    }

    /**
     * return server url
     */
    public String getServerUrlStr() {
        return mServerUrl;
    }

    /**
     * Send event to smax server
     */
    public void requestSendEvent(final Context context, final JSONArray jsonArray, final SmaxResponseCallback cb) {
        // appendEncodedPath adds "events" as a path segment after whatever path the base URL
        // already has, without re-encoding it.
        String url = getServerUrl().buildUpon().appendEncodedPath("events").build().toString();

        // An anonymous subclass overrides headers, content type and body. Volley calls these
        // methods when it sends the request, so their values are read at send time, not at
        // construction.
        final SmaxStringRequest request = new SmaxStringRequest(context, Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (Smax.DEBUG)
                    Log.d(TAG, "Smax requestSendEvent onResponse : " + response);

                // The raw response string is parsed for its resultCode and resultMessage before
                // the caller is notified.
                sendOnResponseCallback(cb, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                Log.e(TAG, "Smax requestSendEvent onErrorResponse : " + e.toString());

                sendOnResponseCallback(cb, e);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // This override returns a fresh map holding only the Authorization entry, taken
                // from the event-auth value. The other header values are copied into the JSON body
                // instead.
                params.put("Authorization", getSmaxHeaders().get("x-smax-event-auth"));

                return params;
            }

            @Override
            public String getBodyContentType() {
                // Matches getBody, which serializes a JSONObject.
                return "application/json";
            }

            @Override
            public byte[] getBody() {
                // Starts as an empty array, so a JSON or encoding failure below sends an empty
                // body instead of throwing out of Volley's send path.
                byte[] response = new byte[0];
                JSONObject jsonObject = new JSONObject();

                Map<String, String> smaxHeaders = getSmaxHeaders();
                try {
                    jsonObject.put("encUserid", smaxHeaders.get("x-smax-mid"));
                    jsonObject.put("mcc", smaxHeaders.get("x-smax-mcc"));
                    jsonObject.put("mnc", smaxHeaders.get("x-smax-mnc"));
                    jsonObject.put("cc2", smaxHeaders.get("x-smax-cc2"));
                    jsonObject.put("sales-cd", smaxHeaders.get("x-smax-sales-cd"));
                    // The timestamp is taken in milliseconds when the body is built, which is send
                    // time rather than the time the event was queued.
                    jsonObject.put("timestamp", System.currentTimeMillis());
                    jsonObject.put("prod", smaxHeaders.get("x-smax-prod"));
                    jsonObject.put("regId", smaxHeaders.get("x-smax-push"));
                    jsonObject.put("pt", smaxHeaders.get("x-smax-pt"));
                    jsonObject.put("did", smaxHeaders.get("x-smax-dmid"));
                    jsonObject.put("appVersion", smaxHeaders.get("x-smax-ver"));
                    jsonObject.put("deviceModel", smaxHeaders.get("x-smax-model-id"));
                    jsonObject.put("lang", smaxHeaders.get("x-smax-lang"));
                    jsonObject.put("manufacture", smaxHeaders.get("x-smax-mnfctr"));
                    jsonObject.put("os", smaxHeaders.get("x-smax-os"));
                    jsonObject.put("sdkVersion", smaxHeaders.get("x-smax-ver-sdk"));
                    jsonObject.put("encEmail", smaxHeaders.get("x-smax-encmail"));
                    jsonObject.put("physicalAddress", smaxHeaders.get("x-smax-phyaddress"));
                    jsonObject.put("nameCheck", smaxHeaders.get("x-smax-namecheck"));
                    jsonObject.put("encSn", smaxHeaders.get("x-smax-encsn"));
                    jsonObject.put("encAge", smaxHeaders.get("x-smax-encage"));
                    jsonObject.put("encFamilyName", smaxHeaders.get("x-smax-encfamilyname"));
                    jsonObject.put("encGivenName", smaxHeaders.get("x-smax-encgivenname"));
                    jsonObject.put("encNick_name", smaxHeaders.get("x-smax-encnickname"));
                    jsonObject.put("encGender", smaxHeaders.get("x-smax-encgender"));
                    jsonObject.put("encBirthday", smaxHeaders.get("x-smax-encbirthday"));
                    jsonObject.put("marketingConsent", smaxHeaders.get("x-smax-marketingconsent"));
                    jsonObject.put("signedSA", smaxHeaders.get("x-smax-signed-sa"));
                    // put event array
                    jsonObject.put("events", jsonArray);

                    // The body is encoded as UTF-8 so that non-ASCII values survive transfer.
                    response = jsonObject.toString().getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    Log.e(SmaxRequestManager.TAG, "Smax requestSendEvent UnsupportedEncodingException", e.fillInStackTrace());
                } catch (JSONException e) {
                    Log.e(SmaxRequestManager.TAG, "Smax requestSendEvent JSONException", e.fillInStackTrace());
                }

                if (Smax.DEBUG) Log.d(SmaxRequestManager.TAG, "Smax requestSendEvent Body : " + jsonObject);

                return response;
            }
        };

        // Only the first element of the array decides how the whole batch is routed. An empty
        // array, or a first element without actionType, throws JSONException, and the method
        // returns without sending and without calling cb.
        String actionType = null;
        JSONObject data = null;
        try {
            data = jsonArray.getJSONObject(0);
            actionType = (String) data.get("actionType");
        } catch (JSONException e) {
            Log.e(TAG, "Smax requestSendEvent no actionType info");
            return;
        }

        // if there is no mid, don't send event message.
        if (request.getSmaxHeaders().get("x-smax-mid") == null
                || request.getSmaxHeaders().get("x-smax-mid").isEmpty()) {
            // With no mid, nothing is queued and cb is not called, so the caller gets no outcome
            // at all.
            Log.e(TAG, "Smax requestSendEvent no x-smax-mid info");
            return;
        }

        try {
            // Usage events of this product shorter than one second are dropped
            if (request.getSmaxHeaders().get("x-smax-prod") != null
                    && request.getSmaxHeaders().get("x-smax-prod").equalsIgnoreCase("TG5BHV4jziEBOPYvykSmhJ")
                    && TextUtils.equals(actionType, "UsageApp")) {
                JSONObject jObj = (JSONObject) data.get("message");
                // watchingDuration must be a string of digits. For example, "850" parses to 850,
                // which is below 1000, so the batch is dropped silently, while "1000" passes on to
                // the later checks.
                long watchingDuration = Long.parseLong((String) jObj.get("watchingDuration"));

                if (watchingDuration < 1000) {
                    if (Smax.DEBUG) Log.d(TAG, "Smax requestSendEvent Less than 1 second");
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        try { // Save marketing consent
            if (TextUtils.equals(actionType, "UpdateMarketingConsent")) {
                JSONObject jObj = (JSONObject) data.get("message");
                String marketingConsent = (String) jObj.get("marketingConsent");
                // Consent is stored in memory and in preferences before the request is queued, so
                // the local value changes even if the send fails later.
                SmaxData.signinData.setMarketingConsent(marketingConsent);
                SmaxPref.setPrefValue(context, "marketingConsent", SmaxData.signinData.marketingConsent);

                // This branch returns before the consent gate below, so a consent update is sent
                // even when the new value is "N".
                getRequestQueue().add(request);

                if (Smax.DEBUG) Log.d(TAG, "Smax requestSendEvent UpdateMarketingConsent : " + marketingConsent);

                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        if (TextUtils.equals(actionType, "SignOut")) {
            // SignOut also skips the consent gate and is sent whatever the stored consent is.
            getRequestQueue().add(request);

            if (Smax.DEBUG) Log.d(TAG, "Smax requestSendEvent SignOut");

            return;
        }

        // Every other action type is blocked when consent is "N" (case-insensitive). The caller is
        // told synchronously with REQUEST_FAIL and SSE1003, and nothing goes to the network.
        if ( request.getSmaxHeaders().get("x-smax-marketingconsent").equalsIgnoreCase("N")) {
            SmaxResponseData resultInfo = new SmaxResponseData();
            Log.e(TAG, "Smax requestSendEvent This service is provided only to users who have agreed to receive useful information.");
            resultInfo.setResultCode("REQUEST_FAIL");
            resultInfo.setResultMessage("SSE1003");
            cb.onResponse(resultInfo, null);

            return;
        }

        if (Smax.DEBUG) Log.d(TAG, "Smax requestSendEvent actionType : " + actionType);

        // The request is queued and runs asynchronously; cb is called later from a listener.
        getRequestQueue().add(request);
    }


    /**
     * Signin with access token
     */
    public void requestSignin(final Context context, final String bSaAppId, final String bSaAccessToken, final String bSaGuid, final String bSaDeviceId,
                              final String bSaUrl, final String bGcmRegId, final String bSppRegId, final String bPhoneNumber,
                              final String bServiceDeviceId, final String bSaDevicePhysicalAddressText, final String bnameCheckYn,
                              final String bMarketingConsent, final SmaxResponseCallback cb) {
        // The endpoint path is appended to the configured base URL just as in requestSendEvent.
        String url = getServerUrl().buildUpon().appendEncodedPath("signin/withAccessToken").build().toString();

        SmaxStringRequest request = new SmaxStringRequest(context, Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (Smax.DEBUG) Log.d(TAG, "Smax requestSignin onResponse : " + response);

                try {
                    // Each field is read with getString, so a missing key throws and stops the
                    // copying at that point. Fields copied before it stay updated, and the
                    // callback below still runs.
                    JSONObject jObj = new JSONObject(response);
                    SmaxData.signinData.accessToken = jObj.getString("accessToken");
                    SmaxPref.setPrefValue(context, "jwt", SmaxData.signinData.accessToken);

                    SmaxData.signinData.deviceMasterId = jObj.getString("deviceMasterId");
                    SmaxPref.setPrefValue(context, "dmid", SmaxData.signinData.deviceMasterId);

                    SmaxData.signinData.masterId = jObj.getString("masterId");
                    SmaxPref.setPrefValue(context, "mid", SmaxData.signinData.masterId);

                    SmaxData.signinData.push = jObj.getString("push");
                    SmaxPref.setPrefValue(context, "push", SmaxData.signinData.push);

                    SmaxData.signinData.encmail = jObj.getString("encmail");
                    SmaxPref.setPrefValue(context, "encmail", SmaxData.signinData.encmail);

                    SmaxData.signinData.nameCheckYn = jObj.getString("nameCheckYn");
                    SmaxPref.setPrefValue(context, "nameCheck", SmaxData.signinData.nameCheckYn);

                    SmaxData.signinData.phyAddressId = jObj.getString("phyAddressId");
                    SmaxPref.setPrefValue(context, "phyAddressId", SmaxData.signinData.phyAddressId);

                    SmaxData.signinData.encSerialNumber = jObj.getString("encSerialNumber");
                    SmaxPref.setPrefValue(context, "encSerialNumber", SmaxData.signinData.encSerialNumber);

                    SmaxData.signinData.encAge = jObj.getString("encAge");
                    SmaxPref.setPrefValue(context, "encAge", SmaxData.signinData.encAge);

                    SmaxData.signinData.marketingConsent = jObj.getString("marketingConsent");
                    SmaxPref.setPrefValue(context, "marketingConsent", SmaxData.signinData.marketingConsent);

                    SmaxData.signinData.signedSA = jObj.getString("signedSA");
                    SmaxPref.setPrefValue(context, "signedSA", SmaxData.signinData.signedSA);

                    SmaxData.signinData.eventAuth = jObj.getString("eventAuth");
                    SmaxPref.setPrefValue(context, "eventAuth", SmaxData.signinData.eventAuth);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // This runs even after a JSON failure above, so the caller always hears about the
                // result parsed from the same string.
                sendOnResponseCallback(cb, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                Log.e(TAG, "Smax requestSignin onErrorResponse : " + e.toString());

                sendOnResponseCallback(cb, e);
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                String saGuidHash = "";
                String authorization = "";
                Map<String, String> params = new HashMap<String, String>();

                params.put("Content-Type", "application/json");

                if (!TextUtils.isEmpty(bSaGuid)) {
                    try {
                        // The account guid is sent only as its hash. If the algorithm is
                        // unavailable, saGuidHash stays "" and an empty value is posted.
                        saGuidHash = CipherUtils.getParamHash(bSaGuid);
                    } catch (NoSuchAlgorithmException e) {
                        Log.e(SmaxRequestManager.TAG, "Smax requestSignin NoSuchAlgorithmException");
                    }

                    if (Smax.DEBUG) Log.d(SmaxRequestManager.TAG, "requestSignin bSaGuid = " + bSaGuid + ", saGuidHash =" + saGuidHash);

                    params.put("saGuId", saGuidHash);
                }

                try {
                    // Authorization is derived from the product id and the type-2 device id. If
                    // encoding fails, the empty string is sent.
                    authorization = CipherUtils.encryptBasicAuthorization(SmaxData.initData.prodId, DeviceUtils.getDeviceId(2));
                } catch (UnsupportedEncodingException e) {
                    Log.e(SmaxRequestManager.TAG, "Smax requestSignin UnsupportedEncodingException");
                }
                params.put("authorization", authorization);

                // TextUtils.isEmpty is true for both null and "", so optional fields with either
                // value are left out of the request.
                if (!TextUtils.isEmpty(bSaAppId))
                    params.put("saAppId", bSaAppId);

                if (!TextUtils.isEmpty(bSaAccessToken))
                    params.put("saAccessToken", bSaAccessToken);

                if (!TextUtils.isEmpty(bSaDeviceId))
                    params.put("saDeviceId", bSaDeviceId);

                if (!TextUtils.isEmpty(bSaUrl))
                    params.put("saUrl", bSaUrl);

                params.put("deviceId", DeviceUtils.getDeviceId(2));

                if (!TextUtils.isEmpty(bPhoneNumber))
                    params.put("phoneNo", bPhoneNumber);

                if (!TextUtils.isEmpty(bGcmRegId))
                    params.put("gcmRegId", bGcmRegId);

                if (!TextUtils.isEmpty(bSppRegId))
                    params.put("sppPushRegId", bSppRegId);

                if (!TextUtils.isEmpty(bSaDevicePhysicalAddressText))
                    params.put("saDevicePhysicalAddressText", bSaDevicePhysicalAddressText);

                // nameCheckYn is always present and defaults to "N" when the caller gives nothing.
                if (!TextUtils.isEmpty(bnameCheckYn))
                    params.put("nameCheckYn", bnameCheckYn);
                else
                    params.put("nameCheckYn", "N");

                // Put without a check, so a null service device id is passed into the map as null.
                params.put("serviceDeviceId", bServiceDeviceId);

                // The token is compared with the "push" value that an earlier sign-in response
                // stored. An identical token sends N; any other stored value sends Y.
                if (!TextUtils.isEmpty(bGcmRegId)) {
                    String prevGPushRegId = SmaxPref.getPrefValue(context, "push");
                    if (bGcmRegId.equals(prevGPushRegId)) {
                        params.put("gcmRegIdUpdateYN", "N");
                    } else {
                        params.put("gcmRegIdUpdateYN", "Y");
                    }
                }

                if (!TextUtils.isEmpty(SmaxData.initData.imei))
                    params.put("physicalAddressText", SmaxData.initData.imei);

                if (!TextUtils.isEmpty(SmaxData.initData.serialNumber))
                    params.put("serialNumber", SmaxData.initData.serialNumber);

                // These four values are sent unconditionally, whether or not they are empty.
                params.put("marketingConsent", bMarketingConsent);
                params.put("cc2", SmaxData.initData.cc2);
                params.put("deviceModel", Build.MODEL);
                params.put("prod", SmaxData.initData.prodId);

                if (Smax.DEBUG) {
                    // hashCode ties the two log lines to the same request object.
                    Log.d(SmaxRequestManager.TAG, "Smax (" + hashCode() + ")" + "Request");
                    Log.d(SmaxRequestManager.TAG, "Smax (" + hashCode() + ")" + "[BODY] " + params.toString());
                }
                return params;
            }
        };

        // The request is queued and the caller gets its result through cb once Volley delivers the
        // response.
        getRequestQueue().add(request);
    }


    /**
     * Signin with profile
     */
    public void requestSigninWithProfile(final Context context, final String bSaGuid, final String bAppGuid, final String bGcmRegId, final String bSppRegId,
                                         final String bServiceDeviceId,
                                         final String bMarketingConsent, final JSONObject bProfile, final SmaxResponseCallback cb) {

        // Same flow as requestSignin, but the user profile is posted encrypted instead of the
        // account access-token fields.
        String url = getServerUrl().buildUpon().appendEncodedPath("signin/withProfile").build().toString();

        SmaxStringRequest request = new SmaxStringRequest(context, Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (Smax.DEBUG) Log.d(TAG, "Smax requestSigninWithProfile onResponse : " + response);

                try {
                    JSONObject jObj = new JSONObject(response);
                    if (Smax.DEBUG) Log.d(TAG, "response data : " + response);
                    // This copies the profile fields (family name, given name, nickname, gender,
                    // birthday) that requestSignin does not copy. As there, a missing key stops
                    // the remaining copies.
                    SmaxData.signinData.accessToken = jObj.getString("accessToken");
                    SmaxPref.setPrefValue(context, "jwt", SmaxData.signinData.accessToken);

                    SmaxData.signinData.deviceMasterId = jObj.getString("deviceMasterId");
                    SmaxPref.setPrefValue(context, "dmid", SmaxData.signinData.deviceMasterId);

                    SmaxData.signinData.masterId = jObj.getString("masterId");
                    SmaxPref.setPrefValue(context, "mid", SmaxData.signinData.masterId);

                    SmaxData.signinData.push = jObj.getString("push");
                    SmaxPref.setPrefValue(context, "push", SmaxData.signinData.push);

                    SmaxData.signinData.encmail = jObj.getString("encmail");
                    SmaxPref.setPrefValue(context, "encmail", SmaxData.signinData.encmail);

                    SmaxData.signinData.encAge = jObj.getString("encAge");
                    SmaxPref.setPrefValue(context, "encAge", SmaxData.signinData.encAge);

                    SmaxData.signinData.encFamilyName = jObj.getString("encFamilyName");
                    SmaxPref.setPrefValue(context, "encFamilyName", SmaxData.signinData.encFamilyName);

                    SmaxData.signinData.encGivenName = jObj.getString("encGivenName");
                    SmaxPref.setPrefValue(context, "encGivenName", SmaxData.signinData.encGivenName);

                    SmaxData.signinData.encNickName = jObj.getString("encNickName");
                    SmaxPref.setPrefValue(context, "encNickName", SmaxData.signinData.encNickName);

                    SmaxData.signinData.encGender = jObj.getString("encGender");
                    SmaxPref.setPrefValue(context, "encGender", SmaxData.signinData.encGender);

                    SmaxData.signinData.encBirthday = jObj.getString("encBirthday");
                    SmaxPref.setPrefValue(context, "encBirthday", SmaxData.signinData.encBirthday);

                    SmaxData.signinData.marketingConsent = jObj.getString("marketingConsent");
                    SmaxPref.setPrefValue(context, "marketingConsent", SmaxData.signinData.marketingConsent);

                    SmaxData.signinData.signedSA = jObj.getString("signedSA");
                    SmaxPref.setPrefValue(context, "signedSA", SmaxData.signinData.signedSA);

                    SmaxData.signinData.eventAuth = jObj.getString("eventAuth");
                    SmaxPref.setPrefValue(context, "eventAuth", SmaxData.signinData.eventAuth);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                sendOnResponseCallback(cb, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                Log.e(TAG, "Smax requestSigninWithProfile onErrorResponse : " + e.toString());

                sendOnResponseCallback(cb, e);
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                String authorization = "";
                Map<String, String> params = new HashMap<String, String>();

                params.put("Content-Type", "application/json");

                // Unlike requestSignin, the guid is sent here as given, not hashed.
                if (!TextUtils.isEmpty(bSaGuid))
                    params.put("saGuId", bSaGuid);

                if (!TextUtils.isEmpty(bAppGuid))
                    params.put("appGuid", bAppGuid);

                try {
                    authorization = CipherUtils.encryptBasicAuthorization(SmaxData.initData.prodId, DeviceUtils.getDeviceId(2));
                } catch (UnsupportedEncodingException e) {
                    Log.e(SmaxRequestManager.TAG, "Smax requestSigninWithProfile UnsupportedEncodingException");
                }
                params.put("authorization", authorization);

                if (!TextUtils.isEmpty(bGcmRegId))
                    params.put("gcmRegId", bGcmRegId);

                if (!TextUtils.isEmpty(bSppRegId))
                    params.put("sppPushRegId", bSppRegId);

                params.put("serviceDeviceId", bServiceDeviceId);

                if (!TextUtils.isEmpty(bGcmRegId)) {
                    String prevGPushRegId = SmaxPref.getPrefValue(context, "push");
                    if (bGcmRegId.equals(prevGPushRegId)) {
                        params.put("gcmRegIdUpdateYN", "N");
                    } else {
                        params.put("gcmRegIdUpdateYN", "Y");
                    }
                }

                if (!TextUtils.isEmpty(SmaxData.initData.imei))
                    params.put("physicalAddressText", SmaxData.initData.imei);

                if (!TextUtils.isEmpty(SmaxData.initData.serialNumber))
                    params.put("serialNumber", SmaxData.initData.serialNumber);

                params.put("marketingConsent", bMarketingConsent);

                // A null or empty profile leaves encProfile out entirely. If RSA encryption
                // throws, encProfile is still sent, as "".
                String encProfile = "";
                if (bProfile != null && bProfile.length() != 0) {
                    String profile = bProfile.toString();
                    try {
                        encProfile = RSACipherUtils.encryptRSA(profile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    params.put("encProfile", encProfile);
                }

                if (Smax.DEBUG) {
                    Log.d(SmaxRequestManager.TAG, "Smax (" + hashCode() + ")" + "Request");
                    Log.d(SmaxRequestManager.TAG, "Smax (" + hashCode() + ")" + "[BODY] " + params.toString());
                }
                return params;
            }
        };

        // The request is queued; the outcome reaches cb asynchronously.
        getRequestQueue().add(request);
    }

    /**
     * to notify SmaxResponseCallback of response success result (json object data)
     */
    private void sendOnResponseCallback(SmaxResponseCallback cb, String data) {
        // The response must be JSON holding both resultCode and resultMessage. Code "0" maps to OK
        // with no message, and any other code is passed through with its message. For example,
        // {"resultCode":"0"} with no resultMessage throws on the second read and becomes
        // UNKNOWN_ERROR.
        SmaxResponseData resultInfo = new SmaxResponseData();

        try {
            JSONObject jObj = new JSONObject(data);
            String resultCode = jObj.getString("resultCode");
            String resultMsg = jObj.getString("resultMessage");

            if ("0".equals(resultCode)) {
                resultInfo.setResultCode("OK");
            } else {
                resultInfo.setResultCode(resultCode);
                resultInfo.setResultMessage(resultMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            resultInfo.setResultCode("UNKNOWN_ERROR");
        }

        // The reserved argument is always null. Volley's default delivery posts listener calls to
        // the main thread, so cb runs there too.
        cb.onResponse(resultInfo, null);
    }

    /**
     * to notify SmaxResponseCallback of error response
     */
    private void sendOnResponseCallback(SmaxResponseCallback cb, VolleyError error) {
        // A null error returns without calling cb, so the caller gets no result for that request.
        if (error == null) {
            Log.e(TAG, "Smax sendOnResponseCallback. error is null.");
            return;
        }

        SmaxResponseData resultInfo = new SmaxResponseData();

        // volley error callback
        Throwable err = error.getCause();
        if (err != null) { // for e.g. UnknownHostException, SocketTimeOut Exception
            resultInfo.setErrorCause(err);
        }

        Log.e(TAG, "Smax sendOnResponseCallback error getMessage =" + error.getMessage());
        if (error.getMessage() != null) {
            resultInfo.setResultMessage(error.getMessage());
        }

        // response code
        int code = -1;
        // The status stays -1 when no HTTP response arrived. For example, a server reply of 500
        // with no cause gives UNKNOWN_ERROR with status 500.
        if (error.networkResponse != null)
            code = (int) error.networkResponse.statusCode;

        // set response code and status code
        if (err != null)
            resultInfo.setResultCode("VOLLEY_ERROR");
        else
            resultInfo.setResultCode("UNKNOWN_ERROR");
        resultInfo.setStatusCode(code);

        Log.e(TAG, "Smax sendOnResponseCallback resultInfo = " + resultInfo);

        // smax response callback to app
        cb.onResponse(resultInfo, null);
    }
}
