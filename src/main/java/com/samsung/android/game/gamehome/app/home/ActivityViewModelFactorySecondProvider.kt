/*
 * Returns the host activity's default view-model factory each time it is invoked.
 */
package com.samsung.android.game.gamehome.app.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactorySecondProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException for a fragment that is not yet attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
