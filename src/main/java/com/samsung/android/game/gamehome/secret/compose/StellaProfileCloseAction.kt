/*
 * A no-argument function reference that cancels the controller's pending and retry jobs, when
 * present, then turns loading off.
 */
package com.samsung.android.game.gamehome.secret.compose

import kotlin.jvm.internal.FunctionReferenceImpl

internal class StellaProfileCloseAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any {
        // Throws ClassCastException unless the bound receiver is a StellaProfileWebController.
        val controller = receiver as StellaProfileWebController
        controller.pendingJob?.cancel(null)
        controller.retryJob?.cancel(null)
        controller.setLoading(false)
        return Unit
    }
}
