/*
 * Preference center page: a list with an info header followed by one row per purpose, plus a
 * confirm button. ConsentViewModel is scoped to the activity, so detail pages and this list share
 * the same selections. Header buttons and confirm pass a CTA string to filterBySearch and then
 * close with false, while row taps and close go to actionListener. A fragment result under
 * "tcfPurposeItemUpdate" redraws one purpose row.
 */
package com.samsung.android.mas.internal.cmpui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.samsung.android.mas.databinding.TcfPcMainLayoutBinding;
import com.samsung.android.mas.internal.ui.AdUiStyler;
import com.samsung.android.mas.internal.ui.ExpandableAppBarView;
import com.samsung.android.mas.internal.utils.AdLinkManager;

public class PreferenceCenterFragment extends ConsentFragment
        implements ConsentInfoAdapter.ConsentInfoListener, SettingListAdapter.OnItemClickListener, FragmentResultListener {

    private ConsentViewModel viewModel;

    private SettingListAdapter adapter;
    private TcfPcMainLayoutBinding binding;

    public static PreferenceCenterFragment newInstance() {
        return new PreferenceCenterFragment();
    }

    private void setUpAppBar() {
        binding.appBar.setExpandableAppBarHeight(requireActivity());
        binding.appBar.setAppBarTitle(viewModel.mainTitle);
        // Back press goes through onAllowAllClicked, which only closes with true and passes no CTA
        // string.
        binding.appBar.setOnBackPressedListener(this::onAllowAllClicked);
        binding.appBar.setNavigateUpTooltip();
        // Expanding and collapsing the app bar make the same call on the list.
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

    private void registerResultListener() {
        // Registered with this fragment as lifecycle owner, so the listener is removed when the
        // fragment is destroyed.
        getParentFragmentManager().setFragmentResultListener("tcfPurposeItemUpdate", this, this::onFragmentResult);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        // The index is in SettingListAdapter's own positions; ConcatAdapter shifts it past the
        // header rows. A missing key gives 0, which is the first purpose row.
        int position = result.getInt("purposeItemIndex");
        adapter.notifyItemChanged(position);
    }

    private void setUpRecyclerView() {
        ConsentInfoAdapter infoAdapter = new ConsentInfoAdapter(viewModel.uiModel, this);
        // Kept as a field so onFragmentResult can refresh a single row.
        adapter = new SettingListAdapter(viewModel.purposes, viewModel.alwaysActiveText, this);

        ConcatAdapter concatAdapter = new ConcatAdapter(infoAdapter, adapter);
        // With no ItemAnimator, notifyItemChanged redraws a row without the change animation.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(concatAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because onCreateView and setUpRecyclerView read viewModel. The activity
        // scope shares the instance the activity built with its factory.
        viewModel = new ViewModelProvider(requireActivity()).get(ConsentViewModel.class);
        registerResultListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {

        binding = TcfPcMainLayoutBinding.inflate(inflater, container, false);
        AdUiStyler.applyInsetsListener(binding.getRoot());

        setUpAppBar();
        setUpRecyclerView();
        // The rounded outline is applied after the adapter and layout manager are set.
        setRoundedOutline(binding.recyclerView);
        binding.confirmMyChoices.setText(viewModel.savePreferencesText);
        binding.confirmMyChoices.setOnClickListener(this::onConfirmClicked);

        return binding.getRoot();
    }

    private void onConfirmClicked(View view) {
        // The CTA string is passed before closing, so it is handed on while the fragment is still
        // attached.
        filterBySearch("PREFERENCE_CENTER_CONFIRM");
        closeDialog(false);
    }

    private void onAllowAllClicked(View view) {
        closeDialog(true);
    }

    @Override
    public void onItemClick(int position) {
        // With no actionListener, row taps are ignored.
        if(actionListener != null) {
            actionListener.onConsentSelected(position);
        }
    }

    @Override
    public void onSettingsClicked() {
        // This header button maps to reject-all, not to opening settings.
        filterBySearch("PREFERENCE_CENTER_REJECT_ALL");
        closeDialog(false);
    }

    @Override
    public void onAgreeClicked() {
        // The agree button maps to the allow-all CTA, then closes with false like the other CTA
        // buttons.
        filterBySearch("PREFERENCE_CENTER_ALLOW_ALL");
        closeDialog(false);
    }

    @Override
    public void onCloseClicked() {
        if(actionListener != null) {
            actionListener.onConsentDismissed();
        }
    }

    @Override
    public void onLinkSelected(String link) {
        AdLinkManager adLinkManager = new AdLinkManager(requireContext());
        adLinkManager.openPrivacyPolicy(link);
    }


}
