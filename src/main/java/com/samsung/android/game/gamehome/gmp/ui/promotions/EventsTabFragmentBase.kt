/*
 * Base for a promotions tab that shows one of four panels: a loading spinner, a list, an empty
 * message or an error message. The state comes from the activity-scoped PromotionsViewModel
 * through observe(), which subclasses implement. The list adapter gets four click and shown
 * listeners, one each for event, GMP notification, dynamic card and SMP notification rows. Each
 * listener casts the item to its own type, opens a page, URL or intent, and tells the view model
 * the item was read or clicked. One shared throttle suppresses rapid repeat clicks across all four
 * kinds.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.gmp.StringResources
import com.samsung.android.game.gamehome.gmp.databinding.BaseEventsFragmentBinding
import com.samsung.android.game.gamehome.gmp.ui.IntentLauncher
import com.samsung.android.game.gamehome.gmp.ui.ViewUtils
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.DynamicCardListData as DynamicCardItem
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.EventListData as EventListItem
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.GmpNotificationData
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.PromotionItemListener
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.PromotionListData
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.PromotionsListAdapter as PromotionsAdapter
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.SmpNotificationListData
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebActivity
import com.samsung.android.game.gamehome.utility.Throttle

abstract class EventsTabFragmentBase : Fragment() {

    /**
     * Scoped to the activity, so every tab fragment in it shares one view model instance.
     */
    protected val promotionsViewModel: PromotionsViewModel by activityViewModels()
    /**
     * Created on first access and kept for the fragment's life, so each onCreateView call returns
     * the same root view.
     */
    private val binding by lazy { BaseEventsFragmentBinding.inflate(layoutInflater) }
    /**
     * Shared by all four listeners, so a click on any row kind also blocks a quick click on
     * another kind.
     */
    private val clickThrottle = Throttle()
    /**
     * Not assigned in this class; reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bigData: BigData

    /**
     * Read once in onCreateView, so an override must already hold its value by then.
     */
    protected open val emptyDescriptionRes: Int = StringResources.benefit_empty_description

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = binding.root
        showLoading()
        // Must run before observeUiState, because handleUiState casts the recycler's adapter and
        // would fail if none were set.
        setupRecycler()
        hideRetryButton()
        setEmptyDescription()
        observeUiState()
        return view
    }

    abstract fun observe(observer: Observer<PromotionsUiState>)

    /** The reselected tab's list goes back to its start (EventsTabListener). */
    fun scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    private fun observeUiState() = observe { uiState -> handleUiState(uiState) }

    private fun hideRetryButton() {
        binding.errorView.retryButton.visibility = View.GONE
    }

    private fun setEmptyDescription() {
        binding.emptyView.textView.setText(emptyDescriptionRes)
    }

    /**
     * Empty scrolls to the top and shows the spinner; the empty panel appears only for Data
     * holding an empty list.
     */
    private fun handleUiState(uiState: PromotionsUiState) {
        when (uiState) {
            PromotionsUiState.Empty -> {
                binding.recyclerView.scrollToPosition(0)
                showLoading()
            }
            // Loading shows the spinner, and Error shows the error view with the network message.
            PromotionsUiState.Loading -> showLoading()
            PromotionsUiState.Error -> showNetworkState(true)
            is PromotionsUiState.Data -> {
                if (uiState.data.isEmpty()) {
                    showEmpty()
                    return
                }
                // Only PromotionListData elements are submitted; any other element of the data is
                // dropped.
                showList()
                (binding.recyclerView.adapter as PromotionsAdapter).submitList(uiState.data.filterIsInstance<PromotionListData>())
            }
        }
    }


    private fun showNetworkState(isNoNetwork: Boolean) {
        binding.recyclerView.setVisible(false)
        binding.progressBar.setVisible(false)
        binding.emptyView.root.setVisible(false)
        // True picks the network error text, false the generic try-again text.
        binding.errorView.errorMessage.setText(if (isNoNetwork) StringResources.network_error else StringResources.something_went_wrong_try_again_later)
        binding.errorView.root.setVisible(true)
    }

    /**
     * Each show method makes exactly one of the four panels visible and hides the other three.
     */
    private fun showEmpty() {
        binding.recyclerView.setVisible(false)
        binding.progressBar.setVisible(false)
        binding.emptyView.root.setVisible(true)
        binding.errorView.root.setVisible(false)
    }

    private fun showList() {
        binding.recyclerView.setVisible(true)
        binding.progressBar.setVisible(false)
        binding.emptyView.root.setVisible(false)
        binding.errorView.root.setVisible(false)
    }

    private fun showLoading() {
        binding.recyclerView.setVisible(false)
        binding.progressBar.setVisible(true)
        binding.emptyView.root.setVisible(false)
        binding.errorView.root.setVisible(false)
    }

    private fun View.setVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so hidden panels take no layout space.
        visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun startIntent(intent: Intent, showErrorToast: Boolean = true) {
        // A fragment with no context drops the intent without starting anything.
        with(IntentLauncher) { (context ?: return).startIntentSafely(intent, showErrorToast) }
    }

    private fun openUrl(url: String, showErrorToast: Boolean = true) {
        startIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)), showErrorToast)
    }

    private fun openWebPage(title: String, url: String) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        GmpWebActivity.start(requireContext(), title, Uri.parse(url))
    }

    private fun trackItemClick(item: PromotionListData) = trackEvent(item, BigDataEvents.PromotionsScreen.promotionsClicked)
    /**
     * Each listener's onItemShown reports the promotionsShown event through this.
     */
    private fun trackItemLongClick(item: PromotionListData) = trackEvent(item, BigDataEvents.PromotionsScreen.promotionsShown)
    private fun trackEvent(item: PromotionListData, event: BigDataEvents.EventInfo) {}

    private fun setupRecycler() = with(binding) {
        recyclerView.adapter = PromotionsAdapter(
            object : PromotionItemListener {
                override fun onItemClicked(item: Any) {
                    // A row of another type would throw ClassCastException here, before the
                    // throttle check.
                    item as EventListItem
                    if (clickThrottle.isTooSoon()) return
                    openWebPage(item.gmpEvent.title, item.gmpEvent.link)
                    // The event is marked read after the web page is opened.
                    promotionsViewModel.setEventRead(listOf(item.gmpEvent))
                    trackItemClick(item)
                }
                override fun onItemShown(item: Any) = trackItemLongClick(item as EventListItem)
            },
            object : PromotionItemListener {
                override fun onItemClicked(item: Any) {
                    item as GmpNotificationData
                    if (clickThrottle.isTooSoon()) return
                    // A null link opens nothing, but the view model is still told of the click; a
                    // failed launch shows no error toast.
                    item.gmpNotification.link?.let { openUrl(it, showErrorToast = false) }
                    promotionsViewModel.onClickNotification(item)
                    trackItemClick(item)
                }
                override fun onItemShown(item: Any) = trackItemLongClick(item as GmpNotificationData)
            },
            object : PromotionItemListener {
                override fun onItemClicked(item: Any) {
                    item as DynamicCardItem
                    if (clickThrottle.isTooSoon()) return
                    // Unlike events, a dynamic card is marked read before its URL is opened.
                    promotionsViewModel.setBenefitRead(listOf(item))
                    openUrl(item.benefitItem.link)
                    trackItemClick(item)
                }
                override fun onItemShown(item: Any) = trackItemLongClick(item as DynamicCardItem)
            },
            object : PromotionItemListener {
                override fun onItemClicked(item: Any) {
                    item as SmpNotificationListData
                    if (clickThrottle.isTooSoon()) return
                    promotionsViewModel.setNotificationsRead(listOf(item))
                    // Non-empty text is opened as a URL; otherwise a launch intent built from the
                    // item is started, and a null intent is skipped.
                    if (item.text.isNotEmpty()) {
                        openUrl(item.text)
                    } else {
                        context?.let { context ->
                            item.createLaunchIntent(context)?.let { startIntent(it) }
                        }
                    }
                    trackItemClick(item)
                }
                override fun onItemShown(item: Any) = trackItemLongClick(item as SmpNotificationListData)
            }
        )
        with(ViewUtils) { recyclerView.setupListStyle() }
    }
}
