/*
 * Builds the outer settings screen: it inflates its own binding and makes the toolbar the
 * activity's action bar, with a title, a tinted up button and a collapsed app bar. It also handles
 * the up action. The binding lives from onCreateView to onDestroyView, and SettingsPrefSetupTask
 * reads its app bar to tie the preference list's scrolling to it. Pressing up logs an event, then
 * navigates up in the navigation graph, finishing the activity when there is nothing to go back
 * to.
 */
package com.samsung.android.game.gamehome.app.setting

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding2.SettingsFragmentBinding
import app.analytics.events.SettingsEvents
import javax.inject.Inject
import app.ui2.FragmentUtils.getFragmentColor
import app.ui2.WindowInsetUtils
import com.samsung.android.game.gamehome.utility.WindowUtils

@AndroidEntryPoint
class SettingsFragment : SettingsFragmentBase() {
    /**
     * Null outside the view's lifetime, so readers here and in SettingsPrefSetupTask must use safe
     * calls.
     */
    var binding: SettingsFragmentBinding? = null
    @Inject lateinit var bigData: BigDataLogger

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SettingsFragmentBinding.inflateAndAttach(inflater, container, false)
        (activity as? AppCompatActivity)?.let {
            val gameLauncherHeader = getString(R.string.game_launcher_header)
            // The game launcher header string is formatted into the settings header to build the
            // title shared by both toolbars.
            val title = getString(R.string.settings_header, gameLauncherHeader)
            binding?.collapsingToolbar?.title = title
            binding?.toolbar?.title = title
            // Making the toolbar the action bar, together with setHasOptionsMenu below, sends the
            // up button to onOptionsItemSelected as android.R.id.home.
            it.setSupportActionBar(binding?.toolbar)
            it.supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
            }
            binding?.toolbar?.navigationIcon?.let { navigationButton ->
                val color =
                    getFragmentColor(R.color.basic_token_sys_on_surface_container_highest)
                navigationButton.setTint(color)
            }
            setHasOptionsMenu(true)
            binding?.let {
                // The app bar starts collapsed rather than expanded.
                it.appBar.setExpanded(false)
                WindowInsetUtils.setupAppBarInsets(
                    it.root,
                    it.appBar,
                    it.floatingToolbar,
                    null
                )
            }
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        // Dropped so the fragment holds no views after they are destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            bigData.logEventWithoutDetail(SettingsEvents.navigateUp)
            // navigateUp returns false when the back stack has no earlier destination, for example
            // on the start screen, so the activity is finished instead.
            if (findNavController().navigateUp().not()) {
                activity?.finish()
            }
            // Returning true marks the up press as handled.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, not once, so the window is edge-to-edge again each time this
        // screen comes back.
        // Draws behind the system bars and leaves them transparent.
        requireActivity().window?.let { window ->
            WindowUtils.setEdgeToEdge(window)
        }
    }
}
