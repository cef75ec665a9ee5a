/*
 * Shows a searchable list of vendors or purposes with per-item switches and an allow-all toggle
 * row. Its rows come from four adapters: a tab header, a search field, the toggle row and
 * VendorListAdapter3. Texts and full lists come from a ConsentTextViewModel shared with the
 * activity, while ConsentListViewModel, scoped to this fragment and built from those lists, holds
 * the mode, the query and the filtered lists. Each change of the vendor-mode value decides which
 * filtered list is shown; each emission of that list updates the toggle row and resubmits the
 * rows. Results posted under tcfVendorItemUpdate refresh one row and run the latest pending
 * callback again.
 */
package com.samsung.android.mas.internal.cmpui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.mas.databinding.VendorListMainLayoutBinding;
import com.samsung.android.mas.internal.cmpui.model.ConsentItem;
import com.samsung.android.mas.internal.cmpui.model.Vendor;
import com.samsung.android.mas.internal.ui.AdUiStyler;
import com.samsung.android.mas.internal.ui.ExpandableAppBarView;

import java.util.List;

public class VendorListFragment extends ConsentFragment
    implements
    FragmentResultListener,
    VendorTabAdapter.TabSelectListener,
    SearchQueryAdapter.SearchQueryListener,
    ConsentToggleAdapter.ConsentChangeListener {

  private ConsentTextViewModel viewModel;
  private ConsentListViewModel consentViewModel;
  private VendorTabAdapter headerAdapter;
  private SearchQueryAdapter footerAdapter;
  private ConsentToggleAdapter descriptionAdapter;
  private VendorListAdapter3 vendorAdapter;

  private VendorListMainLayoutBinding binding;
  /**
   * Replaced on every list emission and bound to that emission's items; onFragmentResult runs it
   * again to refresh the toggle row.
   */
  private Refreshable pendingCallback;

  /**
   * Does nothing unless the inherited actionListener is set; otherwise it refreshes the search
   * adapter and then passes on the full-list and visible indices.
   */
  private final VendorListAdapter3.OnVendorToggleListener vendorToggleListener = (index, position) -> {
    if (actionListener != null) {
      getSearchAdapter(VendorListFragment.this).refresh();
      actionListener.onConsentRangeSelected(index, position);
    }
  };

  /**
   * Returns true only for a non-empty list with no denied item. Example: two granted gives true,
   * granted and denied gives false, empty gives false.
   */
  private boolean isNoneSelected(List<? extends ConsentItem> items) {
    if (items.isEmpty()) {
      return false;
    }
    for (ConsentItem item : items) {
      if (item.isDenied()) {
        return false;
      }
    }
    return true;
  }

  /**
   * A true vendorMode pairs the vendor list live data with showConsentList; a false one pairs the
   * purpose list live data with showVendorList. Both use the view lifecycle owner.
   */
  private void observeVendors(boolean vendorMode) {
    consentViewModel.getVendorListLive().o(getViewLifecycleOwner());
    consentViewModel.getPurposeListLive().o(getViewLifecycleOwner());
    if (vendorMode) {
      consentViewModel.getVendorListLive().i(getViewLifecycleOwner(), this::showConsentList);
    } else {
      consentViewModel.getPurposeListLive().i(getViewLifecycleOwner(), this::showVendorList);
    }
    binding.scrollableRecyclerView.n3(0);
  }

  private void onConfirmClicked(View view) {
    // The confirm label is passed to filterBySearch before the dialog closes with false; the back
    // button passes true instead.
    filterBySearch("VENDOR_LIST_CONFIRM");
    closeDialog(false);
  }

  private void onBackClicked(View view) {
    closeDialog(true);
  }

  @Override
  public void onTabSelected(boolean isVendorSelected) {
    consentViewModel.setVendorMode(isVendorSelected);
  }

  /**
   * Purpose rows are given a null toggle listener, so in the adapter each row acts as a plain
   * switch, with viewModel.purposes as the full list.
   */
  private void showVendorList(List<ConsentItem> items) {
    updateButtons(items);
    pendingCallback = () -> refreshConsentItems(items);
    vendorAdapter.submitVendors(viewModel.purposes, items, pendingCallback, null);
  }

  @Override
  public void onQueryChanged(String query) {
    consentViewModel.search(query);
    binding.scrollableRecyclerView.n3(0);
  }

  private void refreshVendorItems(List<? extends ConsentItem> items) {
    updateButtons(items);
  }

  /**
   * The search adapter is refreshed before the base class closes the dialog.
   */
  @Override
  public void closeDialog(boolean fromBackButton) {
    footerAdapter.refresh();
    super.closeDialog(fromBackButton);
  }

  private void refreshConsentItems(List<ConsentItem> items) {
    updateButtons(items);
  }

  public static VendorListMainLayoutBinding getBinding(VendorListFragment fragment) {
    return fragment.binding;
  }

  public static SearchQueryAdapter getSearchAdapter(VendorListFragment fragment) {
    return fragment.footerAdapter;
  }

  /**
   * Vendor rows get vendorToggleListener, so a row click reports its indices instead of flipping
   * the switch.
   */
  private void showConsentList(List<Vendor> items) {
    updateButtons(items);
    pendingCallback = () -> refreshVendorItems(items);
    vendorAdapter.submitVendors(viewModel.vendors, items, pendingCallback, vendorToggleListener);
  }

  private void updateButtons(List<? extends ConsentItem> items) {
    // The first flag is true when the list is non-empty with nothing denied; the second is true
    // when the filter left no items.
    descriptionAdapter.updateState(isNoneSelected(items), items.isEmpty());
  }

  private boolean isLandscape() {
    int orientation = getResources().getConfiguration().orientation;
    return orientation == Configuration.ORIENTATION_LANDSCAPE;
  }

  public static VendorListFragment newInstance() {
    return new VendorListFragment();
  }

  private void setupAppBar() {
    binding.appBar.setExpandableAppBarHeight(requireActivity());
    binding.appBar.setAppBarTitle(viewModel.mainTitle);
    binding.appBar.setOnBackPressedListener(this::onBackClicked);
    binding.appBar.initialize();
    binding.appBar.setOnAppBarStateListener(new ExpandableAppBarView.AppBarStateListener() {
      @Override
      public void onExpanded() {
        getBinding(VendorListFragment.this).scrollableRecyclerView.T3();
      }

      @Override
      public void onCollapsed() {
        getBinding(VendorListFragment.this).scrollableRecyclerView.T3();
      }
    });
  }

  private void registerResultListener() {
    // Registered on the parent fragment manager with this fragment as lifecycle owner, so results
    // are delivered only while it is active.
    getParentFragmentManager().setFragmentResultListener("tcfVendorItemUpdate", this, this::onFragmentResult);
  }

  private void setupPortraitList() {
    String iabTitle = viewModel.iabVendorsTitle;
    String googleTitle = viewModel.googleVendorsTitle;
    boolean vendorMode = consentViewModel.isVendorMode();
    headerAdapter = new VendorTabAdapter(iabTitle, googleTitle, vendorMode, this);
    String hint = viewModel.searchPlaceholder;
    String existingQuery = consentViewModel.getSearchQuery();
    footerAdapter = new SearchQueryAdapter(hint, existingQuery, this);
    String toggleText = viewModel.allowAllText;
    descriptionAdapter = new ConsentToggleAdapter(toggleText, this);
    vendorAdapter = new VendorListAdapter3();

    RecyclerView.Adapter[] adapters = {
        headerAdapter,
        footerAdapter,
        descriptionAdapter,
        vendorAdapter};
    ConcatAdapter concatAdapter = new ConcatAdapter(adapters);
    // Item animations are turned off, so resubmitted rows change in place without animation.
    binding.scrollableRecyclerView.setItemAnimator(null);
    binding.scrollableRecyclerView.setAdapter(concatAdapter);
    binding.scrollableRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
  }

  /**
   * The header, search and toggle adapters go into the unscrollable list made visible here, and
   * the vendor rows get the scrollable list to themselves.
   */
  private void setupLandscapeList() {
    String iabTitle = viewModel.iabVendorsTitle;
    String googleTitle = viewModel.googleVendorsTitle;
    boolean vendorMode = consentViewModel.isVendorMode();
    headerAdapter = new VendorTabAdapter(iabTitle, googleTitle, vendorMode, this);
    String hint = viewModel.searchPlaceholder;
    String existingQuery = consentViewModel.getSearchQuery();
    footerAdapter = new SearchQueryAdapter(hint, existingQuery, this);
    String toggleText = viewModel.allowAllText;
    descriptionAdapter = new ConsentToggleAdapter(toggleText, this);
    RecyclerView.Adapter[] adapters = {
        headerAdapter,
        footerAdapter,
        descriptionAdapter};
    ConcatAdapter concatAdapter = new ConcatAdapter(adapters);
    binding.unscrollableRecyclerView.setVisibility(View.VISIBLE);
    binding.unscrollableRecyclerView.setItemAnimator(null);
    binding.unscrollableRecyclerView.setAdapter(concatAdapter);
    binding.unscrollableRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

    vendorAdapter = new VendorListAdapter3();
    binding.scrollableRecyclerView.setItemAnimator(null);
    binding.scrollableRecyclerView.setAdapter(vendorAdapter);
    binding.scrollableRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
  }

  @Override
  public void onConsentChanged(boolean isChecked) {
    consentViewModel.setSelected(isChecked);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Scoped to the activity, so this fragment shares the text view model instance with others in
    // the same activity.
    viewModel = new ViewModelProvider(requireActivity()).get(ConsentTextViewModel.class);
    ConsentListViewModelFactory viewModelFactory = new ConsentListViewModelFactory(
        viewModel.vendors,
        viewModel.purposes);
    // Scoped to this fragment; the factory with the shared lists is used only when the view model
    // is first created.
    consentViewModel = new ViewModelProvider(this, viewModelFactory).get(ConsentListViewModel.class);
    registerResultListener();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = VendorListMainLayoutBinding.inflate(inflater, container, false);
    AdUiStyler.applyInsetsListener(binding.getRoot());
    setupAppBar();
    configureRecyclerView(binding.scrollableRecyclerView);

    // A true isLandscape puts all four adapters in the scrollable list; otherwise the header
    // adapters are split into the unscrollable list.
    if (isLandscape()) {
      setupPortraitList();
    } else {
      setupLandscapeList();
    }
    // Each value change calls observeVendors with the new mode, switching which filtered list
    // feeds the rows.
    consentViewModel.getVendorModeLive()
        .i(getViewLifecycleOwner(), this::observeVendors);

    binding.confirmMyChoicesButton.setText(viewModel.saveButtonText);
    binding.confirmMyChoicesButton.setOnClickListener(this::onConfirmClicked);
    return binding.getRoot();
  }

  @Override
  public void onFragmentResult(String requestKey, Bundle result) {
    // A missing key reads as 0, and the position is used directly as a row index in vendorAdapter.
    int position = result.getInt("vendorItemIndex");
    vendorAdapter.notifyItemChanged(position);
    if (pendingCallback != null) {
      pendingCallback.onUpdated();
    }
  }
}
