package com.samsung.android.game.gamehome.app.continuousplay

import androidx.fragment.app.seslSetPredictiveBackEnabled
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider as AccountSettingProvider
import app.bigdata.logger.BigDataHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.handlers.DispatchFunction
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.mygames.quickoption.QuickOptionPopup
import dagger.hilt.android.AndroidEntryPoint
import com.samsung.android.game.gamehome.databinding.ContinuousPlayFragmentBinding
import app.carousel.CarouselDecoration
import app.analytics.events.ContinuousInstantPlayEvents
import app.task.TaggedHandler
import javax.inject.Inject
import app.support.CallbackAdapter
import app.support.ContentsScrollListener
import app.category.list.CategoryLoadStateAdapter
import app.dispatch4.RecentAdapter
import app.ui2.WindowInsetUtils
import ui.finishActivityIfNeeded
import app.util8.NetworkHelper
import app.popup.applyHorizontalMargin

@AndroidEntryPoint
class ContinuousPlayFragment : BaseContinuousPlayFragment() {
    private lateinit var binding: ContinuousPlayFragmentBinding

    @Inject
    lateinit var logger: BigDataHolder

    @Inject
    lateinit var accountSettingProvider: AccountSettingProvider

    lateinit var continuousPlayAdapter: RecentAdapter
    var quickOptionController: QuickOptionPopup? = null

    val viewModel: ContinuousPlayViewModel by viewModels()
    private val clickHandler = TaggedHandler(this, 25)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is lateinit and set only here, so any method that touches it must run after
        // onCreateView.
        binding = ContinuousPlayFragmentBinding.inflate(inflater, container, false)

        continuousPlayAdapter = RecentAdapter(clickHandler, viewLifecycleOwner)
        // The list shows the paging adapter with a load-state footer appended. Data and load-state
        // listeners still go to continuousPlayAdapter itself, not to the combined adapter.
        val combinedAdapter =
            continuousPlayAdapter.withLoadStateFooter(CategoryLoadStateAdapter(1))
        continuousPlayAdapter.addLoadStateListener(DispatchFunction(this, 6))

        binding.recyclerView.applyHorizontalMargin(false)

        (activity as? AppCompatActivity)?.let { compatActivity ->
            val title = getString(R.string.continuous_instant_plays_title)
            // The toolbar setup runs only when the host is an AppCompatActivity. Otherwise there
            // is no action bar, no up button and no options menu. The same title goes on both the
            // collapsing toolbar and the action bar.
            binding.collapsingToolbar.title = title
            val toolbar = binding.toolbar
            compatActivity.setSupportActionBar(toolbar)
            val supportActionBar = compatActivity.supportActionBar
            if (supportActionBar != null) {
                supportActionBar.run {
                    setTitle(title)
                    setDisplayHomeAsUpEnabled(true)
                }
            }

            // Collapse appbar
            binding.appBar.setExpanded(false)

            WindowInsetUtils.setupAppBarInsets(
                binding.rootLayout,
                binding.appBar,
                binding.seslFloatingToolbarLayout,
                binding.recyclerView,
                WindowInsetUtils.isSupportedPlatform(),
                resources.getDimensionPixelSize(R.dimen.main_my_games_go_to_top_padding_bottom),
                null,
                1824
            )

            // The options menu is enabled only inside the AppCompatActivity branch, so
            // onOptionsItemSelected sees the home item only then.
            setHasOptionsMenu(true)
        }

        binding.recyclerView.apply {
            adapter = combinedAdapter
            addItemDecoration(CarouselDecoration(requireContext()))
            G0(true)
            F0()
            layoutManager = LinearLayoutManager(requireContext())
        }

        binding.recyclerView.addOnScrollListener(ContentsScrollListener(this, 6))

        // Paged data is observed with the view lifecycle, so updates stop once this view is
        // destroyed.
        viewModel.pagingData.observe(
            viewLifecycleOwner,
            CallbackAdapter(6, ContinuousPlayInitCallback(this))
        )

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up button logs navigateUp, then finishes the activity. It returns true so the
            // event is consumed.
            android.R.id.home -> {
                logger.bigData.logEventWithoutDetail(ContinuousInstantPlayEvents.navigateUp)

                finishActivityIfNeeded()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // pageOpen is logged on every resume, so coming back from another screen counts as a new
        // open.
        logger.bigData.logEventWithoutDetail(ContinuousInstantPlayEvents.pageOpen)
    }

    fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            // The empty text tells "no items" apart from being offline. Connectivity is checked at
            // the moment this is called.
            binding.noItemTitle.text = if (NetworkHelper.isNetworkConnected(requireContext())) {
                getString(R.string.continuous_instant_plays_no_item_description)
            } else {
                getString(R.string.network_error)
            }

            binding.noItem.run {
                // Bottom padding is matched to the floating toolbar height so it does not cover
                // the message. setPadding is called only when the value differs.
                binding.seslFloatingToolbarLayout.height.let { toolbarHeight ->
                    if (paddingBottom != toolbarHeight) {
                        setPadding(paddingLeft, paddingTop, paddingRight, toolbarHeight)
                    }
                }
            }
        }

        // Exactly one of the empty view and the list is visible at a time.
        binding.noItem.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.recyclerView.clearOnScrollListeners()
        // Any open quick option popup is dismissed and dropped with the view, so a later view
        // never holds on to it.
        quickOptionController?.dismiss()
        quickOptionController = null
    }
}
