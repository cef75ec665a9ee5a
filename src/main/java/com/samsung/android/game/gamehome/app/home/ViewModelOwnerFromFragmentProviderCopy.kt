/*
 * Returns the fragment supplied by FragmentProviderCopy, typed as a ViewModelStoreOwner.
 */
package com.samsung.android.game.gamehome.app.home

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerFromFragmentProviderCopy(private val ownerProvider: FragmentProviderCopy) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // The cast holds because every androidx Fragment is a ViewModelStoreOwner.
        return ownerProvider.invoke() as ViewModelStoreOwner
    }
}
