/*
 * Sends the game-init message to the page for a given profile. It fetches webview tokens, forcing
 * a refresh when asked, and calls sendGameInit with the game id, default locale tag, theme name,
 * tokens and character key. Token failures other than cancellation are logged, and the init is
 * still sent with null tokens.
 */
package com.samsung.android.game.gamehome.secret.compose

import stella.client.StellaWebViewTokens as WebViewTokens
import bridge.getThemeName
import com.samsung.android.stella.sdk.model.server.StellaGameProfileBasic
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import logging.AppLog

internal class PushGameInitAction(
    private val controller: StellaProfileWebController,
    private val profile: StellaGameProfileBasic,
    private val refresh: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            var tokens: WebViewTokens? = null
            try {
                tokens = controller.getWebViewTokens(this.profile, this.refresh)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AppLog.error("[Stella] issue webview token failed", e)
            }
            val current = controller.viewModel.viewerSession.value
            // The init is skipped if the viewed profile changed while the tokens were being
            // fetched.
            if (current?.profile == this.profile) {
                controller.webBridge.sendGameInit(
                    this.profile.getGameId().toString(),
                    Locale.getDefault().toLanguageTag(),
                    getThemeName(controller.context),
                    tokens,
                    this.profile.getCharacterKey(),
                )
            }
        } finally {
            // finishPageReady(false) runs after both success and failure, but not when the scope
            // has been cancelled.
            if (scope.isActive) {
                controller.finishPageReady(false)
            }
        }
    }
}
