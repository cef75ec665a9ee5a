/*
 * Binds the profile screen, a FrameLayout root containing a CoordinatorLayout with an app bar, a
 * collapsing toolbar and a Toolbar. It also contains a ConstraintLayout for contents, a
 * RecyclerView, a progress view and a floating toolbar layout. bind walks eight required children
 * in order, tracking the current ID for the error message. The progress child is wrapped in a
 * CommonProgressViewBinding as soon as it is found, before the remaining lookups, while the other
 * children are held as plain views.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class ProfileFragmentBinding implements ViewBinding {
    public final AppBarLayout appBar;

    /**
     * Found under R.id.collapsing_app_bar, not under an ID matching the field name.
     */
    public final CollapsingToolbarLayout collapsingToolbar;

    public final ConstraintLayout contents;

    /**
     * Nested binding for the progress view, created in bind immediately after that view is found.
     */
    public final CommonProgressViewBinding progress;

    /**
     * Found under R.id.recyclerview.
     */
    public final RecyclerView recyclerView;

    public final CoordinatorLayout rootLayout;

    private final FrameLayout root;

    public final Toolbar toolbar;
    /**
     * Looked up last, under R.id.sesl_floating_toolbar_layout; bind returns a binding only once
     * this view is found too.
     */
    public final FloatingToolbarLayout seslFloatingToolbarLayout;

    private ProfileFragmentBinding(FrameLayout rootView, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout, ConstraintLayout constraintLayout, CommonProgressViewBinding progressViewBinding, RecyclerView recyclerViewItem, CoordinatorLayout coordinatorLayout, Toolbar toolbarView, FloatingToolbarLayout seslFloatingToolbarLayout) {
        this.root = rootView;
        this.seslFloatingToolbarLayout = seslFloatingToolbarLayout;
        this.appBar = appBarLayout;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.contents = constraintLayout;
        this.progress = progressViewBinding;
        this.recyclerView = recyclerViewItem;
        this.rootLayout = coordinatorLayout;
        this.toolbar = toolbarView;
    }

    public static ProfileFragmentBinding bind(View view) {
        int id = R.id.app_bar;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, R.id.app_bar);
        if (appBarLayout != null) {
            id = R.id.collapsing_app_bar;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(view, R.id.collapsing_app_bar);
            if (collapsingToolbarLayout != null) {
                id = R.id.contents;
                ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, R.id.contents);
                if (constraintLayout != null) {
                    id = R.id.progress;
                    View progressView = ViewBindings.findChildViewById(view, R.id.progress);
                    if (progressView != null) {
                        // Because the nested binding is built here, any exception from
                        // CommonProgressViewBinding.bind propagates before recyclerview,
                        // root_layout, toolbar or the floating toolbar layout are checked.
                        CommonProgressViewBinding commonProgressViewBinding = CommonProgressViewBinding.bind(progressView);
                        id = R.id.recyclerview;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerview);
                        if (recyclerView != null) {
                            id = R.id.root_layout;
                            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(view, R.id.root_layout);
                            if (coordinatorLayout != null) {
                                id = R.id.toolbar;
                                Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                                if (toolbar != null) {
                                    id = R.id.sesl_floating_toolbar_layout;
                                    FloatingToolbarLayout seslFloatingToolbarLayout = (FloatingToolbarLayout) ViewBindings.findChildViewById(view, R.id.sesl_floating_toolbar_layout);
                                    if (seslFloatingToolbarLayout != null) {
                                        return new ProfileFragmentBinding((FrameLayout)view, appBarLayout, collapsingToolbarLayout, constraintLayout, commonProgressViewBinding, recyclerView, coordinatorLayout, toolbar, seslFloatingToolbarLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the failed lookup; if the toolbar is present but the floating toolbar layout is
        // missing, the message names R.id.sesl_floating_toolbar_layout.
        String str = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    public static ProfileFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static ProfileFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for that parent without
        // attaching. addView does the attaching when requested, so parent must be non-null in that
        // case.
        View view = inflater.inflate(R.layout.profile_fragment, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
