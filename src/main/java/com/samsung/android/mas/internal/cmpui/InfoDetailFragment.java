/*
 * Shows a full-screen page with a title in the app bar and an illustrations text below it.
 * newInstance puts both values in the argument Bundle, onCreate reads them back and onCreateView
 * binds them. Because the values travel in the arguments, they are restored when the framework
 * recreates the fragment.
 */
package com.samsung.android.mas.internal.cmpui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.mas.databinding.TcfIllustrationsLayoutBinding;
import com.samsung.android.mas.internal.ui.AdUiStyler;

public class InfoDetailFragment extends ConsentFragment {

    private String title;
    private String illustrations;
    private TcfIllustrationsLayoutBinding binding;

    public static InfoDetailFragment newInstance(String title, String illustrations) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("illustrations", illustrations);
        InfoDetailFragment fragment = new InfoDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Back and navigate-up both close with true, the same flag PreferenceCenterFragment uses on
     * back.
     */
    private void onCloseClicked(View view) { closeDialog(true); }

    private void setUpAppBar() {
        binding.appBar.setExpandableAppBarHeight(requireActivity());
        binding.appBar.setAppBarTitle(title);
        binding.appBar.setOnBackPressedListener(this::onCloseClicked);
        binding.appBar.setNavigateUpTooltip();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments both fields stay null, and the app bar title and text view then
        // receive null.
        if (args == null) {
            return;
        }
        title = args.getString("title");
        illustrations = args.getString("illustrations");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        // The binding is inflated before setUpAppBar, which reads binding.appBar.
        binding = TcfIllustrationsLayoutBinding.inflate(inflater, container, false);
        AdUiStyler.applyInsetsListener(binding.getRoot());

        setUpAppBar();
        binding.illustrationsText.setText(illustrations);

        return binding.getRoot();
    }

}
