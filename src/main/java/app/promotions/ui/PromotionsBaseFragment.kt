/*
 * Base for the promotion pages. It builds one layout holding a Compose list, a progress bar, an
 * empty view and an error view, and leaves the choice of data to subclasses. onCreateView first
 * shows loading, then sets the Compose content from items and listState, and sets the empty text.
 * It then passes a UiStateObserver for this fragment to observeData. showLoading and showError
 * switch which views are visible, and assigning items recomposes MainContent.
 */
package app.promotions.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.bigdata.GmpCouponItem
import app.gamehome.callbacks.SwitchLambda
import app.paging.NavigationClickListener
import app.popup.applyHorizontalMargin
import app.ui.binding.BaseEventsBinding
import app.util8.ClickThrottle
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.gmp.ui.promotions.PromotionItemClickListener
import com.samsung.android.game.gamehome.gmp.ui.promotions.PromotionsViewModel
import com.samsung.android.game.gamehome.gmp.ui.promotions.UiStateObserver

abstract class PromotionsBaseFragment : Fragment() {
    /**
     * Inflated on first access and kept for the fragment's lifetime, so a recreated view gets the
     * same root back.
     */
    val binding by lazy { BaseEventsBinding.inflate(layoutInflater) }
    /**
     * Activity-scoped, so every page in the same activity shares one PromotionsViewModel.
     */
    private val viewModelProvider = activityViewModels<PromotionsViewModel>()
    val viewModel get() = viewModelProvider.value
    protected val retryAction = ClickThrottle()
    /**
     * Compose state. MainContent reads items.value, so assigning a new list triggers
     * recomposition.
     */
    val items = mutableStateOf<List<GmpCouponItem>>(emptyList())
    val listState = LazyListState(0, 0)
    /**
     * The same listener class serves item and coupon taps, told apart by its second argument.
     */
    val itemClickListener = PromotionItemClickListener(this, 0)
    val couponClickListener = PromotionItemClickListener(this, 1)
    val navigationClickListener = NavigationClickListener(this)
    val switchCallback = SwitchLambda(this, 8)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = binding.root
        showLoading()
        binding.gmpCompose.apply {
            applyHorizontalMargin(this, false)
            // Disposes the composition when the view tree's lifecycle is destroyed, which is when
            // the fragment's view goes away.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MainContent(
                    lazyListState = listState,
                    items = items.value,
                    onItemClick = itemClickListener,
                    onCouponClick = couponClickListener
                )
            }
        }
        binding.errorLayout.gmpRetryButton.visibility = View.GONE
        binding.noItemLayout.noItemText.setText(emptyMessageRes)
        // Observing starts last, after the views and texts are set up.
        observeData(UiStateObserver(this))
        return root
    }

    abstract fun observeData(observer: UiStateObserver)
    /**
     * Subclasses override this to set the empty-list text. It is read in onCreateView.
     */
    protected open val emptyMessageRes: Int = R.string.benefit_empty_description
    fun showLoading() {
        binding.gmpCompose.visibility = View.GONE
        binding.gmpProgress.visibility = View.VISIBLE
        binding.noItemLayout.root.visibility = View.GONE
        binding.errorLayout.root.visibility = View.GONE
    }
    fun showError(isNetworkFault: Boolean) {
        binding.gmpCompose.visibility = View.GONE
        binding.gmpProgress.visibility = View.GONE
        binding.noItemLayout.root.visibility = View.GONE
        // A network fault gets the network message, and any other fault a generic retry-later one.
        if (isNetworkFault) {
            binding.errorLayout.errorText.setText(R.string.network_error)
        } else {
            binding.errorLayout.errorText.setText(R.string.something_went_wrong_try_again_later)
        }
        binding.errorLayout.root.visibility = View.VISIBLE
    }
}
