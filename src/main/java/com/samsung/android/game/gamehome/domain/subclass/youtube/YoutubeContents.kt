package com.samsung.android.game.gamehome.domain.subclass.youtube

import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo

/**
 * youtube video info
 */
data class YoutubeContents(
  var id: String = "",
  var totalCount: Int = 0,
  var videoList: MutableList<YoutubeVideo> = mutableListOf()
)
