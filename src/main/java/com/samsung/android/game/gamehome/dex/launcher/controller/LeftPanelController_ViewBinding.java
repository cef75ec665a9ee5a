/*
 * Connects an optional button in the source view to LeftPanelController's click handler and
 * removes that link on unbind. The view is looked up without being required, so a layout without
 * it binds nothing and unbind has nothing to detach.
 */
package com.samsung.android.game.gamehome.dex.launcher.controller;

import com.raltarex.launcher.controller.LeftPanelController;

import android.view.View;

import butterknife.Unbinder;

import com.samsung.android.game.gamehome.R;

public class LeftPanelController_ViewBinding implements Unbinder {
    private LeftPanelController target;

    private View samsungAppButton;

    public LeftPanelController_ViewBinding(final LeftPanelController target, View source) {
        this.target = target;

        View samsungImageView = source.findViewById(R.id.samsung_galaxy_app);
        if (samsungImageView != null) {
            samsungAppButton = samsungImageView;
            // ButterKnife's listener debounces clicks before they reach the controller.
            samsungImageView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onSamsungGallaxyAppsClick(p0);
                }
            });
        }

    }

    @Override
    public void unbind() {
        LeftPanelController target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        if (samsungAppButton != null) {
            samsungAppButton.setOnClickListener(null);
            samsungAppButton = null;
        }
    }
}
