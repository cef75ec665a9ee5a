/*
 * Binds the app bar, collapsing toolbar layout and toolbar of the settings_show_games_fragment
 * layout to fields. Both inflate overloads inflate that layout and hand its root to bind. bind
 * requires all three ids and otherwise throws a NullPointerException naming the first missing one.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class SettingsShowGamesFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final AppBarLayout appBar;

    public final CollapsingToolbarLayout collapsingAppBar;

    /**
     * Holds a Toolbar; the CollapsingToolbarLayout sits in collapsingAppBar.
     */
    public final Toolbar collapsingToolbar;

    private SettingsShowGamesFragmentBinding(FrameLayout paramFrameLayout, AppBarLayout paramAppBarLayout, CollapsingToolbarLayout paramCollapsingToolbarLayout, Toolbar paramToolbar) {
        this.rootView = paramFrameLayout;
        this.appBar = paramAppBarLayout;
        this.collapsingAppBar = paramCollapsingToolbarLayout;
        this.collapsingToolbar = paramToolbar;
    }

    /**
     * i is set before each of the three lookups, so a null result leaves it naming the missing
     * view. For example, a layout lacking collapsing_toolbar reaches the throw with i equal to
     * R.id.collapsing_toolbar. The FrameLayout cast runs only after all three lookups succeed.
     */
    public static SettingsShowGamesFragmentBinding bind(View paramView) {
        int i = R.id.app_bar;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(paramView, i);
        if (appBarLayout != null) {
            i = R.id.collapsing_app_bar;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(paramView, i);
            if (collapsingToolbarLayout != null) {
                i = R.id.collapsing_toolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(paramView, i);
                if (toolbar != null)
                    return new SettingsShowGamesFragmentBinding((FrameLayout)paramView, appBarLayout, collapsingToolbarLayout, toolbar);
            }
        }
        String resourceName = paramView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static SettingsShowGamesFragmentBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, null, false);
    }

    /**
     * The root is attached by addView rather than by the inflater, so paramViewGroup must be
     * non-null when paramBoolean is true.
     */
    public static SettingsShowGamesFragmentBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        View view = paramLayoutInflater.inflate(R.layout.settings_show_games_fragment, paramViewGroup, false);
        if (paramBoolean)
            paramViewGroup.addView(view);
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
