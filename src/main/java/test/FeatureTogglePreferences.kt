/*
 * Adds or removes one test switch per FeatureKey and persists the enabled shortcut features. Each
 * switch is keyed "TEST_" plus the feature name and starts from the stored test flag. Features 0,
 * 5 and 14 by ordinal default to on. Toggling a switch stores the flag and then rebuilds the saved
 * shortcut list. Removal finds the switches again by the same keys.
 */
package test

import android.content.Context
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreferenceCompat
import app.util8.TestUtils
import com.samsung.android.game.gamehome.utility.TestSettings
import com.samsung.android.game.gamehome.app.test.preference.BaseTestPreference
import com.google.gson.Gson
import com.samsung.android.game.gamehome.feature.FeatureKey
import androidx.preference.PreferenceFragmentCompat as PreDrawState
class FeatureTogglePreferences(
    preferenceFragment: PreDrawState
) : BaseTestPreference(preferenceFragment) {

    /**
     * Called with true it appends a new switch for every feature. Calling it twice with true
     * without removing first adds a second set under the same keys.
     */
    fun addFeatureToggles(preferenceCategory: PreferenceCategory, enabled: Boolean) {
        if (enabled) {
            FeatureKey.entries.forEach { featureKey ->
                val key = featureKey.name
                // The removal branch looks up switches by this same key, so the two must stay in
                // step.
                val testKey = "TEST_$key"
                // these features are on unless set otherwise
                val defaultValue = featureKey.ordinal == 0 || featureKey.ordinal == 5 || featureKey.ordinal == 14

                // Needs the fragment to be attached; requireContext throws otherwise.
                SwitchPreferenceCompat(fragment.requireContext()).apply {
                    this.key = testKey
                    title = key
                    // Reads the flag under the plain feature name with the ordinal-based default,
                    // so an unset flag shows that default.
                    isChecked = TestUtils.getTestFeatureFlag(context, key, defaultValue)
                    onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
                        // The flag is stored under the same "TEST_" key the switch reads; the stored
                        // shortcut list is rebuilt after every toggle, so it follows the new values.
                        TestSettings.setCustomFeature(preference.context, key, newValue as Boolean)
                        saveShortcutList(preference.context)
                        true
                    }
                    // Each switch goes straight into the given category.
                    preferenceCategory.addPreference(this)
                }
            }
        } else {
            // Only switches still present are removed; missing ones are skipped.
            FeatureKey.entries.forEach { featureKey ->
                val key = featureKey.name
                preferenceCategory.findPreference<Preference>("TEST_$key")?.let {
                    // The switch is removed from its own parent, which also covers a switch found
                    // in a nested group.
                    it.parent!!.removePreference(it)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun saveShortcutList(context: Context) {
            // A shortcut feature is any key whose name contains SHORTCUT.
            val shortcutFeatureList = FeatureKey.entries.filter { it.name.contains("SHORTCUT") }
            // Uses the same default rule as the switches (ordinals 0, 5 and 14 on), so the saved
            // list matches what the switches show for unset flags.
            val enabledShortcutList = shortcutFeatureList
                .filter { isShortcutFeature -> TestUtils.getTestFeatureFlag(context, isShortcutFeature.name, if (isShortcutFeature.ordinal == 0 || isShortcutFeature.ordinal == 5 || isShortcutFeature.ordinal == 14) { true } else { false } ) }
                .map { it.name }
                .toList()
            // The list is stored as a JSON array of names, so no enabled shortcuts gives "[]";
            // apply writes in the background.
            context.getSharedPreferences("Custom Feature Control", Context.MODE_PRIVATE).edit().let {
                it.putString("TEST_SHORTCUT_LIST", Gson().toJson(enabledShortcutList))
                it.apply()
            }
        }
    }
}
