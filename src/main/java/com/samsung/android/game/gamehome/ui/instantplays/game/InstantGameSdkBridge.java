/*
 * Connects a game page running in a WebView with the host app in both directions. Host lifecycle
 * events are pushed into the page as GSInstant.onEvent calls. Page script calls the annotated
 * methods to read game info, signal the splash or close, pick the dev or production server, and
 * send HTTP requests. Each request is merged with device fields and sent through RestUtil. The
 * shared callback then returns the result to GSInstant.onResponse, keyed by the page's reqId. The
 * mIsDev flag is shared state that sets the server for requests started after it changes.
 */
package com.samsung.android.game.gamehome.ui.instantplays.game;

import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class InstantGameSdkBridge implements LifecycleObserver {

    private static final String Tag = "[DEBUG]" + "[InstantGameSdkBridge]";

    /**
     * Implemented by the host screen; the page reaches these methods only through splashViewLoaded
     * and closeWebview.
     */
    interface InstantGameSDKBridgeCallback{
        public void onWebviewFinish();
        public void onSplashLoaded();
    }

    private InstantGameSDKBridgeCallback callbackInterface;
    /**
     * Device and client fields default to "none" until the constructor replaces them; they are
     * merged into outgoing request bodies.
     */
    private String channel = "none";
    private String mcc = "none";
    private String hashedImei = "none";
    private String gaid = "none";
    private String modelName = "none";
    private String clientVersion = "none";
    /**
     * Game fields keep these defaults until setGameInfo runs, so loadGameInfo returns them if the
     * page asks first.
     */
    private String cid = "99990001";
    private String title = "none";
    private String iconImgUrl = "none";
    private String itemListId = "none";
    private String apiLevel = "none";
    private String guid = "none";


    private boolean isBeta = false;

    /**
     * Set by setRestToDev; each RestUtil copies it when constructed, so a change affects only
     * requests started afterwards.
     */
    private boolean mIsDev = false;
    private WebView myWebView;
    public InstantGameSdkBridge(InstantGameSDKBridgeCallback callbackInterface,
                                WebView myWebView, String channel, String mcc, String hashedImei,
                                String clientVersion, String gaid, String apiLevel, String guid) {
        this.callbackInterface = callbackInterface;
        this.myWebView = myWebView;
        this.channel = channel;
        this.mcc = mcc;
        this.hashedImei = hashedImei;
        this.modelName = Build.MODEL;
        this.clientVersion = clientVersion;
        this.gaid = gaid;
        this.apiLevel = apiLevel;
        this.guid = guid;
    }


    /**
     * Set game information to instant Play SDK
     *
     * @param cid      game CID
     * @param title    game title
     * @param iconImgUrl game icon url
     * @param isBeta   boolean = false; if it's open beta, set true
     * @param itemListId   log purpose item list
     */
    public void setGameInfo(String cid, String title, String iconImgUrl, boolean isBeta, String itemListId) {
        // loadGameInfo reads back cid, title, iconImgUrl and isBeta; itemListId is sent only with
        // logUpload.
        this.cid = cid;
        this.title = title;
        this.iconImgUrl = iconImgUrl;
        this.isBeta = isBeta;
        this.itemListId = itemListId;
    }

    /**
     * Notifies the web page that the webview is being destroyed
     */
    public void onWebviewDestory() {
        Log.d(Tag, "onWebviewDestory");
        // A javascript: URL runs the snippet in the page that is currently loaded, so GSInstant
        // must already be defined there for the event to arrive.
        myWebView.loadUrl("javascript:GSInstant.onEvent('destroy')");
    }

    /**
     * Each lifecycle method pushes its matching event name to the page in the same way as
     * onWebviewDestory.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        Log.d(Tag, "onCreate");
        myWebView.loadUrl("javascript:GSInstant.onEvent('create')");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart() {
        Log.d(Tag, "onStart");
        myWebView.loadUrl("javascript:GSInstant.onEvent('start')");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop() {
        Log.d(Tag, "onStop");
        myWebView.loadUrl("javascript:GSInstant.onEvent('stop')");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Log.d(Tag, "onPause");
        myWebView.loadUrl("javascript:GSInstant.onEvent('pause')");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() throws JSONException {
        Log.d(Tag, "onResume");
        myWebView.loadUrl("javascript:GSInstant.onEvent('resume')");
    }

    /**
     * Called by page script to tell the host that the splash screen is ready.
     */
    @JavascriptInterface
    public void splashViewLoaded(){
        Log.d(Tag, "splashViewLoaded");
        callbackInterface.onSplashLoaded();
    }

    @JavascriptInterface
    public void closeWebview(){
        Log.d(Tag, "closeWebview");
        callbackInterface.onWebviewFinish();
    }

    /**
     * Only the exact string DEV_TRUE selects the dev server; any other value, such as dev_true or
     * TRUE, switches back to production.
     */
    @JavascriptInterface
    public void setRestToDev(String isDev){
        Log.d(Tag, "setRestToDev: "+ isDev + " / Cur: " + mIsDev);
        if( isDev.equals( "DEV_TRUE" ) ) {
            mIsDev = true;
            Log.d(Tag, "On True setRestToDev: "+ mIsDev);
        }else {
            mIsDev = false;
        }
        Log.d(Tag, "After setRestToDev: "+ isDev + " / Cur: " + mIsDev);
    }

    /**
     * Returns a JSON string because the JavaScript interface passes strings. For example, after
     * setGameInfo("123", "Puzzle", url, true, list) the page gets an object with cid 123, title
     * Puzzle, that icon url and isBeta true.
     */
    @JavascriptInterface
    public String loadGameInfo() throws JSONException {
        Log.d(Tag, "loadGameInfo: "+ cid);
        JSONObject jsonElement;
        jsonElement = new JSONObject("{}");

        try{
            jsonElement.put("cid", cid);
            jsonElement.put("title", title);
            jsonElement.put("iconImgUrl", iconImgUrl);
            jsonElement.put("isBeta", isBeta);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonElement.toString();
    }

    @JavascriptInterface
    public void logUpload(String data) throws JSONException {
        Log.d(Tag, "logUpload to dev(" + mIsDev +")");

        JSONObject jsonElement;
        // The payload is parsed before the try block, so a malformed string throws JSONException
        // to the caller and nothing is sent.
        jsonElement = new JSONObject(data);
        try {
            jsonElement.put("hashedImei", hashedImei);
            jsonElement.put("guid", guid);
            jsonElement.put("modelName", modelName);
            jsonElement.put("mcc", mcc);
            jsonElement.put("channel", channel);
            jsonElement.put("clientVersion", clientVersion);
            jsonElement.put("gaid", gaid);
            jsonElement.put("itemListId", itemListId);
            // With a null callback and reqId, RestUtil delivers nothing back, so the page never
            // hears the outcome of a log upload.
            new RestUtil(null, null, "log-collect/instant-sdk-log", "POST", mIsDev).execute(jsonElement.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by reqPost and reqGet; RestUtil calls it on the main thread from onPostExecute with
     * an object holding reqId and res.
     */
    private AsyncTaskCallback callback = new AsyncTaskCallback() {
        @Override
        public void onSuccess(JSONObject result) {
            try {
                String rId = result.get("reqId").toString();
                // res is the response JSON as text, such as {"ok":1,"resCode":200}, or {} when the
                // background task returned null.
                final String res = result.get("res").toString();
                // quote both values so the response text cannot break out of the JS call
                myWebView.loadUrl("javascript:GSInstant.onResponse(" + JSONObject.quote(rId) + "," + JSONObject.quote(res) + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The page tags each request with reqId so it can match the later GSInstant.onResponse call to
     * that request.
     */
    @JavascriptInterface
    public void reqPost(String reqId, String url, String postData) throws JSONException {
        Log.d(Tag, "reqPost: "+ reqId + " /"+ url + " : " + postData);

        JSONObject jsonElement;
        // Device fields overwrite any keys of the same name the page supplied; for example, an mcc
        // sent by the page is replaced by this bridge's value.
        jsonElement = new JSONObject(postData);
        try {
            jsonElement.put("hashedImei", hashedImei);
            jsonElement.put("guid", guid);
            jsonElement.put("modelName", modelName);
            jsonElement.put("mcc", mcc);
            jsonElement.put("channel", channel);
            jsonElement.put("gaid", gaid);
            jsonElement.put("clientVersion", clientVersion);
            jsonElement.put("apiLevel", apiLevel);
            // url is a path appended to RestUtil's base API address, not a full URL.
            new RestUtil(callback, reqId, url, "POST", mIsDev).execute(jsonElement.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(Tag, "reqPost: "+ reqId + " error");
        }
    }


    /**
     * Follows the same flow as reqPost, but the merged object is flattened into a query string
     * instead of a body.
     */
    @JavascriptInterface
    public void reqGet(String reqId, String url, String getData) throws JSONException {
        Log.d(Tag, "reqGet: "+ reqId + " /"+ url + " : " + getData);

        JSONObject jsonElement;
        jsonElement = new JSONObject(getData);
        try {
            jsonElement.put("hashedImei", hashedImei);
            jsonElement.put("guid", guid);
            jsonElement.put("modelName", modelName);
            jsonElement.put("mcc", mcc);
            jsonElement.put("channel", channel);
            jsonElement.put("gaid", gaid);
            jsonElement.put("clientVersion", clientVersion);
            jsonElement.put("apiLevel", apiLevel);
            // Each key and value is URL-encoded, so the pair "a b" -> "x&y" becomes a+b=x%26y;
            // nested objects or arrays are sent as their JSON text.
            Iterator<String> keys=jsonElement.keys();
            StringBuilder getRequest = new StringBuilder();
            // The delimiter starts empty so the first pair gets no leading &.
            String delimiter = "";
            while(keys.hasNext())
            {
                String key=keys.next();
                // append each key-value pair to the query string
                getRequest.append(delimiter).append(URLEncoder.encode(key, "UTF-8")).append("=")
                        .append(URLEncoder.encode(String.valueOf(jsonElement.get(key)), "UTF-8"));
                delimiter = "&";
            }
            // The query string is the single execute parameter; RestUtil appends it after a ? for
            // any non-POST request.
            new RestUtil(callback, reqId, url, "GET", mIsDev).execute(getRequest.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(Tag, "reqGet: "+ reqId + " error");
        }
    }

}
