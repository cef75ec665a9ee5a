/*
 * Binds the private ad detail layout, a ConstraintLayout with a top and a bottom description text.
 * bind finds the bottom text first, then the top one, and only then casts the root. The first
 * missing ID is named in the thrown NullPointerException.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class PrivateAdDetailBinding implements ViewBinding {
    public final TextView adDescriptionBottom;
    public final TextView adDescriptionTop;
    /**
     * bind passes one cast view as both root arguments, and the constructor stores the rootCopy
     * parameter here and the root parameter in the public rootCopy field. Both fields are
     * therefore the same object.
     */
    private final ConstraintLayout root;
    public final ConstraintLayout rootCopy;

    private PrivateAdDetailBinding(ConstraintLayout rootCopy, TextView adDescriptionBottom, TextView adDescriptionTop, ConstraintLayout root) {
        this.root = rootCopy;
        this.adDescriptionBottom = adDescriptionBottom;
        this.adDescriptionTop = adDescriptionTop;
        this.rootCopy = root;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static PrivateAdDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PrivateAdDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_private_ad_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PrivateAdDetailBinding bind(View rootView) {
        // If ad_description_bottom exists but ad_description_top does not, i has been advanced to
        // the top ID and the message names it.
        int i = R.id.ad_description_bottom;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.ad_description_bottom);
        if (textView != null) {
            i = R.id.ad_description_top;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.ad_description_top);
            if (textView2 != null) {
                // A root that is not a ConstraintLayout but has both texts throws
                // ClassCastException here.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                return new PrivateAdDetailBinding(constraintLayout, textView, textView2, constraintLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
