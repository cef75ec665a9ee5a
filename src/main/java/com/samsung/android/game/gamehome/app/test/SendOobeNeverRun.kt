/*
 * Has oobeSettings show a notification with fixed arguments 3 and true.
 */
package com.samsung.android.game.gamehome.app.test

suspend fun TestServerFragment.sendOobeNeverRun() {
    oobeSettings.apply {
        showNotification(3, true)
    }
}
