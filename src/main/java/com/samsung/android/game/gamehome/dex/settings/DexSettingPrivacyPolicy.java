/*
 * Fragment that shows the privacy text in a DeX layout with a back toolbar and start and end
 * guidelines. onCreateView inflates the themed layout into mRootView, binds the fields, fills the
 * text and back action, applies the guideline ratio outside desktop mode and picks the toolbar
 * title by the terms category. onCreate records the orientation so that onConfigurationChanged
 * applies the ratio again only on a real rotation, and onViewCreated reports the view to a host
 * activity that is a DexController.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.base.DexToolbarView;
import com.samsung.android.game.gamehome.dex.controller.DexController;
import com.samsung.android.game.gamehome.dex.utils.DeXUiUtil;
import com.samsung.android.game.gamehome.setting.subpage.SettingBaseFragment;
import com.samsung.android.game.gamehome.tnc.TncContentUtil;

public class DexSettingPrivacyPolicy extends SettingBaseFragment {
    /**
     * Orientation last applied to the guidelines; 0 if onCreate found no context.
     */
    private int lastOrientation;

    @BindView(R.id.dexToolbar)
    DexToolbarView mDexToolbar;

    @BindView(R.id.endGuideline)
    Guideline mEndGuideline;

    @BindView(R.id.startGuideline)
    Guideline mStartGuideline;

    /**
     * Expects a root inflated from dex_privacy_policy, which holds both the text view and the
     * toolbar.
     */
    private void initViews(View root) {
        TextView textView = (TextView) root.findViewById(R.id.tv_content);
        // The privacy text comes from TncContentUtil using the fragment's activity.
        String tncContent = TncContentUtil.getPrivacyContentAbout(getmActivity());
        textView.setText(tncContent);
        DexToolbarView toolbar = (DexToolbarView) root.findViewById(R.id.dexToolbar);
        toolbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops the parent fragment manager's back stack, closing this screen.
                DexSettingPrivacyPolicy.this.getParentFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        if (context != null) {
            this.lastOrientation = context.getResources().getConfiguration().orientation;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            // No container means no view: nothing is bound and the title is not set.
            return null;
        }
        // The cloned inflater resolves the layout's theme attributes against Theme_CommonGameHome.
        LayoutInflater themedInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.Theme_CommonGameHome));
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager attaches the view.
        this.mRootView = themedInflater.inflate(R.layout.dex_privacy_policy, container, false);
        // Binding comes before the guideline update and setTitle, which use the bound fields.
        ButterKnife.bind(this, this.mRootView);
        initViews(this.mRootView);
        // In desktop mode the layout's own guideline positions are kept until an orientation
        // change.
        if (!DeviceUtil.isDesktopMode(getContext())) {
            float guideline = DeXUiUtil.getFloatResource(getContext(), R.dimen.dex_guideline_orientation_ratio);
            DeXUiUtil.updateGuidelineParams(this.mStartGuideline, this.mEndGuideline, guideline);
        }
        // The title depends on the terms type of the device's region
        if (TncContentUtil.getTncCategory(getmActivity().getApplicationContext()) == TncContentUtil.TNC_CATEGORY.TNC_TYPE_KOREA) {
            this.mDexToolbar.setTitle(R.string.MIDS_GH_BODY_PRIVACY_POLICY_M_COLLECT);
        } else {
            this.mDexToolbar.setTitle(R.string.DREAM_GH_BODY_PRIVACY_NOTICE);
        }
        return this.mRootView;
    }

    @Override
    public void onResume() {
        // Adds nothing to the base onResume.
        super.onResume();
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
        // For example, recorded portrait and a landscape configuration apply the ratio and record
        // landscape; a repeated landscape change does nothing.
        if (this.lastOrientation != orientation) {
            float guideline = DeXUiUtil.getFloatResource(getContext(), R.dimen.dex_guideline_orientation_ratio);
            DeXUiUtil.updateGuidelineParams(this.mStartGuideline, this.mEndGuideline, guideline);
            this.lastOrientation = orientation;
        }
    }

    /**
     * Left empty: title and back action come from the DeX toolbar set up in onCreateView.
     */
    protected void initActionBar() {
    }
}
