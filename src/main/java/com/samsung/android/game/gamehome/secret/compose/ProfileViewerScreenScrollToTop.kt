/*
 * Scrolls the web view to its origin, or does nothing without one.
 */
package com.samsung.android.game.gamehome.secret.compose

private fun scrollWebViewToTop(controller: StellaProfileWebController) {
    controller.webView?.scrollTo(0, 0)
}
