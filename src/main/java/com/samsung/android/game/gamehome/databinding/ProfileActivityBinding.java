/*
 * Wraps the profile activity layout, whose ConstraintLayout root is the only view it references;
 * inflate builds the tree and bind checks and casts that root.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class ProfileActivityBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ProfileActivityBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ProfileActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated root; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.profile_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileActivityBinding bind(View rootView) {
        // With no child lookups, the only failures are a null root, reported here, and a root that
        // is not a ConstraintLayout, which fails at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ProfileActivityBinding((ConstraintLayout) rootView);
    }
}
