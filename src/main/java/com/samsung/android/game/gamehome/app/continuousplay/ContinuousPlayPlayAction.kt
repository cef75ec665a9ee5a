package com.samsung.android.game.gamehome.app.continuousplay

import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import kotlinx.coroutines.launch
import app.util8.NetworkHelper
import app.util8.TestUtils

/**
 * Callback invoked through launchInstantGameBlock. For a game that is not IP2 it logs a package
 * click with the link and row position. For IP2 it warns by toast when on mobile data, then runs
 * ip2PlayedBlock on the view model scope.
 */
class ContinuousPlayPlayAction(
    private val isIp2Game: Boolean,
    private val fragment: ContinuousPlayFragment,
    private val recentModel: RecentModel,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        if (!isIp2Game) {
            val packageName = recentModel.link
            fragment.logger.logPackageClick(packageName, position)
        } else {
            // requireContext throws IllegalStateException if the fragment is no longer attached
            // when this runs.
            fragment.requireContext().let { context ->
                if (NetworkHelper.isMobileNetwork(context)) {
                    TestUtils.showToast(context, R.string.home_play_game_mobile_data_toast, 12)
                }
            }

            with(fragment.viewModel) {
                viewModelScope.launch { ip2PlayedBlock() }
            }
        }
    }
}
