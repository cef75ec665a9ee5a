package com.samsung.android.game.gamehome.util

import android.content.Context
import android.webkit.WebView
import com.samsung.android.game.gamehome.utility.DisplayUtils

/**
 * Utility object for styling WebView content by injecting JavaScript.
 */
object WebViewStyler {

    /**
     * Injects JavaScript to change the color of all links in the WebView.
     *
     * @param context The context for resolving the color.
     * @param webView The WebView instance to style.
     * @param linkColor The color id to apply to links.
     */
    fun injectLinkColor(context: Context?, webView: WebView, linkColor: Int) {
        // A null context makes this a no-op.
        context ?: return
        // Each %n becomes the platform line separator, and the color is inserted as a quoted JS
        // string. Only anchors that have an href are recolored.
        val jsCommand = String.format(
            "javascript:(%n\tfunction() {%n\t\tvar textColor = '%s';%n\t\tvar links = document.body.getElementsByTagName(\"a\"); %n\t\tfor(var i=0; i<links.length; i++)  {%n\t\t\tif(links[i].href)%n\t\t\t{%n\t\t\t\tlinks[i].style.color = textColor;%n\t\t\t}%n\t\t}%n\t}%n)()",
            DisplayUtils.getHexColor(context, linkColor)
        )
        // A javascript: URL runs the script in the loaded page instead of navigating. It needs
        // document.body to exist.
        webView.loadUrl(jsCommand)
    }

    /**
     * Injects JavaScript to change the body text color in the WebView.
     *
     * @param context The context for resolving the color.
     * @param webView The WebView instance to style.
     * @param textColor The color id to apply to the body.
     */
    fun setBodyTextColor(context: Context?, webView: WebView, textColor: Int) {
        context ?: return
        val jsCommand = String.format(
            "javascript:document.body.style.setProperty(\"color\", \"%s\");",
            DisplayUtils.getHexColor(context, textColor)
        )
        webView.loadUrl(jsCommand)
    }
}
