/*
 * Supplies the host activity's default view-model factory, so view models can be built at activity
 * scope.
 */
package com.samsung.android.game.gamehome.app.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // This fails with IllegalStateException if the fragment has no activity yet.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
