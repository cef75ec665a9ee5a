/*
 * Binds the views of the promotions_list_text_only layout, a variant with a subtitle and no image
 * or date views, to typed final fields. inflate creates the layout and delegates to bind. bind
 * walks the required child IDs in order and returns a binding only if all are present, otherwise
 * it throws. As in the event row binding, rootView and container hold the same ConstraintLayout.
 */
package com.samsung.android.game.gamehome.gmp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.gmp.GmpIdResources;
import com.samsung.android.game.gamehome.gmp.LayoutRes;

public final class PromotionsListTextOnlyBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Kept as a plain View because its lookup result is never cast.
     */
    public final View badge;
    /**
     * Same reference as rootView. bind passes the root for both.
     */
    public final ConstraintLayout container;
    public final TextView endedBadge;
    public final TextView subtitle;
    public final TextView title;
    public final FrameLayout titleBadge;
    public final ConstraintLayout titleContainer;

    private PromotionsListTextOnlyBinding(ConstraintLayout rootView, View badge, ConstraintLayout container,
            TextView endedBadge, TextView subtitle, TextView title, FrameLayout titleBadge,
            ConstraintLayout titleContainer) {
        this.rootView = rootView;
        this.badge = badge;
        this.container = container;
        this.endedBadge = endedBadge;
        this.subtitle = subtitle;
        this.title = title;
        this.titleBadge = titleBadge;
        this.titleContainer = titleContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): there are no parent layout params and nothing
     * is attached.
     */
    public static PromotionsListTextOnlyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PromotionsListTextOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the layout's own root. The optional
        // attach happens afterwards by hand.
        View root = inflater.inflate(LayoutRes.promotions_list_text_only, parent, false);
        // A null parent with attachToParent true fails at addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PromotionsListTextOnlyBinding bind(View rootView) {
        // The lookup order is badge, endedBadge, subtitle, title, titleBadge, titleContainer. The
        // first missing one decides which ID ends up in the error.
        int id = GmpIdResources.promotions_list_item_badge;
        View badge = ViewBindings.findChildViewById(rootView, id);
        if (badge != null) {
            // The root must be a ConstraintLayout, or this cast throws ClassCastException before
            // any further lookup.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = GmpIdResources.promotions_list_item_ended_badge;
            TextView endedBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (endedBadge != null) {
                id = GmpIdResources.promotions_list_item_subtitle;
                TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    id = GmpIdResources.promotions_list_item_title;
                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        id = GmpIdResources.promotions_list_item_title_badge;
                        FrameLayout titleBadge = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (titleBadge != null) {
                            id = GmpIdResources.promotions_list_item_title_container;
                            ConstraintLayout titleContainer = (ConstraintLayout) ViewBindings
                                    .findChildViewById(rootView, id);
                            if (titleContainer != null) {
                                return new PromotionsListTextOnlyBinding(container, badge, container, endedBadge,
                                        subtitle, title, titleBadge, titleContainer);
                            }
                        }
                    }
                }
            }
        }
        // Example: if subtitle is missing, id still equals promotions_list_item_subtitle when the
        // chain falls through. The message then ends with that resource's package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }
}
