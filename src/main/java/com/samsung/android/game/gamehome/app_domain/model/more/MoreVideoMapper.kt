/*
 * Converts a network Video into a MoreVideoInfo by renaming its video-prefixed fields and adding
 * the caller's utmInfo and position.
 */
package com.samsung.android.game.gamehome.app_domain.model.more

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Video

/**
 * Fields are copied one to one, so viewCount and publishDate keep the Video's Int and String forms
 * with no parsing or formatting.
 */
fun Video.toVideoInfo(
    rcuId: String,
    position: Int,
    utmInfo: String,
    algoId: String,
    abPlanId: String,
    loopBack: String
): MoreVideoInfo = MoreVideoInfo(
    id = this.videoId,
    title = this.videoTitle,
    url = this.videoUrl,
    thumbnailUrl = this.videoImageUrl,
    viewCount = this.videoViewCount,
    publishDate = this.videoPublishDate,
    channelName = this.channelName,
    channelProfileImageUrl = this.channelImageUrl,
    utmInfo = utmInfo,
    position = position
)
