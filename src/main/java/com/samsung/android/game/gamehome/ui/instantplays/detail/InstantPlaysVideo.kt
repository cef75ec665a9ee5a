/*
 * Holds a video's URL and thumbnail string as two read-only properties.
 */
package com.samsung.android.game.gamehome.ui.instantplays.detail

class InstantPlaysVideo(
    val url: String,
    val thumbnail: String
)
