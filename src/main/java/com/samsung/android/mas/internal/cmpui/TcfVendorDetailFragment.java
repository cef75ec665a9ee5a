/*
 * Shows the details of one TCF vendor, taken by index from the activity-scoped
 * ConsentTextViewModel. The screen has consent and legitimate-interest switches and a
 * RecyclerView. The list is a ConcatAdapter built from a PolicyAdapter, seven VendorDetailAdapter
 * sections and a VendorListAdapter2 of cookie disclosures. Each section maps one of the vendor's
 * id lists to display names, adding a day count where a retention object has an entry for that id.
 * If the vendor has no cookies on a first creation, disclosures are fetched asynchronously and
 * pushed into the last adapter. Switch changes write straight into the shared Vendor, and on close
 * the fragment posts a fragment result with the list position for the parent to refresh.
 */
package com.samsung.android.mas.internal.cmpui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.samsung.android.mas.R;
import com.samsung.android.mas.databinding.TcfVendorDetailBinding;
import com.samsung.android.mas.internal.cmpui.model.CookieDisclosure;
import com.samsung.android.mas.internal.cmpui.model.Vendor;
import com.samsung.android.mas.internal.ui.AdUiStyler;
import com.samsung.android.mas.internal.ui.ExpandableAppBarView;
import com.samsung.android.mas.internal.utils.view.ViewStateDescriptions;
import com.samsung.android.mas.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TcfVendorDetailFragment extends ConsentFragment {
    private static final String TAG = "TcfVendorDetailFragment";
    /**
     * The first two keys are for this fragment's arguments; TCF_VENDOR_ITEM_UPDATE and
     * VENDOR_ITEM_INDEX are the result key and bundle key the parent has to listen for.
     */
    private static final String VENDOR_INDEX = "VENDOR_INDEX";
    private static final String LIST_ITEM_INDEX_TO_UPDATE = "LIST_ITEM_INDEX_TO_UPDATE";
    private static final String TCF_VENDOR_ITEM_UPDATE = "tcfVendorItemUpdate";
    private static final String VENDOR_ITEM_INDEX = "vendorItemIndex";
    private ConsentTextViewModel viewModel;
    private TcfVendorDetailBinding binding;
    private Vendor vendor;
    /**
     * Indexes viewModel.vendors; listItemIndexToUpdate is a separate position that is only passed
     * back to the parent.
     */
    private int vendorIndex;
    private int listItemIndexToUpdate;
    /**
     * Kept as a field so loadDisclosures can refresh it; it stays null until setupRecyclerView
     * runs.
     */
    private VendorListAdapter2 adapter;
    /**
     * Treats the lifespan as seconds and converts it to whole days by integer division. For
     * example, 172800 gives "2" with the plural text, 86400 gives "1" with the singular text,
     * 43200 gives "0" with the plural text, and null gives "0" with the plural text. It needs
     * viewModel to be set.
     */
    private final TextResolver dayFormatter = new TextResolver() {
        @Override
        public String resolveLabel(Integer lifespan) {
            if (lifespan == null) {
                return "0 " + viewModel.lifespanDaysText;
            }
            int days = lifespan / 86400;
            if (days == 1) { // Singular form for exactly one day
                return days + " " + viewModel.lifespanDayText;
            }
            return days + " " + viewModel.lifespanDaysText;
        }
    };

    /**
     * The indexes go into the arguments Bundle so they survive the fragment being recreated.
     */
    public static TcfVendorDetailFragment newInstance(int vendorIndex, int listItemIndexToUpdate) {
        Bundle args = new Bundle();
        args.putInt(VENDOR_INDEX, vendorIndex);
        args.putInt(LIST_ITEM_INDEX_TO_UPDATE, listItemIndexToUpdate);
        TcfVendorDetailFragment fragment = new TcfVendorDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // region lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All state comes from the arguments, and the vendor is read from the shared list once at
        // creation.
        Bundle args = getArguments();
        if (args != null) {
            viewModel = new ViewModelProvider(requireActivity()).get(ConsentTextViewModel.class);
            vendorIndex = args.getInt(VENDOR_INDEX);
            listItemIndexToUpdate = args.getInt(LIST_ITEM_INDEX_TO_UPDATE);
            // vendorIndex must be a valid position in viewModel.vendors, or this lookup fails.
            vendor = viewModel.vendors.get(vendorIndex);
            // Disclosures are fetched only when the vendor has none and this is not a restore;
            // cookies already stored on the shared Vendor are reused. An empty result leaves the
            // list empty, so a later creation fetches again.
            if (vendor.getCookies().isEmpty() && savedInstanceState == null) {
                loadDisclosures();
            }
        }
    }

    @Override
    public void closeDialog(boolean isBackKey) {
        // The result is posted before the superclass closes, so the parent's listener receives it
        // as part of this close.
        updateParentFragment();
        super.closeDialog(isBackKey);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TcfVendorDetailBinding.inflateWithParent(inflater, container, false);
        AdUiStyler.applyInsetsListener(binding.getRoot());

        setupAppBar();
        setupVendorToggles();
        setupRecyclerView();
        return binding.getRoot();
    }
    // endregion

    // region toggles
    private void setupVendorToggles() {
        // A hidden consent removes the whole consent row.
        if (vendor.isConsentHidden()) {
            binding.consentStatus.getRoot().setVisibility(View.GONE);
        } else {
            binding.consentStatus.getRoot().setBackgroundResource(R.drawable.setting_list_bg_round_corner_with_ripple);
            binding.consentStatus.statusLabel.setText(viewModel.consentToggleText);
            binding.consentStatus.getRoot().setVisibility(View.VISIBLE);
            binding.consentStatus.statusSwitch.setVisibility(View.VISIBLE);
            // The listener is cleared around setChecked so that showing the initial state does not
            // call onConsentToggled and write it back into the vendor.
            binding.consentStatus.statusSwitch.setOnCheckedChangeListener(null);
            binding.consentStatus.statusSwitch.setChecked(vendor.isConsentAccepted());
            binding.consentStatus.statusSwitch.setOnCheckedChangeListener(this::onConsentToggled);
            // Tapping the row calls performClick on the switch, which toggles it and fires
            // onConsentToggled.
            binding.consentStatus.getRoot().setOnClickListener(this::onConsentRowClicked);
            binding.consentStatus.getRoot().setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(@NonNull View host,
                                                              @NonNull AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setChecked(binding.consentStatus.statusSwitch.isChecked());
                    info.setClassName(binding.consentStatus.statusSwitch.getAccessibilityClassName());
                    info.setContentDescription(binding.consentStatus.statusLabel.getText());
                }
            });
        }

        if (vendor.isLegIntUndetermined()) {
            binding.legitimateInterestStatus.getRoot().setVisibility(View.GONE);
        } else {
            binding.legitimateInterestStatus.getRoot().setBackgroundResource(R.drawable.setting_list_bg_round_corner_with_ripple);
            binding.legitimateInterestStatus.statusLabel.setText(viewModel.legitInterestToggleText);
            binding.legitimateInterestStatus.getRoot().setVisibility(View.VISIBLE);
            binding.legitimateInterestStatus.statusSwitch.setVisibility(View.VISIBLE);
            // The listener is detached while the initial state is set, as for the consent row.
            binding.legitimateInterestStatus.statusSwitch.setOnCheckedChangeListener(null);
            binding.legitimateInterestStatus.statusSwitch.setChecked(vendor.isLegIntAccepted());
            binding.legitimateInterestStatus.statusSwitch.setOnCheckedChangeListener(this::onLegitimateInterestToggled);
            binding.legitimateInterestStatus.getRoot().setOnClickListener(this::onLegitimateInterestRowClicked);
            binding.legitimateInterestStatus.getRoot().setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(@NonNull View host,
                                                              @NonNull AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setChecked(binding.legitimateInterestStatus.statusSwitch.isChecked());
                    info.setClassName(binding.legitimateInterestStatus.statusSwitch.getAccessibilityClassName());
                    info.setContentDescription(binding.legitimateInterestStatus.statusLabel.getText());
                }
            });
        }

        // When both rows are shown they get top and bottom backgrounds and a divider so they read
        // as one group; a single visible row keeps the round-corner background set above.
        if (!vendor.isConsentHidden() && !vendor.isLegIntUndetermined()) {
            binding.consentStatus.getRoot().setBackgroundResource(R.drawable.setting_list_item_top_bg_with_ripple);
            binding.legitimateInterestStatus.getRoot().setBackgroundResource(R.drawable.setting_list_item_bottom_bg_with_ripple);
            binding.consentStatus.divider.setVisibility(View.VISIBLE);
        }
    }

    private void onConsentToggled(CompoundButton button, boolean isChecked) {
        // Writes directly into the shared Vendor in the ViewModel; there is no separate save step.
        vendor.setConsent(isChecked);
        ViewStateDescriptions.applyStateDescription(binding.consentStatus.getRoot(), isChecked);
    }

    private void onConsentRowClicked(View view) {
        binding.consentStatus.statusSwitch.performClick();
    }

    private void onLegitimateInterestToggled(CompoundButton button, boolean isChecked) {
        // Same pattern as onConsentToggled, for the legitimate-interest flag.
        vendor.setLegIntStatus(isChecked);
        ViewStateDescriptions.applyStateDescription(binding.legitimateInterestStatus.getRoot(), isChecked);
    }

    private void onLegitimateInterestRowClicked(View view) {
        binding.legitimateInterestStatus.statusSwitch.performClick();
    }
    // endregion

    private void setupAppBar() {
        binding.appBar.setAppBarTitle(vendor.getVendorName());
        binding.appBar.setExpandableAppBarHeight(requireActivity());
        binding.appBar.setOnBackPressedListener(this::onBackPressed);
        binding.appBar.setNavigateUpTooltip();
        binding.appBar.setOnAppBarStateListener(new ExpandableAppBarView.AppBarStateListener() {
            @Override
            public void onExpanded() {
                binding.vendorDetailRecyclerView.T3();
            }

            @Override
            public void onCollapsed() {
                binding.vendorDetailRecyclerView.T3();
            }
        });
    }

    private void onBackPressed(View view) {
        closeDialog(true);
    }

    private void updateParentFragment() {
        Bundle result = new Bundle();
        // The parent gets its own list position back, not the index into viewModel.vendors.
        result.putInt(VENDOR_ITEM_INDEX, listItemIndexToUpdate);
        getParentFragmentManager().setFragmentResult(TCF_VENDOR_ITEM_UPDATE, result);
    }

    /**
     * The order in which adapters are added below sets the order of the sections in the list.
     */
    private void setupRecyclerView() {
        PolicyAdapter policyAdapter = createPolicyAdapter(vendor,
                viewModel.privacyPolicyLink,
                viewModel.legIntClaimText,
                viewModel.lifeSpanText,
                viewModel.nonCookieUsageText,
                dayFormatter);

        VendorDetailAdapter iabDataCategoryAdapter =
                createVendorDetailAdapter(iabCategoryItems(), viewModel.dataDeclarationText, true);

        VendorDetailAdapter purposeRetentionAdapter =
                createVendorDetailAdapter(purposeRetentionItems(), viewModel.consentPurposeText, true);

        VendorDetailAdapter specialPurposeRetentionAdapter =
                createVendorDetailAdapter(specialPurposeItems(), viewModel.specialPurposesName, true);

        VendorDetailAdapter featureAdapter = createVendorDetailAdapter(featureItems(), viewModel.featuresText, true);

        VendorDetailAdapter specialFeatureAdapter =
                createVendorDetailAdapter(specialFeatureItems(), viewModel.specialFeaturesText, true);

        VendorDetailAdapter legIntPurposeAdapter =
                createVendorDetailAdapter(purposeItems(), viewModel.legIntPurposesText, true);

        // Standard retention is the only section rendered without bullets.
        VendorDetailAdapter stdRetentionAdapter =
                createVendorDetailAdapter(stdRetentionItems(), viewModel.dataRetentionText, false);

        // This assigns this.adapter, which must happen before it is added to the list below and
        // before loadDisclosures can refresh it.
        createVendorListAdapter(vendor.getCookies(), viewModel.disclosureText);

        List<RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> adapters = new ArrayList<>();
        adapters.add(policyAdapter);
        adapters.add(iabDataCategoryAdapter);
        adapters.add(purposeRetentionAdapter);
        adapters.add(specialPurposeRetentionAdapter);
        adapters.add(featureAdapter);
        adapters.add(specialFeatureAdapter);
        adapters.add(legIntPurposeAdapter);
        adapters.add(stdRetentionAdapter);
        adapters.add(adapter);
        ConcatAdapter concatAdapter = new ConcatAdapter(adapters);

        binding.vendorDetailRecyclerView.setAdapter(concatAdapter);
        binding.vendorDetailRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    }

    // region data adapters
    private PolicyAdapter createPolicyAdapter(Vendor vendor, String privacyPolicyLink,
                                              String legIntClaimText, String lifeSpanText,
                                              String deviceIdUsageText, TextResolver txtResolver) {
        return new PolicyAdapter(vendor, privacyPolicyLink, legIntClaimText, lifeSpanText,
                deviceIdUsageText, txtResolver);
    }

    private VendorDetailAdapter createVendorDetailAdapter(List<String> items,
                                                          String titleText,
                                                          boolean useBullets) {
        return new VendorDetailAdapter(items, titleText, useBullets);
    }

    private void createVendorListAdapter(List<CookieDisclosure> cookies,
                                         String headerText) {
        this.adapter = new VendorListAdapter2(cookies,
                headerText,
                dayFormatter,
                viewModel.storageIdentifierText,
                viewModel.storageIdentifierTypeText,
                viewModel.lifeSpanText,
                viewModel.storagePurposesText,
                viewModel.storageDomainText);
    }
    // endregion

    // region data loading
    private void loadDisclosures() {
        // The callback can arrive after the fragment is gone, so both branches check isDestroyed
        // first.
        JsonFetcher.fetchJsonAsync(
                vendor.getDeviceStorageDisclosureUrl(),
                new JsonFetcher.FetchCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (isDestroyed()) {
                            return;
                        }
                        List<CookieDisclosure> cookies = new ArrayList<>();
                        JsonElement disclosures = result.get("disclosures");
                        // Cookies are stored only when "disclosures" is a JSON array, and elements
                        // that are not objects are skipped; any other response leaves the vendor
                        // unchanged.
                        if (disclosures != null && disclosures.isJsonArray()) {
                            for (JsonElement element : disclosures.getAsJsonArray()) {
                                if (element != null && element.isJsonObject()) {
                                    JsonObject cookieData = element.getAsJsonObject();
                                    cookies.add(new CookieDisclosure(cookieData));
                                }
                            }
                            vendor.setCookies(cookies);
                            // If the view isn't built yet, the cookies are still saved on the
                            // vendor, and createVendorListAdapter reads them later.
                            if (adapter != null) {
                                adapter.setVendors(vendor.getCookies());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        if (isDestroyed()) {
                            return;
                        }
                        // A failed fetch is only logged, and the disclosures section keeps its
                        // current, possibly empty, list.
                        Logger.debug(TAG, "Failed to get disclosures data - " + error);
                    }
                }
        );
    }
    // endregion

    // region data items
    private List<String> buildLabels(List<Integer> vendorList,
                                     Map<Integer, String> nameList,
                                     JsonObject retentionObj) {
        // Keeps the order of vendorList and skips ids that have no name. For example, ids [1, 3],
        // names {1: "A", 2: "B"} and retention {"1": 30} give ["A (30 days)"].
        List<String> labels = new ArrayList<>();
        for (Integer id : vendorList) {
            if (nameList.containsKey(id)) {
                String name = nameList.get(id);
                Integer retention = resolveDays(retentionObj, id);
                if (retention != null) {
                    name = withDayCount(name, retention);
                }
                labels.add(name);
            }
        }
        return labels;
    }

    private Integer resolveDays(JsonObject retentionObj, Integer key) {
        if (retentionObj == null) {
            return null;
        }
        // Retention is looked up by the id as a string key; a non-primitive value is treated as
        // missing.
        JsonElement retention = retentionObj.get(key.toString());
        return retention != null && retention.isJsonPrimitive()
                ? retention.getAsInt()
                : null;
    }

    private String formatStdRetention(Integer days) {
        return withDayCount(viewModel.dataStdRetentionText, days);
    }

    /**
     * Example: ("Storage", 1) gives "Storage (1 day)", and ("Storage", 7) gives "Storage (7
     * days)".
     */
    private String withDayCount(String category, int days) {
        if (days == 1) {
            return category + " " + "(" + days + " " + viewModel.lifespanDayText + ")";
        }
        return category + " " + "(" + days + " " + viewModel.lifespanDaysText + ")";
    }

    private List<String> iabCategoryItems() {
        return buildLabels(vendor.getDataDeclaration(), viewModel.iabDataCategories, null);
    }

    private List<String> purposeRetentionItems() {
        return buildLabels(vendor.getPurposes(), viewModel.purposeNames, vendor.getPurposeRetention());
    }

    private List<String> purposeItems() {
        return buildLabels(vendor.getLegIntPurposes(), viewModel.purposeNames, null);
    }

    private List<String> specialPurposeItems() {
        return buildLabels(vendor.getSpecialPurposes(),
                viewModel.specialPurposeNames, vendor.getSpecialPurposeRetention());
    }

    private List<String> featureItems() {
        return buildLabels(vendor.getFeatures(), viewModel.featureNames, null);
    }

    private List<String> specialFeatureItems() {
        return buildLabels(vendor.getSpecialFeatures(), viewModel.specialFeatureNames, null);
    }

    private List<String> stdRetentionItems() {
        List<String> retentions = new ArrayList<>();
        Integer retention = vendor.getStdRetention();
        // With no standard retention the section gets an empty list and shows no rows.
        if (retention == null) {
            return retentions;
        }
        retentions.add(formatStdRetention(retention));
        return retentions;
    }
    // endregion

    private boolean isDestroyed() {
        // True once the lifecycle has dropped below CREATED, which is when async results must no
        // longer touch the fragment or its views.
        return !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED);
    }

}
