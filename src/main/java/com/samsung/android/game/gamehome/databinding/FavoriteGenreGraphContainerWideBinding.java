/*
 * Binds the wide variant of the favorite-genre graph layout. It inflates its own layout resource
 * but resolves the same fourteen child IDs, in the same order and into the same field names, as
 * FavoriteGenreGraphContainerBinding. Each side, "you" and "others", gets two pie charts, a chart
 * layout and container, a list container, a RecyclerView and a label. bind walks the IDs in a
 * nested chain and builds the binding only after the last lookup succeeds; otherwise it throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.samsung.android.game.gamehome.R;

public final class FavoriteGenreGraphContainerWideBinding implements ViewBinding {
    public final ConstraintLayout othersListContainer;
    public final ConstraintLayout youListContainer;
    /**
     * Each side holds two separate PieChart views, one from its chart_background ID and one from
     * its chart_game_category ID.
     */
    public final PieChart othersChartBackground;
    public final ConstraintLayout othersChartContainer;
    public final PieChart othersChartGameCategory;
    public final ConstraintLayout othersChartLayout;
    public final RecyclerView othersListGameCategory;
    public final TextView textOthers;
    public final TextView textYou;
    public final PieChart youChartBackground;
    public final ConstraintLayout youChartContainer;
    public final PieChart youChartGameCategory;
    public final ConstraintLayout youChartLayout;
    public final RecyclerView youListGameCategory;
    /**
     * bind stores the cast root view in both rootCopy and root, so getRoot and the public root
     * field refer to the same ConstraintLayout.
     */
    private final ConstraintLayout rootCopy;
    public final ConstraintLayout root;

    /**
     * The first and fourth parameters both receive the root. The list containers sit between them
     * because bind finds those before it casts the root.
     */
    private FavoriteGenreGraphContainerWideBinding(ConstraintLayout rootCopy, ConstraintLayout othersListContainer, ConstraintLayout youListContainer, ConstraintLayout root, PieChart othersChartBackground, ConstraintLayout othersChartContainer, PieChart othersChartGameCategory, ConstraintLayout othersChartLayout, RecyclerView othersListGameCategory, TextView textOthers, TextView textYou, PieChart youChartBackground, ConstraintLayout youChartContainer, PieChart youChartGameCategory, ConstraintLayout youChartLayout, RecyclerView youListGameCategory) {
        this.rootCopy = rootCopy;
        this.othersListContainer = othersListContainer;
        this.youListContainer = youListContainer;
        this.root = root;
        this.othersChartBackground = othersChartBackground;
        this.othersChartContainer = othersChartContainer;
        this.othersChartGameCategory = othersChartGameCategory;
        this.othersChartLayout = othersChartLayout;
        this.othersListGameCategory = othersListGameCategory;
        this.textOthers = textOthers;
        this.textYou = textYou;
        this.youChartBackground = youChartBackground;
        this.youChartContainer = youChartContainer;
        this.youChartGameCategory = youChartGameCategory;
        this.youChartLayout = youChartLayout;
        this.youListGameCategory = youListGameCategory;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootCopy;
    }

    public static FavoriteGenreGraphContainerWideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FavoriteGenreGraphContainerWideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout resource is the only difference from the narrower binding's inflate.
        // Attaching happens afterwards through addView, which throws NullPointerException if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.my_play_log_detail_favorite_genre_graph_container_wide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FavoriteGenreGraphContainerWideBinding bind(View rootView) {
        // Before each lookup, i is set to that lookup's ID, so the eventual message names exactly
        // the failing one. For instance, with everything present up to you_chart_layout but no
        // you_list_game_category, the message names R.id.you_list_game_category.
        int i = R.id.category_others_list_container;
        // findChildViewById searches the root's descendants and returns null both for an absent ID
        // and for a root that is not a ViewGroup; either way the chain ends at the throw.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.category_others_list_container);
        if (constraintLayout != null) {
            i = R.id.category_you_list_container;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.category_you_list_container);
            if (constraintLayout2 != null) {
                // Casting here, after the two containers are found, means a wrong root type shows
                // up as ClassCastException, not as the missing-ID message.
                ConstraintLayout constraintLayout3 = (ConstraintLayout) rootView;
                i = R.id.others_chart_background;
                // Every cast in the chain relies on the layout's declared type. If the view under
                // an ID has another type, the cast throws ClassCastException before the null check
                // runs.
                PieChart pieChart = (PieChart) ViewBindings.findChildViewById(rootView, R.id.others_chart_background);
                if (pieChart != null) {
                    i = R.id.others_chart_container;
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.others_chart_container);
                    if (constraintLayout4 != null) {
                        i = R.id.others_chart_game_category;
                        PieChart pieChart2 = (PieChart) ViewBindings.findChildViewById(rootView, R.id.others_chart_game_category);
                        if (pieChart2 != null) {
                            i = R.id.others_chart_layout;
                            ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.others_chart_layout);
                            if (constraintLayout5 != null) {
                                i = R.id.others_list_game_category;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.others_list_game_category);
                                if (recyclerView != null) {
                                    i = R.id.text_others;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_others);
                                    if (textView != null) {
                                        i = R.id.text_you;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_you);
                                        if (textView2 != null) {
                                            i = R.id.you_chart_background;
                                            PieChart pieChart3 = (PieChart) ViewBindings.findChildViewById(rootView, R.id.you_chart_background);
                                            if (pieChart3 != null) {
                                                i = R.id.you_chart_container;
                                                ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.you_chart_container);
                                                if (constraintLayout6 != null) {
                                                    i = R.id.you_chart_game_category;
                                                    PieChart pieChart4 = (PieChart) ViewBindings.findChildViewById(rootView, R.id.you_chart_game_category);
                                                    if (pieChart4 != null) {
                                                        i = R.id.you_chart_layout;
                                                        ConstraintLayout constraintLayout7 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.you_chart_layout);
                                                        if (constraintLayout7 != null) {
                                                            i = R.id.you_list_game_category;
                                                            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.you_list_game_category);
                                                            if (recyclerView2 != null) {
                                                                // Reached only with all fourteen views found; the
                                                                // root is passed first and fourth, and the remaining
                                                                // views in lookup order.
                                                                return new FavoriteGenreGraphContainerWideBinding(constraintLayout3, constraintLayout, constraintLayout2, constraintLayout3, pieChart, constraintLayout4, pieChart2, constraintLayout5, recyclerView, textView, textView2, pieChart3, constraintLayout6, pieChart4, constraintLayout7, recyclerView2);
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
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the message. With a
        // null rootView, this call itself throws NullPointerException before any message is built.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
