/*
 * Binds the continuous_play_fragment layout: a FrameLayout root holding app bar, list, progress,
 * empty-state and toolbar views. Callers create it through inflate or inflateAndAttach, which both
 * delegate to bind, or they call bind on a view they have already inflated. bind requires all ten
 * children. The first missing child stops construction with a NullPointerException that names its
 * resource id, so no instance ever holds a null field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class ContinuousPlayFragmentBinding implements ViewBinding {
    /**
     * This is the outer FrameLayout passed to bind. It is distinct from coordinatorLayout, which
     * is a child found by the id root_layout.
     */
    private final FrameLayout rootLayout;

    public final AppBarLayout appBar;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final ConstraintLayout contents;

    public final FrameLayout noItemLayout;

    public final TextView noItemTitle;

    public final SeslProgressBar progressBar;

    public final RecyclerView recyclerView;

    /**
     * Bound from R.id.root_layout, not from the root itself. The local variable in bind is also
     * called rootLayout, but only this field receives it.
     */
    public final CoordinatorLayout coordinatorLayout;

    public final FloatingToolbarLayout floatingToolbar;

    /**
     * Bound from R.id.tool_bar, while collapsingToolbar comes from
     * R.id.collapsing_tool_bar_layout, so the layout must use those exact ids.
     */
    public final Toolbar toolbar;

    private ContinuousPlayFragmentBinding(FrameLayout rootView, AppBarLayout appBarLayout,
            CollapsingToolbarLayout collapsingToolbarLayout,
            ConstraintLayout contents, FrameLayout noItemLayout,
            TextView noItemTitle, SeslProgressBar progressBar,
            RecyclerView recyclerView, CoordinatorLayout coordinatorLayout,
            FloatingToolbarLayout floatingToolbarLayout, Toolbar toolbar) {
        this.rootLayout = rootView;
        this.appBar = appBarLayout;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.contents = contents;
        this.noItemLayout = noItemLayout;
        this.noItemTitle = noItemTitle;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.coordinatorLayout = coordinatorLayout;
        this.floatingToolbar = floatingToolbarLayout;
        this.toolbar = toolbar;
    }

    public final FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static ContinuousPlayFragmentBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the inflater has no parent from which to build layout params
        // for the root. Use inflateAndAttach with the intended container when the root's layout
        // attributes matter.
        return inflateAndAttach(inflater, null, false);
    }

    public static ContinuousPlayFragmentBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent with attachToRoot false still lets the inflater create matching layout
        // params for the root. The view is added only when attachToParent is true.
        View root = inflater.inflate(R.layout.continuous_play_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContinuousPlayFragmentBinding bind(View rootView) {
        int viewId;

        // Lookups run in a fixed order, and each one records its id in viewId first. For example,
        // if the app bar and collapsing toolbar resolve but R.id.contents does not, viewId holds
        // R.id.contents when control falls through to the throw.
        viewId = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, viewId);

        if (appBar != null) {
            viewId = R.id.collapsing_tool_bar_layout;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, viewId);

            if (collapsingToolbar != null) {
                viewId = R.id.contents;
                ConstraintLayout contents = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);

                if (contents != null) {
                    viewId = R.id.no_item;
                    FrameLayout noItemLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);

                    if (noItemLayout != null) {
                        viewId = R.id.no_item_title;
                        TextView noItemTitle = (TextView) ViewBindings.findChildViewById(rootView, viewId);

                        if (noItemTitle != null) {
                            viewId = R.id.progress_bar;
                            SeslProgressBar progressBar = (SeslProgressBar) ViewBindings.findChildViewById(rootView, viewId);

                            if (progressBar != null) {
                                viewId = R.id.recycler_view;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);

                                if (recyclerView != null) {
                                    viewId = R.id.root_layout;
                                    // The cast requires the view with id root_layout to be a
                                    // CoordinatorLayout. A view of another type throws
                                    // ClassCastException instead of the NullPointerException
                                    // below.
                                    CoordinatorLayout rootLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, viewId);

                                    if (rootLayout != null) {
                                        viewId = R.id.sesl_floating_toolbar_layout;
                                        FloatingToolbarLayout floatingToolbar = (FloatingToolbarLayout) ViewBindings.findChildViewById(rootView, viewId);

                                        if (floatingToolbar != null) {
                                            viewId = R.id.tool_bar;
                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, viewId);

                                            if (toolbar != null) {
                                                // The root itself is cast to FrameLayout, so a view
                                                // tree with a different root type fails here, after
                                                // every child has been found.
                                                return new ContinuousPlayFragmentBinding((FrameLayout) rootView, appBar, collapsingToolbar, contents, noItemLayout, noItemTitle, progressBar, recyclerView, rootLayout, floatingToolbar, toolbar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form, so a missing toolbar produces a
        // message ending in ":id/tool_bar".
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
