package com.samsung.android.game.gamehome.app.main

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides the [ViewModelStoreOwner] from the given producer.
 */
internal fun getViewModelStoreOwner10(ownerProducer: () -> ViewModelStoreOwner): ViewModelStoreOwner {
    // No caching: every call runs the producer again.
    return ownerProducer()
}
