package com.samsung.android.game.gamehome.app.setting

import androidx.preference.PreferenceCategory
import com.samsung.android.game.gamehome.feature.FeatureProviderImpl
import kotlinx.coroutines.flow.FlowCollector

// Shows the play-on category when the feature provider supports it for the emitted value.
class PlayOnPreferenceCollector(
        val playOnGroup: PreferenceCategory,
        val fragment: SettingsPrefFragment
) : FlowCollector<Boolean> {
    /**
     * Runs for every emission, so visibility follows the latest value and the category hides when
     * play-on is unsupported.
     */
    override suspend fun emit(value: Boolean) {
        playOnGroup.isVisible =
                (fragment.featureProvider as FeatureProviderImpl).isPlayOnSupported(value)
    }
}
