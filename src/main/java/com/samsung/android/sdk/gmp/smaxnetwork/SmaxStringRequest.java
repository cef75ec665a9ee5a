/*
 * A Volley string request whose constructor copies a fixed set of x-smax-* headers from the map
 * returned by SmaxCommonHeader.getHeaderMap into its own header map. Absent or empty values are
 * left out, except the language header, which falls back to the device locale. Caching is turned
 * off, and the retry policy allows a single attempt with a 15-second timeout. getHeaders hands
 * that same map to Volley when the request is sent, and getSmaxHeaders exposes it to callers.
 */
package com.samsung.android.sdk.gmp.smaxnetwork;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SmaxStringRequest extends StringRequest {
    private static final String TAG = SmaxStringRequest.class.getSimpleName();
    public static final String CONTENT_TYPE_TEXT_XML = "text/xml";
    public static final String CONTENT_TYPE_JSON = "application/json";
    public static final String CONTENT_TYPE_URL_ENCODED = "application/x-www-form-urlencoded";
    /**
     * 15000 ms is the timeout for each attempt, and with zero retries it is the whole time budget,
     * so a request that gets no reply fails after 15 s.
     */
    private static final int TIMEOUT_MS = 15000;

    private String mBodyContentType;
    /**
     * Filled only through addHeader during construction. getHeaders and getSmaxHeaders return this
     * same instance, so entries a caller adds through either of them are sent as well.
     */
    private final Map<String, String> mHeaderMap = new HashMap<>();

    public SmaxStringRequest(Context context, int method, String url, Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        // The superclass stores the method, URL and listeners, and Java requires this call to come
        // before the header setup below.
        super(method, url, listener, errorListener);
        mBodyContentType = CONTENT_TYPE_URL_ENCODED;
        // Headers are filled in here, before the request can be queued, so getHeaders already has
        // its full content when Volley first asks for it.
        setCommonHeader(context);
        // Each response comes from the network, so the changing per-device headers always reach
        // the server.
        setShouldCache(false);
        // The arguments are a 15000 ms initial timeout, 0 retries and a backoff multiplier of 1.0.
        // The multiplier has no effect because no retry ever happens.
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1.0F));
    }

    /**
     * put replaces any earlier value under the same key, so each header name holds at most one
     * value. The returned this allows chaining, which the calls here ignore.
     */
    private SmaxStringRequest addHeader(String key, String value) {
        mHeaderMap.put(key, value);
        return this;
    }

    private void setCommonHeader(Context context) {
        // Each value below is looked up under the same key it is later sent under. A key missing
        // from the shared map yields null.
        Map<String, String> headerMap = SmaxCommonHeader.getHeaderMap(context, false);

        String prod = headerMap.get("x-smax-prod");
        String pt = headerMap.get("x-smax-pt");
        String cc2 = headerMap.get("x-smax-cc2");
        String mid = headerMap.get("x-smax-mid");
        String did = headerMap.get("x-smax-did");
        String dmid = headerMap.get("x-smax-dmid");
        String ver = headerMap.get("x-smax-ver");
        String modelId = headerMap.get("x-smax-model-id");
        String mcc = headerMap.get("x-smax-mcc");
        String mnc = headerMap.get("x-smax-mnc");
        String lang = headerMap.get("x-smax-lang");
        String salesCd = headerMap.get("x-smax-sales-cd");
        String mnfctr = headerMap.get("x-smax-mnfctr");
        String os = headerMap.get("x-smax-os");
        String verSdk = headerMap.get("x-smax-ver-sdk");
        String joinDate = headerMap.get("x-smax-join-date");
        String push = headerMap.get("x-smax-push");
        String encmail = headerMap.get("x-smax-encmail");
        String phyaddress = headerMap.get("x-smax-phyaddress");
        String namecheck = headerMap.get("x-smax-namecheck");
        String encsn = headerMap.get("x-smax-encsn");
        String encage = headerMap.get("x-smax-encage");
        String encfamilyname = headerMap.get("x-smax-encfamilyname");
        String encgivenname = headerMap.get("x-smax-encgivenname");
        String encnickname = headerMap.get("x-smax-encnickname");
        String encgender = headerMap.get("x-smax-encgender");
        String encbirthday = headerMap.get("x-smax-encbirthday");
        String marketingconsent = headerMap.get("x-smax-marketingconsent");
        String signedSa = headerMap.get("x-smax-signed-sa");
        String eventAuth = headerMap.get("x-smax-event-auth");

        // TextUtils.isEmpty is true for both null and "", so a missing header and an empty header
        // are both left off instead of being sent blank.
        if (!TextUtils.isEmpty(prod)) {
            addHeader("x-smax-prod", prod);
        }
        if (!TextUtils.isEmpty(pt)) {
            addHeader("x-smax-pt", pt);
        }
        if (!TextUtils.isEmpty(cc2)) {
            addHeader("x-smax-cc2", cc2);
        }
        if (!TextUtils.isEmpty(mid)) {
            addHeader("x-smax-mid", mid);
        }
        if (!TextUtils.isEmpty(did)) {
            addHeader("x-smax-did", did);
        }
        if (!TextUtils.isEmpty(dmid)) {
            addHeader("x-smax-dmid", dmid);
        }
        if (!TextUtils.isEmpty(ver)) {
            addHeader("x-smax-ver", ver);
        }
        if (!TextUtils.isEmpty(modelId)) {
            addHeader("x-smax-model-id", modelId);
        }
        if (!TextUtils.isEmpty(mcc)) {
            addHeader("x-smax-mcc", mcc);
        }
        if (!TextUtils.isEmpty(mnc)) {
            addHeader("x-smax-mnc", mnc);
        }
        // This is the only header with a fallback. If x-smax-lang is missing and the default
        // locale is French, Locale.getLanguage supplies "fr", so the header is always present.
        if (!TextUtils.isEmpty(lang)) {
            addHeader("x-smax-lang", lang);
        } else {
            addHeader("x-smax-lang", Locale.getDefault().getLanguage());
        }
        if (!TextUtils.isEmpty(salesCd)) {
            addHeader("x-smax-sales-cd", salesCd);
        }
        if (!TextUtils.isEmpty(mnfctr)) {
            addHeader("x-smax-mnfctr", mnfctr);
        }
        if (!TextUtils.isEmpty(os)) {
            addHeader("x-smax-os", os);
        }
        if (!TextUtils.isEmpty(verSdk)) {
            addHeader("x-smax-ver-sdk", verSdk);
        }
        if (!TextUtils.isEmpty(joinDate)) {
            addHeader("x-smax-join-date", joinDate);
        }
        if (!TextUtils.isEmpty(push)) {
            addHeader("x-smax-push", push);
        }
        if (!TextUtils.isEmpty(encmail)) {
            addHeader("x-smax-encmail", encmail);
        }
        if (!TextUtils.isEmpty(phyaddress)) {
            addHeader("x-smax-phyaddress", phyaddress);
        }
        if (!TextUtils.isEmpty(namecheck)) {
            addHeader("x-smax-namecheck", namecheck);
        }
        if (!TextUtils.isEmpty(encsn)) {
            addHeader("x-smax-encsn", encsn);
        }
        if (!TextUtils.isEmpty(encage)) {
            addHeader("x-smax-encage", encage);
        }
        if (!TextUtils.isEmpty(encfamilyname)) {
            addHeader("x-smax-encfamilyname", encfamilyname);
        }
        if (!TextUtils.isEmpty(encgivenname)) {
            addHeader("x-smax-encgivenname", encgivenname);
        }
        if (!TextUtils.isEmpty(encnickname)) {
            addHeader("x-smax-encnickname", encnickname);
        }
        if (!TextUtils.isEmpty(encgender)) {
            addHeader("x-smax-encgender", encgender);
        }
        if (!TextUtils.isEmpty(encbirthday)) {
            addHeader("x-smax-encbirthday", encbirthday);
        }
        if (!TextUtils.isEmpty(marketingconsent)) {
            addHeader("x-smax-marketingconsent", marketingconsent);
        }
        if (!TextUtils.isEmpty(signedSa)) {
            addHeader("x-smax-signed-sa", signedSa);
        }
        if (!TextUtils.isEmpty(eventAuth)) {
            addHeader("x-smax-event-auth", eventAuth);
        }
    }

    /**
     * The live map is returned, not a copy, so it is the same object getHeaders gives to Volley.
     */
    public Map<String, String> getSmaxHeaders() {
        return mHeaderMap;
    }

    /**
     * Volley calls this while building the connection, so exactly the entries in mHeaderMap become
     * request headers.
     */
    @Override
    public Map<String, String> getHeaders() {
        return mHeaderMap;
    }
}
