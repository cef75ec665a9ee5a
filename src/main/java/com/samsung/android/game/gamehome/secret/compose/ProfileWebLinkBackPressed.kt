/*
 * Hands the result to the controller's back handler, navigates back, then echoes the result over
 * the bridge only when a callback exists.
 */
package com.samsung.android.game.gamehome.secret.compose

import org.json.JSONObject

internal fun handleBackPressed(controller: ProfileWebLinkViewerController, result: JSONObject, callback: Any?) {
    controller.onBackPayload.invoke(result)
    controller.navController.onBackPressed()
    if (callback != null) {
        controller.bridge.sendResult(callback, result)
    }
}
