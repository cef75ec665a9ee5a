package com.samsung.android.game.gamehome.app.main

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides the [ViewModelStoreOwner] from the given producer.
 */
internal fun getViewModelStoreOwner5(ownerProducer: () -> ViewModelStoreOwner): ViewModelStoreOwner {
    // Each call invokes the producer anew; the result is not memoised.
    return ownerProducer()
}
