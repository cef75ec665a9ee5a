/*
 * Wraps the main_activity layout, keeping only its ConstraintLayout root. It has no child fields,
 * so bind just checks for null and casts.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class MainActivityBinding implements ViewBinding {
    private final ConstraintLayout root;

    private MainActivityBinding(ConstraintLayout rootView_) {
        this.root = rootView_;
    }

    /**
     * A null root throws NullPointerException with the message "rootView". Otherwise the cast is
     * the only check, so a root that is not a ConstraintLayout raises ClassCastException.
     */
    public static MainActivityBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new MainActivityBinding((ConstraintLayout) rootView);
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static MainActivityBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind gets this layout's root, not parent.
        View view = inflater.inflate(R.layout.main_activity, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
