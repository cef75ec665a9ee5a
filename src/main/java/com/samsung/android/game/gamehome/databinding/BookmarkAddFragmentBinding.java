/*
 * Wraps the bookmark_add_fragment layout. inflate builds the view tree and hands its root to bind,
 * which finds the list and the toolbar by ID and keeps them in final fields for callers. bind also
 * works on a view inflated elsewhere, as long as its root is a FrameLayout holding both children.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class BookmarkAddFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    private BookmarkAddFragmentBinding(FrameLayout frameLayout, RecyclerView recyclerView, Toolbar toolbar) {
        this.rootView = frameLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public static BookmarkAddFragmentBinding bind(View view) {
        // i always holds the ID being looked up, so the exception below names the first child that
        // was absent. If only the toolbar is missing, i has already moved to R.id.toolbar and the
        // message ends in id/toolbar.
        int i = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
        if (recyclerView != null) {
            i = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                return new BookmarkAddFragmentBinding((FrameLayout) view, recyclerView, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static BookmarkAddFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BookmarkAddFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false lets viewGroup supply layout params without attaching the root yet.
        // Attaching is done by hand below, so attachToParent true needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.bookmark_add_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
