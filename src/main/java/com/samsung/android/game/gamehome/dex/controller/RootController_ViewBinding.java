/*
 * Attaches debounced click handlers for the menu button, the profile header and the search icon to
 * a RootController. Nothing is assigned to the controller's fields. The binding keeps the three
 * views only so that unbind can remove their listeners. Each handler forwards to a controller
 * method.
 */
package com.samsung.android.game.gamehome.dex.controller;

import com.raltarex.controller.RootController;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class RootController_ViewBinding implements Unbinder {
    private RootController target;
    private View showMenuView;
    private View profileHeaderView;
    private View searchView;

    public RootController_ViewBinding(final RootController target, View source) {
        this.target = target;
        View view;
        // A required lookup, so a layout without the menu button throws during binding.
        view = Utils.findRequiredView(source, R.id.ibShowMenu, "method 'onIbShowMenuClick'");
        showMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIbShowMenuClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dex_profile_header, "method 'goToMyGame'");
        profileHeaderView = view;
        // The profile header click discards the clicked view and calls the navigation method with
        // no arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToMyGame();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivDexSearch, "method 'onIvDexSearchClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvDexSearchClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Unlike the other bindings, this one clears its own target field directly, since it has
        // no controller fields to reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        // Removing the listeners drops the anonymous handlers and the controller they capture, so
        // the views no longer point back to it.
        showMenuView.setOnClickListener(null);
        showMenuView = null;
        profileHeaderView.setOnClickListener(null);
        profileHeaderView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
