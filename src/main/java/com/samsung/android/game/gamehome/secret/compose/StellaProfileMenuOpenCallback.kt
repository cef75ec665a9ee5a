/*
 * A one-argument function reference bound to a StellaProfileWebController that copies the passed
 * flag into its menuOpen state.
 */
package com.samsung.android.game.gamehome.secret.compose

import kotlin.jvm.internal.FunctionReferenceImpl

internal class StellaProfileMenuOpenCallback(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        val controller = receiver as StellaProfileWebController
        // A non-Boolean argument, including null, makes this cast throw.
        controller.menuOpen.value = (p1 as Boolean)
        return Unit
    }
}
