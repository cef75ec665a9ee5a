/*
 * Binds the for-you card layout of the main contents screen: a ConstraintLayout root holding a
 * pager container, a ViewPager2 with a CircleIndicator3, and a RecyclerView. Callers reach bind
 * either through inflate or inflateAttached, or with a view inflated elsewhere. bind checks the
 * four children in a fixed order and returns a binding only when every one is found, so the public
 * fields are never null.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.samsung.android.game.gamehome.R;

import me.relex.circleindicator.CircleIndicator3;

public final class MainContentsForYouCardBinding implements ViewBinding {
    /**
     * The cast in bind requires the view with id indicator to be a CircleIndicator3.
     */
    public final CircleIndicator3 indicator;
    public final ConstraintLayout pagerContainer;
    public final RecyclerView recyclerView;
    private final ConstraintLayout rootView;
    public final ViewPager2 viewPager;

    private MainContentsForYouCardBinding(ConstraintLayout rootView, CircleIndicator3 indicator, ConstraintLayout pagerContainer, RecyclerView recyclerView, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.pagerContainer = pagerContainer;
        this.recyclerView = recyclerView;
        this.viewPager = viewPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static MainContentsForYouCardBinding inflate(LayoutInflater layoutInflater) {
        return inflateAttached(layoutInflater, null, false);
    }

    /**
     * With attachToParent false the root is returned detached; when true, viewGroup must not be
     * null.
     */
    public static MainContentsForYouCardBinding inflateAttached(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.main_contents_for_you_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static MainContentsForYouCardBinding bind(View view) {
        // i is reassigned before each lookup so the final throw names the first missing id. If
        // indicator, pager_container and recycler_view exist but view_pager does not, the message
        // names R.id.view_pager.
        int i = R.id.indicator;
        CircleIndicator3 circleIndicator3 = (CircleIndicator3) ViewBindings.findChildViewById(view, R.id.indicator);
        if (circleIndicator3 != null) {
            i = R.id.pager_container;
            ConstraintLayout pagerContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.pager_container);
            if (pagerContainer != null) {
                i = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                if (recyclerView != null) {
                    i = R.id.view_pager;
                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.view_pager);
                    if (viewPager != null) {
                        // The ConstraintLayout cast of view happens only after all four lookups
                        // succeed.
                        return new MainContentsForYouCardBinding((ConstraintLayout) view, circleIndicator3, pagerContainer, recyclerView, viewPager);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
