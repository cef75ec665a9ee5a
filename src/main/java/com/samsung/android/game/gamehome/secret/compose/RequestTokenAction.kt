/*
 * Answers the page's token request for the currently viewed profile. Tokens are issued with
 * refresh set to true and sent back with the game id under the page's request id. A missing
 * profile, a profile switch during issuing, or an exception all get the same
 * auth.token_unavailable error, while cancellation is rethrown so the coroutine stops.
 */
package com.samsung.android.game.gamehome.secret.compose

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import logging.AppLog

internal class RequestTokenAction(
    private val controller: StellaProfileWebController,
    private val requestId: Any,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = controller.viewModel
        val bridge = controller.webBridge
        val profile = viewModel.viewerSession.value?.profile
        // With no profile, the token call is never made.
        if (profile == null) {
            bridge.sendError("auth.token_unavailable", "Unable to issue webview token", this.requestId)
            return
        }
        try {
            val result = controller.getWebViewTokens(profile, true)
            // The selected profile may have changed while the tokens were being issued.
            val current = viewModel.viewerSession.value
            if (current?.profile == profile) {
                bridge.sendTokenResult(this.requestId, profile.getGameId().toString(), result)
            } else {
                bridge.sendError("auth.token_unavailable", "Unable to issue webview token", this.requestId)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLog.error("[Stella] issue webview token failed", e)
            bridge.sendError("auth.token_unavailable", "Unable to issue webview token", this.requestId)
        }
    }
}
