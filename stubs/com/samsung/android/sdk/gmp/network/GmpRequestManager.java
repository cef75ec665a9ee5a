/*
 * Part of the stand-in for the missing pieces of the Galaxy marketing SDK (com.samsung.android.sdk.gmp:
 * its SMAX facade, data holders, telephony and service-name helpers and the GMP request manager); the
 * rest of the SDK stands in the tree. GMP/SMAX are marketing services: they are not rebuilt.
 */
package com.samsung.android.sdk.gmp.network;

import android.content.Context;
import android.util.Log;

import com.samsung.android.sdk.gmp.eventpolicy.Event;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The GMP server's client. That server can't be had: every request is answered at once with
 * UNKNOWN_ERROR and the message NO_SERVER, so callers take their failure paths.
 */
public class GmpRequestManager {
    public static final String NO_SERVER = "no GMP server is reachable from this build";
    private static final String TAG = "GmpRequestManager";
    private static GmpRequestManager instance;
    private static String serverUrl = "";

    private GmpRequestManager() {
    }

    public static synchronized GmpRequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new GmpRequestManager();
        }
        return instance;
    }

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    public String getServerUrlStr() {
        return serverUrl;
    }

    private static void fail(String request, GmpResponseCallback callback) {
        Log.w(TAG, request + ": " + NO_SERVER);
        if (callback != null) {
            GmpResponseData data = new GmpResponseData();
            data.setResultCode(GmpResponseData.UNKNOWN_ERROR);
            data.setResultMessage(NO_SERVER);
            callback.onResponse(data, null);
        }
    }

    public void requestSignin(Context context, String masterId, String deviceMasterId, String pushToken,
                              String encmail, String encSignoutToken, String encMasterId, String encSn,
                              String nameCheckYn, String idpMasterId, String encSerialNumber, String encAge,
                              String marketingConsent, String accMarketingConsent, String alarmConsent,
                              GmpResponseCallback callback) {
        fail("requestSignin", callback);
    }

    public void requestSendEventList(Context context, String actionType, ArrayList<Event> events,
                                     GmpResponseCallback callback, boolean isSamsungServer) {
        fail("requestSendEventList " + actionType, callback);
    }

    public void requestSendEvent(Context context, String actionType, JSONArray events,
                                 GmpResponseCallback callback, boolean isSamsungServer) {
        fail("requestSendEvent " + actionType, callback);
    }

    public void requestSendAppLog(Context context, JSONArray logs, GmpResponseCallback callback, boolean isSamsungServer) {
        fail("requestSendAppLog", callback);
    }

    public void getInAppMessageInfo(Context context, String messageType, String closeId, String prodId, String cc2,
                                    GmpResponseCallback callback) {
        fail("getInAppMessageInfo " + messageType, callback);
    }

    public void getNewPromotionList(Context context, String lastNoticeId, GmpResponseCallback callback) {
        fail("getNewPromotionList", callback);
    }

    public void unsubscribe(Context context, String unsubscribeType, String dataField) {
        fail("unsubscribe " + unsubscribeType, null);
    }
}
