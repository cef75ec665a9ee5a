/*
 * Two values, PLAY and RELEASE, for video payloads.
 */
package com.samsung.android.game.gamehome.ui.instantplays

enum class VideoPayloadType {
    PLAY,
    RELEASE
}
