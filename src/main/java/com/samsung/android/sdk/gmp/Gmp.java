/*
 * Static entry point that keeps product and device settings in the shared GmpData state and hands
 * network work to the GmpRequestManager singleton. init validates and stores the settings, and
 * reset blanks them and clears preferences through GmpPref. The request methods read these
 * settings afterwards, and requestSignin refuses to run until ensureInit finds them set. sendEvent
 * and sendLogs first load or refresh the event handling policy, then ask EventManager whether an
 * action is blocked, how many events to batch and which destination to use. Results reach callers
 * through GmpResponseCallback, so a true return only means the work was accepted or queued.
 */
package com.samsung.android.sdk.gmp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyLog;
import com.samsung.android.sdk.gmp.data.GmpData;
import com.samsung.android.sdk.gmp.data.GmpPref;
import com.samsung.android.sdk.gmp.eventpolicy.Event;
import com.samsung.android.sdk.gmp.eventpolicy.EventManager;
import com.samsung.android.sdk.gmp.eventpolicy.EventPolicyManager;
import com.samsung.android.sdk.gmp.network.GmpCommonHeader;
import com.samsung.android.sdk.gmp.network.GmpRequestManager;
import com.samsung.android.sdk.gmp.network.GmpResponseCallback;
import com.samsung.android.sdk.gmp.network.GmpResponseData;
import com.samsung.android.sdk.gmp.utils.CipherUtils;
import com.samsung.android.sdk.gmp.utils.TelephonyUtils;
import com.samsung.android.sdk.gmp.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class Gmp {

    private static final String TAG = "Gmp";

    /**
     * Global debug switch read by every logging branch here. init copies it into VolleyLog.DEBUG,
     * and reset turns both off.
     */
    public static boolean DEBUG = false;
    /**
     * Set true only after init passes all its checks, and cleared by reset. ensureInit does not
     * read it; it checks the stored fields instead.
     */
    private static boolean mIsInit = false;

    // Encryption alias suffix used for the log posting
    private static final String POST_ALIAS = "_gmpsdk";

    /**
     * Returns only what GmpData.signinData holds, with no fallback to preferences, so it is empty
     * after reset until a token is stored again.
     */
    public static String getAccessToken() {
        return GmpData.signinData.accessToken;
    }

    /**
     * Checks only the in-memory token; isValidJWT(Context) also loads the stored "jwt" preference
     * when the cache is empty.
     */
    public static boolean isValidJWT() {
        String accessToken = getAccessToken();
        return Utils.isValidJWT(accessToken, 1);
    }

    /**
     * Checking whether Gmp is initiated.
     * @return Boolean
     */
    public static boolean isInit() {
        return mIsInit;
    }

    /**
     * Getting Version of the Gmp SDK.
     * @return String
     */
    public static String getSdkVersion() {
        return "3.13";
    }

    /**
     * Initiating {@link Gmp}.<br>
     * must be intialized before sending requests.
     * @param serverUrl Server URL
     * @param prodId Product ID
     * @param cc2 Country Code 2
     * @param version Application Version
     * @param serialNumber Device Serial Number
     * @param imei IMEI
     * @param salesCode Sales Code
     * @param joinDate Join date
     * @param language Language
     * @param mcc MCC number
     * @param mnc MNC number
     * @param deviceModel Device Model
     * @return Boolean
     */
    @SuppressLint("SuspiciousIndentation")
    public static boolean init(String serverUrl, String prodId, String cc2, String version, String serialNumber,
        String imei, String salesCode, String joinDate, String language, String mcc, String mnc, String deviceModel) {

        // The six required fields are checked in this order, and the first empty one stops init
        // before any state changes, so a failed call leaves earlier init data intact. salesCode,
        // joinDate, language, mcc, mnc and deviceModel may be empty here, but ensureInit later
        // rejects an empty salesCode.
        if (TextUtils.isEmpty(serverUrl)) {
            Log.e(TAG, "Gmp init Failed : serverUrl is empty");
            return false;
        }
        if (TextUtils.isEmpty(prodId)) {
            Log.e(TAG, "Gmp init Failed : prodId is empty");
            return false;
        }
        if (TextUtils.isEmpty(version)) {
            Log.e(TAG, "Gmp init Failed : version is empty");
            return false;
        }
        if (TextUtils.isEmpty(serialNumber)) {
            Log.e(TAG, "Gmp init Failed : serialNumber is empty");
            return false;
        }
        if (TextUtils.isEmpty(imei)) {
            Log.e(TAG, "Gmp init Failed : imei is empty");
            return false;
        }
        if (TextUtils.isEmpty(cc2)) {
            Log.e(TAG, "Gmp init Failed : cc2 is empty");
            return false;
        }

        // These statics are written only after every check has passed, and all later requests read
        // them.
        GmpRequestManager.setServerUrl(serverUrl);
        GmpData.initData.prodId = prodId;
        GmpData.initData.cc2 = cc2;
        GmpData.initData.version = version;
        GmpData.initData.serialNumber = serialNumber;
        GmpData.initData.imei = imei;
        GmpData.initData.salesCode = salesCode;
        GmpData.initData.joinDate = joinDate;
        GmpData.initData.language = language;
        GmpData.initData.mcc = mcc;
        GmpData.initData.mnc = mnc;
        GmpData.initData.deviceModel = deviceModel;

        mIsInit = true;

        if (DEBUG) {
            Log.d(TAG, "Build.VERSION.SDK_INT : " + Build.VERSION.SDK_INT);
        }
        // Set from the debug flag here and lowered in reset.
        VolleyLog.DEBUG = DEBUG;

        return true;
    }

    /**
     * Resets the stored preferences and all init and sign-in data.
     */
    public static void reset(Context cxt) {

        // A null context returns early and leaves every field and mIsInit unchanged.
        if (cxt == null) {
            Log.e(TAG, "Gmp reset. Invalid context.");
            return;
        }
        GmpPref.clear(cxt);

        // Fields are set to empty strings rather than null, so the TextUtils.isEmpty checks in
        // ensureInit and getAccessToken treat the state as uninitialized.
        GmpData.initData.prodId = "";
        GmpData.initData.cc2 = "";
        GmpData.initData.version = "";
        GmpData.initData.serialNumber = "";
        GmpData.initData.imei = "";
        GmpData.initData.salesCode = "";
        GmpData.initData.deviceModel = "";
        GmpData.initData.joinDate = "";
        GmpData.initData.language = "";
        GmpData.initData.mcc = "";
        GmpData.initData.mnc = "";

        GmpData.signinData.masterId = "";
        GmpData.signinData.deviceMasterId = "";
        GmpData.signinData.push = "";
        GmpData.signinData.encmail = "";
        GmpData.signinData.accessToken = "";
        GmpData.signinData.partnerAccessToken = "";
        GmpData.signinData.phyAddressId = "";
        GmpData.signinData.nameCheckYn = "";
        GmpData.signinData.encSerialNumber = "";
        GmpData.signinData.encAge = "";
        GmpData.signinData.marketingConsent = "";
        GmpData.signinData.accMarketingConsent = "";
        GmpData.signinData.alarmConsent = "";

        mIsInit = false;
        DEBUG = false;
        VolleyLog.DEBUG = false;
        // Utils.sExpTime is zeroed and the server URL is set to empty. Together with the blank
        // prodId, this makes ensureInit fail until init runs again.
        Utils.sExpTime = 0;
        GmpRequestManager.setServerUrl("");
        TelephonyUtils.clearMncMcc();

        if (DEBUG) {
            Log.d(TAG, "Gmp reset");
        }
    }

    /**
     * Sends a SignOut event, then resets Gmp.
     */
    public static void reset(Context cxt, GmpResponseCallback callback) {

        if (cxt == null) {
            Log.e(TAG, "Gmp reset. Invalid context.");
            return;
        }

        if (DEBUG) {
            Log.d(TAG, "Gmp reset and sendEvent signOut");
        }

        // Builds the one-element array [{"actionType":"SignOut"}]. A put with a literal key and
        // value is not expected to throw, so the catch only prints the trace.
        JSONArray array = new JSONArray();
        JSONObject obj = new JSONObject();
        try {
            obj.put("actionType", "SignOut");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        array.put(obj);

        // sendEvent runs before reset so that init and token data are still present. sendEvent
        // lets SignOut through even when the token is invalid.
        sendEvent(cxt, array, callback);

        reset(cxt);
    }

    /**
     * Setting Debug mode.
     * @param value Debug mode on or off.
     */
    public static void setDebug(boolean value) {
        // Takes effect at the next log check. VolleyLog.DEBUG changes only in init and reset.
        DEBUG = value;
    }

    /**
     * Getting the access token, loaded from preferences when not cached.
     * @return String (JWT)
     */
    public static String getAccessToken(Context cxt) {

        // Lazy load: an empty cache is filled from the "jwt" preference. The loaded value then
        // stays cached, so getAccessToken() sees it too.
        if (TextUtils.isEmpty(GmpData.signinData.accessToken)) {
            if (DEBUG) {
                Log.d(TAG, "Gmp getAccessToken GmpData.signinData.accessToken is Empty");
            }

            GmpData.signinData.accessToken = GmpPref.getPrefValue(cxt, "jwt");
        }

        if (DEBUG) {
            // Logs only whether the token is present, never its value.
            Log.d(TAG, "Gmp getAccessToken: " + (TextUtils.isEmpty(GmpData.signinData.accessToken) ? "empty" : "present"));
        }

        return GmpData.signinData.accessToken;
    }

    /**
     * Checking JWT validation.
     */
    public static boolean isValidJWT(Context cxt) {
        String accessToken = getAccessToken(cxt);
        return Utils.isValidJWT(accessToken, 1);
    }

    /**
     * Precondition check for sign-in. It requires a context, a non-empty server URL, and non-empty
     * prodId, version, serialNumber, imei and salesCode. It checks neither cc2 nor mIsInit.
     */
    private static boolean ensureInit(Context cxt) {

        if (cxt == null) {
            Log.e(TAG, "Gmp ensureInit. Invalid context");
            return false;
        }

        if (TextUtils.isEmpty(GmpRequestManager.getInstance(cxt).getServerUrlStr())) {
            Log.e(TAG, "Gmp Invalid serverUrl");
            return false;
        }

        if (TextUtils.isEmpty(GmpData.initData.prodId)) {
            Log.e(TAG, "Gmp Invalid prodId");
            return false;
        }
        if (TextUtils.isEmpty(GmpData.initData.version)) {
            Log.e(TAG, "Gmp Invalid version");
            return false;
        }
        if (TextUtils.isEmpty(GmpData.initData.serialNumber)) {
            Log.e(TAG, "Gmp Invalid serialNumber");
            return false;
        }
        if (TextUtils.isEmpty(GmpData.initData.imei)) {
            Log.e(TAG, "Gmp Invalid imei");
            return false;
        }
        if (TextUtils.isEmpty(GmpData.initData.salesCode)) {
            Log.e(TAG, "Gmp Invalid salesCode");
            return false;
        }
        return true;
    }

    /**
     * Send Sign in Request
     * @param callback Callback for response.
     * @return false when the arguments are invalid or Gmp is not initialized
     */
    public static boolean requestSignin(final Context cxt, String masterid, String deviceMasterid, String pushToken,
                                        String encmail, String encSignoutToken, String encMasterid, String encSn, String nameCheckYn,
                                        String idpMasterid, String encSerialNumber, String encAge,
                                        String marketingConsent, String accMarketingConsent, String alarmConsent,
                                        GmpResponseCallback callback) {

        // These argument checks run before ensureInit, so a missing callback or idpMasterid is
        // reported even when Gmp was never initialized. The other identifiers may be empty and are
        // passed through unchanged.
        if (cxt == null) {
            Log.e(TAG, "Gmp requestSignin. Invalid context.");
            return false;
        }
        if (TextUtils.isEmpty(idpMasterid)) {
            Log.e(TAG, "Gmp requestSignin. Invalid serviceDeviceId.");
            return false;
        }
        if (callback == null) {
            Log.e(TAG, "Gmp requestSignin. Invalid ResponseCallback.");
            return false;
        }

        if(!ensureInit(cxt)) {
            Log.e(TAG, "Gmp requestSignin. Try init.");
            return false;
        }

        GmpRequestManager gManager = GmpRequestManager.getInstance(cxt);

        gManager.requestSignin(cxt, masterid, deviceMasterid, pushToken, encmail, encSignoutToken,
                encMasterid, encSn, nameCheckYn, idpMasterid, encSerialNumber, encAge, marketingConsent, accMarketingConsent, alarmConsent, callback);

        // true means the request was handed to GmpRequestManager, not that sign-in succeeded; the
        // outcome arrives through callback.
        return true;
    }

    /**
     * Send GMP Action Event
     * @param jsonArray events; the first one's "actionType" (and for app install/update its "message")
     * decides how they are handled
     */
    public static boolean sendEvent(final Context cxt, JSONArray jsonArray, GmpResponseCallback callback) {

        GmpResponseData responseData = new GmpResponseData();

        // An empty or null batch reports REQUEST_FAIL with SSE1001 through callback before
        // returning false, so callback must be non-null here.
        if (jsonArray == null || jsonArray.length() == 0) {
            Log.e(TAG, "GMP Send Event has not any datas.");
            responseData.setResultCode("REQUEST_FAIL");
            responseData.setResultMessage("SSE1001");
            callback.onResponse(responseData, null);
            return false;
        }

        String actionType = null;


       // Only the first element is inspected, and its actionType drives every later decision for
       // the whole array.
       try {
           JSONObject obj = jsonArray.getJSONObject(0);
           actionType = (String) obj.get("actionType");

           // Install and update events are dropped when loadType is not STORE and appId starts
           // with either listed package prefix. For example, loadType "OTHER" with appId
           // "com.sec.android.app.x" returns false, and no callback is made.
           if ("AppInstall".equalsIgnoreCase(actionType) || "AppUpdate".equalsIgnoreCase(actionType)) {

               JSONObject message = (JSONObject) obj.get("message");
               String loadType = message.getString("loadType");
               String appId = message.getString("appId"); // app package

               if(!"STORE".equalsIgnoreCase(loadType) && !TextUtils.isEmpty(appId) && (appId.startsWith("com.samsung.android") || appId.startsWith("com.sec.android"))) {
                   if (DEBUG) Log.d(TAG, "sendEvent AppInstall skip. [loadtype] : " + loadType + ", [appId] : " + appId);
                   return false;
               }
           }

       } catch (JSONException e) {
           e.printStackTrace();
           return false;
       }

        EventManager eventManager = new EventManager();

        // Without a valid token, SignOut still goes on to sending, and UpdateMarketingConsent
        // fails with SSE1002 through callback. Any other action goes to pendingEvent, and
        // sendEvent returns true whether or not pendingEvent stored the events.
        if(!isValidJWT(cxt)) {
            if (TextUtils.equals(actionType, "SignOut")) {
                if (DEBUG) Log.d(TAG, "Gmp SendEvent available");
            } else {

                if(TextUtils.equals(actionType, "UpdateMarketingConsent")) {
                    Log.e(TAG, "Gmp isValidJWT : false, actionType : " + actionType);
                    responseData.setResultCode("REQUEST_FAIL");
                    responseData.setResultMessage("SSE1002");
                    callback.onResponse(responseData, null);

                    return false;
                }

                pendingEvent(cxt, actionType, jsonArray, eventManager, callback);
                return true;
            }
        }

        // load the event handling policy
        if(TextUtils.isEmpty(EventPolicyManager.getPolicyVersion())) {
            // When no policy is loaded yet, the policy JSON comes from sign-in data or, if that is
            // empty, from the "sdkPolicy" preference. If both are empty, nothing is loaded.
            if(TextUtils.isEmpty(GmpData.signinData.sdkPolicy)) {
                GmpData.signinData.sdkPolicy = GmpPref.getPrefValue(cxt, "sdkPolicy");
            }

            if(!TextUtils.isEmpty(GmpData.signinData.sdkPolicy)) {
                EventPolicyManager.setHandlingPolicy(GmpData.signinData.sdkPolicy);
            }
        } else {
            // An already loaded policy is reloaded only when the cached JSON's "Ver" differs,
            // ignoring case. A parse failure yields "", which differs from the non-empty loaded
            // version and so forces a reload.
            String newVersion = getNewPolicyVersion(GmpData.signinData.sdkPolicy);
            if (!EventPolicyManager.getPolicyVersion().equalsIgnoreCase(newVersion))
                EventPolicyManager.setHandlingPolicy(GmpData.signinData.sdkPolicy);
        }

        if(DEBUG) {
            Log.d(TAG, "blockPolicyList : " + EventPolicyManager.getBlockPolicy());
            Log.d(TAG, "sendingPolicyList : " + EventPolicyManager.getSendingPolicy());
            Log.d(TAG, "destPolicyList : " + EventPolicyManager.getDestPolicy());
        }

        // Block state, batch size and destination all come from the handling policy for this
        // actionType, using cc2 and prodId from init data.
        boolean isBlocked = eventManager.isBlockedEvent(GmpData.initData.cc2, GmpData.initData.prodId, actionType);

        // get collectEventCnt
        int collectCnt = eventManager.getNumberOfEventsToBeDelivered(actionType);
        int destType = eventManager.getDestination(GmpData.initData.prodId, actionType);

        if(isBlocked) {
            // don't send
        } else {
            // With a batch size above 1, the list returned by collectEvent is sent only once it
            // holds at least collectCnt events. Until then this call sends nothing but still
            // returns true.
            if(collectCnt > 1) {
                ArrayList<Event> events = eventManager.collectEvent(cxt, actionType, jsonArray, collectCnt);

                if (events.size() >= collectCnt) {
                    GmpRequestManager manager = GmpRequestManager.getInstance(cxt);

                    boolean isSamsungServer;
                    // destType 1 sends once with isSamsungServer false and 2 sends once with it
                    // true. 100 sends twice, first false and then true. Any other value returns
                    // true without sending.
                    switch (destType) {
                        case 1:
                            isSamsungServer = false;
                            break;
                        case 100:
                            manager.requestSendEventList(cxt, actionType, events, callback, false);
                            // fall through: also sent with the Samsung server flag
                        case 2:
                            isSamsungServer = true;
                            break;
                        default:
                            return true;
                    }
                    manager.requestSendEventList(cxt, actionType, events, callback, isSamsungServer);
                }
            } else {
                // A batch size of 1 or less sends the caller's array as it is, with the same
                // destType mapping as the batched path.
                GmpRequestManager manager = GmpRequestManager.getInstance(cxt);

                boolean isSamsungServer;
                switch (destType) {
                    case 1:
                        isSamsungServer = false;
                        break;
                    case 100:
                        manager.requestSendEvent(cxt, actionType, jsonArray, callback, false);
                        // fall through: also sent with the Samsung server flag
                    case 2:
                        isSamsungServer = true;
                        break;
                    default:
                        return true;
                }
                manager.requestSendEvent(cxt, actionType, jsonArray, callback, isSamsungServer);
            }
        }

        return true;
    }

    /**
     * Adds a timestamp and header values to one log record, replaces its guid with an encrypted
     * "urd" value, then batches it as an AppLogging event under the same policy rules as
     * sendEvent. It does no token or init check.
     */
    public static boolean sendLogs(final Context context, JSONObject jsonObject, GmpResponseCallback callback) {
        String actionType = "AppLogging";

        GmpResponseData responseData = new GmpResponseData();

        EventManager eventManager = new EventManager();

        // load the event handling policy
        if(TextUtils.isEmpty(EventPolicyManager.getPolicyVersion())) {
            if(TextUtils.isEmpty(GmpData.signinData.sdkPolicy)) {
                GmpData.signinData.sdkPolicy = GmpPref.getPrefValue(context, "sdkPolicy");
            }

            if(!TextUtils.isEmpty(GmpData.signinData.sdkPolicy)) {
                EventPolicyManager.setHandlingPolicy(GmpData.signinData.sdkPolicy);
            }
        } else {
            String newVersion = getNewPolicyVersion(GmpData.signinData.sdkPolicy);
            if (!EventPolicyManager.getPolicyVersion().equalsIgnoreCase(newVersion))
                EventPolicyManager.setHandlingPolicy(GmpData.signinData.sdkPolicy);
        }

        if(DEBUG) {
            Log.d(TAG, "blockPolicyList : " + EventPolicyManager.getBlockPolicy());
            Log.d(TAG, "sendingPolicyList : " + EventPolicyManager.getSendingPolicy());
            Log.d(TAG, "destPolicyList : " + EventPolicyManager.getDestPolicy());
        }

        boolean isBlocked = eventManager.isBlockedEvent(GmpData.initData.cc2, GmpData.initData.prodId, actionType);

        // get collectEventCnt
        int collectCnt = eventManager.getNumberOfEventsToBeDelivered(actionType);
        int destType = eventManager.getDestination(GmpData.initData.prodId, actionType);

        if(isBlocked) {
            // don't send
        } else {
            // A null header map aborts with false and no callback.
            Map<String, String> headerMap = Gmp.getCommonHeader(context, true);

            if(headerMap == null) {
                return false;
            }

            try {
                // mcc, mnc, model_id and hashedimei are copied from header map entries. On
                // Android, putting a null value removes the key, so a missing header leaves that
                // field out of the record.
                jsonObject.put("timestamp", System.currentTimeMillis());
                jsonObject.put("mcc", headerMap.get("x-gmp-mcc"));
                jsonObject.put("mnc", headerMap.get("x-gmp-mnc"));
                jsonObject.put("model_id", headerMap.get("x-gmp-model-id"));
                jsonObject.put("hashedimei", headerMap.get("x-gmp-dmid"));

                // getString throws when guid is absent, and the catch turns that into false. An
                // empty guid is rejected explicitly.
                String guid = jsonObject.getString("guid");
                if (TextUtils.isEmpty(guid)) {
                    Log.e("sendLogs", "guid is null");
                    return false;
                }
                // The key alias is the app package name followed by POST_ALIAS, so each app
                // encrypts under its own alias.
                String alias = context.getPackageName() + POST_ALIAS;

                String masterId = CipherUtils.encryptString(context, alias, guid, "urd", Cipher.ENCRYPT_MODE);

                SharedPreferences prefs = context.getSharedPreferences("gmp_preferences", Context.MODE_PRIVATE);
                // The encrypted value is also saved under "urd" in gmp_preferences. apply writes
                // asynchronously, so the send does not wait for the disk write.
                prefs.edit().putString("urd", masterId).apply();

                jsonObject.put("urd", masterId);
                jsonObject.remove("guid");
            } catch (Exception e) {
                Log.e("sendLogs", e.getMessage());
                return false;
            }

            // gatherAppLogging returns the accumulated records, and they are sent only once their
            // count reaches collectCnt.
            JSONArray jsonArray = eventManager.gatherAppLogging(context, actionType, jsonObject);

            if (jsonArray.length() >= collectCnt) {
                GmpRequestManager manager = GmpRequestManager.getInstance(context);

                boolean isSamsungServer = false;
                // Destinations 1, 2 and 100 each send one request with isSamsungServer left false.
                // Any other destType sends nothing.
                switch (destType) {
                    case 1:
                    case 2:
                    case 100:
                        manager.requestSendAppLog(context, jsonArray, callback, isSamsungServer);
                        break;
                    default:
                        break;
                }
            }
        }

        // Returns true even when the event was blocked or the batch was not yet full.
        return true;
    }

    /**
     * getting InApp Message list, or Close In-AppMessage.
     * @param callback GmpresponseCallback
     * @param messageType String
     * @param closeId Close id of Message
	 */
    public static boolean getInAppMessage(Context cxt, String messageType, String closeId,
                                          GmpResponseCallback callback) {

        // Unlike requestSignin, this makes no init or argument checks and always returns true.
        // prodId and cc2 are taken from init data.
        GmpRequestManager manager = GmpRequestManager.getInstance(cxt);
        manager.getInAppMessageInfo(cxt, messageType, closeId, GmpData.initData.prodId,
                GmpData.initData.cc2, callback);

        return true;
    }

    /* Http Server Header */
    public static Map<String, String> getCommonHeader(Context cxt, boolean isMws) {
        // sendLogs treats a null map from here as a failure.
        return GmpCommonHeader.getHeaderMap(cxt, isMws);
    }

    /**
     * Get new promotion list.
     * @return false when lastNoticeId is null, otherwise true
     */
    public static boolean getNewPromotionList(Context context, String lastNoticeId, GmpResponseCallback callback ) {
        // Only null is rejected; an empty lastNoticeId is passed to the manager unchanged.
        if(lastNoticeId == null) {
            Log.e(TAG, "Gmp getNewPromotionList. No last accessed time.");
            return false;
        }
        GmpRequestManager manager = GmpRequestManager.getInstance(context);
        manager.getNewPromotionList(context, lastNoticeId, callback);
        return true;
    }

    public static void unsubscribeInAppMessage(Context context, String unsubscribeType, String dataField) {
        GmpRequestManager manager = GmpRequestManager.getInstance(context);
        manager.unsubscribe(context, unsubscribeType, dataField);
    }

    private static void pendingEvent(final Context cxt, String actionType, JSONArray jsonArray,
                                     EventManager eventManager, GmpResponseCallback callback) {

        // Pending storage applies only to the two product IDs listed. Their events are saved, and
        // callback gets result code "0". For any other product the events are neither stored nor
        // reported through callback.
        if("qc0Kmty7SbaMpOIzQgDpVg".equals(GmpData.initData.prodId) || "TG5BHV4jziEBOPYvykSmhJ".equals(GmpData.initData.prodId)) {
            GmpResponseData responseData = new GmpResponseData();

            // keep the events until sign-in
            eventManager.saveEventsWithOutHeader(cxt, jsonArray);

            if (DEBUG) Log.d(TAG, "Gmp [" + actionType + "] event will be sent when it becomes SignIn.");

            responseData.setResultCode("0");
            callback.onResponse(responseData, null);
        } else {
            if (DEBUG) Log.d(TAG, "Gmp " + MwsConfig.getServiceTypeName(GmpData.initData.prodId) + " is not support pending event");
        }
    }

    /**
     * Parses the policy JSON with json-simple and returns its "Ver" string. A parse error gives
     * "", and a missing key gives null.
     */
    private static String getNewPolicyVersion(String message) {
        org.json.simple.JSONObject jsonObj;
        JSONParser parser = new JSONParser();
        String ver = "";

        try {
            jsonObj = (org.json.simple.JSONObject) parser.parse(message);
            ver = (String)jsonObj.get("Ver");
        } catch(ParseException e) {
            Log.e(TAG, "Parse error.");
        }
        return ver;
    }
}
