/*
 * Hands back the fragment given at construction on each invocation.
 */
package com.samsung.android.game.gamehome.app.home

import androidx.fragment.app.Fragment

class FragmentProviderCopy(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
