/*
 * Enum with one constant, usable as a payload tag for a video-stop request.
 */
package com.samsung.android.game.gamehome.ui.main.home.model

enum class TopBannerPayload {
    STOP_VIDEO_PAYLOAD,
}
