/*
 * Shows the game-notification settings screen. Inflating the view sets up a collapsed toolbar as
 * the action bar. It also starts two coroutines on the fragment's lifecycle scope: one turns off
 * smart tips and one records a gamification mission success. Each resume logs a screen view and a
 * page view. The up button pops the navigation back stack. The injected lateinit fields must be
 * set before onCreateView runs, since reading them earlier throws.
 */
package com.samsung.android.game.gamehome.app.setting.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataScreen
import com.samsung.android.game.gamehome.databinding.SettingsNotificationSettingFragmentBinding
import com.samsung.android.game.gamehome.domain.usecase.gamification.AddSuccessGamificationMissionUseCase
import com.samsung.android.game.gamehome.settings.SettingProvider
import javax.inject.Inject
import kotlinx.coroutines.launch

class NotificationSettingFragment : BaseFragment() {
    /**
     * Assigned only in onCreateView; setupToolbar reads it, so it must run after inflation.
     */
    private lateinit var binding: SettingsNotificationSettingFragmentBinding

    @Inject
    lateinit var bigData: BigData

    @Inject
    lateinit var settingRepository: SettingProvider

    @Inject
    lateinit var addSuccessGamificationMissionUseCase: AddSuccessGamificationMissionUseCase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsNotificationSettingFragmentBinding.inflate(inflater, container, false)
        // Must follow the binding assignment above, since it writes to the toolbar views.
        setupToolbar()
        // Both coroutines start on every onCreateView call, so recreating the view repeats them.
        // They run in the fragment's lifecycleScope rather than the view's, so they are cancelled
        // only when the fragment itself is destroyed.
        disableSmartTip()
        achieveOpenNotificationSettingsMission()
        return binding.root
    }

    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.let { it ->
            val title = getString(R.string.notificationlist_manage_game_notifications)
            binding.collapsingToolbar.title = title
            // Both toolbars get the same title, so it shows whether the bar is expanded or
            // collapsed.
            binding.settingToolbar.title = title
            it.setSupportActionBar(binding.settingToolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            setHasOptionsMenu(true)
            binding.appBarLayout.setExpanded(false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled in setupToolbar arrives with this id.
            android.R.id.home -> {
                findNavController().popBackStack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // logScreen needs the activity and is skipped when detached, but logPageView below always
        // runs.
        activity?.let {
            bigData.logScreen(it, BigDataScreen.NotificationSetting)
        }
        bigData.logPageView(BigDataScreen.NotificationSetting.screenId)
    }

    private fun achieveOpenNotificationSettingsMission() = lifecycleScope.launch {
        addSuccessGamificationMissionUseCase("D02")
    }

    private fun disableSmartTip() = lifecycleScope.launch {
        settingRepository.disableSmartTip()
    }
}
