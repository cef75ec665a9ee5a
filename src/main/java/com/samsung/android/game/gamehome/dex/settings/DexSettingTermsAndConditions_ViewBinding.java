/*
 * Binds the toolbar and the start and end guideline fields of DexSettingTermsAndConditions from a
 * root view, and clears them on unbind. Each lookup is required, so the layout must hold all three
 * ids with the expected view classes.
 */
package com.samsung.android.game.gamehome.dex.settings;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.base.DexToolbarView;

public class DexSettingTermsAndConditions_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already released.
     */
    private DexSettingTermsAndConditions target;

    public DexSettingTermsAndConditions_ViewBinding(DexSettingTermsAndConditions dexSettingTermsAndConditions, View view) {
        this.target = dexSettingTermsAndConditions;
        // The toolbar must be a DexToolbarView and the guidelines Guideline instances, or the
        // binding throws and names the field.
        dexSettingTermsAndConditions.mDexToolbar = Utils.findRequiredViewAsType(view, R.id.dexToolbar, "field 'mDexToolbar'", DexToolbarView.class);
        dexSettingTermsAndConditions.mStartGuideline = Utils.findRequiredViewAsType(view, R.id.startGuideline, "field 'mStartGuideline'", Guideline.class);
        dexSettingTermsAndConditions.mEndGuideline = Utils.findRequiredViewAsType(view, R.id.endGuideline, "field 'mEndGuideline'", Guideline.class);
    }

    @Override
    public void unbind() {
        DexSettingTermsAndConditions dexSettingTermsAndConditions = this.target;
        if (dexSettingTermsAndConditions == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields makes any second unbind throw instead of running twice.
        this.target = null;
        dexSettingTermsAndConditions.mDexToolbar = null;
        dexSettingTermsAndConditions.mStartGuideline = null;
        dexSettingTermsAndConditions.mEndGuideline = null;
    }
}
