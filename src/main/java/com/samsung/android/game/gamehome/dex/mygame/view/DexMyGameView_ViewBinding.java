/*
 * Binds the two Guideline fields of a DexMyGameView to the views with the start and end guideline
 * ids inside the given root, and clears them again on unbind; a second unbind throws because
 * target is already null.
 */
package com.samsung.android.game.gamehome.dex.mygame.view;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class DexMyGameView_ViewBinding implements Unbinder {
    private DexMyGameView target;

    public DexMyGameView_ViewBinding(DexMyGameView dexMyGameView, View view) {
        this.target = dexMyGameView;
        // Each lookup fails with an exception quoting the field description if the id is absent or
        // the view is not a Guideline.
        dexMyGameView.mStartGuideline = Utils.findRequiredViewAsType(view, R.id.startGuideline, "field 'mStartGuideline'", Guideline.class);
        dexMyGameView.mEndGuideline = Utils.findRequiredViewAsType(view, R.id.endGuideline, "field 'mEndGuideline'", Guideline.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        DexMyGameView dexMyGameView = this.target;
        if (dexMyGameView != null) {
            this.target = null;
            dexMyGameView.mStartGuideline = null;
            dexMyGameView.mEndGuideline = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
