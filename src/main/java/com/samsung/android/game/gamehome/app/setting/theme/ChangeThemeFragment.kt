/*
 * Shows the theme settings layout under a collapsing app bar titled with the theme title.
 * onCreateView inflates the binding, installs the collapsing toolbar as the action bar and tints
 * its Up icon. Up pops back through the navigation graph, and each resume logs a page-open event.
 */
package com.samsung.android.game.gamehome.app.setting.theme

import androidx.fragment.app.seslSetPredictiveBackEnabled
import app.analytics.events.ThemeEvents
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
import com.samsung.android.game.gamehome.databinding.SettingsChangeThemeFragmentBinding
import javax.inject.Inject
import androidx.navigation.fragment.findNavController
import app.flow.switching.SettingsRepositoryOps
import app.ui2.FragmentUtils.getFragmentColor

@AndroidEntryPoint
class ChangeThemeFragment : HiltChangeThemeFragmentBase() {

    private lateinit var binding: SettingsChangeThemeFragmentBinding
    @Inject
    lateinit var settingRepository: SettingsRepositoryOps
    @Inject
    lateinit var bigData: BigDataLogger

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = SettingsChangeThemeFragmentBinding.inflate(inflater, container, false)
        (activity as? AppCompatActivity)?.run {
            // The title goes on both the collapsing bar and the toolbar, so it reads the same in
            // either state.
            val title = this@ChangeThemeFragment.getString(R.string.settings_theme_title)
            binding.collapsingAppBar.title = title
            binding.collapsingToolbar.title = title
            setSupportActionBar(binding.collapsingToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            // The safe call skips the tint when the toolbar has no navigation icon.
            binding.collapsingToolbar.navigationIcon?.setTint(this@ChangeThemeFragment.getFragmentColor(
                R.color.basic_token_sys_on_surface_container_highest))

            setHasOptionsMenu(true)
            // The one-argument form is used, so the animation is not explicitly turned off as it
            // is in the terms list.
            binding.appBar.setExpanded(false)
        }
        return binding.root
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("super.onOptionsItemSelected(item)", "androidx.fragment.app.Fragment")
    )
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Returns to the previous destination in the graph instead of finishing the
                // activity.
                findNavController().navigateUp()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including a return to this screen.
        bigData.logEventWithoutDetail(ThemeEvents.pageOpen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turned on once the view exists.
        seslSetPredictiveBackEnabled(true)
    }

}
