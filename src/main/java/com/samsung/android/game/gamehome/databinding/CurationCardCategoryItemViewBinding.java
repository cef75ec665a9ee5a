/*
 * Binds the curation category item layout, a ConstraintLayout holding an icon and a title, to
 * typed fields. inflate creates the view and hands it to bind. bind looks up each required child
 * by ID in a fixed order and either returns a fully populated binding or throws, naming the first
 * ID that was not found.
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

public final class CurationCardCategoryItemViewBinding implements ViewBinding {
    public final ImageView categoryIcon;
    public final TextView categoryTitle;
    private final ConstraintLayout rootView;

    private CurationCardCategoryItemViewBinding(ConstraintLayout rootView, ImageView categoryIcon, TextView categoryTitle) {
        this.rootView = rootView;
        this.categoryIcon = categoryIcon;
        this.categoryTitle = categoryTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CurationCardCategoryItemViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    public static CurationCardCategoryItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_contents_curation_card_category_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CurationCardCategoryItemViewBinding bind(View rootView) {
        // i tracks the ID being looked up so the failure message can name it. For example, if the
        // icon is found but the title is not, i has moved to R.id.category_title when the throw is
        // reached.
        int i = R.id.category_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.category_icon);
        if (imageView != null) {
            i = R.id.category_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.category_title);
            if (textView != null) {
                return new CurationCardCategoryItemViewBinding((ConstraintLayout) rootView, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
