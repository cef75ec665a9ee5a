/*
 * Binds the buttons, terms text view and guidelines of DexSettingsAboutFragment from its root view
 * and sets a padding value read from resources. unbind clears the view fields; the padding is an
 * int and is left as set.
 */
package com.samsung.android.game.gamehome.dex.settings;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class DexSettingsAboutFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; calling unbind again then throws.
     */
    private DexSettingsAboutFragment target;

    public DexSettingsAboutFragment_ViewBinding(DexSettingsAboutFragment dexSettingsAboutFragment, View view) {
        this.target = dexSettingsAboutFragment;
        // Both buttons are required and must be Button instances, or the binding throws.
        dexSettingsAboutFragment.mInfoButton = Utils.findRequiredViewAsType(view, R.id.btn_appinfo, "field 'mInfoButton'", Button.class);
        dexSettingsAboutFragment.mUpdateButton = Utils.findRequiredViewAsType(view, R.id.btn_update, "field 'mUpdateButton'", Button.class);
        // Untyped lookup: any view class under this id is accepted.
        dexSettingsAboutFragment.mTextViewTNC = Utils.findRequiredView(view, R.id.tv_tnc, "field 'mTextViewTNC'");
        dexSettingsAboutFragment.mStartGuideline = Utils.findRequiredViewAsType(view, R.id.startGuideline, "field 'mStartGuideline'", Guideline.class);
        dexSettingsAboutFragment.mEndGuideline = Utils.findRequiredViewAsType(view, R.id.endGuideline, "field 'mEndGuideline'", Guideline.class);
        Context context = view.getContext();
        // Read in pixels from the view's context, so it follows that context's screen density.
        dexSettingsAboutFragment.mHorizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.dex_settings_round_button_horz_margin);
    }

    @Override
    public void unbind() {
        DexSettingsAboutFragment dexSettingsAboutFragment = this.target;
        if (dexSettingsAboutFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Only the view fields are cleared below; mHorizontalPadding keeps its value.
        this.target = null;
        dexSettingsAboutFragment.mInfoButton = null;
        dexSettingsAboutFragment.mUpdateButton = null;
        dexSettingsAboutFragment.mTextViewTNC = null;
        dexSettingsAboutFragment.mStartGuideline = null;
        dexSettingsAboutFragment.mEndGuideline = null;
    }
}
