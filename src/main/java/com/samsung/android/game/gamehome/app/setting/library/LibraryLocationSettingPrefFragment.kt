/*
 * Shows the two radio options that choose whether new games are added at the beginning or end of
 * the library, below a description row. After inflating the XML, it stores the description and
 * both options in fields that `handleLocationSelection` reads and updates. A coroutine reads
 * `isAddNewGameToTop` from the repository, sets the titles, and checks exactly one option. Both
 * options share one click listener that hands off to `handleLocationSelection`. The list's
 * RecyclerView gets margins, the shared setup and scrollbar color, and is linked to the floating
 * toolbar layout once attached.
 */
package com.samsung.android.game.gamehome.app.setting.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.doOnAttach
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.seslSetRoundedBg
import androidx.preference.seslSetSubheaderRoundedBackground
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.setting.preference.DescriptionPreference
import com.samsung.android.game.gamehome.app.setting.preference.RadioButtonPreference
import com.samsung.android.game.gamehome.bigdata.BigDataLogger

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import logging.LogUtil
import app.popup.applyHorizontalMargin
import app.flow.switching.SettingsRepositoryOps
import app.ui2.WindowInsetUtils
import com.samsung.android.game.gamehome.app.recyclerview.setupRecyclerView

import kotlinx.coroutines.launch

@AndroidEntryPoint
class LibraryLocationSettingPrefFragment : HiltLibraryLocationSettingPrefFragment() {
    /**
     * `handleLocationSelection` casts this to `GameLauncherSettingRepositoryImpl` to write the
     * setting.
     */
    @Inject
    lateinit var settingRepository: SettingsRepositoryOps
    @Inject lateinit var bigData: BigDataLogger
    /**
     * These stay null if a key is missing from the XML; every later use goes through a null-safe
     * call.
     */
    var descriptionPreference : DescriptionPreference? = null
    var beginningOptionPreference : RadioButtonPreference? = null
    var endOptionPreference : RadioButtonPreference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        LogUtil.debug("onCreatePreferences")
        setPreferencesFromResource(R.xml.library_set_location_preference, rootKey)
        LogUtil.debug("initPreference")
        // A nullable cast, so a missing description row leaves the field null and skips the
        // rounded background.
        with(findPreference(getString(R.string.library_settings_preference_key_description_dummy)) as DescriptionPreference?) {
            descriptionPreference = this
            // The fork's rounded-row flags (all four corners) as its rounded background call.
            this?.seslSetSubheaderRoundedBackground(15)
        }

        beginningOptionPreference = findPreference(getString(R.string.library_settings_preference_key_radio_button_first_dummy))
        endOptionPreference = findPreference<RadioButtonPreference>(getString(R.string.library_settings_preference_key_radio_button_second_dummy))?.apply {
            // The fork's rounded-row flags (the two bottom corners).
            seslSetRoundedBg(12)
        }
        // Set after lookup to replace the row's layout with the description layout.
        descriptionPreference?.layoutResource = R.layout.settings_description_preference

        // Both options share one listener; it hands the tapped option to handleLocationSelection and
        // returns false in every case.
        val listener = Preference.OnPreferenceClickListener { preference ->
            lifecycleScope.launch { handleLocationSelection(preference) }
            false
        }
        // Until this suspend read finishes, the rows keep their XML titles and checked states.
        lifecycleScope.launch {
            // Fails if the repository has not been injected yet.
            val isLocationSetAtBeginning = settingRepository.isAddNewGameToTop()

            descriptionPreference?.let {
                it.title = it.context.getString(R.string.library_set_location_dialog_description)
            }
            beginningOptionPreference?.let {
                it.title = it.context.getString(R.string.library_set_location_beginning_option)
                // The two options are always set as opposites, so exactly one shows as checked.
                it.isChecked = isLocationSetAtBeginning
                it.onPreferenceClickListener = listener
            }
            endOptionPreference?.let {
                it.title = it.context.getString(R.string.library_set_location_end_option)
                it.isChecked = !isLocationSetAtBeginning
                it.onPreferenceClickListener = listener
            }
        }
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        LogUtil.debug("onCreateRecyclerView")
        // Customizes the RecyclerView created by the superclass instead of creating a new one.
        return super.onCreateRecyclerView(inflater, parent, savedInstanceState).apply {
            applyHorizontalMargin(false)
            setupRecyclerView()
            WindowInsetUtils.setupScrollBarColor(this)
            // Runs once the view is attached, when its root view can contain the floating toolbar
            // layout. If the view is already attached, it runs immediately.
            doOnAttach {
                // If the layout is not found, it is null, the link is skipped, and null is passed
                // to the inset padding call.
                val layout: FloatingToolbarLayout? = rootView.findViewById(R.id.sesl_floating_toolbar_layout)
                layout?.setRecyclerView(this)
                WindowInsetUtils.setBottomInsetPadding(0, this, layout)
            }
        }
    }
}
