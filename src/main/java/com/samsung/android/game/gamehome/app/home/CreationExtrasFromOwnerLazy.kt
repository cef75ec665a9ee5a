/*
 * Supplies creation extras from a lazily resolved view-model store owner, or empty extras when
 * that owner offers none.
 */
package com.samsung.android.game.gamehome.app.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasFromOwnerLazy(private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading owner.value resolves the lazy owner on the first call, and owners without a
        // default factory get CreationExtras.Empty.
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
