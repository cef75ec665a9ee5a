/*
 * Hosts the screen for choosing where newly added games are placed in the library. It inflates the
 * layout binding and, only when the host is an `AppCompatActivity`, makes the collapsing toolbar
 * the action bar, titles both bars, tints the up arrow, starts the app bar collapsed and applies
 * window insets. Selecting up logs an analytics event and finishes the activity if needed.
 * Predictive back is enabled once the view exists.
 */
package com.samsung.android.game.gamehome.app.setting.library

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataLogger

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import app.ui.binding2.SettingsLibrarySetLocationFragmentBinding as LibraryLocationSettingBinding
import app.analytics.events.LibrarySettingsEvents
import logging.LogUtil
import app.ui2.FragmentUtils.finishActivityIfNeeded
import app.ui2.FragmentUtils.getFragmentColor
import app.ui2.WindowInsetUtils

@AndroidEntryPoint
class LibraryLocationSettingFragment: HiltLibraryLocationSettingFragment() {
    /**
     * Assigned in `onCreateView`, so it must not be read before that.
     */
    private lateinit var binding: LibraryLocationSettingBinding
    @Inject lateinit var bigData: BigDataLogger

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogUtil.debug( "LibraryLocationSettingFragment onCreateView")
        binding = LibraryLocationSettingBinding.inflateWithAttach(inflater, container, false)
        (activity as? AppCompatActivity)?.let {
            val title = getString(R.string.library_set_location_dialog_title)
            with(binding) {
                collapsingAppBar.title = title
                collapsingToolbar.title = title
            }
            // The toolbar must become the action bar before `supportActionBar` is used, so that
            // the up arrow applies to this toolbar.
            it.setSupportActionBar(binding.collapsingToolbar)

            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // The navigation icon exists once home-as-up is enabled, so tinting has to follow that
            // call; a null icon is left untinted.
            binding.collapsingToolbar.navigationIcon?.setTint(
                getFragmentColor(
                    R.color.basic_token_sys_on_surface_container_highest
                )
            )
            // Needed so that `onOptionsItemSelected` receives the home (up) item.
            setHasOptionsMenu(true)

            binding.appBar.setExpanded(false)
            WindowInsetUtils.setupAppBarInsets(
                binding.rootLayout,
                binding.appBar,
                binding.floatingToolbarLayout,
                null,
                skipBottomInset = true
            )
        }
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Logs the up navigation with the "SetLocationForNewGames" detail before leaving the
            // screen.
            bigData.logEventWithDetail(LibrarySettingsEvents.navigateUp, "SetLocationForNewGames", false)
            finishActivityIfNeeded()
            return true
        }
        // Any item other than home is left to the default handling.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)
    }
}
