/*
 * Binds the settings_change_theme_fragment layout: a FrameLayout root with an app bar, a
 * collapsing layout and a toolbar as required children. bind resolves them in that order and
 * returns a binding only when all three are found. Otherwise it throws a NullPointerException
 * naming the first missing ID. The lookups match those of the gamer profile settings fragment
 * binding, except that no fragment container is bound.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class SettingsChangeThemeFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingAppBar;

    @NonNull
    public final Toolbar collapsingToolbar;

    private SettingsChangeThemeFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingAppBar,
            @NonNull Toolbar collapsingToolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingAppBar = collapsingAppBar;
        this.collapsingToolbar = collapsingToolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsChangeThemeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater drops the root's layout_ attributes from the XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsChangeThemeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then added, so the returned root is the FrameLayout itself;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.settings_change_theme_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsChangeThemeFragmentBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its ID.
        int id;
        missingId: {
            // Searched at any depth below rootView; the root itself is not a candidate.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
            if (appBar == null) {
                id = R.id.app_bar;
                break missingId;
            }

            CollapsingToolbarLayout collapsingAppBar = ViewBindings.findChildViewById(rootView, R.id.collapsing_app_bar);
            if (collapsingAppBar == null) {
                id = R.id.collapsing_app_bar;
                break missingId;
            }

            // Example: if only collapsing_toolbar is absent, app_bar and collapsing_app_bar are
            // found, id becomes collapsing_toolbar, and the message names it.
            Toolbar collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);
            if (collapsingToolbar == null) {
                id = R.id.collapsing_toolbar;
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a FrameLayout.
            return new SettingsChangeThemeFragmentBinding((FrameLayout) rootView, appBar,
                    collapsingAppBar, collapsingToolbar);
        }
        // Reached only after a break, so id always holds one of the three checked IDs.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
