/*
 * Wraps a single-item refresh as a Runnable: when run, it tells the adapter to update the item at
 * the stored index with the stored payload type, so the refresh can be queued and run later.
 */
package com.samsung.android.game.gamehome.ui.main.library

import com.samsung.android.game.gamehome.ui.main.library.viewbinder.LibraryPayloadType

import evvevex.lib.recyclerview.ViewAdapter

/**
 * Updates the located app's item with the bouncing payload
 */
internal class LocateAppUpdate(private val viewAdapter: ViewAdapter,
                              private val index: Int,
                              private val typeBouncing: LibraryPayloadType) : Runnable {

    override fun run() {
        viewAdapter.updateData(index, typeBouncing)
    }
}
