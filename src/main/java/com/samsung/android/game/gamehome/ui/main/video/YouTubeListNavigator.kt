/*
 * Lets the list's view model ask its host to play a chosen video.
 */
package com.samsung.android.game.gamehome.ui.main.video

import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo

interface YouTubeListNavigator {

    fun onPlayYoutube(video: YoutubeVideo, position : Int)

}
