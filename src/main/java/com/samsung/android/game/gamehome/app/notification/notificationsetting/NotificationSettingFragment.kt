/*
 * Hosts the game-notification management screen. On view creation it inflates the binding, applies
 * edge-to-edge insets, installs the collapsing toolbar as the activity's action bar and asks the
 * settings repository to disable the smart tip. The toolbar's up button navigates back, and each
 * resume logs a page-open event.
 */
package com.samsung.android.game.gamehome.app.notification.notificationsetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.extension.getColorOf
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.databinding.SettingsNotificationSettingFragmentBinding
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.util.EdgeToEdgeHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NotificationSettingFragment : NotificationSettingFragmentBase() {
    private lateinit var binding: SettingsNotificationSettingFragmentBinding
    @Inject
    lateinit var bigData: BigData
    @Inject
    lateinit var settingRepository: SettingsRepositoryOps

    private fun setupToolbar() {
        // Outside an AppCompatActivity the toolbar is left untouched and no options menu is
        // requested.
        val activity = activity as? AppCompatActivity ?: return

        val title = getString(R.string.notificationlist_manage_game_notifications)
        binding.collapsingAppBar.title = title
        binding.collapsingToolbar.title = title
        // This must come before the supportActionBar call below, which otherwise would not refer
        // to this toolbar.
        activity.setSupportActionBar(binding.collapsingToolbar)

        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Tinted after home-as-up is enabled, since the navigation icon may be null before that;
        // if it is still null, the tint is skipped.
        binding.collapsingToolbar.navigationIcon?.apply {
            setTint(getColorOf(R.color.basic_token_sys_on_surface_container_highest))
        }

        // Without this the home item would not reach onOptionsItemSelected.
        setHasOptionsMenu(true)

        // The screen opens with the app bar collapsed.
        binding.appBar.setExpanded(false)
    }

    /**
     * Called on every view creation and cancelled with the fragment's lifecycle; callers do not
     * wait on the returned Job.
     */
    fun disableSmartTip() = lifecycleScope.launch {
        settingRepository.disableSmartTip()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before setupToolbar runs, because it reads the binding.
        binding = SettingsNotificationSettingFragmentBinding.inflate(inflater, container, false)
        EdgeToEdgeHelper.applyEdgeToEdge(binding.fragment)

        // Setup toolbar
        setupToolbar()

        // Disable Smart Tip
        disableSmartTip()

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Returning true marks the up press as handled.
                findNavController().navigateUp()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        // Fires on every resume, so returning to the screen counts again.
        bigData.trackEvent(BigDataEvents.GameNotiSettingsScreen.pageOpen)
    }
}
