/*
 * Wraps the galaxy_ranking_list_fragment layout, exposing its app bar, collapsing app bar and
 * toolbar, title and description texts, empty view, list, title layout and toolbar background as
 * fields. inflate creates the view tree, optionally attaches it, then hands it to bind. bind looks
 * up nine children in a fixed order and builds the instance only when all are present; otherwise
 * it throws NullPointerException naming the first missing ID. The root is cast to FrameLayout, so
 * the layout's top element must be one.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class GalaxyRankingListFragmentBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingAppBar;
    public final Toolbar collapsingToolbar;
    public final TextView commonGameListsDescription;
    public final TextView commonGameListsTitle;
    /**
     * Held as a plain View, as is toolBarBackground, so callers must cast it themselves to reach
     * any subclass behavior.
     */
    public final View emptyView;
    public final RecyclerView recyclerView;
    private final FrameLayout root;
    public final ConstraintLayout titleLayout;
    public final View toolBarBackground;

    private GalaxyRankingListFragmentBinding(FrameLayout rootView, AppBarLayout appBar2, CollapsingToolbarLayout collapsingAppBar2, Toolbar collapsingToolbar2, TextView commonGameListsDescription2, TextView commonGameListsTitle2, View emptyView2, RecyclerView recyclerView2, ConstraintLayout titleLayout2, View toolBarBackground2) {
        this.root = rootView;
        this.appBar = appBar2;
        this.collapsingAppBar = collapsingAppBar2;
        this.collapsingToolbar = collapsingToolbar2;
        this.commonGameListsDescription = commonGameListsDescription2;
        this.commonGameListsTitle = commonGameListsTitle2;
        this.emptyView = emptyView2;
        this.recyclerView = recyclerView2;
        this.titleLayout = titleLayout2;
        this.toolBarBackground = toolBarBackground2;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    public static GalaxyRankingListFragmentBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static GalaxyRankingListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; when attachToParent is true the view is added
        // afterwards with addView, which needs a non-null parent.
        View root2 = inflater.inflate(R.layout.galaxy_ranking_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    public static GalaxyRankingListFragmentBinding bind(View rootView) {
        // Each lookup first records its ID in id, so the throw at the end reports exactly the view
        // whose check failed; if emptyView were missing after both text views were found, the
        // message would end with the resource name of R.id.empty_view.
        int id = R.id.app_bar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (appBarLayout != null) {
            id = R.id.collapsing_app_bar;
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.collapsing_app_bar);
            if (collapsingToolbarLayout != null) {
                id = R.id.collapsing_toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);
                if (toolbar != null) {
                    id = R.id.common_game_lists_description;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.common_game_lists_description);
                    if (textView != null) {
                        id = R.id.common_game_lists_title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.common_game_lists_title);
                        if (textView2 != null) {
                            id = R.id.empty_view;
                            View emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
                            if (emptyView != null) {
                                id = R.id.recycler_view;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
                                if (recyclerView != null) {
                                    id = R.id.title_layout;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.title_layout);
                                    if (constraintLayout != null) {
                                        id = R.id.tool_bar_background;
                                        View toolBarBackground = ViewBindings.findChildViewById(rootView, R.id.tool_bar_background);
                                        if (toolBarBackground != null) {
                                            // Arguments follow the constructor's parameter order,
                                            // which is also the lookup order above; the two
                                            // TextViews are easy to swap, textView being the
                                            // description and textView2 the title.
                                            return new GalaxyRankingListFragmentBinding((FrameLayout) rootView, appBarLayout, collapsingToolbarLayout, toolbar, textView, textView2, emptyView, recyclerView, constraintLayout, toolBarBackground);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // names the view instead of showing a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
