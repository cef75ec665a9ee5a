/*
 * Shows the DeX settings page for erasing personal data. It inflates its layout under the
 * CommonGameHome theme and binds the toolbar and erase button through ButterKnife. It then sets
 * the toolbar title and back action, and once the view exists it reports itself to the activity if
 * that activity implements IDexFragmentListener.
 */
package com.samsung.android.game.gamehome.dex.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.base.DexToolbarView;
import com.samsung.android.game.gamehome.dex.controller.IDexFragmentListener;
import com.samsung.android.game.gamehome.setting.subpage.SettingBaseFragment;

public class DexSettingsEraseFragment extends SettingBaseFragment {

    @BindView(R.id.dexToolbar)
    DexToolbarView mDexToolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container to attach to, no view is created at all.
        if (container == null) {
            return null;
        }
        // Cloning the inflater with a themed context makes the layout resolve its attributes from
        // this theme, whatever the activity's own theme is.
        Context contextThemedWrapper = new ContextThemeWrapper(getActivity(), R.style.Theme_CommonGameHome);
        inflater = inflater.cloneInContext(contextThemedWrapper);

        // attachToRoot is false because the fragment manager adds the root view itself. Binding
        // must come before initialize, which dereferences mDexToolbar.
        mRootView = inflater.inflate(R.layout.dex_setting_erase_personal_data, container, false);
        ButterKnife.bind(this, mRootView);
        initialize();
        return mRootView;
    }

    @OnClick(R.id.erase_personal_data_button)
    public void onEraseDataClick(View view) {
    }

    private void initialize() {
        mDexToolbar.setTitle(R.string.dex_settings_erase_personal_data);
        mDexToolbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the back stack of the fragment manager that holds this fragment.
                DexSettingsEraseFragment.this.getFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        if (activity instanceof IDexFragmentListener) {
            ((IDexFragmentListener) activity).onCreateView(this);
        }
    }

}
