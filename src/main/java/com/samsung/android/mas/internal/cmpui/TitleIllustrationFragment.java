/*
 * Banner screen that shows a title in an expandable app bar and an illustration text in the body,
 * both passed in through fragment arguments. newInstance stores the two strings in a Bundle so
 * they survive recreation, and onCreate reads them back before onCreateView binds them. Closing
 * from the app bar's back control follows the base class back path and reports an expand.
 */
package com.samsung.android.mas.internal.cmpui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.mas.databinding.TcfIllustrationsBinding;
import com.samsung.android.mas.internal.ui.AdUiStyler;

public class TitleIllustrationFragment extends BaseBannerFragment {
    private TcfIllustrationsBinding binding;
    private String title;
    private String illustrations;

    @NonNull
    public static TitleIllustrationFragment newInstance(String title, String illustrations) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("illustrations", illustrations);
        TitleIllustrationFragment fragment = new TitleIllustrationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, both title and illustrations stay null.
        if (null == args) {
            return;
        }
        title = args.getString("title");
        illustrations = args.getString("illustrations");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TcfIllustrationsBinding.inflate(inflater, container, false);
        AdUiStyler.applyInsetsListener(binding.getRoot());

        // setupBanner reads title, so it depends on onCreate having already read the arguments.
        setupBanner();
        binding.text.setText(illustrations);

        return binding.getRoot();
    }

    private void setupBanner() {
        binding.appBar.setExpandableAppBarHeight(requireActivity());
        binding.appBar.setAppBarTitle(title);
        // App bar back runs onCloseClicked.
        binding.appBar.setOnBackPressedListener(v -> onCloseClicked(this, v));
        binding.appBar.setNavigateUpTooltip();
    }

    private void dismissSelf(View view) {
        // The view is unused; closing only reports an expand, the same as a system back.
        notifyExpandedChanged(true);
    }

    /**
     * Static bridge used by ClickHandler action 0 and by the app bar back listener.
     */
    public static void onCloseClicked(TitleIllustrationFragment fragment, View view) {
        fragment.dismissSelf(view);
    }
}
