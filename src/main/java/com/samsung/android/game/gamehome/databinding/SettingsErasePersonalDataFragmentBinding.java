/*
 * Wraps the view tree of R.layout.settings_erase_personal_data_fragment and exposes the app bar,
 * collapsing app bar, toolbar, container, description text and erase button as typed fields.
 * inflate builds the tree and delegates to bind. bind checks six IDs in turn and either returns a
 * fully populated binding or throws, naming the first ID it could not find.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class SettingsErasePersonalDataFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingAppBar;
    public final Toolbar collapsingToolbar;
    public final ConstraintLayout container;
    public final TextView description;
    public final Button eraseButton;

    /**
     * Only bind calls this, after every one of the six views was found.
     */
    private SettingsErasePersonalDataFragmentBinding(FrameLayout rootView, AppBarLayout appBar,
            CollapsingToolbarLayout collapsingAppBar, Toolbar collapsingToolbar,
            ConstraintLayout container, TextView description, Button eraseButton) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingAppBar = collapsingAppBar;
        this.collapsingToolbar = collapsingToolbar;
        this.container = container;
        this.description = description;
        this.eraseButton = eraseButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attachment.
     */
    public static SettingsErasePersonalDataFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When given, parent only shapes the root's layout params during inflation. The root is added
     * to it separately, and only when attachToParent is true, which needs a non-null parent.
     */
    public static SettingsErasePersonalDataFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_erase_personal_data_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order from app_bar to erase_button, each guarded by the previous null
     * check.
     */
    public static SettingsErasePersonalDataFragmentBinding bind(View rootView) {
        // Tracks the ID being looked up so the thrown message can name it; for instance, a missing
        // erase button leaves id at R.id.erase_button.
        int id = R.id.app_bar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (appBar != null) {
            id = R.id.collapsing_app_bar;
            CollapsingToolbarLayout collapsingAppBar = ViewBindings.findChildViewById(rootView,
                    R.id.collapsing_app_bar);
            if (collapsingAppBar != null) {
                id = R.id.collapsing_toolbar;
                Toolbar collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);
                if (collapsingToolbar != null) {
                    id = R.id.container;
                    ConstraintLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
                    if (container != null) {
                        id = R.id.description;
                        TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
                        if (description != null) {
                            id = R.id.erase_button;
                            Button eraseButton = ViewBindings.findChildViewById(rootView, R.id.erase_button);
                            if (eraseButton != null) {
                                // The cast assumes the layout's root is a FrameLayout; another
                                // root type raises ClassCastException instead of the missing-view
                                // error.
                                return new SettingsErasePersonalDataFragmentBinding(
                                        (FrameLayout) rootView, appBar, collapsingAppBar,
                                        collapsingToolbar, container, description, eraseButton);
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null; the message carries the resource name
        // resolved from id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView
                .getResources().getResourceName(id)));
    }
}
