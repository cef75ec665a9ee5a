/*
 * Holds a recommended-video response for one package and lets callers check whether every listed
 * video has been clicked.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.game

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class YoutubeRecommendResponse(
  @field:Json(name = "result_code") override val resultCode: String,
  @field:Json(name = "pkg_name") var packageName: String = "",
  @field:Json(name = "videos") var videoList: List<YoutubeVideo> = listOf(),
  override var timeStamp: Long = 0,
  override var locale: String = ""
) : GameLauncherResponseHeader, NetworkCacheables {

  /**
   * Returns true only for a non-empty list with no clickCount of 0. For example, counts [1, 3]
   * give true, [2, 0] give false, and an empty list gives false.
   */
  fun isAllVideoClicked(): Boolean {
    return videoList.isNotEmpty() && videoList.find { it.clickCount == 0 } == null
  }
}
