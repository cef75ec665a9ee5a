package com.samsung.android.game.gamehome.app.test

suspend fun TestServerFragment.sendOobeNeverRun() {
    oobeNeverRunNotificationHelper.apply {
        showNotification(3, true)
    }
}
