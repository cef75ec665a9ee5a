/*
 * Binds the gamer_profile_settings_fragment layout: a FrameLayout root holding an app bar, a
 * collapsing layout, a toolbar and a FragmentContainerView. bind looks up the four in a fixed
 * order. It either returns a binding with all of them non-null or throws a NullPointerException
 * naming the first ID it could not find. Both inflate overloads end in bind, so the same rule
 * holds however the view tree was produced.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class GamerProfileSettingsFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingAppBar;

    @NonNull
    public final Toolbar collapsingToolbar;

    /**
     * Only the container view is bound; the fragment it hosts is not part of this binding.
     */
    @NonNull
    public final FragmentContainerView settingsPrefFragment;

    private GamerProfileSettingsFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingAppBar,
            @NonNull Toolbar collapsingToolbar,
            @NonNull FragmentContainerView settingsPrefFragment) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingAppBar = collapsingAppBar;
        this.collapsingToolbar = collapsingToolbar;
        this.settingsPrefFragment = settingsPrefFragment;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GamerProfileSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means LayoutInflater drops the root's layout_ attributes from the XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GamerProfileSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the returned root is the inflated
        // FrameLayout rather than the parent; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.gamer_profile_settings_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GamerProfileSettingsFragmentBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its ID.
        int id;
        missingId: {
            // The search covers every depth below rootView, so these IDs need not be direct
            // children.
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

            Toolbar collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);
            if (collapsingToolbar == null) {
                id = R.id.collapsing_toolbar;
                break missingId;
            }

            // Checked last: if both app_bar and settings_pref_fragment are missing, only app_bar
            // appears in the message.
            FragmentContainerView settingsPrefFragment = ViewBindings.findChildViewById(rootView, R.id.settings_pref_fragment);
            if (settingsPrefFragment == null) {
                id = R.id.settings_pref_fragment;
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a FrameLayout.
            return new GamerProfileSettingsFragmentBinding((FrameLayout) rootView, appBar,
                    collapsingAppBar, collapsingToolbar, settingsPrefFragment);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
