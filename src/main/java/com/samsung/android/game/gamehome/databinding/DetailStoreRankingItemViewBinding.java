/*
 * Binds the store ranking item layout: a ConstraintLayout root with two ranking groups, each
 * holding a layout, a ranking text and a category text, plus one divider image. inflate creates
 * the tree, and bind resolves all seven children in alphabetical order of their ID names. It stops
 * at the first one missing. The ID tracked during that walk names the missing view in the thrown
 * exception, so only the first absent view is reported.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class DetailStoreRankingItemViewBinding implements ViewBinding {
    public final TextView firstCategory;
    public final ImageView firstDivider;
    public final TextView firstRanking;
    public final ConstraintLayout firstRankingLayout;
    /**
     * Kept private and exposed through getRoot, while the child views are public final fields
     * fixed once by the constructor.
     */
    private final ConstraintLayout rootView;
    public final TextView secondCategory;
    public final TextView secondRanking;
    public final ConstraintLayout secondRankingLayout;

    /**
     * Private, so instances come only from bind, which calls it only after every child lookup has
     * returned non-null.
     */
    private DetailStoreRankingItemViewBinding(ConstraintLayout rootView, TextView firstCategory, ImageView firstDivider, TextView firstRanking, ConstraintLayout firstRankingLayout, TextView secondCategory, TextView secondRanking, ConstraintLayout secondRankingLayout) {
        this.rootView = rootView;
        this.firstCategory = firstCategory;
        this.firstDivider = firstDivider;
        this.firstRanking = firstRanking;
        this.firstRankingLayout = firstRankingLayout;
        this.secondCategory = secondCategory;
        this.secondRanking = secondRanking;
        this.secondRankingLayout = secondRankingLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Without a parent, the layout's root attributes get no parent-derived layout params, and
     * nothing is attached.
     */
    public static DetailStoreRankingItemViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailStoreRankingItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view manually below keeps the parent's layout params.
        // It also lets bind run on the same root either way.
        View root = inflater.inflate(R.layout.detail_store_ranking_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DetailStoreRankingItemViewBinding bind(View rootView) {
        // i is set to each ID just before that ID is searched. Whichever null check fails
        // therefore leaves the missing view's ID in i for the message at the end.
        int i = R.id.first_category;
        TextView firstCategory = (TextView) ViewBindings.findChildViewById(rootView, R.id.first_category);
        if (firstCategory != null) {
            i = R.id.first_divider;
            // The divider must be an ImageView or subclass; other view types under first_divider
            // fail this cast.
            ImageView firstDivider = (ImageView) ViewBindings.findChildViewById(rootView, R.id.first_divider);
            if (firstDivider != null) {
                i = R.id.first_ranking;
                TextView firstRanking = (TextView) ViewBindings.findChildViewById(rootView, R.id.first_ranking);
                if (firstRanking != null) {
                    i = R.id.first_ranking_layout;
                    // The ranking layouts are looked up in the same chain as their text children,
                    // so all seven must exist even if a caller uses only some of them.
                    ConstraintLayout firstRankingLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.first_ranking_layout);
                    if (firstRankingLayout != null) {
                        i = R.id.second_category;
                        TextView secondCategory = (TextView) ViewBindings.findChildViewById(rootView, R.id.second_category);
                        if (secondCategory != null) {
                            i = R.id.second_ranking;
                            TextView secondRanking = (TextView) ViewBindings.findChildViewById(rootView, R.id.second_ranking);
                            if (secondRanking != null) {
                                i = R.id.second_ranking_layout;
                                ConstraintLayout secondRankingLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.second_ranking_layout);
                                if (secondRankingLayout != null) {
                                    // Only reached when all seven lookups succeeded. The root is
                                    // cast here, so a root that is not a ConstraintLayout throws
                                    // ClassCastException even though every child was found.
                                    return new DetailStoreRankingItemViewBinding((ConstraintLayout) rootView, firstCategory, firstDivider, firstRanking, firstRankingLayout, secondCategory, secondRanking, secondRankingLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if first_category and first_divider exist but first_ranking does not, i holds
        // R.id.first_ranking, the message names first_ranking, and the four later IDs are never
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
