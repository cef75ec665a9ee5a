/*
 * Binds the two guideline fields of DexSettingOpenSourceLicense from its DeX root view and clears
 * them on unbind; ButterKnife.bind in that fragment's onCreateView builds this class.
 */
package com.samsung.android.game.gamehome.dex.settings;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class DexSettingOpenSourceLicense_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind then throws.
     */
    private DexSettingOpenSourceLicense target;

    public DexSettingOpenSourceLicense_ViewBinding(DexSettingOpenSourceLicense dexSettingOpenSourceLicense, View view) {
        this.target = dexSettingOpenSourceLicense;
        // Both guidelines are required and must be Guideline instances, or the binding throws.
        dexSettingOpenSourceLicense.mStartGuideline = Utils.findRequiredViewAsType(view, R.id.startGuideline, "field 'mStartGuideline'", Guideline.class);
        dexSettingOpenSourceLicense.mEndGuideline = Utils.findRequiredViewAsType(view, R.id.endGuideline, "field 'mEndGuideline'", Guideline.class);
    }

    @Override
    public void unbind() {
        DexSettingOpenSourceLicense dexSettingOpenSourceLicense = this.target;
        if (dexSettingOpenSourceLicense == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        dexSettingOpenSourceLicense.mStartGuideline = null;
        dexSettingOpenSourceLicense.mEndGuideline = null;
    }
}
