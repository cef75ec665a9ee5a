/*
 * Shows the consent details of one vendor, taken from the activity-scoped ConsentUiText vendor
 * list at the index given to newInstance. onCreate resolves the vendor and, for a new fragment
 * whose vendor has no cookie disclosures yet, starts an async fetch of them. onCreateView builds
 * the app bar, the consent and legitimate-interest switch rows, and a RecyclerView that stacks a
 * header, seven bullet lists and a disclosure list in one ConcatAdapter. Switch changes write
 * straight into the shared Vendor object, and on expand the row index goes back to the parent as a
 * fragment result. A fetch that ends before the views exist only fills the model, which
 * setupRecyclerView reads later.
 */
package com.samsung.android.mas.internal.cmpui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CompoundButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.samsung.android.mas.R
import com.samsung.android.mas.databinding.VendorDetailBinding
import com.samsung.android.mas.internal.cmpui.model.CookieInfo
import com.samsung.android.mas.internal.cmpui.model.Vendor
import com.samsung.android.mas.internal.ui.ExpandableAppBarView
import com.samsung.android.mas.internal.ui.AdUiStyler
import com.samsung.android.mas.internal.utils.view.ViewStateDescriptions
import com.samsung.android.mas.utils.MasLogger

class VendorDetailFragment : BaseBannerFragment() {

    companion object {
        @JvmStatic
        fun newInstance(vendorIndex: Int, listItemIndex: Int): VendorDetailFragment {
            return VendorDetailFragment().apply {
                this.arguments = Bundle().apply {
                    putInt("VENDOR_INDEX", vendorIndex)
                    putInt("LIST_ITEM_INDEX_TO_UPDATE", listItemIndex)
                }
            }
        }
    }

    /**
     * The binding is set in onCreateView; model and viewModel are set in onCreate, so any use
     * before those calls throws.
     */
    private lateinit var binding: VendorDetailBinding
    private lateinit var model: Vendor
    private lateinit var viewModel: ConsentUiText

    /**
     * Index into viewModel.vendors; it must be in range or onCreate fails on the list lookup.
     */
    private var vendorIndex: Int = 0
    // Position of the matching row in the parent list, so we can notify it of
    // changes after this fragment closes.
    private var listItemIndex: Int = 0
    /**
     * Stays null until bindDisclosures runs inside setupRecyclerView; loadDisclosures only pushes
     * fetched cookies into it once it exists.
     */
    private var disclosureAdapter: VendorListAdapter? = null

    /**
     * Turns a second count into whole days by integer division: 172800 gives 2 with the plural
     * text, 86400 to 172799 give 1 with the singular text, and anything under 86400 gives 0 with
     * the plural text. Null also yields 0 with the plural text.
     */
    private val dayFormatter = StringResolver { value ->
        if (value == null) return@StringResolver "0 ${viewModel.lifespanDaysText}"
        val days = value / 86400
        if (days == 1) "$days ${viewModel.lifespanDayText}"
        else "$days ${viewModel.lifespanDaysText}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragments made by newInstance always carry arguments; without them nothing below runs
        // and the lateinit fields stay unset.
        val args = arguments ?: return

        val activity = requireActivity()
        // Scoped to the activity, so this fragment and the parent list share one instance, and
        // edits to the Vendor object are seen by both.
        viewModel = ViewModelProvider(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras
        )[ConsentUiText::class]

        vendorIndex = args.getInt("VENDOR_INDEX")
        listItemIndex = args.getInt("LIST_ITEM_INDEX_TO_UPDATE")
        model = viewModel.vendors[vendorIndex]

        // A recreated fragment (non-null savedInstanceState) starts no new fetch, and a vendor
        // whose cookies are already loaded is not fetched again.
        if (model.cookies.isEmpty() && savedInstanceState == null) {
            loadDisclosures()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = VendorDetailBinding.inflate(inflater, container, false)
        AdUiStyler.applyInsetsListener(binding.root)
        setupAppBar()
        bindToggleRows()
        setupRecyclerView()
        return binding.root
    }

    /**
     * The row index is sent before super.onExpand under the key "tcfVendorItemUpdate", so the
     * parent list can refresh that vendor's row.
     */
    override fun onExpand() {
        // Pass the index of this vendor's row back to the parent.
        parentFragmentManager.setFragmentResult(
            "tcfVendorItemUpdate",
            Bundle().apply { putInt("vendorItemIndex", listItemIndex) }
        )
        super.onExpand()
    }

    private fun setupAppBar() {
        binding.appBar.setAppBarTitle(model.name)
        binding.appBar.setExpandableAppBarHeight(requireActivity())
        binding.appBar.setOnBackPressedListener { onBackClick(it) }
        binding.appBar.setNavigateUpTooltip()
        // Both app bar transitions stop any fling in progress, so the list does not keep scrolling
        // while the bar changes height.
        binding.appBar.setOnAppBarStateListener(object : ExpandableAppBarView.AppBarStateListener {
            override fun onCollapsed() {
                binding.vendorDetailRecyclerView.stopScroll()
            }

            override fun onExpanded() {
                binding.vendorDetailRecyclerView.stopScroll()
            }
        })
    }

    private fun bindToggleRows() {
        if (model.isConsentUnset) {
            binding.consentStatus.root.visibility = View.GONE
        } else {
            binding.consentStatus.root.setBackgroundResource(R.drawable.setting_list_bg_round_corner_with_ripple)
            binding.consentStatus.name.setText(viewModel.consentToggleText)
            binding.consentStatus.root.visibility = View.VISIBLE
            binding.consentStatus.consentSwitch.visibility = View.VISIBLE
            // The listener is removed before isChecked is set, so putting the stored state into
            // the switch does not call onConsentToggled and write the same value back into the
            // model.
            binding.consentStatus.consentSwitch.setOnCheckedChangeListener(null)
            binding.consentStatus.consentSwitch.isChecked = model.isAccepted
            binding.consentStatus.consentSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                this.onConsentToggled(buttonView, isChecked)
            }
            // Tapping anywhere on the row clicks the switch, which flips it and so reaches
            // onConsentToggled through the change listener.
            binding.consentStatus.root.setOnClickListener { onConsentRowClick(it) }
            // Makes accessibility services report the row itself as a switch with the switch's
            // checked state and the row label as its description, so the row reads as one control.
            binding.consentStatus.root.accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfo
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.isChecked = binding.consentStatus.consentSwitch.isChecked
                    info.className = binding.consentStatus.consentSwitch.accessibilityClassName
                    info.contentDescription = binding.consentStatus.name.text
                }
            }
        }

        // The legitimate-interest row follows the same steps as the consent row, reading and
        // writing isLegIntAccepted instead.
        if (model.isLegIntUnset) {
            binding.legitimateInterestStatus.root.visibility = View.GONE
        } else {
            binding.legitimateInterestStatus.root.setBackgroundResource(R.drawable.setting_list_bg_round_corner_with_ripple)
            binding.legitimateInterestStatus.name.setText(viewModel.legitInterestToggleText)
            binding.legitimateInterestStatus.root.visibility = View.VISIBLE
            binding.legitimateInterestStatus.consentSwitch.visibility = View.VISIBLE
            binding.legitimateInterestStatus.consentSwitch.setOnCheckedChangeListener(null)
            binding.legitimateInterestStatus.consentSwitch.isChecked = model.isLegIntAccepted
            binding.legitimateInterestStatus.consentSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                this.onLegitToggled(buttonView, isChecked)
            }
            binding.legitimateInterestStatus.root.setOnClickListener { onLegitRowClick(it) }
            binding.legitimateInterestStatus.root.accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfo
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.isChecked = binding.legitimateInterestStatus.consentSwitch.isChecked
                    info.className = binding.legitimateInterestStatus.consentSwitch.accessibilityClassName
                    info.contentDescription = binding.legitimateInterestStatus.name.text
                }
            }
        }

        // When both rows are shown, the single rounded backgrounds set above are replaced by top
        // and bottom pieces and a divider is shown, so the two rows look like one grouped card.
        if (!model.isConsentUnset && !model.isLegIntUnset) {
            binding.consentStatus.root.setBackgroundResource(R.drawable.setting_list_item_top_bg_with_ripple)
            binding.legitimateInterestStatus.root.setBackgroundResource(R.drawable.setting_list_item_bottom_bg_with_ripple)
            binding.consentStatus.divider.visibility = View.VISIBLE
        }
    }

    private fun setupRecyclerView() {
        // The header adapter gets the vendor and the label texts, with dayFormatter for turning
        // second counts into day text.
        val headerItem = createDetailItem(
            model = model,
            privacyPolicyText = viewModel.privacyPolicyLink,
            legIntClaimText = viewModel.legIntClaimText,
            lifespanText = viewModel.lifeSpanText,
            retentionText = viewModel.nonCookieUsageText,
            retentionFormatter = dayFormatter
        )
        val dataCategoryItem = createListItem(
            buildPurposeItems(),
            viewModel.dataDeclarationText,
            hasDividers = true
        )
        // Each list below pairs the ids from one vendor field with a name map and a header text:
        // this one lists model.purposes named by purposeNames, with purposeRetention day counts,
        // under consentPurposeText.
        val legitInterestPurposeItem = createListItem(
            buildLegIntItems(),
            viewModel.consentPurposeText,
            hasDividers = true
        )
        val purposeItem = createListItem(
            buildFlexiblePurposeItems(),
            viewModel.specialPurposesName,
            hasDividers = true
        )
        val specialPurposeItem = createListItem(
            buildSpecialPurposeItems(),
            viewModel.featuresText,
            hasDividers = true
        )
        val featureItem = createListItem(
            buildSpecialFeatureItems(),
            viewModel.specialFeaturesText,
            hasDividers = true
        )
        val specialFeatureItem = createListItem(
            buildFeatureItems(),
            viewModel.legintPurposesText,
            hasDividers = true
        )
        val retentionItem = createListItem(
            buildRetentionItems(),
            viewModel.dataRetentionText,
            hasDividers = false
        )
        // Must run before the adapter list is built, because the non-null assertion on
        // disclosureAdapter below depends on it.
        bindDisclosures(model.cookies, viewModel.disclosureText)

        // The sections appear top to bottom in the order they are added, with the disclosure list
        // last.
        val adapter = ConcatAdapter(
            buildList {
                add(headerItem)
                add(dataCategoryItem)
                add(legitInterestPurposeItem)
                add(purposeItem)
                add(specialPurposeItem)
                add(featureItem)
                add(specialFeatureItem)
                add(retentionItem)
                add(disclosureAdapter!!)
            }
        )
        binding.vendorDetailRecyclerView.adapter = adapter
        binding.vendorDetailRecyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun buildPurposeItems(): List<String> {
        return resolveLabels(model.dataDeclaration, viewModel.iabDataCategories, null)
    }

    private fun buildFlexiblePurposeItems(): List<String> {
        return resolveLabels(model.specialPurposes, viewModel.specialPurposeNames, model.specialPurposeRetention)
    }

    private fun buildSpecialPurposeItems(): List<String> {
        return resolveLabels(model.features, viewModel.featureNames, null)
    }

    private fun buildSpecialFeatureItems(): List<String> {
        return resolveLabels(model.specialFeatures, viewModel.specialFeatureNames, null)
    }

    private fun buildFeatureItems(): List<String> {
        return resolveLabels(model.legIntPurposes, viewModel.purposeNames, null)
    }

    private fun buildLegIntItems(): List<String> {
        return resolveLabels(model.purposes, viewModel.purposeNames, model.purposeRetention)
    }

    /**
     * Yields an empty list when stdRetention is null, otherwise exactly one formatted entry.
     */
    private fun buildRetentionItems(): List<String> {
        return buildList {
            val retention = model.stdRetention ?: return@buildList
            add(formatRetention(retention))
        }
    }

    /**
     * Keeps the order of ids and drops any id with no entry in labelMap; a duplicate id gives a
     * duplicate line. Example: ids [1, 3], labels {1: "A"}, retention {"1": 30} gives ["A (30
     * <plural day text>)"].
     */
    private fun resolveLabels(
        ids: List<Int>,
        labelMap: Map<Int, String>,
        retentionMap: JsonObject?
    ): List<String> {
        return ids.mapNotNull { id ->
            labelMap[id]?.let { name ->
                val days = lookupDayCount(retentionMap, id)
                if (days != null) appendDayCount(name, days) else name
            }
        }
    }

    /**
     * Retention maps are JSON objects keyed by the id as a string, so id 5 is looked up as "5".
     */
    private fun lookupDayCount(retentionMap: JsonObject?, id: Int): Int? {
        if (retentionMap == null) return null
        val entry = retentionMap[id.toString()]
        // Only primitive entries count; a missing, null-JSON, array or object entry gives null and
        // the name is shown without a count. A primitive that is not numeric makes Gson's asInt
        // throw.
        return if (entry != null && entry is JsonPrimitive) entry.asInt else null
    }

    /**
     * The value goes unchanged to appendDayCount under the standard-retention label, with no
     * division by 86400.
     */
    private fun formatRetention(seconds: Int): String {
        return appendDayCount(viewModel.dataStdRetentionText, seconds)
    }

    /**
     * Only exactly 1 takes the singular text; 0, negatives and larger values take the plural, e.g.
     * "Label" with 7 gives "Label (7 <plural day text>)".
     */
    private fun appendDayCount(label: String, days: Int): String {
        return if (days == 1) "$label ($days ${viewModel.lifespanDayText})"
        else "$label ($days ${viewModel.lifespanDaysText})"
    }

    private fun loadDisclosures() {
        JsonFetcher.fetchAsync(model.deviceStorageDisclosureUrl, object : JsonFetcher.JsonCallback {
            override fun onSuccess(response: JsonObject) {
                // The response may arrive after the fragment is gone, so it is dropped once the
                // lifecycle is below CREATED.
                if (isLifecycleDestroyed()) return
                val cookies = mutableListOf<CookieInfo>()
                val disclosures = response["disclosures"]
                // If the response has no "disclosures" array the model is left untouched; array
                // items that are not JSON objects are skipped.
                if (disclosures != null && disclosures is JsonArray) {
                    disclosures.forEach {
                        if (it != null && it is JsonObject) {
                            val cookie = CookieInfo(it.asJsonObject)
                            cookies.add(cookie)
                        }
                    }
                    // Stored on the shared Vendor so the list survives this fragment and blocks a
                    // refetch in onCreate.
                    model.cookies = cookies
                    // Null when the view has not been built yet; setupRecyclerView then picks up
                    // model.cookies through bindDisclosures.
                    disclosureAdapter?.let {
                        it.setItems(model.cookies)
                        it.notifyDataSetChanged()
                    }
                }
            }

            // A failed fetch is only logged; cookies stay empty and the disclosure list shows
            // nothing beyond its header.
            override fun onError(e: Exception) {
                if (isLifecycleDestroyed()) return
                MasLogger.logDebug("TcfVendorDetailFragment", "Failed to get disclosures data - $e")
            }

        })
    }

    /**
     * True only for the INITIALIZED and DESTROYED states.
     */
    private fun isLifecycleDestroyed() = !lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)

    private fun createDetailItem(
        model: Vendor, privacyPolicyText: String?, legIntClaimText: String?,
        lifespanText: String?, retentionText: String?,
        retentionFormatter: StringResolver
    ) = ConsentItemAdapter(
        model, privacyPolicyText, legIntClaimText,
        lifespanText, retentionText, retentionFormatter
    )

    private fun createListItem(
        items: List<String>, headerText: String?,
        hasDividers: Boolean
    ): BulletListAdapter = BulletListAdapter(items, headerText, hasDividers)

    /**
     * Builds the disclosure adapter with dayFormatter for cookie lifespans and the label texts for
     * each cookie field.
     */
    private fun bindDisclosures(disclosures: List<CookieInfo>, headerText: String?) {
        disclosureAdapter =
            VendorListAdapter(
                disclosures,
                headerText,
                dayFormatter,
                viewModel.storageIdentifierText,
                viewModel.storageIdentifierTypeText,
                viewModel.lifeSpanText,
                viewModel.storagePurposesText,
                viewModel.storageDomainText,
            )
    }

    /**
     * Writes the choice into the shared Vendor and updates the row's accessibility state
     * description to match.
     */
    private fun onConsentToggled(buttonView: CompoundButton, isChecked: Boolean) {
        model.setConsent(isChecked)
        ViewStateDescriptions.applyStateDescription(binding.consentStatus.root, isChecked)
    }

    /**
     * Sets isLegIntAccepted directly and updates the row's accessibility state description to
     * match.
     */
    private fun onLegitToggled(buttonView: CompoundButton, isChecked: Boolean) {
        model.isLegIntAccepted = isChecked
        ViewStateDescriptions.applyStateDescription(binding.legitimateInterestStatus.root, isChecked)
    }

    private fun onConsentRowClick(view: View) {
        binding.consentStatus.consentSwitch.performClick()
    }

    private fun onLegitRowClick(view: View) {
        binding.legitimateInterestStatus.consentSwitch.performClick()
    }

    /**
     * Back from the app bar calls notifyExpandedChanged with true instead of popping the fragment
     * here.
     */
    private fun onBackClick(view: View) {
        notifyExpandedChanged(true)
    }
}
