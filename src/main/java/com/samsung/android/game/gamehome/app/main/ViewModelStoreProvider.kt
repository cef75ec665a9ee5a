package com.samsung.android.game.gamehome.app.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides the `ViewModelStore` of the lazily produced owner.
 */
internal fun getViewModelStore(owner: Lazy<ViewModelStoreOwner>): ViewModelStore {
    // Reading value forces the lazy owner on first use, running its producer.
    return owner.value.viewModelStore
}
