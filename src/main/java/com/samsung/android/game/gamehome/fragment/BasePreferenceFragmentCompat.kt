/*
 * Abstract preference-screen base that, like BaseFragment, skips startActivity whenever its
 * per-instance FastClickChecker flags a fast click; subclasses still supply their preferences,
 * since PreferenceFragmentCompat requires onCreatePreferences.
 */
package com.samsung.android.game.gamehome.fragment

import android.content.Intent

import androidx.preference.PreferenceFragmentCompat

import com.samsung.android.game.gamehome.utility.FastClickChecker

abstract class BasePreferenceFragmentCompat : PreferenceFragmentCompat() {
    private val fastClickChecker: FastClickChecker = FastClickChecker()

    // Ignores launches triggered by rapid repeated taps
    override fun startActivity(intent: Intent) {
        if (fastClickChecker.isFastClickDetected()) {
            return
        }

        super.startActivity(intent)
    }
}
