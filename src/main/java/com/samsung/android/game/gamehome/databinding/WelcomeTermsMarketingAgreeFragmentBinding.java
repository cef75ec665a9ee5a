/*
 * Wraps the view tree of R.layout.welcome_terms_marketing_agree_fragment. It exposes the app bar,
 * collapsing app bar, toolbar and a detail container as views, and an included layout as a nested
 * ViewPrivateMarketingDetailBinding. inflate builds the tree and hands it to bind. bind finds five
 * IDs in order, binds the included view through its own binding class, and throws naming the first
 * absent ID.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class WelcomeTermsMarketingAgreeFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingAppBar;
    public final Toolbar collapsingToolbar;
    public final ConstraintLayout marketingAgreeDetailContainer;
    /**
     * Holds a binding, not a View, so the included layout's views are reached through this field's
     * own members.
     */
    public final ViewPrivateMarketingDetailBinding personalMarketingDetail;

    /**
     * Private; bind is the only caller and passes values already checked for null.
     */
    private WelcomeTermsMarketingAgreeFragmentBinding(FrameLayout rootView, AppBarLayout appBar,
            CollapsingToolbarLayout collapsingAppBar, Toolbar collapsingToolbar,
            ConstraintLayout marketingAgreeDetailContainer,
            ViewPrivateMarketingDetailBinding personalMarketingDetail) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingAppBar = collapsingAppBar;
        this.collapsingToolbar = collapsingToolbar;
        this.marketingAgreeDetailContainer = marketingAgreeDetailContainer;
        this.personalMarketingDetail = personalMarketingDetail;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the root detached.
     */
    public static WelcomeTermsMarketingAgreeFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; this method adds the root to parent itself when attachToParent
     * is true, so that flag requires a non-null parent.
     */
    public static WelcomeTermsMarketingAgreeFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.welcome_terms_marketing_agree_fragment, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WelcomeTermsMarketingAgreeFragmentBinding bind(View rootView) {
        // id follows the lookup in progress, so a failure reports the right view. If the detail
        // container is missing, id holds R.id.marketing_agree_detail_container at the throw.
        int id = R.id.app_bar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (appBar != null) {
            id = R.id.collapsing_app_bar;
            CollapsingToolbarLayout collapsingAppBar = ViewBindings.findChildViewById(rootView,
                    R.id.collapsing_app_bar);
            if (collapsingAppBar != null) {
                id = R.id.collapsing_toolbar;
                Toolbar collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);
                if (collapsingToolbar != null) {
                    id = R.id.marketing_agree_detail_container;
                    ConstraintLayout marketingAgreeDetailContainer = ViewBindings.findChildViewById(rootView,
                            R.id.marketing_agree_detail_container);
                    if (marketingAgreeDetailContainer != null) {
                        id = R.id.personal_marketing_detail;
                        // This step checks only that the included root exists; the view is then
                        // passed to ViewPrivateMarketingDetailBinding.bind.
                        View personalMarketingDetailView = ViewBindings.findChildViewById(rootView,
                                R.id.personal_marketing_detail);
                        if (personalMarketingDetailView != null) {
                            // The included layout gets its own binding
                            ViewPrivateMarketingDetailBinding personalMarketingDetail =
                                    ViewPrivateMarketingDetailBinding.bind(personalMarketingDetailView);
                            // Casting assumes a FrameLayout root; other root types fail with
                            // ClassCastException here.
                            return new WelcomeTermsMarketingAgreeFragmentBinding((FrameLayout) rootView,
                                    appBar, collapsingAppBar, collapsingToolbar,
                                    marketingAgreeDetailContainer, personalMarketingDetail);
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null; the message uses the resource
        // name of the last id assigned.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView
                .getResources().getResourceName(id)));
    }
}
