/*
 * Turns WebView page events into two abstract callbacks. A finished page goes to
 * handlePageFinished, while a resource error or a lost render process goes to handleRenderFail
 * with a short message.
 */
package com.samsung.android.mas.internal.mraid;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class MraidWebViewClient extends WebViewClient {

    public abstract void handlePageFinished();

    public abstract void handleRenderFail(String messageDetail);

    @Override
    public void onPageFinished(WebView view, String url) {
        handlePageFinished();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Called for any failing request, not only the main page, so one broken sub-resource also
        // reports a render failure.
        String messageDetail = "onReceivedError. " + error.getDescription();
        handleRenderFail(messageDetail);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        String messageDetail = "finishing.." +
                (detail.didCrash() ? " render process crashed." : "it was killed by system.");
        handleRenderFail(messageDetail);

        // Returning true tells the system the loss has been handled, so the app process is not
        // killed; this WebView can no longer be used.
        return true;
    }
}
