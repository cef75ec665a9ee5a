/*
 * Binds the coupons_fragment screen: a FrameLayout root holding an app bar with a collapsing
 * toolbar, a button, a progress bar, a RecyclerView and an included empty-state panel. bind
 * resolves seven IDs in a nested chain and stops at the first one missing, throwing a
 * NullPointerException that names it. The empty panel's root is handed to GmpNoItemBinding.bind,
 * which in turn requires its two text views. Callers get an instance only through bind or the
 * inflate overloads, which delegate to it.
 */
package com.samsung.android.game.gamehome.gmp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.gmp.GmpIdResources;
import com.samsung.android.game.gamehome.gmp.LayoutRes;

public final class CouponsFragmentBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * Nested binding for the included no_item layout; its texts are reached as emptyView.textView
     * and emptyView.subtextView.
     */
    public final GmpNoItemBinding emptyView;
    public final SeslProgressBar progressBar;

    /**
     * Bound from gmp_coupons_remove_expired_button and typed as Button, so the layout must declare
     * a Button or a subclass of it.
     */
    public final Button removeExpiredButton;
    public final RecyclerView recyclerView;
    private final FrameLayout rootView;

    public final Toolbar toolbar;

    private CouponsFragmentBinding(FrameLayout frameLayout, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout, Toolbar toolbar, Button button, SeslProgressBar seslProgressBar, RecyclerView recyclerView, GmpNoItemBinding gmpNoItemBinding) {
        this.rootView = frameLayout;
        this.appBar = appBarLayout;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.toolbar = toolbar;
        this.removeExpiredButton = button;
        this.progressBar = seslProgressBar;
        this.recyclerView = recyclerView;
        this.emptyView = gmpNoItemBinding;
    }

    /**
     * Order is app_bar, collapsing_app_bar, collapsing_toolbar, the button, gmp_progress,
     * gmp_recycler, then no_item. The app bar lookup goes first, so its absence masks any later
     * gaps.
     */
    public static CouponsFragmentBinding bind(View view) {
        int id = GmpIdResources.app_bar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = GmpIdResources.collapsing_app_bar;
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, id);
            if (collapsingToolbarLayout != null) {
                id = GmpIdResources.collapsing_toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                    id = GmpIdResources.gmp_coupons_remove_expired_button;
                    Button button = (Button) ViewBindings.findChildViewById(view, id);
                    if (button != null) {
                        id = GmpIdResources.gmp_progress;
                        SeslProgressBar seslProgressBar = (SeslProgressBar) ViewBindings.findChildViewById(view, id);
                        if (seslProgressBar != null) {
                            id = GmpIdResources.gmp_recycler;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                id = GmpIdResources.no_item;
                                View noItemRoot = ViewBindings.findChildViewById(view, id);
                                if (noItemRoot != null) {
                                    // Only the no_item root is bound here, after every other view
                                    // is found. A failure inside GmpNoItemBinding.bind therefore
                                    // reports one of the empty panel's text IDs instead of
                                    // no_item.
                                    return new CouponsFragmentBinding((FrameLayout) view, appBarLayout, collapsingToolbarLayout, toolbar, button, seslProgressBar, recyclerView, GmpNoItemBinding.bind(noItemRoot));
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if only the progress bar is absent, id was last set to gmp_progress and the
        // message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static CouponsFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout root is inflated unattached so bind receives the FrameLayout itself; it is added
     * to viewGroup afterwards only when attachToParent is true.
     */
    public static CouponsFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutRes.coupons_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
