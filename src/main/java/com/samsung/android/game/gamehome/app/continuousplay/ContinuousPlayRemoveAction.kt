package com.samsung.android.game.gamehome.app.continuousplay

import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import kotlinx.coroutines.launch
import app.util8.NetworkHelper
import app.util8.TestUtils

/**
 * Removal callback from the row menu. When the network is connected it runs removeItemBlock for
 * the row on the view model scope with launchContext; offline it shows the network error toast and
 * removes nothing.
 */
class ContinuousPlayRemoveAction(
    private val imageView: ImageView,
    private val fragment: ContinuousPlayFragment,
    private val recentModel: RecentModel,
) : () -> Unit {
    override fun invoke() {
        // The context comes from the anchor icon and not the fragment, so no attachment check is
        // needed here.
        val context = imageView.context
        if (NetworkHelper.isNetworkConnected(context)) {
            fragment.viewModel.run {
                viewModelScope.launch(launchContext) {
                    removeItemBlock(recentModel)
                }
            }
        } else {
            TestUtils.showToast(context, R.string.network_error, 12)
        }
    }
}
