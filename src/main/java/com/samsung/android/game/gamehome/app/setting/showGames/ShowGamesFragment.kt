/*
 * Hosts the show-games settings page. When the host is an AppCompatActivity, it installs the
 * floating toolbar as the action bar with the page title and an Up arrow, starts the app bar
 * collapsed and applies window insets. The Up arrow navigates back through the navigation
 * controller, and predictive back is enabled once the view exists.
 */
package com.samsung.android.game.gamehome.app.setting.showGames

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
import app.ui.binding2.SettingsShowGamesFragmentBinding
import app.ui2.WindowInsetUtils

class ShowGamesFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingsShowGamesFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsShowGamesFragmentBinding.inflate(inflater, container, false)

        (activity as? AppCompatActivity)?.run {
            val titleString = this@ShowGamesFragment.getString(R.string.settings_hide_games_on_home_and_apps_title)
            binding.collapsingAppBar.setTitle(titleString)
            setSupportActionBar(binding.collapsingToolbarFloating)
            supportActionBar?.run {
                setTitle(titleString)
                setDisplayHomeAsUpEnabled(true)
            }
            // Without this, onOptionsItemSelected would not receive the Up arrow click.
            setHasOptionsMenu(true)

            binding.appBar.setExpanded(false)

            binding.run {
                WindowInsetUtils.setupAppBarInsets(root, appBar, floatingToolbarLayout, null, true)
            }
        }

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the item id the action bar gives its Up arrow.
        return if (item.itemId == android.R.id.home) {
            findNavController().navigateUp()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)
    }
}
