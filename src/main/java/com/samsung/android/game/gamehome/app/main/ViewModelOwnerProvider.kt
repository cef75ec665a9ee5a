package com.samsung.android.game.gamehome.app.main

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provide the ViewModelStoreOwner from the given producer.
 */
internal fun getViewModelStoreOwner(ownerProducer: () -> ViewModelStoreOwner): ViewModelStoreOwner {
    // The producer runs again on every call; nothing is cached here.
    return ownerProducer()
}
