/*
 * Builds a debug section where a master switch reveals one switch per FeatureKey, and each of
 * those switches overrides its feature through TestSettings. addFeatureControlPreferences inflates
 * the category XML and binds the master switch. Binding shows or hides the per-feature switches to
 * match the stored state and rebuilds the saved shortcut list. The master switch's listener adds
 * or removes the per-feature switches. Each per-feature switch stores its override and then
 * rebuilds the shortcut list.
 */
package com.samsung.android.game.gamehome.app.test.preference

import android.content.Context
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureKeyChecker
import com.samsung.android.game.gamehome.utility.TestSettings

class TestFeatureControlPreference(
    fragment: PreferenceFragmentCompat
) : BaseTestPreference(fragment) {

    fun addFeatureControlPreferences() {
        // Stops before inflating when the category already exists, so repeated calls do not add
        // the XML a second time.
        if (hasCategoryById(R.string.PREF_KEY_TEST_FEATURE_CONTROL_CATEGORY)) return

        addPreferenceXml(R.xml.test_feature_control_preference)
        val categoryPreference =
            findCategoryById(R.string.PREF_KEY_TEST_FEATURE_CONTROL_CATEGORY) ?: return
        findPreferenceById<SwitchPreferenceCompat>(R.string.PREF_KEY_TEST_FEATURE_CONTROL_ENABLE) {
            bindFeatureControlEnable(categoryPreference)
        }
    }

    private fun SwitchPreferenceCompat.bindFeatureControlEnable(categoryPreference: PreferenceCategory) {
        // The stored master state also decides whether the per-feature switches appear right away.
        isChecked = TestSettings.isFeatureControlEnabled(context)

        addFeatureSwitches(categoryPreference, isChecked)
        // Rebuilds the shortcut list once at bind time, before any toggle, from the stored
        // overrides.
        saveShortcutFeatures(context)
        // Only adds or removes switches; the shortcut list is not rebuilt when the master switch
        // toggles.
        onPreferenceChangeListener = FunctionPreferenceListener { _, isEnabled ->
            addFeatureSwitches(categoryPreference, isEnabled)
        }
    }

    private fun addFeatureSwitches(
        categoryPreference: PreferenceCategory,
        isEnabled: Boolean
    ) {
        if (isEnabled) {
            FeatureKey.values().forEach { featureKey ->
                val key = featureKey.name
                // Each switch is keyed by the test form of the feature name, which is the same key
                // the removal branch looks for.
                val testKey = TestSettings.toTestKey(key)
                val isPrioritized = FeatureKeyChecker.isPrioritized(featureKey)
                val switchPreferenceCompat =
                    SwitchPreferenceCompat(hostContext)
                        .also { pref ->
                            pref.key = testKey
                            pref.title = key
                            pref.isChecked =
                                TestSettings.getCustomFeature(pref.context, key, isPrioritized)
                            pref.onPreferenceChangeListener =
                                FunctionPreferenceListener { _, isChecked ->
                                    TestSettings.setCustomFeature(pref.context, key, isChecked)
                                    saveShortcutFeatures(pref.context)
                                }
                        }
                categoryPreference.addPreference(switchPreferenceCompat)
            }
        } else {
            FeatureKey.values().forEach { featureKey ->
                val key = featureKey.name
                val testKey = TestSettings.toTestKey(key)
                categoryPreference.removePreferenceRecursively(testKey)
            }
        }
    }

    private fun saveShortcutFeatures(context: Context) {
        val shortcutFeatures =
            FeatureKey.values().filter { it.name.contains("SHORTCUT") }
                .filter {
                    TestSettings.getCustomFeature(
                        context,
                        it.name,
                        FeatureKeyChecker.isPrioritized(it)
                    )
                }
        TestSettings.setFeatureNameList(context, shortcutFeatures.map { it.name })
    }
}
