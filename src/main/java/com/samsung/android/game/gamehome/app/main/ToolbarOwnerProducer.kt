/*
 * Hands out the parent fragment of the given MainContentsFragment; requireParentFragment throws
 * IllegalStateException when there is no parent.
 */
package com.samsung.android.game.gamehome.app.main

import androidx.fragment.app.Fragment

internal class ToolbarOwnerProducer(
    private val receiver: MainContentsFragment
) : () -> Fragment {
    override fun invoke(): Fragment = receiver.requireParentFragment()
}
