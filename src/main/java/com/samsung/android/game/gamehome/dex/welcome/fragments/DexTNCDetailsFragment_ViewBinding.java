/*
 * Finds the details text view and the dex toolbar under the fragment's root view and assigns them
 * to the fragment. Unbind nulls both.
 */
package com.samsung.android.game.gamehome.dex.welcome.fragments;

import com.raltarex.welcome.fragments.DexTNCDetailsFragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.base.DexToolbarView;

public class DexTNCDetailsFragment_ViewBinding implements Unbinder {
    private DexTNCDetailsFragment target;

    public DexTNCDetailsFragment_ViewBinding(DexTNCDetailsFragment fragment, View source) {
        this.target = fragment;
        fragment.mDetails = Utils.findRequiredViewAsType(source, R.id.tv_tnc_item, "field 'mDetails'", TextView.class);
        fragment.mDexToolbar = Utils.findRequiredViewAsType(source, R.id.dexToolbar, "field 'mDexToolbar'", DexToolbarView.class);
    }

    @Override
    public void unbind() {
        DexTNCDetailsFragment fragment = this.target;
        // A second unbind throws here instead of passing silently, because target was cleared by
        // the first.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        fragment.mDetails = null;
        fragment.mDexToolbar = null;
    }
}
