/*
 * Volley string request that carries the SDK's common headers, built once at construction from
 * GmpCommonHeader.getHeaderMap. The constructor copies the non-empty header values into a
 * per-request map, turns off response caching and sets a single-attempt retry policy; Volley later
 * reads that map through getHeaders when sending. Because the copy happens in the constructor,
 * changes to GmpData after construction do not reach an already built request.
 */
package com.samsung.android.sdk.gmp.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class GmpStringRequest extends StringRequest {

    private final static String TAG = "GmpStringRequest";

    /**
     * Socket timeout in milliseconds for the single attempt, 15000 ms being 15 seconds; with a
     * retry count of 0 the backoff multiplier 1.0F never applies.
     */
    private static final int TIMEOUT_MS = 15000;

    public static final String CONTENT_TYPE_JSON = "application/json";
    public static final String CONTENT_TYPE_TEXT_XML = "text/xml";
    public static final String CONTENT_TYPE_URL_ENCODED = "application/x-www-form-urlencoded";

    /**
     * Owned by this request and filled only during construction; both getHeaders and getGmpHeaders
     * return this same map object.
     */
    private final Map<String, String> mHeaderMap = new HashMap<>();
    private String mBodyContentType = CONTENT_TYPE_URL_ENCODED;

    public GmpStringRequest(Context context, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        // Called with false, so getHeaderMap never returns null here and no JWT check can block
        // construction.
        setCommonHeader(context);

        // Volley neither stores the response in its cache nor answers this request from it.
        setShouldCache(false);

        // no retries, fixed timeout
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1.0F));
    }

    /**
     * Returns this for chaining; a second call with the same key replaces the earlier value.
     */
    private GmpStringRequest addHeader(String key, String value) {
        mHeaderMap.put(key, value);

        return this;
    }

    /**
     * Copies only the keys read below; the common map's Authorization and
     * x-gmp-acc-marketingconsent entries are not among them, so this request does not send them.
     */
    private void setCommonHeader(Context context) {
        Map<String, String> commonHeaderMap = GmpCommonHeader.getHeaderMap(context, false);

        String prod = commonHeaderMap.get("x-gmp-prod");
        String pt = commonHeaderMap.get("x-gmp-pt");
        String cc2 = commonHeaderMap.get("x-gmp-cc2");
        String mid = commonHeaderMap.get("x-gmp-mid");
        String did = commonHeaderMap.get("x-gmp-did");
        String dmid = commonHeaderMap.get("x-gmp-dmid");
        String ver = commonHeaderMap.get("x-gmp-ver");
        String modelId = commonHeaderMap.get("x-gmp-model-id");
        String mcc = commonHeaderMap.get("x-gmp-mcc");
        String mnc = commonHeaderMap.get("x-gmp-mnc");
        String lang = commonHeaderMap.get("x-gmp-lang");
        String salesCd = commonHeaderMap.get("x-gmp-sales-cd");
        String mnfctr = commonHeaderMap.get("x-gmp-mnfctr");
        String os = commonHeaderMap.get("x-gmp-os");
        String verSdk = commonHeaderMap.get("x-gmp-ver-sdk");
        String joinDate = commonHeaderMap.get("x-gmp-join-date");
        String push = commonHeaderMap.get("x-gmp-push");
        String encmail = commonHeaderMap.get("x-gmp-encmail");
        String phyaddress = commonHeaderMap.get("x-gmp-phyaddress");
        String namecheck = commonHeaderMap.get("x-gmp-namecheck");
        String encsn = commonHeaderMap.get("x-gmp-encsn");
        String encage = commonHeaderMap.get("x-gmp-encage");
        String eventAuth = commonHeaderMap.get("x-gmp-event-auth");
        String marketingconsent = commonHeaderMap.get("x-gmp-marketingconsent");
        String alarmconsent = commonHeaderMap.get("x-gmp-alarmconsent");

        // A null or empty value skips the header entirely, unlike the common map, which stores
        // every key except join-date even when empty.
        if (!TextUtils.isEmpty(prod)) addHeader("x-gmp-prod", prod);
        if (!TextUtils.isEmpty(pt)) addHeader("x-gmp-pt", pt);
        if (!TextUtils.isEmpty(cc2)) addHeader("x-gmp-cc2", cc2);
        if (!TextUtils.isEmpty(mid)) addHeader("x-gmp-mid", mid);
        if (!TextUtils.isEmpty(did)) addHeader("x-gmp-did", did);
        if (!TextUtils.isEmpty(dmid)) addHeader("x-gmp-dmid", dmid);
        if (!TextUtils.isEmpty(ver)) addHeader("x-gmp-ver", ver);
        if (!TextUtils.isEmpty(modelId)) addHeader("x-gmp-model-id", modelId);

        if (!TextUtils.isEmpty(mcc)) addHeader("x-gmp-mcc", mcc);

        if (!TextUtils.isEmpty(mnc)) addHeader("x-gmp-mnc", mnc);

        // Language is the one header always added: if the common map held an empty value, the
        // default locale's language is used, e.g. "en".
        addHeader("x-gmp-lang", TextUtils.isEmpty(lang) ? Locale.getDefault().getLanguage() : lang);

        if (!TextUtils.isEmpty(salesCd)) addHeader("x-gmp-sales-cd", salesCd);
        if (!TextUtils.isEmpty(mnfctr)) addHeader("x-gmp-mnfctr", mnfctr);
        if (!TextUtils.isEmpty(os)) addHeader("x-gmp-os", os);
        if (!TextUtils.isEmpty(verSdk)) addHeader("x-gmp-ver-sdk", verSdk);
        if (!TextUtils.isEmpty(joinDate)) addHeader("x-gmp-join-date", joinDate);
        if (!TextUtils.isEmpty(push)) addHeader("x-gmp-push", push);
        if (!TextUtils.isEmpty(encmail)) addHeader("x-gmp-encmail", encmail);
        if (!TextUtils.isEmpty(phyaddress)) addHeader("x-gmp-phyaddress", phyaddress);
        if (!TextUtils.isEmpty(namecheck)) addHeader("x-gmp-namecheck", namecheck);
        if (!TextUtils.isEmpty(encsn)) addHeader("x-gmp-encsn", encsn);
        if (!TextUtils.isEmpty(encage)) addHeader("x-gmp-encage", encage);
        if (!TextUtils.isEmpty(eventAuth)) addHeader("x-gmp-event-auth", eventAuth);
        if (!TextUtils.isEmpty(marketingconsent)) addHeader("x-gmp-marketingconsent", marketingconsent);
        if (!TextUtils.isEmpty(alarmconsent)) addHeader("x-gmp-alarmconsent", alarmconsent);
    }

    public Map<String, String> getGmpHeaders() {
        return mHeaderMap;
    }

    /**
     * Volley calls this when sending; returning the live map means entries added through
     * getGmpHeaders before dispatch are sent too.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mHeaderMap;
    }
}
