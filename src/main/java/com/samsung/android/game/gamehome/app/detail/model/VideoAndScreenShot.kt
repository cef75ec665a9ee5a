/*
 * Media entry whose optional fields all default to null; only isAutoPlay must be given.
 */
package com.samsung.android.game.gamehome.app.detail.model

data class VideoAndScreenShot(
    val thumbnailUrl: String? = null,
    val videoId: String? = null,
    val imageUrl: String? = null,
    val imageUrlList: List<Any?>? = null,
    val isAutoPlay: Boolean
)
