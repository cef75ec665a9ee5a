package com.samsung.android.game.gamehome.app.test.preference

import androidx.preference.SwitchPreferenceCompat
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProviderImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import test.PreferenceActionListener
import test.TestServerActions
import app.util8.DeviceUtils2

/**
 * Updates the stella force mode summary based on current [FeatureKey.STELLA_ACTIVATION] and stella supported,
 * then sets the preference change listener.
 *
 * Summary includes: feature activation, is stella supported, and stella test access (pref_key).
 */
class StellaForceSummaryAction(val etcPf: TestServerActions) : (SwitchPreferenceCompat) -> Unit {
    override fun invoke(pref: SwitchPreferenceCompat): Unit = etcPf.run {
        // The summary is filled in later on the scope, so the change listener below is set before
        // these values are read.
        scope.launch {
            // first() takes only the current value of each flow, so the summary does not refresh
            // when a flag changes later.
            val stellaEnabled = (featureProvider as FeatureProviderImpl).getFeatureFlow(FeatureKey.STELLA_ACTIVATION).first()
            val isStellaSupported = DeviceUtils2.isStellaSupported()
            // Reads the raw stored flag, which is false when it was never written.
            val stellaTestAccess = (featureProvider as FeatureProviderImpl)
                .dataSource
                .observeBoolean("pref_key_stella_test_access", false).first()
            pref.summary = fragment.getString(
                R.string.test_stella_force_enable_summary,
                "$stellaEnabled",
                "$isStellaSupported",
                "$stellaTestAccess",
            )
        }
        pref.onPreferenceChangeListener = PreferenceActionListener(etcPf, 2)
    }
}
