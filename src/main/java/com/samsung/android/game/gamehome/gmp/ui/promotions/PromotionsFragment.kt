/*
 * Shows a scrollable list of promotions, banners, notices and links, switching between loading,
 * error, empty and content views as the view model emits states. onCreateView sets up the toolbar,
 * the adapter and the loading view before it subscribes to state, so state handling can rely on
 * the adapter being in place. A click opens a web page, an external URL or an intent, reports the
 * selection to the view model and logs an analytics event tagged with the beta-tester flag; a long
 * click only logs. System back and the toolbar home button both notify the view model, then pop
 * the navigation stack or finish the activity.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.bigdata.BigDataEvents.BigDataLogEvent
import com.samsung.android.game.gamehome.gmp.R
import com.samsung.android.game.gamehome.gmp.databinding.FragmentPromotionsBinding
import com.samsung.android.game.gamehome.gmp.ui.ActivityLauncher
import com.samsung.android.game.gamehome.gmp.ui.RecyclerHelper
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.BannerItem
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.ItemListener
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.LinkItem
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.ListItem
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.NoticeItem
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.PromotionItem
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.PromotionsAdapter
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebActivity
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.FlagChecker
import com.samsung.android.game.gamehome.utility.extension.observe
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PromotionsFragment : Fragment() {

    /**
     * Inflated once on first access and kept for the fragment's lifetime, so every later use of
     * binding refers to the same view tree that onCreateView returns.
     */
    private val binding by lazy {
        FragmentPromotionsBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var bigData: BigData

    /**
     * Scoped to the host activity, so this fragment shares the instance with any other fragment in
     * that activity that requests it the same way.
     */
    private val viewModel by activityViewModels<PromotionsViewModel>()
    /**
     * Each click listener returns early while isSet() reports true, so clicks in that state are
     * dropped.
     */
    private val clickThrottle = FlagChecker()

    /**
     * Sends one event with the item's category label, its title and the beta-tester flag written
     * as Y or N; for example, a notice viewed by a non-tester is sent with Betatester set to N.
     */
    private fun trackBetaTesterEvent(
        event: BigDataLogEvent,
        item: ListItem,
        betaTester: Boolean
    ) {
        Logger.d("betaTester = $betaTester, event = ${event.name()}, $item")
        bigData.start(event)
            .put("Type", item.category().label())
            .put("Betatester", if (betaTester) "Y" else "N")
            .put("Title", item.title())
            .send()
    }

    private fun observeBetaTester(item: ListItem, event: BigDataLogEvent) {
        // This flag is local to each call, so each tracked click logs at most once even if the
        // beta-tester source emits again.
        var tracked = false
        observe(viewModel.getBetaTester()) { betaTester ->
            if (tracked) return@observe
            tracked = true
            trackBetaTesterEvent(event, item, betaTester)
        }
    }

    private fun trackItemViewed(item: ListItem) =
        observeBetaTester(item, BigDataEvents.PromotionsScreen.Events.itemViewed())

    /**
     * Long clicks use the clicked event and short clicks use the viewed event, as wired in
     * setupRecycler.
     */
    private fun trackItemClicked(item: ListItem) =
        observeBetaTester(item, BigDataEvents.PromotionsScreen.Events.itemClicked())

    private fun observeData() {
        // Uses the view lifecycle owner, so updates stop when the view is destroyed.
        viewModel.observeUiState(viewLifecycleOwner, ::handleUiState)
    }

    private fun handleUiState(state: PromotionsUiState) {
        when (state) {
            PromotionsUiState.Loading -> {
                // Returns the list to the top, so content shown after a reload does not keep the
                // old scroll position.
                binding.gmpRecycler.scrollToPosition(0)
                showLoading()
            }
            PromotionsUiState.GeneralError -> showError(isNetworkError = false)
            PromotionsUiState.NetworkError -> showError(isNetworkError = true)
            is PromotionsUiState.Content -> {
                if (state.items.isEmpty()) {
                    showEmpty()
                } else {
                    showContent()
                    // The cast holds because setupRecycler installs a PromotionsAdapter before
                    // observeData subscribes in onCreateView.
                    val adapter = binding.gmpRecycler.adapter as PromotionsAdapter
                    adapter.submitList(state.items)
                }
            }
        }
    }

    private fun hideRetryButton() {
        binding.error.gmpRetryButton.visibility = View.GONE
    }

    private fun setupToolbar() {
        // Does nothing when the fragment is detached or the host is not an AppCompatActivity.
        activity
            ?.let { it as? AppCompatActivity }
            ?.apply {
                setSupportActionBar(binding.toolbar)

                // The title is set on both the toolbar and the action bar, so both show the same
                // text.
                val text = this@PromotionsFragment.getString(R.string.promotions_title)
                binding.toolbar.title = text

                supportActionBar?.apply {
                    this.title = text
                    setDisplayHomeAsUpEnabled(true)
                }

                // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
                // fragment.
                setHasOptionsMenu(true)

                // The screen starts with the app bar collapsed.
                binding.appBar.setExpanded(false)
            }
    }

    private fun setEmptyDescription() {
        binding.noItem.description.setText(R.string.benefit_empty_description)
    }

    private fun setupRecycler() {
        // There is one listener per item type. Each click is ignored while throttled; otherwise it
        // opens the item's target, reports the selection to the view model and logs a viewed
        // event. Long clicks only log a clicked event.
        val adapter = PromotionsAdapter(
            object : ItemListener<PromotionItem> {
                override fun onClick(item: PromotionItem) {
                    if (clickThrottle.isSet()) return

                    // Promotions open in the in-app web activity with their title; the other item
                    // types use a view intent.
                    openWebPage(item.data().title(), item.data().url())
                    viewModel.onPromotionSelected(listOf(item.data()))
                    trackItemViewed(item)
                }

                override fun onLongClick(item: PromotionItem) {
                    trackItemClicked(item)
                }
            },
            object : ItemListener<BannerItem> {
                override fun onClick(item: BannerItem) {
                    if (clickThrottle.isSet()) return

                    openExternalUrl(item.data().url())
                    viewModel.onBannerSelected(item)
                    trackItemViewed(item)
                }

                override fun onLongClick(item: BannerItem) {
                    trackItemClicked(item)
                }
            },
            object : ItemListener<NoticeItem> {
                override fun onClick(item: NoticeItem) {
                    if (clickThrottle.isSet()) return

                    viewModel.onNoticeSelected(listOf(item))
                    openExternalUrl(item.data().url())
                    trackItemViewed(item)
                }

                override fun onLongClick(item: NoticeItem) {
                    trackItemClicked(item)
                }
            },
            object : ItemListener<LinkItem> {
                override fun onClick(item: LinkItem) {
                    if (clickThrottle.isSet()) return

                    viewModel.onLinkSelected(listOf(item))
                    // An empty URL falls back to the item's own intent. If the context is gone or
                    // intent() returns null, nothing opens, but the selection and the viewed event
                    // are still recorded.
                    if (item.url().isNotEmpty()) {
                        openExternalUrl(item.url())
                    } else {
                        context?.let { it ->
                            item.intent(it)?.let { intent ->
                                startActivitySafely(intent)
                            }
                        }
                    }

                    trackItemViewed(item)
                }

                override fun onLongClick(item: LinkItem) {
                    trackItemClicked(item)
                }
            }
        )

        with(binding.gmpRecycler) {
            this.adapter = adapter
            RecyclerHelper.setup(this)
        }
    }

    private fun startActivitySafely(intent: Intent) {
        // Skips the launch without error when the fragment has no context, whereas openWebPage
        // uses requireContext and throws when detached.
        context?.let { ActivityLauncher.start(it, intent) }
    }

    private fun openExternalUrl(url: String) {
        // The URL string is parsed into a view intent and handed to ActivityLauncher through
        // startActivitySafely.
        startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun openWebPage(title: String, url: String) {
        GmpWebActivity.start(requireContext(), title, url.toUri())
    }

    private fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Each show method makes exactly one of the list, progress, empty and error views visible;
     * showError also picks the message by error kind.
     */
    private fun showError(isNetworkError: Boolean) {
        setVisible(binding.gmpRecycler, false)
        setVisible(binding.gmpProgress, false)
        setVisible(binding.noItem.root, false)

        with(binding.error.errorMessage) {
            if (isNetworkError) {
                setText(R.string.network_error)
            } else {
                setText(R.string.something_went_wrong_try_again_later)
            }
        }
        setVisible(binding.error.root, true)
    }

    private fun showEmpty() {
        setVisible(binding.gmpRecycler, false)
        setVisible(binding.gmpProgress, false)
        setVisible(binding.noItem.root, true)
        setVisible(binding.error.root, false)
    }

    private fun showLoading() {
        setVisible(binding.gmpRecycler, false)
        setVisible(binding.gmpProgress, true)
        setVisible(binding.noItem.root, false)
        setVisible(binding.error.root, false)
    }

    private fun showContent() {
        setVisible(binding.gmpRecycler, true)
        setVisible(binding.gmpProgress, false)
        setVisible(binding.noItem.root, false)
        setVisible(binding.error.root, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            // Registered with the fragment as lifecycle owner, so the callback only handles back
            // while the fragment is started and is removed when the fragment is destroyed.
            it.onBackPressedDispatcher?.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        viewModel.onBackPressed()

                        // popBackStack returns false when there is nothing to pop, so the activity
                        // is finished instead.
                        if (!findNavController().popBackStack())
                            activity?.finish()
                    }
                })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // hasCoupons is queried in a coroutine on the view lifecycle scope, so the coupons item is
        // inflated only if coupons exist, and the job is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            if (viewModel.hasCoupons()) {
                inflater.inflate(R.menu.gmp_menu_promotions, menu)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = binding.root

        // The order matters: setupRecycler must run before observeData because handleUiState casts
        // the recycler's adapter. showLoading displays the loading view until the first state is
        // handled.
        setupToolbar()
        showLoading()
        setupRecycler()
        hideRetryButton()
        setEmptyDescription()
        observeData()

        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.gmp_coupons -> {
                // Navigates to the coupons destination and returns true to consume the event.
                findNavController().navigate(R.id.action_promotions_to_coupons)
                bigData.log(BigDataEvents.PromotionsScreen.Events.couponsClicked())
                true
            }
            android.R.id.home -> {
                // Repeats the back callback's steps, plus a home-clicked log, so the up button and
                // system back behave the same.
                bigData.log(BigDataEvents.PromotionsScreen.Events.homeClicked())
                viewModel.onBackPressed()
                if (!findNavController().popBackStack())
                    activity?.finish()

                true
            }
            else -> { super.onOptionsItemSelected(item) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from an opened web page or external app, so the
        // resumed event and the view model call can repeat.
        bigData.log(BigDataEvents.PromotionsScreen.Events.resumed())
        viewModel.onScreenResumed()
    }
}
