/*
 * Shows a fixed toast for a deprecated menu entry that performs no work.
 */
package com.samsung.android.game.gamehome.app.test

import com.samsung.android.game.gamehome.utility.ToastHelper

private fun TestServerFragment.`addDummyDataPreference$3`() {
    runCatching {
        // The empty block yields Unit, so the success toast shows.
        val item = run {
        }
        return@runCatching item
    }.onSuccess {
        ToastHelper.showTextToast(activity, "Do nothing deprecated menu item")
    }.onFailure {
        ToastHelper.showTextToast(activity, "Failed")
    }
}
