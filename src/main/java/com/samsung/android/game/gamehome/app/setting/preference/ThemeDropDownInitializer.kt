/*
 * Fills the theme drop-down with three choices, selects the stored theme and shows its label as
 * the summary, then installs ThemeChangeListener. Labels come from string resources keyed by
 * ThemeType, and the entry values are the ThemeType strings. The current type is read from the
 * manager's repository, which must be a GameLauncherSettingRepositoryImpl or the cast throws.
 */
package com.samsung.android.game.gamehome.app.setting.preference

import androidx.preference.DropDownPreference
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.settings.entity.ThemeType
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl

internal class ThemeDropDownInitializer(
    private val preference: DropDownPreference,
    private val manager: ThemeAdsPreferenceManager,
) {
    suspend fun run() {
        val context = preference.context
        val pm = context.packageManager
        // On tablets the SYSTEM entry gets the "match tablet settings" label; a null package
        // manager falls back to the phone label.
        val tabletTitleId =
            if (pm != null && pm.hasSystemFeature("com.samsung.feature.device_category_tablet"))
                R.string.settings_theme_menu_match_tablet_settings
            else
                R.string.settings_theme_menu_match_phone_setting

        // mapOf keeps insertion order, so entries and entryValues line up by index: SYSTEM at 0,
        // DARK at 1, LIGHT at 2.
        val titles = mapOf(
            ThemeType.SYSTEM to tabletTitleId,
            ThemeType.DARK to R.string.settings_theme_menu_dark_mode,
            ThemeType.LIGHT to R.string.settings_theme_menu_light_mode
        )

        val entries: List<CharSequence> = titles.values.map { context.getString(it) }
        // Also refills the drop-down adapter with the new entries
        preference.entries = entries.toTypedArray()
        val values: List<CharSequence> = titles.keys.map { it.toString() }
        preference.entryValues = values.toTypedArray()

        val type = (manager.repository as GameLauncherSettingRepositoryImpl).getThemeType()
        // The value matches an entry because it comes from the same ThemeType.toString() used for
        // entryValues above.
        preference.value = type.toString()
        preference.summary = ThemeAdsPreferenceManager.getThemeLabel(manager, type)

        // Later choices made by the user go through ThemeChangeListener, which is given this
        // preference and the manager.
        preference.onPreferenceChangeListener =
            ThemeChangeListener(preference, manager)
    }
}
