/*
 * Puts the base About page inside a DeX layout. The layout is inflated on its own, the base
 * fragment's view is built with a themed inflater and added to its frame, and only then are fields
 * bound, the two buttons restyled and the toolbar titled. The host DexController is told when the
 * view is created and before it is destroyed. Legal link taps add the matching DeX page over this
 * one in the same container with a back stack entry. The guidelines follow orientation as on the
 * terms page.
 */
package com.samsung.android.game.gamehome.dex.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.base.DexToolbarView;
import com.samsung.android.game.gamehome.dex.controller.DexController;
import com.samsung.android.game.gamehome.dex.settings.mobile_settings.SettingsAboutMainFragment;
import com.samsung.android.game.gamehome.dex.utils.DeXUiUtil;
import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;

import butterknife.ButterKnife;

/**
 * DeX About screen: the About page inside the DeX layout, with its toolbar and side guidelines and
 * the app-info and update buttons as DeX rounded buttons. The legal links open the DeX legal pages
 * in this fragment's own container, on the back stack; the host activity (a DexController) wires
 * the toolbar's back button.
 */
public class DexSettingsAboutFragment extends SettingsAboutMainFragment {
    Button mInfoButton;
    Button mUpdateButton;
    View mTextViewTNC;
    Guideline mStartGuideline;
    Guideline mEndGuideline;
    int mHorizontalPadding;

    private int lastOrientation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        if (context != null) {
            // If there is no context the value stays 0, so the first orientation change recomputes
            // the guidelines.
            this.lastOrientation = context.getResources().getConfiguration().orientation;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.Theme_CommonGameHome);
        // It is inflated with no parent, so the root takes no layout parameters from the
        // container; the framework attaches the returned view.
        View root = View.inflate(contextThemeWrapper, R.layout.dex_settings_about, null);
        // The About page of the base fragment is placed inside the DeX layout.
        View view = super.onCreateView(inflater.cloneInContext(contextThemeWrapper), container, savedInstanceState);
        // The base may return no view. The frame then stays empty, but the DeX layout is still
        // returned.
        if (view != null) {
            // Color 0 is fully transparent, so the DeX layout's background shows through the base
            // page.
            view.setBackgroundColor(0);
            ((FrameLayout) root.findViewById(R.id.frame_layout)).addView(view);
        }
        // Binding after the base view is added lets lookups from root reach the views of both
        // layouts.
        ButterKnife.bind(this, root);
        // The top and bottom padding are read after the new background is set, so they keep
        // whatever the view has with that background, while start and end become
        // mHorizontalPadding.
        for (Button button : new Button[]{mInfoButton, mUpdateButton}) {
            button.setBackgroundResource(R.drawable.dex_settings_button_rounded);
            button.setPadding(mHorizontalPadding, button.getPaddingTop(), mHorizontalPadding, button.getPaddingBottom());
        }
        ((DexToolbarView) root.findViewById(R.id.dexToolbar)).setTitle(String.format(getString(R.string.MIDS_GH_MBODY_ABOUT_PS),
                getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB)));
        // Outside desktop mode the guidelines take the orientation ratio; in desktop mode they
        // keep the layout values.
        if (!DeviceUtil.isDesktopMode(getContext())) {
            float guideline = DeXUiUtil.getFloatResource(getContext(), R.dimen.dex_guideline_orientation_ratio);
            DeXUiUtil.updateGuidelineParams(mStartGuideline, mEndGuideline, guideline);
        }
        return root;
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
    public void onDestroyView() {
        // The controller is notified before super.onDestroyView, while getView still returns this
        // fragment's view.
        FragmentActivity activity = getActivity();
        if (activity instanceof DexController) {
            ((DexController) activity).onFragmentViewDestroyed(this, getView());
        }
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        // Only a real change, such as portrait (1) to landscape (2), rereads the ratio and stores
        // the new orientation.
        if (this.lastOrientation != orientation) {
            float guideline = DeXUiUtil.getFloatResource(getContext(), R.dimen.dex_guideline_orientation_ratio);
            DeXUiUtil.updateGuidelineParams(mStartGuideline, mEndGuideline, guideline);
            this.lastOrientation = orientation;
        }
    }

    /**
     * The base fragment's links open pages of its own settings activity; on DeX they open the DeX
     * pages here instead.
     */
    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored. The app info and update buttons go to the base
        // fragment's methods.
        int id = v.getId();
        if (id == R.id.btn_appinfo) {
            openAppInfo();
        } else if (id == R.id.btn_update) {
            handleUpdateButton();
        } else if (id == R.id.tv_tnc) {
            // The tag names both the fragment and its back stack entry, so the terms page's back
            // button removes exactly this page. The log call follows the open.
            openPage(new DexSettingTermsAndConditions(), "FRAGMENT_TERMS_AND_CONDITIONS");
            SAUtilDeX.sendSALog("405", "4019");
        } else if (id == R.id.tv_privacy_policy) {
            openPage(new DexSettingPrivacyPolicy(), "FRAGMENT_PRIVACY_POLICY");
            SAUtilDeX.sendSALog("405", "4020");
        } else if (id == R.id.tv_opensource) {
            openPage(new DexSettingOpenSourceLicense(), "FRAGMENT_OPEN_SOURCE_LICENSE");
            SAUtilDeX.sendSALog("405", "4021");
        }
    }

    private void openPage(Fragment page, String tag) {
        // add, unlike replace, keeps the About view underneath, so popping the entry shows it
        // again unchanged. Each tap adds another page and another entry. getId() is the container
        // of this fragment. commitAllowingStateLoss commits even after the state is saved, in
        // which case the transaction is not restored.
        getParentFragmentManager().beginTransaction()
                .add(getId(), page, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }
}
