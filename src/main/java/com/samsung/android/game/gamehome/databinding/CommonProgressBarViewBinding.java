/*
 * Binds the common_progress_bar_view layout: a RelativeLayout root holding one required
 * SeslProgressBar child. Both inflate paths end in bind, which looks the bar up by id and refuses
 * to build the binding without it, so callers can use progressBar without a null check.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class CommonProgressBarViewBinding implements ViewBinding {
    public final SeslProgressBar progressBar;
    private final RelativeLayout rootView;

    private CommonProgressBarViewBinding(RelativeLayout relativeLayout, SeslProgressBar seslProgressBar) {
        this.rootView = relativeLayout;
        this.progressBar = seslProgressBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static CommonProgressBarViewBinding inflate(LayoutInflater layoutInflater) {
        return inflateAttached(layoutInflater, null, false);
    }

    public static CommonProgressBarViewBinding inflateAttached(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attach false lets the inflater derive layout params from the
        // parent, while the addView below stays under the caller's control.
        View root = layoutInflater.inflate(R.layout.common_progress_bar_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static CommonProgressBarViewBinding bind(View view) {
        // The cast requires the view with id progress_bar to be a SeslProgressBar; any other class
        // raises ClassCastException here.
        SeslProgressBar seslProgressBar = (SeslProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
        if (seslProgressBar != null) {
            return new CommonProgressBarViewBinding((RelativeLayout) view, seslProgressBar);
        }
        // Reached only when the lookup returned null; the message carries the resolved resource
        // name of progress_bar.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.progress_bar)));
    }
}
