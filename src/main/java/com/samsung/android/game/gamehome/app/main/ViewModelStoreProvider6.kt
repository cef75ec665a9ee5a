package com.samsung.android.game.gamehome.app.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides the ViewModelStore of the lazily produced [ViewModelStoreOwner].
 */
internal fun getViewModelStore6(owner: Lazy<ViewModelStoreOwner>): ViewModelStore {
    // Accessing value initialises the owner if the lazy has not run yet.
    return owner.value.viewModelStore
}
