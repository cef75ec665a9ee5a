/*
 * Holds a video's url and thumbnail string as one immutable pair.
 */
package com.samsung.android.game.gamehome.ui.instantplays.detail.model

class InstantPlaysVideo(val url: String, val thumbnail: String)
