/*
 * Declares the callbacks a web view host receives: page lifecycle and error events, plus four
 * boolean checks that decide whether a URL or download is overridden, intercepted or handled.
 */
package com.netease.android.cloudgame.corelibrary.web;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewCallback {
    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
    void onPageFinished(WebView view, String url);
    void onPageStarted(WebView view, String url, Bitmap favicon);
    void onPageCommitVisible(WebView view, String url);
    boolean shouldInterceptUrl(String url);
    boolean shouldHandleDownload(String url, String mimetype);
    boolean shouldOverrideUrlLoading(WebView view, String url);
    boolean shouldHandleUrl(String url);
}
