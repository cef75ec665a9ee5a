/*
 * Wraps the root view of the detail_footer_item_view layout as a typed view binding with no child
 * references. inflate creates the view and optionally adds it to a parent, then bind casts it to
 * FrameLayout and keeps it for getRoot.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class DetailFooterItemViewBinding implements ViewBinding {
    private final FrameLayout root;

    private DetailFooterItemViewBinding(FrameLayout root) {
        this.root = root;
    }

    /**
     * A null view throws NullPointerException with message "rootView". A view that is not a
     * FrameLayout fails the cast with ClassCastException.
     */
    public static DetailFooterItemViewBinding bind(View rootView) {
        if (rootView != null)
            return new DetailFooterItemViewBinding((FrameLayout)rootView);
        throw new NullPointerException("rootView");
    }

    public static DetailFooterItemViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static DetailFooterItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.detail_footer_item_view, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
