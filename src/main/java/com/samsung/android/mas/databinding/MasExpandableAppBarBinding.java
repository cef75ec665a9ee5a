/*
 * Binds the expandable app bar layout. Its root is a CollapsingToolbarLayout holding a collapsing
 * title, a Toolbar, a back ImageView with its FrameLayout container, and a toolbar title.
 * inflateWithParent creates the tree and passes it to bind, which finds the five children by id
 * and either builds the binding or throws an exception naming the missing one.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.mas.R;

public final class MasExpandableAppBarBinding implements ViewBinding {
    private final CollapsingToolbarLayout rootView;

    public final TextView collapsingAppBarTitle;
    public final Toolbar toolbar;
    public final ImageView toolbarBack;
    public final FrameLayout toolbarBackContainer;
    public final TextView toolbarTitle;

    @Override
    public CollapsingToolbarLayout getRoot() {
        return rootView;
    }

    public static MasExpandableAppBarBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view. The explicit addView below is
        // the only attach step, so a caller passing attachToParent true must supply a non-null
        // parent.
        View root = inflater.inflate(R.layout.mas_expandable_app_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is nested inside the previous null check, so id ends up holding the first id
     * that was not found. For example, if toolbar exists but toolbar_back does not, the error
     * names toolbar_back and toolbar_back_container is never looked up.
     */
    public static MasExpandableAppBarBinding bind(View rootView) {
        int id;
        id = R.id.collapsing_app_bar_title;
        TextView collapsingAppBarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (collapsingAppBarTitle != null) {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                id = R.id.toolbar_back;
                ImageView toolbarBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (toolbarBack != null) {
                    id = R.id.toolbar_back_container;
                    FrameLayout toolbarBackContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (toolbarBackContainer != null) {
                        id = R.id.toolbar_title;
                        TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (toolbarTitle != null) {
                            // The root cast throws ClassCastException if bind is given a view that
                            // is not a CollapsingToolbarLayout, even when all five children are
                            // present.
                            return new MasExpandableAppBarBinding((CollapsingToolbarLayout) rootView,
                                    collapsingAppBarTitle, toolbar, toolbarBack, toolbarBackContainer, toolbarTitle);
                        }
                    }
                }
            }
        }
        // getResourceName resolves the int id to its package:id/name text for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private MasExpandableAppBarBinding(CollapsingToolbarLayout rootView,
            TextView collapsingAppBarTitle, Toolbar toolbar, ImageView toolbarBack,
            FrameLayout toolbarBackContainer, TextView toolbarTitle) {
        this.rootView = rootView;
        this.collapsingAppBarTitle = collapsingAppBarTitle;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
        this.toolbarBackContainer = toolbarBackContainer;
        this.toolbarTitle = toolbarTitle;
    }
}
