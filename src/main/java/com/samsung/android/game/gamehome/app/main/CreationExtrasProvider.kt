/*
 * Picks the CreationExtras for creating a ViewModel: an explicit producer wins, otherwise the
 * owner's default extras are used.
 */
package com.samsung.android.game.gamehome.app.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
* Provides the CreationExtras used for ViewModel creation.
*/
internal fun getCreationExtras(
    extrasProducer: (() -> CreationExtras)?,
    lazyOwner: Lazy<ViewModelStoreOwner>,
): CreationExtras {
    // The lazy owner is resolved only when no producer is given; an owner without default extras
    // yields CreationExtras.Empty.
    return extrasProducer?.invoke() ?: run {
        (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
