/*
 * Runs once after a subtab view is laid out, copying its measured width and height into the layout
 * params of its stroke and background children.
 */
package com.samsung.android.game.gamehome.main.discovery;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.samsung.android.game.gamehome.R;

/** Once a subtab's view is measured, its stroke and pressed background take the view's size. */
class BackStrokeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final DiscoveryCommonSubtab subtab;
    private final View tabView;

    BackStrokeLayoutListener(DiscoveryCommonSubtab subtab, View tabView) {
        this.subtab = subtab;
        this.tabView = tabView;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first because setLayoutParams requests another layout, which
        // would otherwise call it again.
        tabView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        fit(tabView.findViewById(R.id.tab_stroke));
        fit(tabView.findViewById(R.id.tab_background));
    }

    private void fit(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The children take the tab view's pixel size exactly, for example 120 × 48 px for a tab
        // measured at that size.
        params.width = tabView.getWidth();
        params.height = tabView.getHeight();
        view.setLayoutParams(params);
    }
}
