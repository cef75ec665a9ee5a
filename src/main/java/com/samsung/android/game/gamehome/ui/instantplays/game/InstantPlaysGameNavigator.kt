/*
 * Declares the screen-side actions the instant-game logic calls: going back to the main activity,
 * opening a browser intent, showing a shortcut result, and sharing.
 */
package com.samsung.android.game.gamehome.ui.instantplays.game

import android.content.Intent
import android.net.Uri

import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGame

interface InstantPlaysGameNavigator {
    // navigation
    fun startMainActivity()
    fun startExternalBrowser(intent: Intent)

    // shortcut
    fun showAddShortcutToLibraryResult(
        instantGame: InstantGame,
        isSuccess: Boolean,
        isAddToHome: Boolean
    )

    // share
    fun startShare(title: String, url: String, uri: Uri)
}
