/*
 * Holds player state as plain mutable fields with defaults: no selection, position zero, first
 * index, no items, and autoplay on.
 */
package com.samsung.android.game.gamehome.app.main.curation.youtube

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class PlayerStateViewModel(application: Application) : AndroidViewModel(application) {
    var selectedId: String? = null
    var playbackPosition: Float = 0f
    var index: Int = 0
    var items: List<Any?> = emptyList()
    var isAutoPlay: Boolean = true
}
