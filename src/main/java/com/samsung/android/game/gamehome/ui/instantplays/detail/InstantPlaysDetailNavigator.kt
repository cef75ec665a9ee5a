/*
 * Callbacks through which the detail view model asks its host to navigate or show results: play or
 * list YouTube videos, start the game from an anchor view, share, and report the shortcut outcome.
 * InstantPlaysDetailActivity implements them and registers itself with the view model.
 */
package com.samsung.android.game.gamehome.ui.instantplays.detail

import android.view.View
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGame

interface InstantPlaysDetailNavigator {
    fun onPlayYoutube(video: YoutubeVideo)
    fun onStartMoreYoutube(instantGame: InstantGame)
    fun showAddShortcutToLibraryResult(instantGame: InstantGame, isSuccess: Boolean, isAddToHome: Boolean)
    fun onStartGame(instantGame: InstantGame, anchorView: View)
    fun onStartShare(shareMessage: String, link: String)
}
