/*
 * Refreshes the theme preference's summary color and label for the new theme, and does nothing
 * while manager.themePreference is null.
 */
package com.samsung.android.game.gamehome.app.setting.preference

import androidx.preference.seslSetSummaryColor
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.settings.entity.ThemeType

internal class ThemeObserver(private val manager: ThemeAdsPreferenceManager) {
    fun onThemeChanged(theme: ThemeType) {
        manager.themePreference?.let {
            // The summary color comes from a fixed color resource and does not depend on the theme
            // type.
            it.seslSetSummaryColor(it.context.getColor(R.color.basic_setting_erase_link_text_color))
            it.summary = ThemeAdsPreferenceManager.getThemeLabel(manager, theme)
        }
    }
}
