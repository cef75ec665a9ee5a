/*
 * Binds the coupon_item row layout: a ConstraintLayout holding a badge view, a date text, an
 * image, a text badge over the image, a title text and the title's FrameLayout container. bind
 * checks six child IDs in a fixed order and throws naming the first one absent. The root itself
 * doubles as the content field. The inflate overloads always route through bind, so the class has
 * no other way to get an instance.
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

public final class CouponItemBinding implements ViewBinding {
    /**
     * A plain View rather than a typed widget, so only View-level calls such as visibility changes
     * are available on it.
     */
    public final View badge;
    /**
     * Refers to the same ConstraintLayout instance as the private root, because bind passes the
     * root twice.
     */
    public final ConstraintLayout content;

    public final TextView dateView;
    public final ImageView imageView;

    public final TextView imageBadgeView;
    private final ConstraintLayout rootView;

    public final TextView titleView;
    public final FrameLayout titleContainer;

    private CouponItemBinding(ConstraintLayout constraintLayout, View view, ConstraintLayout constraintLayout2, TextView textView, ImageView imageView, TextView textView2, TextView textView3, FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.badge = view;
        this.content = constraintLayout2;
        this.dateView = textView;
        this.imageView = imageView;
        this.imageBadgeView = textView2;
        this.titleView = textView3;
        this.titleContainer = frameLayout;
    }

    /**
     * Lookup order is badge, date, image, image badge, title, title container. The id variable is
     * reassigned just before each lookup so the failure message can name the missing view.
     */
    public static CouponItemBinding bind(View view) {
        int id = GmpIdResources.coupons_list_item_badge;
        View badgeView = ViewBindings.findChildViewById(view, id);
        if (badgeView != null) {
            // The root is cast only after the badge lookup succeeds, so a layout whose root is not
            // a ConstraintLayout fails here with a ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = GmpIdResources.coupons_list_item_date;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = GmpIdResources.coupons_list_item_image;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = GmpIdResources.coupons_list_item_image_badge;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = GmpIdResources.coupons_list_item_title;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = GmpIdResources.coupons_list_item_title_container;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (frameLayout != null) {
                                // constraintLayout fills both the rootView and content parameters,
                                // so changes through content also affect getRoot().
                                return new CouponItemBinding(constraintLayout, badgeView, constraintLayout, textView, imageView, textView2, textView3, frameLayout);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null. getResourceName turns the stored int ID into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Passes no parent, so the root's layout attributes are not turned into LayoutParams until the
     * view is added somewhere.
     */
    public static CouponItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating with attach set to false keeps the coupon row as the returned view for bind;
     * attaching afterwards requires viewGroup to be non-null.
     */
    public static CouponItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutRes.coupon_item, viewGroup, false);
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
