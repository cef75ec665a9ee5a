package com.samsung.android.game.gamehome.app.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides the default [ViewModelProvider.Factory] for the ViewModel,
 * falling back to this fragment's one.
 */
internal fun Fragment.getDefaultFactory13(
    owner: Lazy<ViewModelStoreOwner>,
): ViewModelProvider.Factory {
    // The lazy owner is resolved on every call, whichever factory is returned.
    val defaultFactory = (owner.value as? HasDefaultViewModelProviderFactory)?.
        defaultViewModelProviderFactory
    // Falls back to this fragment's own factory when the owner provides no default.
    return defaultFactory ?: defaultViewModelProviderFactory
}
