/*
 * Binds the eight required views of the instant_games_fragment layout to typed fields. Both
 * inflate overloads inflate that layout and pass its root to bind. bind checks ids in a fixed
 * order from app_bar to scroll_view and stops at the first one it cannot find. A returned binding
 * therefore has no null fields, and getRoot returns the root FrameLayout.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class InstantGamesFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final AppBarLayout appBar;

    public final CollapsingToolbarLayout collapsingAppBar;

    /**
     * Holds the Toolbar found at collapsing_toolbar; the CollapsingToolbarLayout is in
     * collapsingAppBar.
     */
    public final Toolbar collapsingToolbar;

    public final TextView description;

    public final TextView error;

    public final RecyclerView gameList;

    public final CardView gameListContainer;

    public final NestedScrollView scrollView;

    /**
     * Arguments arrive in the order bind looked them up. The two TextViews, description then
     * error, are told apart only by position.
     */
    private InstantGamesFragmentBinding(FrameLayout paramFrameLayout, AppBarLayout paramAppBarLayout, CollapsingToolbarLayout paramCollapsingToolbarLayout, Toolbar paramToolbar, TextView paramTextView1, TextView paramTextView2, RecyclerView paramRecyclerView, CardView paramCardView, NestedScrollView paramNestedScrollView) {
        this.rootView = paramFrameLayout;
        this.appBar = paramAppBarLayout;
        this.collapsingAppBar = paramCollapsingToolbarLayout;
        this.collapsingToolbar = paramToolbar;
        this.description = paramTextView1;
        this.error = paramTextView2;
        this.gameList = paramRecyclerView;
        this.gameListContainer = paramCardView;
        this.scrollView = paramNestedScrollView;
    }

    /**
     * Each id is stored in i before its lookup, so when a lookup returns null the method leaves
     * the nested ifs with i naming that view. For example, a layout without game_list_container
     * reaches the throw with i equal to R.id.game_list_container. The FrameLayout cast runs only
     * after all eight lookups succeed.
     */
    public static InstantGamesFragmentBinding bind(View paramView) {
        int i = R.id.app_bar;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(paramView, i);
        if (appBarLayout != null) {
            i = R.id.collapsing_app_bar;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(paramView, i);
            if (collapsingToolbarLayout != null) {
                i = R.id.collapsing_toolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(paramView, i);
                if (toolbar != null) {
                    i = R.id.description;
                    TextView textView1 = ViewBindings.findChildViewById(paramView, i);
                    if (textView1 != null) {
                        i = R.id.error;
                        TextView textView2 = ViewBindings.findChildViewById(paramView, i);
                        if (textView2 != null) {
                            i = R.id.game_list;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(paramView, i);
                            if (recyclerView != null) {
                                i = R.id.game_list_container;
                                CardView cardView = ViewBindings.findChildViewById(paramView, i);
                                if (cardView != null) {
                                    i = R.id.scroll_view;
                                    NestedScrollView nestedScrollView = ViewBindings.findChildViewById(paramView, i);
                                    if (nestedScrollView != null)
                                        return new InstantGamesFragmentBinding((FrameLayout)paramView, appBarLayout, collapsingToolbarLayout, toolbar, textView1, textView2, recyclerView, cardView, nestedScrollView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its full resource name for the message. If
        // several views are absent, only the first in lookup order is named.
        String resourceName = paramView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and without attaching, so the root comes back detached.
     */
    public static InstantGamesFragmentBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, null, false);
    }

    /**
     * Inflation never attaches directly. When paramBoolean is true the root is added with addView,
     * so paramViewGroup must then be non-null; otherwise a non-null parent only supplies layout
     * params.
     */
    public static InstantGamesFragmentBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        View view = paramLayoutInflater.inflate(R.layout.instant_games_fragment, paramViewGroup, false);
        if (paramBoolean)
            paramViewGroup.addView(view);
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
