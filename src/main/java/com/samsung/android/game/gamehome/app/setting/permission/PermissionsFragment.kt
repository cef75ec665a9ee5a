/*
 * Shows a settings screen listing the media and notification permission groups, with the storage
 * row hidden. onCreateView builds the collapsing toolbar and takes the row titles from the
 * system's permission group labels. onOptionsItemSelected handles the toolbar's up button by
 * navigating back. onResume turns on edge-to-edge drawing and sets the system UI flags for the
 * current orientation.
 */
package com.samsung.android.game.gamehome.app.setting.permission

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ui.binding2.PermissionsFragmentBinding
import com.samsung.android.game.gamehome.R
import dagger.hilt.android.AndroidEntryPoint
import app.popup.applyHorizontalMargin
import androidx.navigation.fragment.NavHostFragment
import app.ui2.FragmentUtils.getFragmentColor
import com.samsung.android.game.gamehome.utility.WindowUtils
import app.util8.Utils

@AndroidEntryPoint
class PermissionsFragment : HiltPermissionsFragment() {

    private lateinit var binding: PermissionsFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PermissionsFragmentBinding.inflate(inflater, container, false)
        (activity as? AppCompatActivity)?.let { componentContext ->
            val title = getString(R.string.permissions_title)
            binding.collapsingToolbar.title = title
            binding.toolbar.title = title
            componentContext.setSupportActionBar(binding.toolbar)
            componentContext.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding.toolbar.navigationIcon?.setTint(
                getFragmentColor(R.color.basic_token_sys_on_surface_container_highest)
            )
            setHasOptionsMenu(true)
            // The screen starts with the app bar collapsed, so only the small toolbar title shows.
            binding.appBar.setExpanded(false)
        }
        binding.mediaLayout.visibility = View.VISIBLE
        binding.notificationLayout.visibility = View.VISIBLE
        binding.storageLayout.visibility = View.GONE

        // A result of -1 means no label resource was found, so the title keeps its layout text;
        // any other value replaces it.
        Utils.getPermissionGroupLabelRes(binding.mediaTitle.context, "android.permission-group.READ_MEDIA_VISUAL")
            .takeIf { it != -1 }
            ?.let { binding.mediaTitle.setText(it) }

        Utils.getPermissionGroupLabelRes(binding.notificationTitle.context, "android.permission-group.NOTIFICATIONS")
            .takeIf { it != -1 }
            ?.let { binding.notificationTitle.setText(it) }
        applyHorizontalMargin(binding.container, true)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled in onCreateView; other items go to the default
        // handling.
        if (item.itemId == android.R.id.home) {
            NavHostFragment.findNavController(this).navigateUp()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        activity?.let { activity ->
            WindowUtils.applyEdgeToEdge(activity.window)
            // This is checked on every resume, so after a rotation the flags follow the new
            // orientation: landscape hides the status bar and portrait shows it again.
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            } else {
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)
    }
}
