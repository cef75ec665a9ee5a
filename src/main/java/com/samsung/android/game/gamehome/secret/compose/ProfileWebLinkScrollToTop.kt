/*
 * Scrolls the controller's web view to the origin, and does nothing when it is null.
 */
package com.samsung.android.game.gamehome.secret.compose

internal class ProfileWebLinkScrollToTop(private val receiver: ProfileWebLinkViewerController) :
    () -> Unit {

    override fun invoke() {
        receiver.webView?.scrollTo(0, 0)
    }
}
