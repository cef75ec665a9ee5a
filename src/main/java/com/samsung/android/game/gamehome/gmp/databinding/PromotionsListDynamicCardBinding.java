/*
 * Binds the promotions_list_dynamic_card item: a ConstraintLayout with a badge view, a date text,
 * an image, a title text and its FrameLayout container. The structure matches CouponItemBinding
 * minus the image badge text, with its own promotions_list_item IDs. bind checks five IDs in a
 * fixed order and throws naming the first absent. The root is also exposed as content.
 */
package com.samsung.android.game.gamehome.gmp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.gmp.GmpIdResources;
import com.samsung.android.game.gamehome.gmp.LayoutRes;

public final class PromotionsListDynamicCardBinding implements ViewBinding {
    /**
     * A plain View, found under promotions_list_item_badge; only View methods apply to it.
     */
    public final View badge;
    /**
     * Same object as the private root, since bind passes the root for both.
     */
    public final ConstraintLayout content;

    public final TextView dateView;
    public final ImageView imageView;

    public final TextView titleView;
    public final FrameLayout titleContainer;
    private final ConstraintLayout rootView;

    private PromotionsListDynamicCardBinding(ConstraintLayout constraintLayout, View view, ConstraintLayout constraintLayout2, TextView textView, ImageView imageView, TextView textView2, FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.badge = view;
        this.content = constraintLayout2;
        this.dateView = textView;
        this.imageView = imageView;
        this.titleView = textView2;
        this.titleContainer = frameLayout;
    }

    /**
     * Lookup order is badge, date, image, title, title container, with id reassigned before each
     * so the thrown message identifies the failed lookup.
     */
    public static PromotionsListDynamicCardBinding bind(View view) {
        int id = GmpIdResources.promotions_list_item_badge;
        View badgeView = ViewBindings.findChildViewById(view, id);
        if (badgeView != null) {
            // Cast after the badge is found; a root of another type fails here with
            // ClassCastException rather than the missing-view message.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = GmpIdResources.promotions_list_item_date;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = GmpIdResources.promotions_list_item_image;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = GmpIdResources.promotions_list_item_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = GmpIdResources.promotions_list_item_title_container;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (frameLayout != null) {
                            // The single constraintLayout fills both rootView and content.
                            return new PromotionsListDynamicCardBinding(constraintLayout, badgeView, constraintLayout, textView, imageView, textView2, frameLayout);
                        }
                    }
                }
            }
        }
        // Names the first missing child; for example, a card without a title reports
        // promotions_list_item_title even when the container exists.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static PromotionsListDynamicCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Unattached inflation keeps the card root as the view handed to bind; adding it afterwards
     * only happens when attachToParent is true and viewGroup is non-null.
     */
    public static PromotionsListDynamicCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutRes.promotions_list_dynamic_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
