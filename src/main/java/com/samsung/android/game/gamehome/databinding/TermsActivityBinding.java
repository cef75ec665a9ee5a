/*
 * Wraps the root view of the terms_activity layout as a typed view binding with no child
 * references. inflate creates the view and optionally adds it to a parent. bind then casts it to
 * ConstraintLayout and keeps it for getRoot.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class TermsActivityBinding implements ViewBinding {
    private final ConstraintLayout root;

    private TermsActivityBinding(ConstraintLayout root) {
        this.root = root;
    }

    /**
     * A null view throws NullPointerException with message "rootView". A view that is not a
     * ConstraintLayout fails the cast with ClassCastException.
     */
    public static TermsActivityBinding bind(View rootView) {
        if (rootView != null)
            return new TermsActivityBinding((ConstraintLayout)rootView);
        throw new NullPointerException("rootView");
    }

    public static TermsActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static TermsActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.terms_activity, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
