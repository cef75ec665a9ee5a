/*
 * Detail screen for one consent purpose, chosen by its index into the purposes list of the
 * activity-scoped ConsentViewModel. onCreate resolves the ConsentGroup, and onCreateView builds
 * the app bar, then a list made of the description, the vendor rows and the policy links. After
 * that it binds a header row with the all-consent toggle and a bottom row with the
 * legitimate-interest toggle. The toggles write straight into the shared ConsentGroup; a
 * vendor-level change calls back into onChanged, which rebinds the header. Link and vendor
 * selections are forwarded as newline-joined ids, and on dismissal the purpose index is published
 * as a fragment result so the parent can refresh that item.
 */
package com.samsung.android.mas.internal.cmpui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.samsung.android.mas.R;
import com.samsung.android.mas.databinding.TcfPurposeDetailBinding;
import com.samsung.android.mas.internal.cmpui.model.ConsentGroup;
import com.samsung.android.mas.internal.ui.AdUiStyler;
import com.samsung.android.mas.internal.ui.ExpandableAppBarView;
import com.samsung.android.mas.internal.utils.view.ViewStateDescriptions;

import java.util.List;

public class PurposeDetailFragment extends
    ConsentFragment implements
    PolicyLinksAdapter.PolicyLinkListener,
    VendorListAdapter.OnChangeListener, VendorListAdapter.OnVendorSelectedListener {

    private TcfPurposeDetailBinding binding;
    private int purposeIndex;
    private ConsentViewModel viewModel;
    private VendorListAdapter purposeAdapter;
    private ConsentGroup purpose;

    /**
     * The index travels in the arguments Bundle, where onCreate reads it back.
     */
    public static PurposeDetailFragment newInstance(int purposeIndex) {
        Bundle args = new Bundle();
        args.putInt("parentPurposeIndex", purposeIndex);

        PurposeDetailFragment fragment = new PurposeDetailFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onClose() {
        // Closing from this screen is reported to the action listener as a dismissal.
        if (actionListener != null) {
            actionListener.onConsentDismissed();
        }
    }

    private void onAllConsentToggled(CompoundButton buttonView,
        boolean isChecked) {
        // The group's own consent and the consent of all its children take the same value. The
        // vendor list is then redrawn so its rows show the new state.
        purpose.setConsent(isChecked);
        purpose.setConsentForAll(isChecked);
        // The row's accessibility state description is kept in step with the toggle.
        ViewStateDescriptions.applyStateDescription(binding.consentStatusItem.getRoot(), isChecked);
        purposeAdapter.notifyDataSetChanged();
    }

    private void onPurposeConsentToggled(CompoundButton buttonView,
        boolean isChecked) {
        // Only the purpose's legitimate-interest status changes here; the vendor list is not
        // refreshed.
        purpose.setLegIntStatus(isChecked);
        ViewStateDescriptions.applyStateDescription(binding.legIntStatusItem.getRoot(), isChecked);
    }

    @Override
    public void onVendorsSelected(List<String> list) {
        notifyListSelection(list);
    }

    @Override
    public void onLinkSelected(List<String> list) {
        notifyListSelection(list);
    }

    @Override
    public void onChanged() {
        // Rebinding re-reads purpose.isConsentGranted() into the header toggle after a vendor row
        // changes.
        bindHeaderRow();
    }

    private void notifyListSelection(List<String> ids) {
        if (actionListener != null) {
            // Example: ids ["12", "34"] become the query "12\n34"; an empty list gives an empty
            // query.
            String query = String.join("\n", ids);
            actionListener.onConsentDetailOpened(viewModel.fullLegalLinkText, query);
        }
    }

    private void onAllRowClicked(View view) {
        // A row tap is forwarded to the toggle's performClick, so the same checked-change listener
        // runs as for a direct tap.
        binding.consentStatusItem.toggle.performClick();
    }

    private void onCloseClicked(View view) {
        closeDialog(true);
    }

    private void onPurposeRowClicked(View view) {
        binding.legIntStatusItem.toggle.performClick();
    }

    private void bindAllConsentRow() {
        // 1. visibility
        binding.consentStatusItem.toggle.setVisibility(View.VISIBLE);

        // 2. init listener and state
        binding.consentStatusItem.toggle.setOnCheckedChangeListener(null);
        // The listener is detached before setChecked so the programmatic state change does not
        // fire onAllConsentToggled and overwrite every child's consent.
        binding.consentStatusItem.toggle.setChecked(purpose.isConsentGranted());

        // 3. apply listener
        binding.consentStatusItem.toggle.setOnCheckedChangeListener(this::onAllConsentToggled);
        binding.consentStatusItem.getRoot().setOnClickListener(this::onAllRowClicked);
        // The row is announced as the switch: it takes the toggle's checked state and class name,
        // and the title as its description.
        binding.consentStatusItem.getRoot().setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host,
                AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setChecked(binding.consentStatusItem.toggle.isChecked());
                info.setClassName(binding.consentStatusItem.toggle.getAccessibilityClassName());
                info.setContentDescription(binding.consentStatusItem.title.getText());

            }
        });
    }

    private void bindHeaderRow() {
        binding.consentStatusItem.title.setText(viewModel.consentText);

        // 1. toggle
        if (!purpose.isLocked()) {
            bindAllConsentRow();
        }

        // 2. bg
        if (purpose.isLegIntUndetermined()) {
            binding.consentStatusItem.getRoot()
                .setBackgroundResource(R.drawable.setting_list_bg_round_corner_with_ripple);
        } else {
            binding.consentStatusItem.getRoot()
                .setBackgroundResource(R.drawable.setting_list_item_top_bg_with_ripple);
            binding.consentStatusItem.divider.setVisibility(View.VISIBLE);
        }

        // 3. always active state
        if (purpose.isToggleForced()) {
            binding.consentStatusItem.subtitle.setText(viewModel.alwaysActiveText);
            binding.consentStatusItem.subtitle.setVisibility(View.VISIBLE);
            binding.consentStatusItem.getRoot()
                .setBackgroundResource(R.drawable.setting_list_bg_round_corner);
            binding.consentStatusItem.getRoot().setClickable(false);
        }
    }

    private void setupAppBar() {
        binding.appBar.setExpandableAppBarHeight(requireActivity());
        binding.appBar.setOnBackPressedListener(this::onCloseClicked);
        binding.appBar.init();
        binding.appBar.setOnAppBarStateListener(new ExpandableAppBarView.AppBarStateListener() {
            @Override
            public void onExpanded() {
                binding.recyclerView.T3();
            }

            @Override
            public void onCollapsed() {
                binding.recyclerView.T3();
            }
        });
    }

    private void publishPurposeIndex() {
        // notifies the parent which purpose item changed
        Bundle bundle = new Bundle();
        // The parent listens under the "tcfPurposeItemUpdate" key and learns which purpose index
        // to refresh.
        bundle.putInt("purposeItemIndex", purposeIndex);
        getParentFragmentManager().setFragmentResult("tcfPurposeItemUpdate", bundle);
    }

    private void bindBottomRow() {
        // make leg int hidden
        if (this.purpose.isLegIntUndetermined()) {
            binding.legIntStatusItem.getRoot().setVisibility(View.GONE);
            return;
        }

        binding.legIntStatusItem.title.setText(viewModel.legitInterestText);

        // 1. toggle

        // 1.1 visibility
        binding.legIntStatusItem.toggle.setVisibility(View.VISIBLE);

        // 1.2 init listener and state
        binding.legIntStatusItem.toggle.setOnCheckedChangeListener(null);
        // The same detach, set, reattach order keeps onPurposeConsentToggled from firing during
        // binding.
        binding.legIntStatusItem.toggle.setChecked(this.purpose.isLegIntGranted());

        // 1.3 apply listener
        binding.legIntStatusItem.toggle.setOnCheckedChangeListener(this::onPurposeConsentToggled);

        // row click
        binding.legIntStatusItem.getRoot().setOnClickListener(this::onPurposeRowClicked);
        binding.legIntStatusItem.getRoot().setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host,
                AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setChecked(binding.legIntStatusItem.toggle.isChecked());
                info.setClassName(binding.legIntStatusItem.toggle.getAccessibilityClassName());
                info.setContentDescription(binding.legIntStatusItem.title.getText());
            }
        });

        // The bottom-corner background pairs with the top-corner background that bindHeaderRow
        // sets in this case.
        binding.legIntStatusItem.getRoot()
            .setBackgroundResource(R.drawable.setting_list_item_bottom_bg_with_ripple);
    }

    private void setupRecycler() {
        String purposeDescription = purpose.groupDescription;
        SingleTextAdapter descriptionAdapter = new SingleTextAdapter(purposeDescription);
        List<ConsentGroup> vendorsList = purpose.children;
        // This fragment is both the change listener and the selection listener for the vendor
        // rows.
        purposeAdapter = new VendorListAdapter(vendorsList,
            viewModel.consentText, viewModel.legitInterestText, viewModel.alwaysActiveText,
            viewModel.fullLegalLinkText, this, this);
        PolicyLinksAdapter policyAdapter = new PolicyLinksAdapter(
            purpose, viewModel.vendorListLinkText, viewModel.fullLegalLinkText, this);

        // The order fixes the layout: one description row, then the vendor rows, then the policy
        // links.
        ConcatAdapter concatAdapter = new ConcatAdapter(
            descriptionAdapter,
            purposeAdapter,
            policyAdapter
        );
        // With no item animator, the notifyDataSetChanged call after an all-consent toggle redraws
        // rows without change animations.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(concatAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    }

    @Override
    public void onDismissed() {
        publishPurposeIndex();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, viewModel and purpose are left unset.
        if (bundle == null) {
            return;
        }

        // Scoping to the activity gives every fragment of that activity the same ConsentViewModel,
        // so edits made here show up elsewhere.
        viewModel = new ViewModelProvider(requireActivity()).get(ConsentViewModel.class);
        purposeIndex = bundle.getInt("parentPurposeIndex");

        // purposeIndex must lie inside viewModel.purposes, or List.get throws
        // IndexOutOfBoundsException.
        this.purpose = viewModel.purposes.get(purposeIndex);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TcfPurposeDetailBinding.inflateWithParent(inflater, container, false);
        AdUiStyler.applyInsetsListener(binding.getRoot());

        setupAppBar();
        // purposeAdapter must exist before the toggles can fire, since onAllConsentToggled
        // refreshes it.
        setupRecycler();
        setRoundedOutline(binding.recyclerView);

        binding.parentPurposeTitle.setText(purpose.groupName);
        bindHeaderRow();
        bindBottomRow();

        return binding.getRoot();
    }
}
