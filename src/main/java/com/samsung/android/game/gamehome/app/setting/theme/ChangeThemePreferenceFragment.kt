/*
 * Shows a theme settings screen with a preview image and three radio buttons for system, light and
 * dark. onCreatePreferences inflates the XML, binds the four preferences into lateinit fields and
 * gives each radio button a ThemeOptionClickListener with index 0, 1 or 2. It then reads the
 * stored ThemeType in a lifecycleScope coroutine to set the preview icon and the checked button.
 * changeTheme reads the stored type, refreshes the screen and only then writes the new type back
 * to the repository.
 */
package com.samsung.android.game.gamehome.app.setting.theme

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.setting.preference.ImagePreference
import com.samsung.android.game.gamehome.app.setting.preference.RadioButtonPreference
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.settings.entity.ThemeType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.flow.switching.SettingsRepositoryOps
import app.ui2.WindowInsetUtils
import app.hilt.ThemeOptionClickListener
import app.popup.applyHorizontalMargin

@AndroidEntryPoint
class ChangeThemePreferenceFragment : HiltChangeThemePreferenceFragmentBase() {

    /**
     * Assigned in onCreatePreferences, and must be set before updateImage or updateRadioButtons
     * reads them.
     */
    private lateinit var imagePreference: ImagePreference
    private lateinit var systemButtonPreference: RadioButtonPreference
    private lateinit var lightButtonPreference: RadioButtonPreference
    private lateinit var darkButtonPreference: RadioButtonPreference

    @Inject
    lateinit var settingRepository: SettingsRepositoryOps

    @Inject
    lateinit var bigData: BigDataLogger

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_change_theme_preference, rootKey)

        // A missing preference skips the remaining lookups, but the image is still loaded below
        run {
            imagePreference = findPreference<ImagePreference>(
                getString(R.string.settings_theme_preference_key_image_description)
            ) ?: return@run

            systemButtonPreference = findPreference<RadioButtonPreference>(
                getString(R.string.settings_theme_preference_key_radio_button_system)
            )?.apply {
                // The tablet device feature picks the system option's summary, so tablets and
                // phones each see wording for their own device.
                val messageId =
                    if (requireContext().packageManager?.hasSystemFeature("com.samsung.feature.device_category_tablet") == true)
                        R.string.settings_theme_menu_match_tablet_settings
                    else
                        R.string.settings_theme_menu_match_phone_setting

                setSummary(context.getString(messageId))
                onPreferenceClickListener = ThemeOptionClickListener(this@ChangeThemePreferenceFragment, 0)
            } ?: return@run

            lightButtonPreference = findPreference<RadioButtonPreference>(
                getString(R.string.settings_theme_preference_key_radio_button_light)
            )?.apply {
                onPreferenceClickListener = ThemeOptionClickListener(this@ChangeThemePreferenceFragment, 1)
            } ?: return@run

            darkButtonPreference = findPreference<RadioButtonPreference>(
                getString(R.string.settings_theme_preference_key_radio_button_dark)
            )?.apply {
                onPreferenceClickListener = ThemeOptionClickListener(this@ChangeThemePreferenceFragment, 2)
            } ?: return@run
        }

        // Runs on lifecycleScope, so the read and the UI update are cancelled with the fragment's
        // lifecycle.
        lifecycleScope.launch {
            updateImage(settingRepository.getThemeType())
        }
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        val view = super.onCreateRecyclerView(inflater, parent, savedInstanceState)
        view.applyHorizontalMargin(false)
        WindowInsetUtils.setBottomInsetPadding(0, view, null)
        return view
    }

    private fun updateImage(type: ThemeType) {
        val iconResId = when (type) {
            // With no stored value the lookup defaults to 0, so the light preview is shown; any
            // nonzero value selects the dark preview.
            ThemeType.SYSTEM ->
                if (Settings.System.getInt(requireContext().contentResolver, "display_night_theme", 0) != 0) R.drawable.ic_according_dark
                else R.drawable.ic_according_light

            ThemeType.LIGHT -> R.drawable.ic_only_light
            ThemeType.DARK -> R.drawable.ic_only_dark
        }
        imagePreference.setIcon(iconResId)

        updateRadioButtons(type)
    }

    /**
     * For example, with the system night setting off, going from SYSTEM to DARK flips the dark
     * state and only the buttons change, while going from LIGHT to SYSTEM keeps it false and
     * updateImage also swaps the icon.
     */
    internal fun changeTheme(newType: ThemeType) {
        lifecycleScope.launch {
            val currentType = settingRepository.getThemeType()

            // When the dark/light appearance changes only the radio buttons are refreshed
            if (currentType.isDarkTheme() != newType.isDarkTheme()) {
                updateRadioButtons(newType)
            } else {
                updateImage(newType)
            }

            // The new type is stored after the screen is updated, inside the same coroutine.
            settingRepository.setThemeType(newType)
        }
    }

    /**
     * Compares against all three values, so exactly one button ends up checked and the other two
     * are cleared.
     */
    private fun updateRadioButtons(type: ThemeType) {
        systemButtonPreference.isChecked = type == ThemeType.SYSTEM
        lightButtonPreference.isChecked = type == ThemeType.LIGHT
        darkButtonPreference.isChecked = type == ThemeType.DARK
    }

    /**
     * SYSTEM follows the same night-theme setting that updateImage reads, defaulting to light when
     * it is absent.
     */
    private fun ThemeType.isDarkTheme(): Boolean = when (this) {
        ThemeType.SYSTEM -> Settings.System.getInt(requireContext().contentResolver, "display_night_theme", 0) != 0
        ThemeType.LIGHT -> false
        ThemeType.DARK -> true
    }
}
