/*
 * Binds the settings_fragment layout: a FrameLayout root containing a coordinator, an app bar with
 * a collapsing toolbar and a toolbar, a floating toolbar and a FragmentContainerView. bind checks
 * six children in order. It either returns a holder whose fields are all non-null or throws naming
 * the first missing id. inflate and inflateAndAttach inflate the resource and then delegate to
 * bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class SettingsFragmentBinding implements ViewBinding {
    /**
     * This is the outer FrameLayout passed to bind, not the child found by R.id.root_layout, which
     * is held in coordinatorLayout.
     */
    private final FrameLayout rootLayout;

    public final AppBarLayout appBar;

    /**
     * Bound from R.id.collapsing_app_bar.
     */
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Bound from R.id.collapsing_toolbar, not from an id named toolbar. A layout that swapped this
     * id with collapsing_app_bar would fail a cast in bind.
     */
    public final Toolbar toolbar;

    public final CoordinatorLayout coordinatorLayout;

    public final FloatingToolbarLayout floatingToolbar;

    /**
     * Only the container view is bound here. bind does not put any fragment into it.
     */
    public final FragmentContainerView settingsPrefFragment;

    private SettingsFragmentBinding(FrameLayout rootView, AppBarLayout appBarLayout,
            CollapsingToolbarLayout collapsingToolbarLayout, Toolbar toolbar,
            CoordinatorLayout coordinatorLayout,
            FloatingToolbarLayout floatingToolbarLayout,
            FragmentContainerView settingsPrefFragment) {
        this.rootLayout = rootView;
        this.appBar = appBarLayout;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.toolbar = toolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.floatingToolbar = floatingToolbarLayout;
        this.settingsPrefFragment = settingsPrefFragment;
    }

    public final FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static SettingsFragmentBinding inflate(LayoutInflater inflater) {
        // No parent is given, so inflation leaves the root without layout params, and the
        // container that later receives it supplies them.
        return inflateAndAttach(inflater, null, false);
    }

    public static SettingsFragmentBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, and addView below performs the attach, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.settings_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsFragmentBinding bind(View rootView) {
        int viewId;

        // Each id is stored in viewId before its lookup. If app_bar resolves but
        // collapsing_app_bar does not, the exception names collapsing_app_bar, and the remaining
        // four ids are never checked.
        viewId = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, viewId);

        if (appBar != null) {
            viewId = R.id.collapsing_app_bar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, viewId);

            if (collapsingToolbar != null) {
                viewId = R.id.collapsing_toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, viewId);

                if (toolbar != null) {
                    viewId = R.id.root_layout;
                    // This local ends up in the coordinatorLayout field, despite its name.
                    CoordinatorLayout rootLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, viewId);

                    if (rootLayout != null) {
                        viewId = R.id.sesl_floating_toolbar_layout;
                        FloatingToolbarLayout floatingToolbar = (FloatingToolbarLayout) ViewBindings.findChildViewById(rootView, viewId);

                        if (floatingToolbar != null) {
                            viewId = R.id.settings_pref_fragment;
                            FragmentContainerView settingsPrefFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, viewId);

                            if (settingsPrefFragment != null) {
                                // The root must be a FrameLayout, or this cast throws
                                // ClassCastException after all six children were found.
                                return new SettingsFragmentBinding((FrameLayout) rootView, appBar, collapsingToolbar, toolbar, rootLayout, floatingToolbar, settingsPrefFragment);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and it reports that id in package:id/entry
        // form.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
