/*
 * Binds the favorite-genre graph container layout, which pairs a "you" side with an "others" side.
 * Each side has a background pie chart, a game-category pie chart, a chart layout and container, a
 * list container, a RecyclerView and a label. inflate builds the view tree and passes it to bind,
 * which resolves fourteen child IDs one after another and constructs the binding only once every
 * one is present. The first missing ID stops the chain with a NullPointerException that names it,
 * so no partly filled binding is returned.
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

public final class FavoriteGenreGraphContainerBinding implements ViewBinding {
    /**
     * Filled from R.id.category_others_list_container; the list-container field names drop the
     * category prefix of their IDs.
     */
    public final ConstraintLayout othersListContainer;
    public final ConstraintLayout youListContainer;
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
     * bind gives rootCopy and root the same cast root view, so the public root field and getRoot
     * return one object.
     */
    private final ConstraintLayout rootCopy;
    public final ConstraintLayout root;

    /**
     * Parameter order differs from field declaration order. The root comes first and again fourth,
     * after the two list containers, matching the order in which bind resolves them.
     */
    private FavoriteGenreGraphContainerBinding(ConstraintLayout rootCopy, ConstraintLayout othersListContainer, ConstraintLayout youListContainer, ConstraintLayout root, PieChart othersChartBackground, ConstraintLayout othersChartContainer, PieChart othersChartGameCategory, ConstraintLayout othersChartLayout, RecyclerView othersListGameCategory, TextView textOthers, TextView textYou, PieChart youChartBackground, ConstraintLayout youChartContainer, PieChart youChartGameCategory, ConstraintLayout youChartLayout, RecyclerView youListGameCategory) {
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

    public static FavoriteGenreGraphContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false and then calling addView keeps the returned view the
     * layout's own root rather than parent. parent must be non-null whenever attachToParent is
     * true.
     */
    public static FavoriteGenreGraphContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.my_play_log_detail_favorite_genre_graph_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FavoriteGenreGraphContainerBinding bind(View rootView) {
        // i starts as the first ID and is reassigned just before each lookup, so at the throw it
        // holds the ID whose lookup returned null. For example, if text_you is missing, i equals
        // R.id.text_you and the message shows that resource's full name.
        int i = R.id.category_others_list_container;
        // findChildViewById searches beneath the root, not the root itself. It returns null when
        // rootView is not a ViewGroup, so a non-container root fails here with the missing-ID
        // message for the first container.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.category_others_list_container);
        if (constraintLayout != null) {
            i = R.id.category_you_list_container;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.category_you_list_container);
            if (constraintLayout2 != null) {
                // The root is cast only after both list containers are found. A root of the wrong
                // type that has both containers therefore fails with ClassCastException rather
                // than the missing-ID message.
                ConstraintLayout constraintLayout3 = (ConstraintLayout) rootView;
                i = R.id.others_chart_background;
                // Each cast assumes the layout declares that type under the ID; a view of another
                // type there throws ClassCastException instead of the missing-ID
                // NullPointerException.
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
                                                                // Reached only when all fourteen lookups succeeded;
                                                                // the arguments follow the constructor's parameter
                                                                // order, not the field order.
                                                                return new FavoriteGenreGraphContainerBinding(constraintLayout3, constraintLayout, constraintLayout2, constraintLayout3, pieChart, constraintLayout4, pieChart2, constraintLayout5, recyclerView, textView, textView2, pieChart3, constraintLayout6, pieChart4, constraintLayout7, recyclerView2);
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
        // A null rootView never reaches this message: findChildViewById returns null for it, and
        // getResources is then called on null, which itself throws NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
