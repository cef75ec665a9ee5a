/*
 * Chooses the CreationExtras handed to ViewModel creation, preferring the caller's producer over
 * the owner's defaults.
 */
package com.samsung.android.game.gamehome.app.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides the [CreationExtras] used when creating a ViewModel.
 */
internal fun getCreationExtras12(
    extrasProducer: (() -> CreationExtras)?,
    lazyOwner: Lazy<ViewModelStoreOwner>,
): CreationExtras {
    // A non-null producer's result is returned without touching the lazy owner; otherwise a plain
    // ViewModelStoreOwner ends at CreationExtras.Empty.
    return extrasProducer?.invoke() ?: run {
        (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
