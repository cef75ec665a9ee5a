/*
 * Supplies, on each call, the creation extras of the fragment's host activity.
 */
package com.samsung.android.game.gamehome.app.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasSecondProvider(private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // This throws IllegalStateException when called before the fragment is attached to an
        // activity.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
