/*
 * Supplies the host activity's view-model store, so view models are shared across that activity's
 * fragments.
 */
package com.samsung.android.game.gamehome.app.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The activity is looked up on every call, not cached.
        return fragment.requireActivity().viewModelStore
    }
}
