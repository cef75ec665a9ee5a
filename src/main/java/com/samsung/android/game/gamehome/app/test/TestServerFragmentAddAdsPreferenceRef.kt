/*
 * Adapts the fragment's onPreferenceChanged to a two-argument function value, passing the
 * preference and its new value through unchanged.
 */
package com.samsung.android.game.gamehome.app.test

import androidx.preference.Preference

private class TestServerFragmentAddAdsPreferenceRef(private val receiver: TestServerFragment) :
    (Preference, Any) -> Unit {
    override fun invoke(
        p1: Preference,
        p2: Any
    ) {
        receiver.onPreferenceChanged(
            p1,
            p2
        )
    }
}
