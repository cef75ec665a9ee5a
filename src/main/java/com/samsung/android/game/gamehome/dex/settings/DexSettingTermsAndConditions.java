/*
 * Shows the terms of service text in a themed layout, titles the toolbar, and makes its back
 * button pop the parent fragment manager's back stack, which removes the entry that
 * DexSettingsAboutFragment.openPage adds. The side guidelines get the orientation ratio when the
 * view is built outside desktop mode, and again on each orientation change. The orientation stored
 * in onCreate is what onConfigurationChanged compares against, so the guidelines are recomputed
 * only when the orientation really differs.
 */
package com.samsung.android.game.gamehome.dex.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentActivity;

import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.base.DexToolbarView;
import com.samsung.android.game.gamehome.dex.controller.DexController;
import com.samsung.android.game.gamehome.dex.utils.DeXUiUtil;
import com.samsung.android.game.gamehome.setting.subpage.SettingBaseFragment;
import com.samsung.android.game.gamehome.tnc.TncContentUtil;

import butterknife.ButterKnife;

/**
 * DeX terms of service screen: the terms text under a DeX toolbar whose back button leaves the
 * page, between the side guidelines (as the DeX privacy policy screen shows its text).
 */
public class DexSettingTermsAndConditions extends SettingBaseFragment {
    DexToolbarView mDexToolbar;
    Guideline mStartGuideline;
    Guideline mEndGuideline;

    private int lastOrientation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        if (context != null) {
            // With no context, lastOrientation stays 0 (undefined). That matches neither portrait
            // (1) nor landscape (2), so the first configuration change resets the guidelines.
            this.lastOrientation = context.getResources().getConfiguration().orientation;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container the fragment has no place on screen, so nothing below runs and no
        // view is returned.
        if (container == null) {
            return null;
        }
        // The inflater is cloned over the common theme, so the layout's themed attributes resolve
        // against that theme.
        LayoutInflater themedInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.Theme_CommonGameHome));
        this.mRootView = themedInflater.inflate(R.layout.dex_terms_and_conditions, container, false);
        // Binding must come before the toolbar and guidelines are used below.
        ButterKnife.bind(this, this.mRootView);
        ((TextView) this.mRootView.findViewById(R.id.tv_content)).setText(TncContentUtil.getTosContent(getmActivity(), false));
        mDexToolbar.setTitle(R.string.MIDS_GH_BODY_TERMS_OF_SERVICE);
        mDexToolbar.setOnBackClickListener(v -> getParentFragmentManager().popBackStack());
        // In desktop mode the guidelines keep the values from the layout.
        if (!DeviceUtil.isDesktopMode(getContext())) {
            float guideline = DeXUiUtil.getFloatResource(getContext(), R.dimen.dex_guideline_orientation_ratio);
            DeXUiUtil.updateGuidelineParams(mStartGuideline, mEndGuideline, guideline);
        }
        return this.mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof DexController) {
            ((DexController) activity).onFragmentViewCreated(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        // For example, going from portrait (1) to landscape (2) rereads the ratio, applies it and
        // stores 2, while a later change that still reports 2 does nothing. This path runs in
        // desktop mode too.
        if (this.lastOrientation != orientation) {
            float guideline = DeXUiUtil.getFloatResource(getContext(), R.dimen.dex_guideline_orientation_ratio);
            DeXUiUtil.updateGuidelineParams(mStartGuideline, mEndGuideline, guideline);
            this.lastOrientation = orientation;
        }
    }
}
