/*
 * Binds the start_fragment layout to its ConstraintLayout root and one required SeslProgressBar.
 * inflate creates the view and calls bind, which casts the root first and then looks up
 * progress_bar. bind throws when the progress bar is absent; otherwise it stores the root twice
 * alongside it.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class StartFragmentBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Refers to the same object as root; bind passes the cast view for both.
     */
    public final ConstraintLayout rootView;

    public final SeslProgressBar progressBar;

    private StartFragmentBinding(ConstraintLayout root, ConstraintLayout rootView, SeslProgressBar progressBar) {
        this.root = root;
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    public static StartFragmentBinding bind(View rootView) {
        // Unlike the other binders, this cast happens before any lookup. A root of another type
        // therefore fails with ClassCastException before the progress bar is checked.
        ConstraintLayout constraintLayout = (ConstraintLayout)rootView;
        // The view under progress_bar must be a SeslProgressBar, or the cast fails.
        SeslProgressBar seslProgressBar = (SeslProgressBar)ViewBindings.findChildViewById(rootView, R.id.progress_bar);
        if (seslProgressBar == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.progress_bar);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The single cast root fills both root and rootView.
        return new StartFragmentBinding(constraintLayout, constraintLayout, seslProgressBar);
    }

    public static StartFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static StartFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.start_fragment, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
