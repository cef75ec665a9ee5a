/*
 * Fragment that shows the open source license list of its settings base class inside a DeX layout,
 * with its own back toolbar and start and end guidelines. onCreate records the current
 * orientation. onCreateView inflates the DeX wrapper, places the base fragment's view in its frame
 * layout, binds the guidelines and applies the guideline ratio outside desktop mode.
 * onConfigurationChanged applies the ratio again only when the orientation differs from the
 * recorded one, and onViewCreated reports the new view to a host activity that is a DexController.
 */
package com.samsung.android.game.gamehome.dex.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.base.DexToolbarView;
import com.samsung.android.game.gamehome.dex.controller.DexController;
import com.samsung.android.game.gamehome.dex.utils.DeXUiUtil;
import com.samsung.android.game.gamehome.setting.subpage.SettingOpenSourceLicense;

public class DexSettingOpenSourceLicense extends SettingOpenSourceLicense {
    /**
     * Orientation last applied to the guidelines; it stays at the int default 0 if onCreate found
     * no context.
     */
    private int lastOrientation;

    @BindView(R.id.endGuideline)
    Guideline mEndGuideline;

    @BindView(R.id.startGuideline)
    Guideline mStartGuideline;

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
        // With no parent container no view is built, so nothing is bound and the guideline fields
        // stay null.
        if (container == null) {
            return null;
        }
        // The same themed context is used for the DeX root and, through the cloned inflater, for
        // the base list, so both resolve the same theme.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.Theme_CommonGameHome);
        View root = View.inflate(contextThemeWrapper, R.layout.dex_open_source_license, null);
        DexToolbarView toolbar = (DexToolbarView) root.findViewById(R.id.dexToolbar);
        toolbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back removes this screen by popping the parent fragment manager's back stack.
                DexSettingOpenSourceLicense.this.getParentFragmentManager().popBackStack();
            }
        });
        // The license list from the base fragment is placed inside the DeX layout
        View view = super.onCreateView(inflater.cloneInContext(contextThemeWrapper), container, savedInstanceState);
        if (view != null) {
            // Color 0 is fully transparent, so the DeX layout's background shows behind the
            // license list.
            view.setBackgroundColor(0);
            FrameLayout frameLayout = (FrameLayout) root.findViewById(R.id.frame_layout);
            frameLayout.addView(view);
        }
        // Binding must come after the root is inflated and before the guidelines are used below.
        ButterKnife.bind(this, root);
        // In desktop mode the guideline positions from the layout are kept until an orientation
        // change applies the ratio.
        if (!DeviceUtil.isDesktopMode(getContext())) {
            float guideline = DeXUiUtil.getFloatResource(getContext(), R.dimen.dex_guideline_orientation_ratio);
            DeXUiUtil.updateGuidelineParams(this.mStartGuideline, this.mEndGuideline, guideline);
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
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        // For example, recorded portrait and a new landscape configuration apply the ratio and
        // record landscape; a second landscape change then does nothing.
        if (this.lastOrientation != orientation) {
            float guideline = DeXUiUtil.getFloatResource(getContext(), R.dimen.dex_guideline_orientation_ratio);
            DeXUiUtil.updateGuidelineParams(this.mStartGuideline, this.mEndGuideline, guideline);
            this.lastOrientation = orientation;
        }
    }

    /**
     * Left empty: the back action comes from the DeX toolbar set up in onCreateView.
     */
    protected void initActionBar() {
    }
}
