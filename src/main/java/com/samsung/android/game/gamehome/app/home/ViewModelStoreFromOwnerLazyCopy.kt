/*
 * Returns the view-model store of an owner that is resolved lazily.
 */
package com.samsung.android.game.gamehome.app.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreFromOwnerLazyCopy(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // owner.value triggers the lazy resolution on the first invocation only.
        return owner.value.viewModelStore
    }
}
