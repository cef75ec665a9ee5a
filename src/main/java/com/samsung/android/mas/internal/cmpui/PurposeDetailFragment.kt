/*
 * Shows one consent purpose group in detail: its name and description, a consent switch row, an
 * optional legitimate-interest switch row, the group's child settings and a footer with links. The
 * group is looked up in the activity-scoped ConsentViewModel by the index that newInstance stores
 * in the arguments, so switch changes here edit the same objects the preference center shows. The
 * main switch writes consent to the group and its children and then rebinds the child rows. A
 * child toggle calls back onChanged, which resyncs the main switch. onExpand posts the group's
 * index under "tcfPurposeItemUpdate", and link taps are forwarded as one joined string.
 */
package com.samsung.android.mas.internal.cmpui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.mas.R
import com.samsung.android.mas.databinding.TcfPurposeDetailLayoutBinding
import com.samsung.android.mas.internal.cmpui.model.ConsentGroup
import com.samsung.android.mas.internal.ui.ExpandableAppBarView
import com.samsung.android.mas.internal.ui.AdUiStyler
import com.samsung.android.mas.internal.utils.view.ViewStateDescriptions

class PurposeDetailFragment : BaseBannerFragment(), SingleItemAdapter.ActionListener, SettingItemAdapter.ToggleCallback,
    SettingItemAdapter.LinkListener {

    private lateinit var binding: TcfPurposeDetailLayoutBinding
    private lateinit var viewModel: ConsentViewModel
    private lateinit var adapter: SettingItemAdapter
    private lateinit var purposeItem: ConsentGroup
    /**
     * Index into viewModel.purposes. It is also sent back in the fragment result so the preference
     * center knows which row to rebind.
     */
    private var parentPurposeIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // Without arguments, onCreate stops here. newInstance always sets them.
        if (bundle == null) return
        viewModel = ViewModelProvider(requireActivity())[ConsentViewModel::class.java]
        parentPurposeIndex = bundle.getInt("parentPurposeIndex")
        purposeItem = viewModel.purposes[parentPurposeIndex]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TcfPurposeDetailLayoutBinding.inflate(inflater, container, false)
        AdUiStyler.applyInsetsListener(binding.root)

        setupAppBar()
        setupRecyclerView()
        applyRoundedOutline(binding.recyclerView)
        binding.parentPurposeTitle.text = purposeItem.groupName

        bindRowStates()
        bindSubRow()

        return binding.root
    }

    override fun onExpand() {
        publishResult()
    }

    // Tells the preference center which purpose row has to be refreshed
    private fun publishResult() {
        val bundle = Bundle().apply {
            putInt("purposeItemIndex", parentPurposeIndex)
        }
        // The key and "purposeItemIndex" must match what PreferenceCenterFragment listens for on
        // the same parentFragmentManager. With a different key or manager, the row there is never
        // refreshed.
        parentFragmentManager.setFragmentResult("tcfPurposeItemUpdate", bundle)
    }

    private fun bindRowStates() {
        binding.consentStatusItem.name.text = viewModel.consentText

        // For a consent-locked group, the switch gets no value, listener or row click handler
        // here.
        if (!purposeItem.isConsentLocked) {
            bindMainSwitch()
        }

        // With no legitimate-interest row, the consent row stands alone with corners all round.
        // Otherwise it becomes the top half with a divider, and bindSubRow gives the second row
        // the bottom background. The always-on check runs last, so its non-ripple background wins
        // and the row becomes unclickable.
        if (purposeItem.isLegIntUnset()) {
            binding.consentStatusItem.root.setBackgroundResource(R.drawable.setting_list_bg_round_corner_with_ripple)
        } else {
            binding.consentStatusItem.root.setBackgroundResource(R.drawable.setting_list_item_top_bg_with_ripple)
            binding.consentStatusItem.divider.visibility = View.VISIBLE
        }
        if (purposeItem.isToggleAlwaysOn()) {
            binding.consentStatusItem.alwaysActiveText.text = viewModel.alwaysActiveText
            binding.consentStatusItem.alwaysActiveText.visibility = View.VISIBLE
            binding.consentStatusItem.root.setBackgroundResource(R.drawable.setting_list_bg_round_corner)
            binding.consentStatusItem.root.isClickable = false
        }
    }

    private fun bindSubRow() {
        if (purposeItem.isLegIntUnset()) {
            binding.legIntStatusItem.root.visibility = View.GONE
        } else {
            binding.legIntStatusItem.name.text = viewModel.legitInterestText
            binding.legIntStatusItem.consentSwitch.visibility = View.VISIBLE
            // The listener is detached before isChecked is set, so loading the stored value does
            // not run onSubSwitchChanged and write it back.
            binding.legIntStatusItem.consentSwitch.setOnCheckedChangeListener(null)
            binding.legIntStatusItem.consentSwitch.isChecked = purposeItem.isLegIntAccepted
            binding.legIntStatusItem.consentSwitch.setOnCheckedChangeListener(::onSubSwitchChanged)
            binding.legIntStatusItem.root.setOnClickListener(::onSubRowClick)
            // The row presents itself to accessibility services as the switch: its checked state,
            // the switch's class name and the label text as description. These are read fresh each
            // time the node is built.
            binding.legIntStatusItem.root.accessibilityDelegate =
                object : View.AccessibilityDelegate() {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfo
                    ) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info.isChecked = binding.legIntStatusItem.consentSwitch.isChecked
                        info.className = binding.legIntStatusItem.consentSwitch.accessibilityClassName
                        info.contentDescription =
                            binding.legIntStatusItem.name.text
                    }
                }

            binding.legIntStatusItem.root.setBackgroundResource(R.drawable.setting_list_item_bottom_bg_with_ripple)
        }
    }

    private fun bindMainSwitch() {
        binding.consentStatusItem.consentSwitch.visibility = View.VISIBLE
        // Detached first so the programmatic isChecked does not fire onMainSwitchChanged, which
        // would call setChildrenConsent and notifyDataSetChanged. This matters when onChanged
        // rebinds after a child toggle.
        binding.consentStatusItem.consentSwitch.setOnCheckedChangeListener(null)
        binding.consentStatusItem.consentSwitch.isChecked = purposeItem.isConsentAccepted
        binding.consentStatusItem.consentSwitch.setOnCheckedChangeListener(::onMainSwitchChanged)
        binding.consentStatusItem.root.setOnClickListener(::onMainRowClick)
        binding.consentStatusItem.root.accessibilityDelegate =
            object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfo
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.isChecked = binding.consentStatusItem.consentSwitch.isChecked
                    info.className = binding.consentStatusItem.consentSwitch.accessibilityClassName
                    info.contentDescription =
                        binding.consentStatusItem.name.text
                }
            }
    }

    private fun setupAppBar() {
        binding.appBar.setExpandableAppBarHeight(requireActivity())
        binding.appBar.setOnBackPressedListener(::onBackClick)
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
        val groupDescription = purposeItem.groupDescription
        val textDescriptionAdapter = TextAdapter(groupDescription)

        val children = purposeItem.children
        val consentText = viewModel.consentText
        val legitInterestText = viewModel.legitInterestText
        val alwaysActiveText = viewModel.alwaysActiveText
        val fullLegalLinkText: String = viewModel.fullLegalLinkText

        adapter = SettingItemAdapter(
            children,
            consentText,
            legitInterestText,
            alwaysActiveText,
            fullLegalLinkText,
            this,
            this
        )

        val vendorListLinkText = viewModel.vendorListLinkText
        val footerAdapter =
            SingleItemAdapter(purposeItem, vendorListLinkText, fullLegalLinkText, this)
        // Screen order: description text, then the child setting rows, then the footer with the
        // vendor list and legal links.
        val adapters = listOf(textDescriptionAdapter, adapter, footerAdapter)

        with(binding.recyclerView) {
            // With no item animator, notifyDataSetChanged in onMainSwitchChanged redraws the child
            // rows without animation.
            itemAnimator = null
            setAdapter(ConcatAdapter(adapters))
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    override fun onAction() {
        bannerCallback?.onClose()
    }

    private fun onSubRowClick(v: View) {
        // The click flips the switch and runs onSubSwitchChanged, exactly as a direct tap would.
        binding.legIntStatusItem.consentSwitch.performClick()
    }

    private fun onMainRowClick(v: View) {
        // The click flips the switch and runs onMainSwitchChanged, so the row and the switch
        // behave the same.
        binding.consentStatusItem.consentSwitch.performClick()
    }

    private fun onBackClick(v: View) {
        notifyExpandedChanged(true)
    }

    /**
     * Sets the group's consent and passes the same value to setChildrenConsent. It then rebinds
     * every row of the settings adapter so the child switches show the new state. For example,
     * turning the switch off calls setConsent(false), then setChildrenConsent(false), then redraws
     * the list.
     */
    private fun onMainSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        purposeItem.setConsent(isChecked)
        purposeItem.setChildrenConsent(isChecked)
        ViewStateDescriptions.applyStateDescription(binding.consentStatusItem.root, isChecked)
        adapter.notifyDataSetChanged()
    }

    private fun onSubSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only the group's legitimate-interest flag changes; the child rows are not redrawn.
        purposeItem.setLegInt(isChecked)
        ViewStateDescriptions.applyStateDescription(binding.legIntStatusItem.root, isChecked)
    }

    /**
     * Called from SettingItemAdapter when a child setting changes. Rebinding reads
     * isConsentAccepted again, so the main switch follows whatever the group now holds without
     * firing onMainSwitchChanged.
     */
    override fun onChanged() {
        if (!purposeItem.isConsentLocked) {
            bindMainSwitch()
        }
        if (purposeItem.isToggleAlwaysOn()) {
            binding.consentStatusItem.root.isClickable = false
        }
    }

    override fun onLinkClick(additionalLegalInfoLinks: List<String>) {
        publishLinks(additionalLegalInfoLinks)
    }

    override fun onLinksClick(fullLegalInfoLinks: List<String>) {
        publishLinks(fullLegalInfoLinks)
    }

    private fun publishLinks(links: List<String>) {
        // Links are sent one per line under the full legal link title. For example, ["a", "b"]
        // becomes "a\nb".
        bannerCallback?.onResult(viewModel.fullLegalLinkText, links.joinToString("\n"))
    }

    companion object {
        /**
         * The fragment framework keeps arguments across recreation, so onCreate can read the index
         * again after a restore.
         */
        fun newInstance(index: Int): PurposeDetailFragment =
            PurposeDetailFragment().apply {
                arguments = Bundle().apply {
                    putInt("parentPurposeIndex", index)
                }
            }
    }
}
