/*
 * Supplies the view-model store of a lazily resolved owner.
 */
package com.samsung.android.game.gamehome.app.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreFromOwnerLazy(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The lazy owner is resolved on first access and reused on later calls.
        return owner.value.viewModelStore
    }
}
