/*
 * Handles a back request from the page. It calls c() on the controller's back callback when one is
 * set, then answers the page with the given payload if a callback id was supplied.
 */
package com.samsung.android.game.gamehome.secret.compose

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal class RequestBackPressedAction(
    private val controller: StellaProfileWebController,
    private val callbackId: Any?,
    private val payload: JSONObject?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val callback = controller.backCallback
        if (callback != null) {
            callback.c()
        }
        if (callbackId != null) {
            controller.webBridge.sendResult(callbackId, payload)
        }
    }
}
