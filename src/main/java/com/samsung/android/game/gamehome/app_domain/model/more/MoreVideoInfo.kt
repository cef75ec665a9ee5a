/*
 * Holds one video entry with its channel details and the utmInfo and position supplied when it is
 * mapped.
 */
package com.samsung.android.game.gamehome.app_domain.model.more

data class MoreVideoInfo(
    val id: String,
    val title: String,
    val url: String,
    val thumbnailUrl: String,
    val viewCount: Int,
    val publishDate: String,
    val channelName: String,
    val channelProfileImageUrl: String,
    val utmInfo: String,
    val position: Int
)
