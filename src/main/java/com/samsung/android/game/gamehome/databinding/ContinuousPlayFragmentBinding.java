/*
 * Wraps continuous_play_fragment, whose CoordinatorLayout root holds an app bar with a collapsing
 * toolbar, a list, an empty-state frame with its title, a progress bar, a nested scroll view and a
 * floating toolbar layout. inflate builds the tree and hands it to bind. bind finds all nine
 * children by ID, or throws a NullPointerException naming the first one absent. The fields are
 * plain references into the inflated hierarchy, so changes made through them show on screen.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class ContinuousPlayFragmentBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final FrameLayout noItemLayout;
    public final TextView noItemTitle;
    public final SeslProgressBar progressBar;
    public final RecyclerView recyclerView;
    /**
     * Only the root is private; callers reach it through getRoot, typed as CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;
    public final NestedScrollView scrollView;
    public final FloatingToolbarLayout seslFloatingToolbarLayout;
    public final Toolbar toolbar;

    /**
     * Assignment order in the body has no effect. The argument order must match the single call in
     * bind, where the floating toolbar layout is passed last.
     */
    private ContinuousPlayFragmentBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout, FrameLayout frameLayout, TextView textView, SeslProgressBar seslProgressBar, RecyclerView recyclerView, NestedScrollView nestedScrollView, Toolbar toolbar, FloatingToolbarLayout seslFloatingToolbarLayout) {
        this.rootView = coordinatorLayout;
        this.seslFloatingToolbarLayout = seslFloatingToolbarLayout;
        this.appBar = appBarLayout;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.noItemLayout = frameLayout;
        this.noItemTitle = textView;
        this.progressBar = seslProgressBar;
        this.recyclerView = recyclerView;
        this.scrollView = nestedScrollView;
        this.toolbar = toolbar;
    }

    public static ContinuousPlayFragmentBinding bind(View view) {
        int i = R.id.app_bar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.app_bar);
        if (appBarLayout != null) {
            // Field names and IDs differ here. collapsingToolbar is filled from
            // collapsing_tool_bar_layout, and toolbar from tool_bar further down, so search by ID
            // when changing the layout.
            i = R.id.collapsing_tool_bar_layout;
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, R.id.collapsing_tool_bar_layout);
            if (collapsingToolbarLayout != null) {
                i = R.id.no_item;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.no_item);
                if (frameLayout != null) {
                    i = R.id.no_item_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.no_item_title);
                    if (textView != null) {
                        i = R.id.progress_bar;
                        SeslProgressBar seslProgressBar = (SeslProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
                        if (seslProgressBar != null) {
                            i = R.id.recycler_view;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                            if (recyclerView != null) {
                                i = R.id.scroll_view;
                                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scroll_view);
                                if (nestedScrollView != null) {
                                    i = R.id.tool_bar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.tool_bar);
                                    if (toolbar != null) {
                                        // The floating toolbar layout is checked last. A layout
                                        // missing both it and, say, the progress bar therefore
                                        // reports progress_bar.
                                        i = R.id.sesl_floating_toolbar_layout;
                                        FloatingToolbarLayout seslFloatingToolbarLayout = (FloatingToolbarLayout) ViewBindings.findChildViewById(view, R.id.sesl_floating_toolbar_layout);
                                        if (seslFloatingToolbarLayout != null) {
                                            return new ContinuousPlayFragmentBinding((CoordinatorLayout) view, appBarLayout, collapsingToolbarLayout, frameLayout, textView, seslProgressBar, recyclerView, nestedScrollView, toolbar, seslFloatingToolbarLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the ID of the lookup that returned null, and getResourceName turns it into a
        // readable package:id/name string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * No parent is given, so the root's XML layout params are not resolved against any container.
     */
    public static ContinuousPlayFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ContinuousPlayFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // false keeps the inflater from attaching; attaching happens below only on request, which
        // needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.continuous_play_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
