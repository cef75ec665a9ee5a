/*
 * Callbacks the detail screen uses to pass navigation requests to its host: another game's detail
 * page, a group, a ranking list, YouTube pages or one video, launching a game, following a link,
 * sharing, or the play-time share dialog. Implementers decide how each request is carried out.
 */
package com.samsung.android.game.gamehome.ui.main.detail

import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.StatsInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo

interface DetailNavigator {
    fun onStartDetail(game: GroupGameInfo)
    fun onStartYoutube(packageName: String, gameId: String?)
    fun onPlayYoutube(video: YoutubeVideo, position: Int)
    fun onStartGroup(group: GroupInfo)
    fun onStartGame(packageName: String)
    fun onStartLink(link: String)
    fun onShowPlayTimeShareDialog(packageName: String)
    fun onStartRankingList(rank: StatsInfo.Rank, withRanking: Boolean)
    fun onStartShare(shareMessage: String, link: String)
}
