/*
 * Promotions page for notifications. It observes the view model's notificationsVisibility live
 * data and sets its own empty-list message.
 */
package app.promotions.ui

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.gmp.ui.promotions.UiStateObserver
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class NotificationsListFragment : PromotionsBaseFragment() {
    @Inject
    lateinit var bigData: BigDataLogger

    override val emptyMessageRes = R.string.notificationlist_empty_message_text
    override fun observeData(observer: UiStateObserver) {
        viewModel.notificationsVisibility.liveData.observe(viewLifecycleOwner, observer)
        // Marks notifications as pending in the shared view model's pendingReads each time the
        // view is created.
        viewModel.pendingReads.notificationsPending = true
    }
}
