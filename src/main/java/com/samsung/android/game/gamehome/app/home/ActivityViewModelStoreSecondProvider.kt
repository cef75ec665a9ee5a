/*
 * Returns the fragment's host activity's view-model store on each call.
 */
package com.samsung.android.game.gamehome.app.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSecondProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // requireActivity throws IllegalStateException if the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
