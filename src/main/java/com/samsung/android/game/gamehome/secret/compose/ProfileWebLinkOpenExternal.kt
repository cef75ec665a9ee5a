package com.samsung.android.game.gamehome.secret.compose

import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import logging.Logger

internal fun openExternalLink(controller: ProfileWebLinkViewerController, url: String) {
    val context = controller.context
    // Uri.parse does not validate, so a malformed url fails only at launch.
    val uri = Uri.parse(url)
    try {
        CustomTabsIntent.Builder().build().launchUrl(context, uri)
    } catch (e: Exception) {
        // Falls back to a plain view intent when no custom tab can be shown.
        Logger.e("[Stella] WebLink custom tab launch failed", e)
        // An exception thrown by this fallback is not caught here.
        context.startActivity(Intent("android.intent.action.VIEW", uri))
    }
}
