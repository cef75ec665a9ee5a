/*
 * Converts the untyped argument to Int and stores it in webScrollYState; a non-Number argument
 * throws.
 */
package com.samsung.android.game.gamehome.secret.compose

internal class ProfileWebLinkScrollYSetter(private val receiver: ProfileWebLinkViewerController) :
    (Any?) -> Unit {

    override fun invoke(
        p1: Any?,
    ) {
        receiver.webScrollYState.value = (p1 as Number).toInt()
    }
}
