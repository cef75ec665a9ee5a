/*
 * Exposes the fragment from FragmentProvider as a ViewModelStoreOwner.
 */
package com.samsung.android.game.gamehome.app.home

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerFromFragmentProvider(private val ownerProvider: FragmentProvider) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // androidx Fragment implements ViewModelStoreOwner, so the cast holds for any fragment.
        return ownerProvider.invoke() as ViewModelStoreOwner
    }
}
