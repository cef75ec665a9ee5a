/*
 * Binds the settings_library_set_location_fragment layout's app bar, collapsing layout, toolbar,
 * coordinator layout and floating toolbar layout to typed fields, with no nested bindings. inflate
 * and inflateWithAttach inflate the layout and hand the result to bind, which checks the five IDs
 * in field order. The first missing ID ends binding with a NullPointerException naming it, and the
 * root must be a FrameLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsLibrarySetLocationFragmentBinding implements ViewBinding {

    private final FrameLayout root;
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingAppBar;
    /**
     * A Toolbar found under the ID collapsing_toolbar; it is a distinct field from
     * collapsingAppBar, which holds the CollapsingToolbarLayout.
     */
    public final Toolbar collapsingToolbar;
    /**
     * The CoordinatorLayout under root_layout, separate from the FrameLayout kept in root.
     */
    public final CoordinatorLayout rootLayout;
    /**
     * Looked up under the ID sesl_floating_toolbar_layout, whose name differs from the field name.
     */
    public final FloatingToolbarLayout floatingToolbarLayout;

    private SettingsLibrarySetLocationFragmentBinding(FrameLayout root, AppBarLayout appBar, CollapsingToolbarLayout collapsingAppBar, Toolbar collapsingToolbar, CoordinatorLayout rootLayout, FloatingToolbarLayout floatingToolbarLayout) {
        this.root = root;
        this.appBar = appBar;
        this.collapsingAppBar = collapsingAppBar;
        this.collapsingToolbar = collapsingToolbar;
        this.rootLayout = rootLayout;
        this.floatingToolbarLayout = floatingToolbarLayout;
    }

    /**
     * The lookups run in the order app_bar, collapsing_app_bar, collapsing_toolbar, root_layout,
     * sesl_floating_toolbar_layout. For example, a layout lacking both collapsing_toolbar and
     * root_layout throws a message naming collapsing_toolbar. The FrameLayout cast of the root
     * happens only once all five have been found.
     */
    public static SettingsLibrarySetLocationFragmentBinding bind(View view) {
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.app_bar);

        if (appBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.app_bar));
        }

        CollapsingToolbarLayout collapsingAppBar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, R.id.collapsing_app_bar);

        if (collapsingAppBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.collapsing_app_bar));
        }

        Toolbar collapsingToolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.collapsing_toolbar);

        if (collapsingToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.collapsing_toolbar));
        }

        CoordinatorLayout rootLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.root_layout);

        if (rootLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.root_layout));
        }

        FloatingToolbarLayout floatingToolbarLayout = (FloatingToolbarLayout) ViewBindings.findChildViewById(view, R.id.sesl_floating_toolbar_layout);

        if (floatingToolbarLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.sesl_floating_toolbar_layout));
        }

        return new SettingsLibrarySetLocationFragmentBinding((FrameLayout) view, appBar, collapsingAppBar, collapsingToolbar, rootLayout, floatingToolbarLayout);
    }

    public static SettingsLibrarySetLocationFragmentBinding inflate(LayoutInflater inflater) {
        return inflateWithAttach(inflater, null, false);
    }

    /**
     * Inflates unattached, using parent only for layout parameters, then adds the view itself when
     * attachToRoot is true, which requires a non-null parent. bind runs after the add, so a
     * missing child is reported with the view already attached.
     */
    public static SettingsLibrarySetLocationFragmentBinding inflateWithAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.settings_library_set_location_fragment, parent, false);

        if (attachToRoot)
            parent.addView(view);

        return bind(view);
    }

    /**
     * Same object as getRoot, typed as FrameLayout; the coordinator layout is reached through
     * rootLayout instead.
     */
    public final FrameLayout getRootLayout() {
        return root;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
