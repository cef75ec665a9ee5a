/*
 * Always returns the one fragment it was given, as a no-argument producer.
 */
package com.samsung.android.game.gamehome.app.main

import androidx.fragment.app.Fragment

internal class ViewModelOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
