/*
 * Lists consent items under two tabs, vendors and purposes, below a tab bar, a search field and an
 * allow-all toggle. onCreate builds a fragment-scoped ConsentViewModel2 from the vendors and
 * purposes held in the activity-scoped ConsentUiText. onCreateView puts all four adapters into one
 * scrolling list in landscape; in portrait the three header adapters go into a separate
 * non-scrolling list. The showing-vendors state drives observeData, which chooses the source that
 * feeds the item adapter, while tab, search and toggle events write back into the view model.
 * Results under "tcfVendorItemUpdate" refresh one row and rerun the toggle-state check.
 */
package com.samsung.android.mas.internal.cmpui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.mas.databinding.VendorListMainBinding
import com.samsung.android.mas.internal.cmpui.model.ConsentItem
import com.samsung.android.mas.internal.cmpui.model.Vendor
import com.samsung.android.mas.internal.ui.ExpandableAppBarView
import com.samsung.android.mas.internal.ui.AdUiStyler

/**
 * The fragment is its own listener for fragment results and for the tab, search and toggle
 * adapters.
 */
class VendorListFragment : BaseBannerFragment(), FragmentResultListener,
    TabAdapter.TabListener, SearchAdapter.QueryListener, ToggleAdapter.ToggleListener {

    private var binding: VendorListMainBinding? = null

    private var viewModelUi: ConsentUiText? = null
    private var consentViewModel: ConsentViewModel2? = null
    private var tabAdapter: TabAdapter? = null
    private var searchAdapter: SearchAdapter? = null
    private var toggleAdapter: ToggleAdapter? = null
    private var vendorAdapter: RecyclerAdapter? = null
    /**
     * Recomputes the toggle state for the list now shown. It is replaced by each showVendors or
     * showPurposes call and run again from onFragmentResult.
     */
    private var activeSheet: Action? = null

    /**
     * The detail view opens only when bannerCallback is non-null. Search focus is cleared first.
     */
    private val itemChangeListener = RecyclerAdapter.ItemActionListener { position, index ->
        if (bannerCallback != null) {
            searchAdapter!!.notifyChanged()
            bannerCallback!!.onSizeChanged(position, index)
        }
    }

    // True only for a non-empty list in which no item is checked.
    private fun allItemsOff(list: List<ConsentItem>): Boolean {
        if (list.isEmpty()) {
            return false
        }

        // Example: two items, both not accepted, gives true; if either is accepted the loop
        // returns false at once.
        for (item in list) {
            if (item.isAccepted) {
                return false
            }
        }

        return true
    }

    private fun observeData(show: Boolean) {
        // Both observers are removed first so that only the selected tab's source feeds
        // vendorAdapter. Otherwise the other source could overwrite the list later.
        consentViewModel!!.getVendors().removeObservers(getViewLifecycleOwner())
        consentViewModel!!.getPurposes().removeObservers(getViewLifecycleOwner())
        if (show) {
            consentViewModel!!.getVendors().observe(getViewLifecycleOwner()) { items ->
                this.showVendors(items)
            }
        } else {
            consentViewModel!!.getPurposes().observe(getViewLifecycleOwner()) { items ->
                this.showPurposes(items)
            }
        }
        // Each tab switch starts the item list at the top.
        binding!!.scrollableRecyclerView.scrollToPosition(0)
    }

    /**
     * Confirm sends "VENDOR_LIST_CONFIRM" and then calls setAllowAll with false; back calls it
     * with true.
     */
    private fun onVendorListConfirm(view: View?) {
        notifyLanguageChanged("VENDOR_LIST_CONFIRM")
        setAllowAll(false)
    }

    private fun onBackClick(view: View?) {
        setAllowAll(true)
    }

    override fun onTabSelected(isFirstTabSelected: Boolean) {
        consentViewModel!!.setShowingVendors(isFirstTabSelected)
    }

    private fun showPurposes(items: List<ConsentItem>) {
        updateEmptyState(items)
        // The action keeps this items list and reads its isAccepted values again each time it
        // runs.
        activeSheet = Action { updateEmptyState(items) }
        // Purpose rows get a null item listener, so only vendor rows trigger itemChangeListener.
        vendorAdapter!!.updateItems(viewModelUi!!.purposes, items, activeSheet!!, null)
    }

    override fun onQueryChanged(queryString: String) {
        consentViewModel!!.search(queryString)
        binding!!.scrollableRecyclerView.scrollToPosition(0)
    }

    private fun setAllowAll(consent: Boolean) {
        searchAdapter!!.notifyChanged()
        notifyExpandedChanged(consent)
    }

    private fun showVendors(items: List<Vendor>) {
        updateEmptyState(items)
        activeSheet = Action { updateEmptyState(items) }
        vendorAdapter!!.updateItems(viewModelUi!!.vendors, items, activeSheet!!, itemChangeListener)
    }

    private fun updateEmptyState(items: List<ConsentItem>) {
        // Example: an empty list gives updateState(false, true), because allItemsOff returns false
        // for an empty list.
        toggleAdapter!!.updateState(allItemsOff(items), items.isEmpty())
    }

    private fun isLandscape(): Boolean {
        val orientation: Int = this.getResources().getConfiguration().orientation
        return orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    override fun onToggled(checked: Boolean) {
        consentViewModel!!.applyConsent(checked)
    }

    private fun setupAppBar() {
        binding!!.appBar.setExpandableAppBarHeight(this.requireActivity())
        binding!!.appBar.setAppBarTitle(viewModelUi!!.mainTitle)
        binding!!.appBar.setOnBackPressedListener { v: View ->
            this@VendorListFragment.onBackClick(v)
        }
        binding!!.appBar.setNavigateUpTooltip()
        // Expanding or collapsing the app bar stops any fling that is still running in the item
        // list.
        binding!!.appBar.setOnAppBarStateListener(object : ExpandableAppBarView.AppBarStateListener {
            override fun onExpanded() {
                binding!!.scrollableRecyclerView.stopScroll()
            }

            override fun onCollapsed() {
                binding!!.scrollableRecyclerView.stopScroll()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModelUi = ViewModelProvider(this.requireActivity())[ConsentUiText::class.java]
        // The factory's data comes from the activity scope, but ConsentViewModel2 is scoped to
        // this fragment, so its tab and query last across view recreation.
        val viewModelFactory = ConsentViewModelFactory2(viewModelUi!!.vendors, viewModelUi!!.purposes)
        consentViewModel = ViewModelProvider(this, viewModelFactory)[ConsentViewModel2::class.java]

        // Registered in onCreate with this as lifecycle owner, so results are delivered only while
        // the fragment is started.
        registerResultListener()
    }

    private fun registerResultListener() {
        this.getParentFragmentManager().setFragmentResultListener("tcfVendorItemUpdate", this,
            FragmentResultListener { requestKey: String, bundle: Bundle ->
                this.onFragmentResult(
                    requestKey, bundle
                )
            })
    }

    private fun setupLandscapeLists() {
        tabAdapter = TabAdapter(
            viewModelUi!!.iabVendorsTitle,
            viewModelUi!!.googleVendorsTitle, consentViewModel!!.isShowingVendors(), this
        )
        searchAdapter = SearchAdapter(
            viewModelUi!!.searchBarHolder,
            consentViewModel!!.getSearchQuery(), this
        )
        toggleAdapter = ToggleAdapter(viewModelUi!!.allowAllText, this)
        vendorAdapter = RecyclerAdapter()

        // In landscape the tab, search and toggle rows scroll away together with the items.
        val adapter = ConcatAdapter(tabAdapter!!, searchAdapter!!, toggleAdapter!!, vendorAdapter!!)
        binding!!.scrollableRecyclerView.setItemAnimator(null)
        binding!!.scrollableRecyclerView.setAdapter(adapter)
        binding!!.scrollableRecyclerView.setLayoutManager(LinearLayoutManager(this.requireContext()))
    }

    // The header adapters get their own non-scrolling list; the item list scrolls below it.
    private fun setupPortraitLists() {
        tabAdapter = TabAdapter(
            viewModelUi!!.iabVendorsTitle, viewModelUi!!.googleVendorsTitle, consentViewModel!!.isShowingVendors(),
            this
        )
        searchAdapter = SearchAdapter(
            viewModelUi!!.searchBarHolder,
            consentViewModel!!.getSearchQuery(), this
        )
        toggleAdapter = ToggleAdapter(viewModelUi!!.allowAllText, this)
        val adapter = ConcatAdapter(tabAdapter!!, searchAdapter!!, toggleAdapter!!)
        // In portrait the header list is made visible, and the scrolling list below it holds only
        // the items.
        binding!!.unscrollableRecyclerView.setVisibility(View.VISIBLE)
        binding!!.unscrollableRecyclerView.setItemAnimator(null)
        binding!!.unscrollableRecyclerView.setAdapter(adapter)
        binding!!.unscrollableRecyclerView.setLayoutManager(
            LinearLayoutManager(
                this.requireContext()
            )
        )

        vendorAdapter = RecyclerAdapter()
        binding!!.scrollableRecyclerView.setItemAnimator(null)
        binding!!.scrollableRecyclerView.setAdapter(vendorAdapter)
        binding!!.scrollableRecyclerView.setLayoutManager(LinearLayoutManager(this.requireContext()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VendorListMainBinding.inflate(inflater, container, false)
        AdUiStyler.applyInsetsListener(binding!!.root)

        setupAppBar()

        applyRoundedOutline(binding!!.scrollableRecyclerView)

        if (isLandscape()) setupLandscapeLists()
        else setupPortraitLists()

        // observeData runs with the current value when the view is created and again on each tab
        // change.
        consentViewModel!!.getShowingVendorsState().observe(getViewLifecycleOwner()) { showVendors ->
            observeData(showVendors)
        }

        binding!!.confirmMyChoicesButton.setText(viewModelUi!!.savePreferencesButtonText)
        binding!!.confirmMyChoicesButton.setOnClickListener { v: View ->
            this.onVendorListConfirm(v)
        }

        return binding!!.root
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // getInt returns 0 when the key is absent. The index is a position within vendorAdapter,
        // not within the combined list.
        val index = result.getInt("vendorItemIndex")
        vendorAdapter!!.notifyItemChanged(index)
        if (activeSheet != null) {
            activeSheet!!.execute()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): VendorListFragment {
            return VendorListFragment()
        }
    }
}
