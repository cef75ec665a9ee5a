/*
 * Reacts to a new theme drop-down selection. It parses the value, shows the matching label as the
 * summary at once, launches the stored theme change on the manager's scope and logs one analytics
 * event for the choice; returning true lets the preference keep the new value.
 */
package com.samsung.android.game.gamehome.app.setting.preference

import androidx.preference.DropDownPreference
import androidx.preference.Preference
import com.samsung.android.game.gamehome.settings.entity.ThemeType
import app.analytics.events.ThemeEvents
import kotlinx.coroutines.launch

class ThemeChangeListener(val themeDropDown : DropDownPreference, val manager: ThemeAdsPreferenceManager)
    : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // The entry value must be the exact name of a ThemeType constant, or valueOf throws
        // IllegalArgumentException.
        val newThemeType = ThemeType.valueOf(newValue as String)
        val label = ThemeAdsPreferenceManager.getThemeLabel(manager, newThemeType)
        themeDropDown.summary = label

        manager.scope.launch {
            manager.changeTheme(newThemeType)
        }

        when(newThemeType) {
            ThemeType.LIGHT ->
                manager.analytics.logEventWithoutDetail(ThemeEvents.lightMode)
            ThemeType.DARK ->
                manager.analytics.logEventWithoutDetail(ThemeEvents.darkMode)
            else ->
                manager.analytics.logEventWithoutDetail(ThemeEvents.phoneSetting)
        }
        return true
    }
}
