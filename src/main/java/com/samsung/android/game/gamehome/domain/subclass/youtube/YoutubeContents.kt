package com.samsung.android.game.gamehome.domain.subclass.youtube

import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo

/**
 * youtube video info
 */
data class YoutubeContents(
  var id: String = "",
  var totalNumber: Int = 0,
  var videos: MutableList<YoutubeVideo> = mutableListOf()
)
