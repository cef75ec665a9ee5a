/*
 * Shows the consent preference center: an app bar, a confirm button and a list built from
 * viewModel.purposes, all read from the activity-scoped ConsentViewModel. Taps on the buttons, the
 * app bar and the footer become calls on the inherited bannerCallback, notifyLanguageChanged and
 * notifyExpandedChanged. PurposeDetailFragment shares the view model, so edits on a purpose's
 * detail screen change the same group objects shown here. That screen posts a
 * "tcfPurposeItemUpdate" result holding the group's index, and this screen then rebinds only that
 * row. onCreate must run before onCreateView, which reads the view model to fill the views.
 */
package com.samsung.android.mas.internal.cmpui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.mas.databinding.TcfPcMainBinding
import com.samsung.android.mas.internal.ui.ExpandableAppBarView
import com.samsung.android.mas.internal.ui.AdUiStyler
import com.samsung.android.mas.internal.utils.AdLinkManager

class PreferenceCenterFragment : BaseBannerFragment(), ConsentFooterAdapter.FooterActionListener, ConsentSettingsAdapter.SettingsItemListener, FragmentResultListener {
    private lateinit var binding: TcfPcMainBinding
    private lateinit var viewModel: ConsentViewModel
    private lateinit var adapter: ConsentSettingsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so PurposeDetailFragment gets this same instance and therefore
        // the same purpose group objects.
        viewModel = ViewModelProvider(requireActivity())[ConsentViewModel::class.java]
        // Registered with this fragment as lifecycle owner, so results arrive only once it is at
        // least started, by which point onCreateView has assigned adapter.
        registerResultListener()
    }

    // Refreshes a purpose row when its detail screen reports a change
    private fun registerResultListener() {
        parentFragmentManager.setFragmentResultListener(
            "tcfPurposeItemUpdate",
            this,
            FragmentResultListener { requestKey, result ->
                onFragmentResult(requestKey, result)
            })
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // The index is the group's position in viewModel.purposes as read by
        // PurposeDetailFragment. notifyItemChanged takes it as a position inside the settings
        // adapter, and ConcatAdapter shifts it past the footer's items. A missing key reads as 0.
        val index = result.getInt("purposeItemIndex")
        adapter.notifyItemChanged(index)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TcfPcMainBinding.inflate(inflater, container, false)
        AdUiStyler.applyInsetsListener(binding.root)
        setupAppBar()
        setupRecyclerView()
        applyRoundedOutline(binding.recyclerView)

        with(binding.confirmMyChoicesButton) {
            text = viewModel.savePreferencesButtonText
            setOnClickListener(::onConfirmClick)
        }
        return binding.root
    }

    private fun setupAppBar() {
        binding.appBar.setExpandableAppBarHeight(requireActivity())
        binding.appBar.setAppBarTitle(viewModel.mainTitle)
        // The app bar's back action runs onEnableAllClick, which calls
        // notifyExpandedChanged(true).
        binding.appBar.setOnBackPressedListener(::onEnableAllClick)
        binding.appBar.setNavigateUpTooltip()

        binding.appBar.setOnAppBarStateListener(object : ExpandableAppBarView.AppBarStateListener {
            override fun onExpanded() {
                binding.recyclerView.stopScroll()
            }

            override fun onCollapsed() {
                binding.recyclerView.stopScroll()
            }
        })
    }

    private fun setupRecyclerView() {
        val uiModel = viewModel.uiModel
        val footerAdapter = ConsentFooterAdapter(uiModel, this)
        val groups = viewModel.purposes
        val alwaysActiveText = viewModel.alwaysActiveText
        adapter = ConsentSettingsAdapter(groups, alwaysActiveText, this)
        // List order sets screen order: the footer adapter's items come before the settings rows.
        val adapters = listOf(footerAdapter, adapter)

        with(binding.recyclerView) {
            // With no item animator, the rebind from notifyItemChanged redraws the row in place
            // without a change animation.
            itemAnimator = null
            setAdapter(ConcatAdapter(adapters))
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    override fun onAcceptClicked() {
        bannerCallback?.onClose()
    }

    override fun onItemClicked(index: Int) {
        bannerCallback?.onStateChanged(index)
    }

    private fun onConfirmClick(v: View) {
        // Confirm and the two footer actions below each pass their own key to
        // notifyLanguageChanged and then call notifyExpandedChanged(false). The back action calls
        // notifyExpandedChanged(true) instead.
        notifyLanguageChanged("PREFERENCE_CENTER_CONFIRM")
        notifyExpandedChanged(false)
    }

    private fun onEnableAllClick(v: View) {
        notifyExpandedChanged(true)
    }

    override fun onLinkClicked(link: String) {
        AdLinkManager(requireContext()).openPrivacyPolicy(link)
    }

    override fun onDeclineClicked() {
        notifyLanguageChanged("PREFERENCE_CENTER_ALLOW_ALL")
        notifyExpandedChanged(false)
    }

    override fun onSettingsClicked() {
        notifyLanguageChanged("PREFERENCE_CENTER_REJECT_ALL")
        notifyExpandedChanged(false)
    }

    companion object {
        fun newInstance(): PreferenceCenterFragment =
            PreferenceCenterFragment()
    }
}
