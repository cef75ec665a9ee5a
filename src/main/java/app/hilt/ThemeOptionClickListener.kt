/*
 * Maps a theme index fixed at construction to a ThemeType on each click. It applies that type
 * through the fragment's changeTheme, then logs the matching ThemeEvents entry through the
 * fragment's bigData.
 */
package app.hilt

import androidx.preference.Preference
import app.analytics.events.ThemeEvents
import com.samsung.android.game.gamehome.app.setting.theme.ChangeThemePreferenceFragment
import com.samsung.android.game.gamehome.settings.entity.ThemeType

class ThemeOptionClickListener(
    private val fragment: ChangeThemePreferenceFragment,
    private val themeIndex: Int
) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (themeIndex) {
            0 -> {
                fragment.changeTheme(ThemeType.SYSTEM)
                fragment.bigData.logEventWithoutDetail(ThemeEvents.phoneSetting)
            }
            1 -> {
                fragment.changeTheme(ThemeType.LIGHT)
                fragment.bigData.logEventWithoutDetail(ThemeEvents.lightMode)
            }
            else -> {
                // Any index other than 0 or 1, negative ones included, selects DARK.
                fragment.changeTheme(ThemeType.DARK)
                fragment.bigData.logEventWithoutDetail(ThemeEvents.darkMode)
            }
        }

        // Returning true reports the click as handled.
        return true
    }
}
