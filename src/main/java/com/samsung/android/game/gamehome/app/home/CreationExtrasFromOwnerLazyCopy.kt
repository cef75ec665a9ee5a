/*
 * Returns the lazily resolved owner's default creation extras, falling back to empty extras.
 */
package com.samsung.android.game.gamehome.app.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasFromOwnerLazyCopy(private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The safe cast yields null for owners that do not implement
        // HasDefaultViewModelProviderFactory, which selects CreationExtras.Empty.
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
