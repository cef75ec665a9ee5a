/*
 * Shows the terms-of-service text. onCreateView inflates the layout and puts the text into
 * tv_content; onResume sets the page title on the hosting activity's toolbar. The layout, title
 * and text come from three protected getters, so a subclass can override them to show another
 * document through the same flow.
 */
package com.raltarex.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.setting.BaseFragment;
import com.samsung.android.game.gamehome.tnc.TncContentUtil;

/**
 * The terms page of the DeX settings: the terms text under the settings toolbar, which shows the
 * page's title while it is in front.
 */
public class DexSettingTermsAndConditions extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container the fragment creates no view at all.
        if (container == null) {
            return null;
        }
        // The view is kept in BaseFragment's mRootView field.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        ((TextView) mRootView.findViewById(R.id.tv_content)).setText(getContent(inflater.getContext()));
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hosting activity must hold a Toolbar with this id. Otherwise findViewById returns
        // null and setTitle throws.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.dex_settings_appbar);
        // The title is set on every resume, so coming back to this page shows its title again.
        toolbar.setTitle(getTitleId());
    }

    protected int getLayoutId() {
        return R.layout.fragment_setting_terms_and_conditions;
    }

    protected int getTitleId() {
        return R.string.MIDS_GH_BODY_TERMS_OF_SERVICE;
    }

    protected CharSequence getContent(Context context) {
        return TncContentUtil.getTosContent(context, false);
    }
}
