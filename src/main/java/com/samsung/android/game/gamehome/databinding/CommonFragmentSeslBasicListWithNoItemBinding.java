/*
 * Wraps the inflated common_fragment_sesl_basic_list_with_no_item layout and holds direct
 * references to its app bar, collapsing app bar, progress sub-binding, list, coordinator and
 * toolbar. Callers either use an inflate method, which ends in bind, or pass an existing root view
 * straight to bind. bind resolves all six children once and fails fast if any is absent, so every
 * public field of a constructed instance is non-null. The root must be a FrameLayout, since bind
 * casts it to that type.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class CommonFragmentSeslBasicListWithNoItemBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingAppBar;
    public final CommonProgressViewBinding progress;
    public final RecyclerView recyclerview;
    public final CoordinatorLayout rootLayout;
    /**
     * Kept private and exposed only through getRoot, whose covariant FrameLayout return type
     * spares callers a cast.
     */
    private final FrameLayout root;
    public final Toolbar toolbar;

    private CommonFragmentSeslBasicListWithNoItemBinding(FrameLayout rootView, AppBarLayout appBar2, CollapsingToolbarLayout collapsingAppBar2, CommonProgressViewBinding progress2, RecyclerView recyclerview2, CoordinatorLayout rootLayout2, Toolbar toolbar2) {
        this.root = rootView;
        this.appBar = appBar2;
        this.collapsingAppBar = collapsingAppBar2;
        this.progress = progress2;
        this.recyclerview = recyclerview2;
        this.rootLayout = rootLayout2;
        this.toolbar = toolbar2;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    public static CommonFragmentSeslBasicListWithNoItemBinding inflate(LayoutInflater inflater) {
        // Uses a null parent and no attachment, which is the only safe combination when there is
        // no container.
        return inflate(inflater, null, false);
    }

    public static CommonFragmentSeslBasicListWithNoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params that fit parent,
        // while attachment is left to the addView below; parent must be non-null when
        // attachToParent is true, or addView throws NullPointerException.
        View root2 = inflater.inflate(R.layout.common_fragment_sesl_basic_list_with_no_item, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    public static CommonFragmentSeslBasicListWithNoItemBinding bind(View rootView) {
        // id always holds the resource of the lookup in progress, so a failed check is reported by
        // name below; for example, if the app bar and collapsing app bar are found but progress is
        // not, id is R.id.progress when the nesting falls through.
        int id = R.id.app_bar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (appBarLayout != null) {
            id = R.id.collapsing_app_bar;
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.collapsing_app_bar);
            if (collapsingToolbarLayout != null) {
                id = R.id.progress;
                View progressView = ViewBindings.findChildViewById(rootView, R.id.progress);
                if (progressView != null) {
                    // The progress child is wrapped in its own binding, so callers reach its inner
                    // views through progress rather than through a bare View.
                    CommonProgressViewBinding bind = CommonProgressViewBinding.bind(progressView);
                    id = R.id.recyclerview;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerview);
                    if (recyclerView != null) {
                        id = R.id.root_layout;
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, R.id.root_layout);
                        if (coordinatorLayout != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                            if (toolbar != null) {
                                return new CommonFragmentSeslBasicListWithNoItemBinding((FrameLayout) rootView, appBarLayout, collapsingToolbarLayout, bind, recyclerView, coordinatorLayout, toolbar);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
