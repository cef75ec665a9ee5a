/*
 * Yields the CreationExtras for building the ViewModel, taking a producer's result before any
 * extras the owner supplies.
 */
package com.samsung.android.game.gamehome.app.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides the [CreationExtras] used when creating the ViewModel.
 */
internal fun getCreationExtras7(
    extrasProducer: (() -> CreationExtras)?,
    lazyOwner: Lazy<ViewModelStoreOwner>,
): CreationExtras {
    // Only a null producer triggers the fallback, which forces the lazy owner and uses Empty when
    // it has no defaults.
    return extrasProducer?.invoke() ?: run {
        (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
