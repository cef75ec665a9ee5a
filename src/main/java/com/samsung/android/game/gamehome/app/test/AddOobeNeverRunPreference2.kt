package com.samsung.android.game.gamehome.app.test

// The first parameter keeps its default value
private suspend fun TestServerFragment.`addOobeNeverRunPreference$2`() {
    // Naming force lets the parameters before it keep their default values.
    oobeNeverRunNotificationHelper.showNotification(force = true)
}
