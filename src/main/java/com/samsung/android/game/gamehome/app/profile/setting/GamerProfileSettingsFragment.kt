/*
 * Builds the profile settings screen. It inflates the binding, sets side margins on the embedded
 * preference container, and installs the collapsing toolbar as the activity's action bar with an
 * up arrow. The up button goes back through the navigation controller, and it finishes the
 * activity when there is nothing left to go back to.
 */
package com.samsung.android.game.gamehome.app.profile.setting

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.popup.getSideMargin
import app.ui.binding2.GamerProfileSettingsFragmentBinding
import app.ui2.WindowInsetUtils
import app.ui2.FragmentUtils.getFragmentColor
import app.util8.DeviceFeatures
import com.samsung.android.game.gamehome.R
import dagger.hilt.android.AndroidEntryPoint
import androidx.navigation.fragment.NavHostFragment

@AndroidEntryPoint
class GamerProfileSettingsFragment : GamerProfileSettingsHiltFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = GamerProfileSettingsFragmentBinding.inflate(inflater, container, false)

        binding.settingsPrefFragment.let {
            // No side margin in landscape unless in desktop mode or on a tablet
            val sideMargin =  if(it.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                && !DeviceFeatures.isDesktopModeEnabled(it.context) && !DeviceFeatures.isTablet(it.context)) 0 else
                getSideMargin(it.context, false, true)
            (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = sideMargin
                marginEnd = sideMargin
                // Reassigning the params applies the new margins to the view.
                it.layoutParams = this
            }
        }

        (activity as? AppCompatActivity)?.let { activity ->
            val title  = getString(R.string.profile_setting_tool_bar_title)
            binding.collapsingAppBar.title = title
            val toolbar = binding.collapsingToolbar
            toolbar.title = title

            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            toolbar.navigationIcon?.setTint(getFragmentColor(R.color.basic_token_sys_on_surface_container_highest))

            // Without this call, the fragment gets no onOptionsItemSelected call for the up
            // button.
            setHasOptionsMenu(true)
            // The app bar opens collapsed.
            binding.appBar.setExpanded(false)

            binding.run {
                WindowInsetUtils.setupAppBarInsets(
                    rootLayout,
                    appBar,
                    seslFloatingToolbarLayout
                )

            }
        }

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                // navigateUp returns false when there is no earlier destination, so in that case
                // the activity finishes instead.
                if(NavHostFragment.findNavController(this).navigateUp().not()) {
                    activity?.finish()
                }
                // The home event counts as handled either way.
                return true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)
    }

}
