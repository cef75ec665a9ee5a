/*
 * A one-argument function reference bound to a StellaProfileWebController that stores a numeric
 * argument as its progress value.
 */
package com.samsung.android.game.gamehome.secret.compose

import kotlin.jvm.internal.FunctionReferenceImpl

internal class StellaProfileProgressCallback(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        val controller = receiver as StellaProfileWebController
        // Truncates to a whole number first, so 42.7 is stored as 42.0.
        controller.progress.value = (p1 as Number).toInt().toFloat()
        return Unit
    }
}
