/*
 * Casts the untyped argument to Boolean and writes it to the controller's canGoBackState.
 */
package com.samsung.android.game.gamehome.secret.compose

internal class ProfileWebLinkCanGoBackSetter(private val receiver: ProfileWebLinkViewerController) :
    (Any?) -> Unit {

    override fun invoke(
        p1: Any?,
    ) {
        receiver.canGoBackState.value = p1 as Boolean
    }
}
