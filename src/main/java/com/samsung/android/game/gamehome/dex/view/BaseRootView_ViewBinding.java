/*
 * Copies the dex_grid_min_width dimension from a Context's resources into BaseRootView's
 * mMinWidth. The View constructor just forwards that view's context, and unbind has nothing to
 * release.
 */
package com.samsung.android.game.gamehome.dex.view;

import com.raltarex.view.BaseRootView;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import com.samsung.android.game.gamehome.R;

public class BaseRootView_ViewBinding implements Unbinder {
    @Deprecated
    public BaseRootView_ViewBinding(BaseRootView baseRootView, View view) {
        this(baseRootView, view.getContext());
    }

    public BaseRootView_ViewBinding(BaseRootView baseRootView, Context context) {
        baseRootView.mMinWidth = context.getResources().getDimension(R.dimen.dex_grid_min_width);
    }

    @Override
    public void unbind() {
    }
}
