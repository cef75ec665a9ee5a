/*
 * Binds the R.layout.gamer_profile_settings_fragment tree: a FrameLayout root holding an app bar
 * with a collapsing toolbar, a CoordinatorLayout, a floating toolbar layout and a
 * FragmentContainerView for the settings preferences. Both inflate overloads delegate to bind,
 * which looks up the six children by id and throws when one is missing, so a constructed instance
 * never carries a null field. Unlike bindings whose rootLayout is the root itself, here rootLayout
 * is a separate child found by R.id.root_layout, while rootView is the FrameLayout root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class GamerProfileSettingsFragmentBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingAppBar;

    @NonNull
    public final Toolbar collapsingToolbar;

    /**
     * A child of the FrameLayout root, not the root itself; callers that need the root must use
     * getRoot or getRootView.
     */
    @NonNull
    public final CoordinatorLayout rootLayout;

    /**
     * Reachable only through getRootView or getRoot; the constructor receives it from bind already
     * cast to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FloatingToolbarLayout seslFloatingToolbarLayout;

    @NonNull
    public final FragmentContainerView settingsPrefFragment;

    private GamerProfileSettingsFragmentBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingAppBar, @NonNull Toolbar collapsingToolbar, @NonNull CoordinatorLayout rootLayout, @NonNull FloatingToolbarLayout seslFloatingToolbarLayout, @NonNull FragmentContainerView settingsPrefFragment) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingAppBar = collapsingAppBar;
        this.collapsingToolbar = collapsingToolbar;
        this.rootLayout = rootLayout;
        this.seslFloatingToolbarLayout = seslFloatingToolbarLayout;
        this.settingsPrefFragment = settingsPrefFragment;
    }

    /**
     * Same object as getRoot, but typed as FrameLayout so callers need no cast.
     */
    @NonNull
    public FrameLayout getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false), which leaves the root unattached.
     */
    @NonNull
    public static GamerProfileSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches on its own because false is passed; attaching happens once,
     * through addView, and only when attachToParent is true, which then needs a non-null parent.
     */
    @NonNull
    public static GamerProfileSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gamer_profile_settings_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GamerProfileSettingsFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, and the nested checks stop at the first null, leaving
        // id pointing at that missing view for the message below.
        int id = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = R.id.collapsing_app_bar;
            CollapsingToolbarLayout collapsingAppBar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (collapsingAppBar != null) {
                id = R.id.collapsing_toolbar;
                Toolbar collapsingToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                if (collapsingToolbar != null) {
                    id = R.id.root_layout;
                    CoordinatorLayout rootLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
                    if (rootLayout != null) {
                        id = R.id.sesl_floating_toolbar_layout;
                        FloatingToolbarLayout seslFloatingToolbarLayout = (FloatingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
                        if (seslFloatingToolbarLayout != null) {
                            id = R.id.settings_pref_fragment;
                            FragmentContainerView settingsPrefFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
                            if (settingsPrefFragment != null) {
                                // The root is cast to FrameLayout only here, after all children
                                // are found, so a different root type throws ClassCastException at
                                // this point rather than earlier.
                                return new GamerProfileSettingsFragmentBinding((FrameLayout) rootView, appBar, collapsingAppBar, collapsingToolbar, rootLayout, seslFloatingToolbarLayout, settingsPrefFragment);
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name so the NullPointerException says which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
