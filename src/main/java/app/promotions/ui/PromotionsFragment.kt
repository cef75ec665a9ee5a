/*
 * Promotions page for benefits. It observes the view model's benefitsVisibility live data and uses
 * the default empty message.
 */
package app.promotions.ui

import app.logging.Forest
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.gmp.ui.promotions.UiStateObserver
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PromotionsFragment : PromotionsBaseFragment() {
    @Inject
    lateinit var bigData: BigDataLogger

    override fun observeData(observer: UiStateObserver) {
        Forest.debug("")
        viewModel.benefitsVisibility.liveData.observe(viewLifecycleOwner, observer)
        // Marks benefits as pending in the shared view model's pendingReads each time the view is
        // created.
        viewModel.pendingReads.benefitsPending = true
    }
}
