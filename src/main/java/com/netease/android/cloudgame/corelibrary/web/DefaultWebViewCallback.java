/*
 * A no-op WebViewCallback: each event method does nothing and each decision method returns false,
 * so a subclass overrides only the callbacks it needs.
 */
package com.netease.android.cloudgame.corelibrary.web;

import android.graphics.Bitmap;
import android.webkit.WebView;

public class DefaultWebViewCallback implements WebViewCallback {

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        return;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
    }

    /**
     * Like the other should methods here, returning false declines every URL, interception and
     * download.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public boolean shouldHandleUrl(String url) {
        return false;
    }

    @Override
    public boolean shouldInterceptUrl(String url) {
        return false;
    }

    @Override
    public boolean shouldHandleDownload(String url, String mimetype) {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        return;
    }
}
