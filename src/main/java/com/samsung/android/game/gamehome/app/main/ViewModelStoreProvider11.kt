package com.samsung.android.game.gamehome.app.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides the `ViewModelStore` of the lazily produced
 * `ViewModelStoreOwner`.
 */
internal fun getViewModelStore11(owner: Lazy<ViewModelStoreOwner>): ViewModelStore {
    // The first read of value runs the lazy producer; later reads reuse that owner.
    return owner.value.viewModelStore
}
