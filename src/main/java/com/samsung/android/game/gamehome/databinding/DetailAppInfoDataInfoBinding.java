/*
 * Binds the icon and text views of the detail_app_info_data_info layout to fields, with the layout
 * root serving as both rootView and container. inflate and inflateWithParent inflate the layout
 * and pass the root to bind. bind requires both child ids and otherwise throws a
 * NullPointerException naming the first missing one.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class DetailAppInfoDataInfoBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView dataInfoIcon;

    public final ConstraintLayout container;

    public final TextView dataInfoText;

    /**
     * bind passes the same object for rootView and container, so both refer to the root
     * ConstraintLayout.
     */
    private DetailAppInfoDataInfoBinding(ConstraintLayout paramConstraintLayout1, ImageView paramImageView, ConstraintLayout paramConstraintLayout2, TextView paramTextView) {
        this.rootView = paramConstraintLayout1;
        this.dataInfoIcon = paramImageView;
        this.container = paramConstraintLayout2;
        this.dataInfoText = paramTextView;
    }

    public static DetailAppInfoDataInfoBinding bind(View paramView) {
        int i = R.id.data_info_icon;
        ImageView imageView = ViewBindings.findChildViewById(paramView, i);
        if (imageView != null) {
            // The cast runs after the icon lookup and before the text lookup. A root of another
            // type therefore fails with ClassCastException only when the icon exists.
            ConstraintLayout constraintLayout = (ConstraintLayout)paramView;
            i = R.id.data_info_text;
            TextView textView = ViewBindings.findChildViewById(paramView, i);
            if (textView != null)
                return new DetailAppInfoDataInfoBinding(constraintLayout, imageView, constraintLayout, textView);
        }
        // i still holds the id whose lookup failed, either data_info_icon or data_info_text.
        String resourceName = paramView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DetailAppInfoDataInfoBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflateWithParent(paramLayoutInflater, null, false);
    }

    /**
     * The root is attached by addView, not by the inflater, so paramViewGroup must be non-null
     * when paramBoolean is true.
     */
    public static DetailAppInfoDataInfoBinding inflateWithParent(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        View view = paramLayoutInflater.inflate(R.layout.detail_app_info_data_info, paramViewGroup, false);
        if (paramBoolean)
            paramViewGroup.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
