/*
 * Opens a URL from the page outside the app, first through the customtabs call and, if that
 * throws, through a plain ACTION_VIEW intent started via startActivitySafely.
 */
package com.samsung.android.game.gamehome.secret.compose

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import logging.AppLog
import app.common2.CommonUtils

internal class OpenExternalLinkAction(
    private val url: String,
    private val controller: StellaProfileWebController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = controller.context
        // Uri.parse does not validate its input, so a malformed url only fails when the launch is
        // attempted.
        val uri = Uri.parse(url)
        try {
            androidx.browser.customtabs.m_2(0).d().a(context, uri)
        } catch (e: Exception) {
            AppLog.error("[Stella] Custom tab launch failed", e)
            CommonUtils.startActivitySafely(context, Intent("android.intent.action.VIEW", uri))
        }
    }
}
