/*
 * Shows the full terms or privacy text, chosen by a Boolean that newInstance puts in the fragment
 * arguments so it survives recreation. onCreate reads the flag, onCreateView inflates and binds
 * the views, and onActivityCreated fills title and text once the activity exists. The back button
 * runs the activity's onBackPressed, which pops back to the screen that opened this one.
 */
package com.raltarex.welcome.fragments;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.tnc.TncContentUtil;

public class DexTNCDetailsFragment extends BaseFragment {

    private static final String ARG_IS_TOS = "ARG_IS_TOS";

    @BindView(R.id.tv_tnc_item)
    TextView details;

    @BindView(R.id.tvTitle)
    TextView title;
    @BindView(R.id.ibBack)
    ImageButton backBtn;

    private boolean isTOS;

    public static DexTNCDetailsFragment newInstance(boolean isTos) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_TOS, isTos);
        DexTNCDetailsFragment fragment = new DexTNCDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires construction through newInstance, since getArguments() is dereferenced; a
        // bundle without the key counts as terms.
        isTOS = getArguments().getBoolean(ARG_IS_TOS, true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dex_fragment_tnc_detail, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String strTercode;
        Activity activity = getActivity();

        if (isTOS) {
            title.setText(com.sec.game.gamecast.common.R.string.DREAM_GH_HEADER_TERMS_AND_CONDITIONS);
            strTercode = TncContentUtil.getTosContent(activity, false);
            details.setText(strTercode);
            // The whole text is also the content description, so accessibility services read it
            // out.
            details.setContentDescription((strTercode));
        } else {
            title.setText(com.sec.game.gamecast.common.R.string.MIDS_GH_HEADER_PRIVACY_POLICY);
            strTercode = TncContentUtil.getPrivacyContentTNC(activity);
            details.setText(strTercode);
            details.setContentDescription((strTercode));
        }
    }

    @OnClick(R.id.ibBack)
    void onIbBackClick() {
        // Takes the same path as a hardware back press, so the handleBackPress hook and the back
        // stack pop both apply.
        getActivity().onBackPressed();
    }
}
