/*
 * Binds the detail_sub_header layout, exposing its ConstraintLayout root plus an ImageView button,
 * the FrameLayout around it and a title TextView. Either inflate overload feeds the new root into
 * bind, which resolves the three required children in turn and builds the binding only when all
 * are present.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class DetailSubHeaderBinding implements ViewBinding {
    public final ImageView button;
    public final FrameLayout buttonLayout;
    private final ConstraintLayout rootView;
    public final TextView title;

    private DetailSubHeaderBinding(ConstraintLayout constraintLayout, ImageView imageView, FrameLayout frameLayout, TextView textView) {
        this.rootView = constraintLayout;
        this.button = imageView;
        this.buttonLayout = frameLayout;
        this.title = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DetailSubHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Adds the root to viewGroup only when asked; viewGroup may be null only if attachToParent is
     * false.
     */
    public static DetailSubHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.detail_sub_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static DetailSubHeaderBinding bind(View view) {
        // i always holds the id being looked up, so the exception names the first missing view.
        // For example, if button and button_layout resolve but title does not, i is R.id.title
        // when the throw runs.
        int i = R.id.button;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.button);
        if (imageView != null) {
            i = R.id.button_layout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.button_layout);
            if (frameLayout != null) {
                i = R.id.title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (textView != null) {
                    // The root cast fails with ClassCastException if view is not a
                    // ConstraintLayout.
                    return new DetailSubHeaderBinding((ConstraintLayout) view, imageView, frameLayout, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
