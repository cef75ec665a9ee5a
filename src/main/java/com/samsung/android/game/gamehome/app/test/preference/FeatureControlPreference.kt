/*
 * Builds the feature control section of the test settings. A master switch toggles one switch per
 * FeatureKey in the category. Each switch stores a custom on or off value through TestUtil under
 * the prefixed feature name and falls back to FeatureDefaults when none is stored. After attach
 * and after every per-feature toggle, the names of enabled features containing "SHORTCUT" are
 * written back as the shortcut feature list.
 */
package com.samsung.android.game.gamehome.app.test.preference

import android.content.Context
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.feature.FeatureDefaults
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.utility.TestUtil

class FeatureControlPreference(fragment: PreferenceFragmentCompat) :
    BasePreference(fragment) {
    /**
     * Attach feature control preference to preference fragment.
     */
    fun attach() {
        // The category is the marker that attach already ran, so a repeat call does nothing.
        if (hasPreference(R.string.PREF_KEY_TEST_FEATURE_CONTROL_CATEGORY)) {
            return
        }
        addPreferences(R.xml.test_feature_control_preference)
        // Without the category, no switches can be hosted, so attach stops here.
        val customFeatureControlCategory =
            findPreference<PreferenceCategory>(R.string.PREF_KEY_TEST_FEATURE_CONTROL_CATEGORY)
                ?: return

        withPreference<SwitchPreferenceCompat>(
            R.string.PREF_KEY_TEST_FEATURE_CONTROL_ENABLE
        ) {
            isChecked = TestUtil.isFeatureControlEnabled(context)

            // The per-feature switches are added at once if control was already on, and the
            // shortcut list is saved from the current stored values.
            initCustomFeatureControl(customFeatureControlCategory, isChecked)
            saveShortcutFeatures(context)

            // Turning the master switch on adds the switches and turning it off removes them. This
            // does not touch the stored custom values.
            setOnPreferenceChangeListener(
                BooleanPreferenceChangeListener { _, enabled ->
                    initCustomFeatureControl(customFeatureControlCategory, enabled)
                }
            )
        }
    }

    private fun initCustomFeatureControl(category: PreferenceCategory, enable: Boolean) {
        if (enable) {
            // One switch is created per FeatureKey, keyed by the prefixed name, so removal can
            // find it again by the same key.
            FeatureKey.values().forEach { featureKey ->
                val customFeature = featureKey.name
                val prefKey = TestUtil.prefixFeatureName(customFeature)
                val defaultValue = FeatureDefaults.isEnabled(featureKey)
                SwitchPreferenceCompat(context).apply {
                    key = prefKey
                    title = customFeature
                    // The switch shows the stored custom value, or the feature's default when none
                    // is stored.
                    isChecked = TestUtil.getCustomFeatureControl(context, customFeature, defaultValue)
                    setOnPreferenceChangeListener(
                        BooleanPreferenceChangeListener { _, enabled ->
                            TestUtil.setCustomFeatureControl(
                                context,
                                customFeature,
                                enabled
                            )
                            // The shortcut list is rebuilt after each toggle, so it follows the
                            // stored values.
                            saveShortcutFeatures(context)
                        }
                    )
                    category.addPreference(this)
                }
            }
        } else {
            // Removal uses the same prefixed keys that were used when the switches were added.
            FeatureKey.values().forEach {
                category.removePreferenceRecursively(TestUtil.prefixFeatureName(it.name))
            }
        }
    }

    private fun saveShortcutFeatures(context: Context) {
        // This keeps names containing "SHORTCUT" whose stored value, or default, is on. For
        // example, if three keys contain SHORTCUT and only one is on, the saved list holds one
        // name. If none is on, an empty list is saved.
        FeatureKey.values()
            .filter {
                it.name.contains("SHORTCUT")
            }
            .filter {
                TestUtil.getCustomFeatureControl(context, it.name, FeatureDefaults.isEnabled(it))
            }
            .map { it.name }
            .let { TestUtil.setShortcutFeatureList(context, it) }
    }

}
