package com.samsung.android.game.gamehome.gmp.ui.web

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import com.samsung.android.game.gamehome.utility.PackageUtils
import com.samsung.android.game.gamehome.utility.ThemeHelper

/**
 * Helpers for the settings WebView URL and environment.
 *
 * - [addDarkModeParam]/[applyDarkMode]: `drkmd` query parameter for dark mode.
 * - [isCurrentWebViewTrusted]: check on the current WebView provider package.
 */
object WebUrlHelper {

    /**
     * Returns [oriUrl] with a `drkmd=y` query parameter appended via [Uri.Builder].
     */
    fun addDarkModeParam(oriUrl: String): String {
        // An existing drkmd is not replaced, so a second call adds another one. For example,
        // "page?x=1" becomes "page?x=1&drkmd=y".
        return Uri.parse(oriUrl).buildUpon().appendQueryParameter("drkmd", "y").build().toString()
    }

    /**
     * Applies the `drkmd=y` query parameter to [oriUrl] when the URL is not blank, does not
     * already contain `drkmd` and the device is in night mode.
     *
     * @param oriUrl The URL to update.
     * @return [oriUrl] with `drkmd=y` appended, or unchanged.
     */
    fun Context.applyDarkMode(oriUrl: String): String {
        // Any "drkmd" in the string counts, so an explicit value such as drkmd=n is kept as is.
        return if (!oriUrl.isBlank() && !oriUrl.contains("drkmd") && ThemeHelper.isNightMode(this)) {
            addDarkModeParam(oriUrl)
        } else {
            oriUrl
        }
    }

    /**
     * Returns true when the current WebView provider package is known and
     * [PackageUtils.isAppEnabled] holds for it; false otherwise.
     */
    fun Context.isCurrentWebViewTrusted(): Boolean {
        // Returns null when no WebView provider is available, which gives false.
        val webViewProvider = WebView.getCurrentWebViewPackage()?.packageName
            ?: return false

        // A disabled provider package gives false.
        if (!PackageUtils.isAppEnabled(this, webViewProvider)) return false

        return true
    }
}
