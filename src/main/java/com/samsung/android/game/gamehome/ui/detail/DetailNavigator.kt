/*
 * Declares the navigation actions that the game detail screen triggers: ranking lists, sharing,
 * YouTube lists and playback, links, launching a game, and opening a group or another game's
 * details.
 */
package com.samsung.android.game.gamehome.ui.detail

import android.view.View

import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.StatsInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo

interface DetailNavigator {
    fun onStartRankingList(rank: StatsInfo.Rank, withRanking: Boolean)
    fun onStartShare(shareMessage: String, link: String)
    fun onStartYoutube(packageName: String, gameId: String)
    fun onPlayYoutube(video: YoutubeVideo, position: Int)
    fun onStartLink(link: String)
    /**
     * anchorView is the view the launch starts from, passed through to the implementation.
     */
    fun onStartGame(packageName: String, anchorView: View)
    fun onStartGroup(group: GroupInfo)
    fun onStartDetail(game: GroupGameInfo)
}
