/*
 * Loads a URL in an offscreen `WebView` to read a page's title or favicon, and hands the result to
 * a callback. Each request stops the current load, installs the matching client and stores its
 * receiver. Receivers are cleared after they are called, so later callbacks for the same load do
 * nothing. Only one receiver of each kind is held, so a new request replaces a pending one.
 */
package com.samsung.android.game.gamehome.ui.bookmark.web

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class BookmarkWebViewController(
    context: Context
) {

    private val webView = WebView(context)

    private var currentNameReceiver: ((String?) -> Unit)? = null
    private var currentIconReceiver: ((Bitmap?) -> Unit)? = null

    fun requestTitle(url: String, nameReceiver: ((name: String?) -> Unit)) {
        // Replaces any receiver still waiting from an earlier request; that earlier receiver is
        // never called.
        currentNameReceiver = nameReceiver

        webView.apply {
            stopLoading()
            webViewClient = viewClientForName
            loadUrl(url)
        }
    }

    fun requestIcon(url: String, iconReceiver: ((icon: Bitmap?) -> Unit)) {
        currentIconReceiver = iconReceiver

        webView.apply {
            stopLoading()
            webViewClient = viewClientForIcon
            // The chrome client is not removed by `requestTitle`. Icons received afterwards find a
            // null receiver and are ignored.
            webChromeClient = chromeClientForIcon
            loadUrl(url)
        }
    }

    private var viewClientForName = object : WebViewClient() {

        // Reset at each page start so an error from a previous load does not mark the next one
        // failed. `onReceivedError` also fires for failed subresources, which likewise yields a
        // null title.
        private var isSuccess: Boolean = true

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            isSuccess = true
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            isSuccess = false
        }

        override fun onPageFinished(webView: WebView, url: String) {
            super.onPageFinished(webView, url)

            if (isSuccess) {
                currentNameReceiver?.invoke(webView.title)
            } else {
                currentNameReceiver?.invoke(null)
            }
            currentNameReceiver = null
        }
    }

    private var viewClientForIcon = object : WebViewClient() {
        override fun onPageFinished(webView: WebView, url: String) {
            super.onPageFinished(webView, url)
            // When no favicon exists at finish, null is reported here. Otherwise the icon arrives
            // through `chromeClientForIcon`.
            if (webView.favicon == null) {
                currentIconReceiver?.invoke(null)
                currentIconReceiver = null
            }
        }
    }

    private var chromeClientForIcon = object : WebChromeClient() {
        override fun onReceivedIcon(view: WebView, icon: Bitmap) {
            super.onReceivedIcon(view, icon)
            currentIconReceiver?.invoke(icon)
            currentIconReceiver = null
        }
    }
}
