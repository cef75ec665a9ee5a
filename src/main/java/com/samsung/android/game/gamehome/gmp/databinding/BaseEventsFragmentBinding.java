/*
 * Holds typed references to the views of the base_events_fragment layout: a FrameLayout root with
 * an included error panel, a progress bar, a RecyclerView and an included empty-state panel.
 * inflate builds the layout and passes its root to bind. bind finds each child by ID and throws if
 * one is missing, so a constructed instance has every field non-null. The two included panels get
 * their own nested bindings, which check their inner views the same way.
 */
package com.samsung.android.game.gamehome.gmp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.gmp.GmpIdResources;
import com.samsung.android.game.gamehome.gmp.LayoutRes;

public final class BaseEventsFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final GmpNoItemBinding emptyView;
    public final GmpErrorTryBinding errorView;
    public final SeslProgressBar progressBar;

    public final RecyclerView recyclerView;

    private BaseEventsFragmentBinding(FrameLayout frameLayout, GmpErrorTryBinding gmpErrorTryBinding, SeslProgressBar seslProgressBar, RecyclerView recyclerView, GmpNoItemBinding gmpNoItemBinding) {
        this.rootView = frameLayout;
        this.errorView = gmpErrorTryBinding;
        this.progressBar = seslProgressBar;
        this.recyclerView = recyclerView;
        this.emptyView = gmpNoItemBinding;
    }

    /**
     * Looks up error, gmp_progress, gmp_recycler and no_item in that order using
     * ViewBindings.findChildViewById, which searches only below view. If a found view has another
     * type than its cast, a ClassCastException is thrown instead of the message below.
     */
    public static BaseEventsFragmentBinding bind(View view) {
        int id = GmpIdResources.error;
        View errorRoot = ViewBindings.findChildViewById(view, id);
        if (errorRoot != null) {
            GmpErrorTryBinding errorBinding = GmpErrorTryBinding.bind(errorRoot);
            id = GmpIdResources.gmp_progress;
            SeslProgressBar seslProgressBar = (SeslProgressBar) ViewBindings.findChildViewById(view, id);
            if (seslProgressBar != null) {
                id = GmpIdResources.gmp_recycler;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = GmpIdResources.no_item;
                    View noItemRoot = ViewBindings.findChildViewById(view, id);
                    if (noItemRoot != null) {
                        return new BaseEventsFragmentBinding((FrameLayout) view, errorBinding, seslProgressBar, recyclerView, GmpNoItemBinding.bind(noItemRoot));
                    }
                }
            }
        }
        // id still holds the ID of the first lookup that returned null, so the message names that
        // view. For example, a layout without gmp_recycler reports gmp_recycler, even though error
        // and gmp_progress were found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static BaseEventsFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the returned view is the layout's own root, which is
     * what bind expects, while viewGroup still supplies layout parameters. The view is added by
     * hand only when attachToParent is true, and that case needs a non-null viewGroup.
     */
    public static BaseEventsFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutRes.base_events_fragment, viewGroup, false);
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
