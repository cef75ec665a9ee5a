/*
 * Binds the toolbar and the two guideline fields of DexSettingPrivacyPolicy from its root view and
 * clears them on unbind; ButterKnife.bind in the fragment's onCreateView builds it before the
 * fragment sets the title and guidelines.
 */
package com.samsung.android.game.gamehome.dex.settings;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.base.DexToolbarView;

public class DexSettingPrivacyPolicy_ViewBinding implements Unbinder {
    /**
     * Null once unbound, so a second unbind throws.
     */
    private DexSettingPrivacyPolicy target;

    public DexSettingPrivacyPolicy_ViewBinding(DexSettingPrivacyPolicy dexSettingPrivacyPolicy, View view) {
        this.target = dexSettingPrivacyPolicy;
        // All three views are required and type-checked; a missing id or wrong view class makes
        // binding throw, naming the field.
        dexSettingPrivacyPolicy.mDexToolbar = Utils.findRequiredViewAsType(view, R.id.dexToolbar, "field 'mDexToolbar'", DexToolbarView.class);
        dexSettingPrivacyPolicy.mStartGuideline = Utils.findRequiredViewAsType(view, R.id.startGuideline, "field 'mStartGuideline'", Guideline.class);
        dexSettingPrivacyPolicy.mEndGuideline = Utils.findRequiredViewAsType(view, R.id.endGuideline, "field 'mEndGuideline'", Guideline.class);
    }

    @Override
    public void unbind() {
        DexSettingPrivacyPolicy dexSettingPrivacyPolicy = this.target;
        if (dexSettingPrivacyPolicy == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeat call reaches the exception.
        this.target = null;
        dexSettingPrivacyPolicy.mDexToolbar = null;
        dexSettingPrivacyPolicy.mStartGuideline = null;
        dexSettingPrivacyPolicy.mEndGuideline = null;
    }
}
