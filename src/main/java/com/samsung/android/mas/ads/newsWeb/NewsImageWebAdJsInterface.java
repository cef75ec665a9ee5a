/*
 * A shared base for the news ad bridges. It registers itself on a WebView under a given interface
 * name and keeps only a weak reference to that WebView. It sends results back to the page as
 * window CustomEvents whose detail is the Gson JSON of a Java object. Subclasses use its
 * main-thread handler, application context and HTML processor, and removeAll detaches it again.
 */
package com.samsung.android.mas.ads.newsWeb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.samsung.android.mas.R;
import com.samsung.android.mas.newsWeb.NewsHtmlAdProcessor;
import com.samsung.android.mas.utils.SystemUtils;
import com.samsung.android.mas.utils.MasLogger;

import java.lang.ref.WeakReference;

public class NewsImageWebAdJsInterface {

    private static final String TAG = "NewsImageWebAdJsInterface";

    /**
     * Held weakly so this object does not keep the WebView alive. removeAll sets it to null, after
     * which getWebView returns null and each WebView use in this class does nothing.
     */
    WeakReference<WebView> mWebViewRef;
    final NewsHtmlAdProcessor mHtmlAdProcessor;
    final String mInterfaceName;
    final Handler mMainHandler;

    final Context mContext;

    /**
     * The detail of onAdFailedToLoad events. For example, Error(3, "msg") is sent as
     * {"errorCode":3,"errorMessage":"msg"}.
     */
    public static class Error {

        int errorCode;
        String errorMessage;

        public Error(int errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }

    public String getAdText() {
        return this.mContext.getString(R.string.text_ad);
    }

    /**
     * Builds a javascript: URL. For type onAdLoadedt1, the page sees a window event of that name
     * whose event.detail holds the parsed JSON. Any exception thrown while dispatching is logged
     * to the console instead of escaping the script.
     */
    private String buildEventScript(String type, Object detail) {
        Gson gson = new Gson();
        return "javascript:" +
                "try{" +
                "window.dispatchEvent(\n" +
                "   new CustomEvent(\"" + type + "\", {\n" +
                "           detail: " + gson.toJson(detail) + "}\n" +
                ")\n" +
                ");" +
                "}catch(error){" +
                "console.error(error.message);" +
                "}";
    }

    /**
     * Skipped silently once the WebView is gone.
     */
    public void callJavaScript(String type, Object detail) {
        WebView webView = getWebView();
        if (webView != null) {
            String script = buildEventScript(type, detail);
            logMessage("callJavaScript: script = " + script, false);
            webView.loadUrl(script);
        }
    }

    public void logMessage(String message, boolean isError) {
        if (isError) {
            MasLogger.logError(getTag(), message);
        } else {
            MasLogger.logDebug(getTag(), message);
        }
    }

    public NewsImageWebAdJsInterface(WebView webView, String interfaceName, String assetFileName) {
        // mContext holds the application context and is used for string resources; getContext
        // below returns the WebView's own context instead.
        Context applicationContext = webView.getContext().getApplicationContext();
        this.mContext = applicationContext;
        this.mMainHandler = new Handler(Looper.getMainLooper());
        this.mWebViewRef = new WeakReference<>(webView);
        webView.addJavascriptInterface(this, interfaceName);
        this.mHtmlAdProcessor =
                new NewsHtmlAdProcessor(webView.getContext(), interfaceName, assetFileName);
        this.mInterfaceName = interfaceName;
    }

    public String getTag() {
        return TAG;
    }

    public WebView getWebView() {
        return mWebViewRef == null ? null : mWebViewRef.get();
    }

    public Context getContext() {
        View view = getWebView();
        return view == null ? null : view.getContext();
    }

    /**
     * Returns the large-screen sub-display check for the WebView's context. That context is null
     * after removeAll.
     */
    public boolean isDarkMode() {
        return SystemUtils.isLargeScreenSubDisplay(getContext());
    }

    @JavascriptInterface
    public String getAboutAdText() {
        return this.mContext.getString(R.string.about_this_ad);
    }

    @JavascriptInterface
    public String getSdkVersion() {
        return "8.7.1";
    }

    @JavascriptInterface
    public int getSdkVersionCode() {
        return 122;
    }

    /**
     * Removes the registered interface name and drops the WebView reference. Both subclasses call
     * this at the end of their own removeAll.
     */
    public void removeAll() {
        WebView webView = getWebView();
        if (webView != null) {
            webView.removeJavascriptInterface(this.mInterfaceName);
        }

        this.mWebViewRef = null;
    }

}
