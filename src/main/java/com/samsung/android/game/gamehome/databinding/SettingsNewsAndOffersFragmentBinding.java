/*
 * Wraps settings_news_and_offers_fragment. Its FrameLayout root holds an app bar with a collapsing
 * toolbar, a content container with two description texts and a switch bar, and a floating toolbar
 * layout. bind finds eight children in a fixed order and constructs the object only once all are
 * present. inflate builds the tree and passes its root to bind, and getRoot returns the
 * FrameLayout for placing on screen.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class SettingsNewsAndOffersFragmentBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingAppBar;
    /**
     * Despite its name this field is a plain Toolbar; the collapsing layout is collapsingAppBar.
     */
    public final Toolbar collapsingToolbar;
    public final ConstraintLayout container;
    public final TextView description;
    public final TextView descriptionBottom;
    /**
     * Filled from the ID setting_switch_bar.
     */
    public final SeslSwitchBar settingSwitchBar;
    public final FloatingToolbarLayout seslFloatingToolbarLayout;
    private final FrameLayout rootView;

    /**
     * The argument order must match the single call in bind, which passes the floating toolbar
     * layout last even though the body assigns it first.
     */
    private SettingsNewsAndOffersFragmentBinding(FrameLayout frameLayout, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout, Toolbar toolbar, ConstraintLayout constraintLayout, TextView description, TextView descriptionBottom, SeslSwitchBar seslSwitchBar, FloatingToolbarLayout seslFloatingToolbarLayout) {
        this.rootView = frameLayout;
        this.seslFloatingToolbarLayout = seslFloatingToolbarLayout;
        this.appBar = appBarLayout;
        this.collapsingAppBar = collapsingToolbarLayout;
        this.collapsingToolbar = toolbar;
        this.container = constraintLayout;
        this.description = description;
        this.descriptionBottom = descriptionBottom;
        this.settingSwitchBar = seslSwitchBar;
    }

    public static SettingsNewsAndOffersFragmentBinding bind(View view) {
        // Lookup order is app_bar, collapsing_app_bar, collapsing_toolbar, container, description,
        // description_bottom, setting_switch_bar, sesl_floating_toolbar_layout. i is updated
        // before each lookup, so the earliest missing one is reported.
        int i = R.id.app_bar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.app_bar);
        if (appBarLayout != null) {
            i = R.id.collapsing_app_bar;
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, R.id.collapsing_app_bar);
            if (collapsingToolbarLayout != null) {
                i = R.id.collapsing_toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.collapsing_toolbar);
                if (toolbar != null) {
                    i = R.id.container;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.container);
                    if (constraintLayout != null) {
                        i = R.id.description;
                        TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
                        if (description != null) {
                            i = R.id.description_bottom;
                            TextView descriptionBottom = (TextView) ViewBindings.findChildViewById(view, R.id.description_bottom);
                            if (descriptionBottom != null) {
                                i = R.id.setting_switch_bar;
                                SeslSwitchBar seslSwitchBar = (SeslSwitchBar) ViewBindings.findChildViewById(view, R.id.setting_switch_bar);
                                if (seslSwitchBar != null) {
                                    // Checked last. A layout lacking both this and
                                    // description_bottom therefore reports description_bottom.
                                    i = R.id.sesl_floating_toolbar_layout;
                                    FloatingToolbarLayout seslFloatingToolbarLayout = (FloatingToolbarLayout) ViewBindings.findChildViewById(view, R.id.sesl_floating_toolbar_layout);
                                    if (seslFloatingToolbarLayout != null) {
                                        return new SettingsNewsAndOffersFragmentBinding((FrameLayout) view, appBarLayout, collapsingToolbarLayout, toolbar, constraintLayout, description, descriptionBottom, seslSwitchBar, seslFloatingToolbarLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID in i into a readable package:id/name string for the
        // NullPointerException message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SettingsNewsAndOffersFragmentBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given, so the root's XML layout params are not resolved against any
        // container.
        return inflate(layoutInflater, null, false);
    }

    public static SettingsNewsAndOffersFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // false keeps the inflater from attaching. The branch below adds the root only on request
        // and then needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.settings_news_and_offers_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
