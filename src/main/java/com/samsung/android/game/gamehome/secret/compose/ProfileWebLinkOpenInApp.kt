/*
 * Launches the in-app link screen through the controller's launcher, using a copy of its
 * navigation arguments given url, title and type.
 */
package com.samsung.android.game.gamehome.secret.compose

import app.consent3.NavigationHelper

internal fun openInAppLink(controller: ProfileWebLinkViewerController, url: String, title: String, type: String) {
    val launcher = controller.inAppLinkLauncher
    launcher.a(NavigationHelper.createIntent(controller.context, controller.navArgs.copy(url, title, type)))
}
