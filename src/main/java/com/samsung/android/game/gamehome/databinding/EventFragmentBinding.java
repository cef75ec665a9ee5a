/*
 * Binds the event screen layout: an app bar with a collapsing toolbar, a RecyclerView and an
 * empty-state view. bind checks the five required children in order and records the ID under test,
 * so a failure names the first missing one. It wraps the no_item child in its own
 * CommonEmptyViewBinding only after all lookups succeed. The root must be a FrameLayout.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class EventFragmentBinding implements ViewBinding {
    public final AppBarLayout appBar;

    public final RecyclerView benefitRecyclerView;

    public final CollapsingToolbarLayout collapsingAppBar;

    public final Toolbar collapsingToolbar;

    /**
     * Nested binding for the included no_item view, built by CommonEmptyViewBinding.bind instead
     * of holding the raw view.
     */
    public final CommonEmptyViewBinding noItem;

    private final FrameLayout root;

    private EventFragmentBinding(FrameLayout rootView, AppBarLayout appBarLayout, RecyclerView recyclerView, CollapsingToolbarLayout collapsingToolbarLayout, Toolbar toolbar, CommonEmptyViewBinding emptyViewBinding) {
        this.root = rootView;
        this.appBar = appBarLayout;
        this.benefitRecyclerView = recyclerView;
        this.collapsingAppBar = collapsingToolbarLayout;
        this.collapsingToolbar = toolbar;
        this.noItem = emptyViewBinding;
    }

    public static EventFragmentBinding bind(View view) {
        int id = R.id.app_bar;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, R.id.app_bar);
        if (appBarLayout != null) {
            id = R.id.benefit_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.benefit_recycler_view);
            if (recyclerView != null) {
                id = R.id.collapsing_app_bar;
                CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(view, R.id.collapsing_app_bar);
                if (collapsingToolbarLayout != null) {
                    id = R.id.collapsing_toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.collapsing_toolbar);
                    if (toolbar != null) {
                        id = R.id.no_item;
                        // no_item is fetched as a plain View because it is handed to another
                        // binding class, which resolves its own children.
                        View noItemView = ViewBindings.findChildViewById(view, R.id.no_item);
                        if (noItemView != null)
                            return new EventFragmentBinding((FrameLayout)view, appBarLayout, recyclerView, collapsingToolbarLayout, toolbar, CommonEmptyViewBinding.bind(noItemView));
                    }
                }
            }
        }
        // Reached when any lookup returns null, with id still holding that view's ID; for example,
        // it is R.id.collapsing_toolbar if the Toolbar is absent.
        String str = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    public static EventFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static EventFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly. When attachToParent is true the view is added with
        // addView afterward, which requires a non-null parent.
        View view = inflater.inflate(R.layout.event_fragment, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
