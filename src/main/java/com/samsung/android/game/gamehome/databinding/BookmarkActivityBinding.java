/*
 * Wraps the bookmark_activity layout in a binding that holds only its ConstraintLayout root; no
 * child views are looked up. inflate delegates to inflateAttached with no parent, and both paths
 * end in bind, which can also wrap a view inflated elsewhere.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class BookmarkActivityBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private BookmarkActivityBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static BookmarkActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflateAttached(layoutInflater, null, false);
    }

    /**
     * The parent, if given, goes to the inflater only for layout params. Adding happens separately
     * and only when attachToParent is true, which then needs a non-null viewGroup.
     */
    public static BookmarkActivityBinding inflateAttached(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.bookmark_activity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static BookmarkActivityBinding bind(View view) {
        if (view != null) {
            return new BookmarkActivityBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
