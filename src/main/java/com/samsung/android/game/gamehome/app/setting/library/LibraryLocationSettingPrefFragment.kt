package com.samsung.android.game.gamehome.app.setting.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.doOnAttach
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.setting.preference.DescriptionPreference
import com.samsung.android.game.gamehome.app.setting.preference.RadioButtonPreference
import com.samsung.android.game.gamehome.bigdata.BigDataLogger

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import logging.LogUtil
import margin.setHorizontalMargin
import app.consent3.NavigationHelper
import app.flow.switching.SettingsRepositoryOps
import ui.applyFloatingToolbarPadding
import ui.setupScrollBarColor

import kotlinx.coroutines.launch

@AndroidEntryPoint
class LibraryLocationSettingPrefFragment : HiltLibraryLocationSettingPrefFragment() {
    @Inject
    lateinit var settingRepository: SettingsRepositoryOps
    @Inject lateinit var bigData: BigDataLogger
    var descriptionPreference : DescriptionPreference? = null
    var beginningOptionPreference : RadioButtonPreference? = null
    var endOptionPreference : RadioButtonPreference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        LogUtil.debug("onCreatePreferences")
        setPreferencesFromResource(R.xml.library_set_location_preference, rootKey)
        LogUtil.debug("initPreference")
        // If the key is missing from the XML, the field stays null and every later step skips it.
        with(findPreference(getString(R.string.library_settings_preference_key_description_dummy)) as DescriptionPreference?) {
            descriptionPreference = this
            this?.apply {
                l0 = true
                n0 = 15
                m0 = true
                o0 = true
            }
        }

        beginningOptionPreference = findPreference(getString(R.string.library_settings_preference_key_radio_button_first_dummy))
        // Only the end option gets these flag values. The beginning option keeps whatever the XML
        // gives it.
        endOptionPreference = findPreference<RadioButtonPreference>(getString(R.string.library_settings_preference_key_radio_button_second_dummy))?.apply {
            l0 = true
            n0 = 12
            m0 = false
            o0 = true
        }
        descriptionPreference?.layoutResource = R.layout.settings_description_preference

        // Both options share one listener.
        val listener = LibraryLocationPreferenceClickListener(this)
        lifecycleScope.launch {
            // Fails if the repository has not been injected yet.
            settingRepository
            // The value is fixed at true, so the screen always opens with the beginning option
            // checked and the end option unchecked.
            val isLocationSetAtBeginning = true

            descriptionPreference?.let {
                it.D(it.context.getString(R.string.library_set_location_dialog_description))
            }
            beginningOptionPreference?.let {
                it.D(it.context.getString(R.string.library_set_location_beginning_option))
                // The end option gets the negation, so exactly one of the two radios is checked.
                it.I(isLocationSetAtBeginning)
                it.onPreferenceClickListener = listener
            }
            endOptionPreference?.let {
                it.D(it.context.getString(R.string.library_set_location_end_option))
                it.I(!isLocationSetAtBeginning)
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
        return super.onCreateRecyclerView(inflater, parent, savedInstanceState).apply {
            setHorizontalMargin(false)
            NavigationHelper.setupRecyclerView(parent.context, this)
            setupScrollBarColor()
            // The floating toolbar lookup waits until the list is attached, because rootView only
            // reaches the toolbar layout then. If the toolbar is not found, null is passed on for
            // both the scroll link and the padding.
            doOnAttach {
                val layout: FloatingToolbarLayout? = rootView.findViewById(R.id.sesl_floating_toolbar_layout)
                layout?.setRecyclerView(this)
                applyFloatingToolbarPadding(0, this, layout)
            }
        }
    }
}
