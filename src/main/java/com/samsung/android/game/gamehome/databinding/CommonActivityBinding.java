/*
 * Wraps the root view of the common_activity layout as a typed view binding that holds no child
 * references. Both inflate overloads inflate the layout, optionally add it to a parent and pass
 * the view to bind, which casts it to ConstraintLayout and stores it for getRoot.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class CommonActivityBinding implements ViewBinding {
    private final ConstraintLayout root;

    private CommonActivityBinding(ConstraintLayout root) {
        this.root = root;
    }

    /**
     * A null view throws NullPointerException with message "rootView". A view that is not a
     * ConstraintLayout fails the cast with ClassCastException.
     */
    public static CommonActivityBinding bind(View rootView) {
        if (rootView != null)
            return new CommonActivityBinding((ConstraintLayout)rootView);
        throw new NullPointerException("rootView");
    }

    public static CommonActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static CommonActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.common_activity, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
