/*
 * Selects the ViewModelProvider.Factory for a lazily resolved owner, falling back to the receiving
 * fragment's own factory.
 */
package com.samsung.android.game.gamehome.app.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
* Returns the owner's default ViewModel factory, or this fragment's one.
*/
internal fun Fragment.getDefaultFactory(
    owner: Lazy<ViewModelStoreOwner>,
): ViewModelProvider.Factory {
    // Reading owner.value forces the lazy owner; an owner without a default factory gives null, so
    // the Elvis below picks the fragment's factory.
    val defaultFactory = (owner.value as? HasDefaultViewModelProviderFactory)?.
        defaultViewModelProviderFactory
    return defaultFactory ?: defaultViewModelProviderFactory
}
