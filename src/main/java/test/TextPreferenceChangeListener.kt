/*
 * Forwards an edit-text preference change to the owner's optional callback and then writes the new
 * text into the stored preference.
 */
package test

import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.Preference.OnPreferenceChangeListener as PreferenceChangeListener
class TextPreferenceChangeListener(
    val owner: FeatureTogglePreferences,
    val preference: EditTextPreference,
    val mode: Int
) : PreferenceChangeListener {

    /**
     * The new value must be a String, or the cast throws after the callback has already run; the
     * change is always accepted.
     */
    override fun onPreferenceChange(proxy: Preference, target: Any): Boolean {
        owner.changeListener?.invoke(proxy, target)
        preference.text = target as String
        return true
    }
}
