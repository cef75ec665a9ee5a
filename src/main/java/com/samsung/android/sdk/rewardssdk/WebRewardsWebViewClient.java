/*
 * WebViewClient for the rewards web view. Links starting with "http" load inside the view; other
 * schemes are turned into intents and started outside it. Main-page errors switch a RewardsWebView
 * to its error display, and reaching about:blank after the view's haveLoadedBlank flag is set
 * closes the host activity. Each of shouldOverrideUrlLoading and onReceivedError has two overloads
 * that do the same work, one for the older string-based WebView callback and one for the newer
 * request-based callback.
 */
package com.samsung.android.sdk.rewardssdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;

import com.samsung.android.game.common.gos.BindStatusLogger;

@Keep
public class WebRewardsWebViewClient extends WebViewClient {
    @RequiresApi(23)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Logger.error(error.getErrorCode() + " " + error.getDescription());
        Logger.error(request.getUrl().toString());
        // Only main-frame failures show the error screen; failed subresources such as images fall
        // through to the default handling.
        if (request.isForMainFrame() && view instanceof RewardsWebView) {
            view.stopLoading();
            ((RewardsWebView) view).showError();
            return;
        }
        super.onReceivedError(view, request, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http")) {
            return false;
        }
        try {
            // URI_INTENT_SCHEME turns intent: URLs into a full intent with extras and target, and
            // restrictToBrowsable then limits what that intent can open.
            Intent i = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            restrictToBrowsable(i);
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            RewardsSDK.getContext().startActivity(i);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.error("uri error");
            try {
                String config = RewardsSDK.getConfigValue("SCHEME_" + Uri.parse(url).getScheme());
                if (!TextUtils.isEmpty(config)) {
                    Intent i = Intent.parseUri(config, Intent.URI_INTENT_SCHEME);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    RewardsSDK.getContext().startActivity(i);
                }
            } catch (Throwable t) {
                t.printStackTrace();
                Logger.error("config error");
            }
        }
        // Returns true in every non-http case, even when nothing could be started, so the view
        // never navigates to such a URL itself.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        Logger.error(errorCode + " " + description);
        Logger.error(failingUrl);
        // The legacy callback has no main-frame flag, so a failure counts as a main-page failure
        // only when its URL equals the view's current URL.
        if (failingUrl.equals(view.getUrl()) && view instanceof RewardsWebView) {
            view.stopLoading();
            ((RewardsWebView) view).showError();
            return;
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @RequiresApi(21)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (url.startsWith("http")) {
            return false;
        }
        try {
            Intent i = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            restrictToBrowsable(i);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            RewardsSDK.getContext().startActivity(i);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.error("uri error");
            try {
                String config = RewardsSDK.getConfigValue("SCHEME_" + request.getUrl().getScheme());
                if (!TextUtils.isEmpty(config)) {
                    Intent i = Intent.parseUri(config, Intent.URI_INTENT_SCHEME);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    RewardsSDK.getContext().startActivity(i);
                }
            } catch (Throwable t) {
                t.printStackTrace();
                Logger.error("config error");
            }
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.verbose(BindStatusLogger.concat(url, "onPageFinished"));
        if (view instanceof RewardsWebView) {
            // Once haveLoadedBlank is set, arriving at about:blank finishes the host; the cast
            // requires the view's context to be an Activity.
            if (((RewardsWebView) view).haveLoadedBlank && "about:blank".equals(url)) {
                view.stopLoading();
                ((Activity) view.getContext()).finish();
            }
            // onPageFinished can fire before loading is complete, so the view's own handler runs
            // only when progress reaches 100.
            if (view.getProgress() == 100) {
                ((RewardsWebView) view).onPageFinished(url);
            }
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.verbose(BindStatusLogger.concat(url, "onPageStarted"));
        if (view instanceof RewardsWebView) {
            // Checked on page start as well as page finish, so the activity closes as soon as
            // about:blank begins to load.
            if (((RewardsWebView) view).haveLoadedBlank && "about:blank".equals(url)) {
                view.stopLoading();
                ((Activity) view.getContext()).finish();
            }
        }
        super.onPageStarted(view, url, favicon);
    }

    /**
     * Adding CATEGORY_BROWSABLE and clearing the component and selector means the parsed intent
     * can only reach activities that accept browsable links, not a component named in the URL.
     */
    private static void restrictToBrowsable(Intent intent) {
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Logger.error("onReceivedSslError"+error);
        // The default implementation cancels the load, so pages with certificate errors do not
        // load.
        super.onReceivedSslError(view, handler, error);
    }
}
