package com.samsung.android.game.gamehome.app.main

import androidx.fragment.app.Fragment

/**
 * Returns the parent fragment, used as the owner of the main view model.
 */
internal fun MainContentsFragment.parentOf(): Fragment {
    // Throws IllegalStateException instead of returning null when this fragment has no parent
    // fragment.
    return requireParentFragment()
}
