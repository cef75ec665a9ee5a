/*
 * Binds the views of the promotions_list_event layout to typed final fields so callers avoid
 * repeated ID lookups. Both inflate overloads create the layout and pass its root to bind. bind
 * looks up each required child in a fixed order and builds the binding only when every lookup
 * succeeds. The root is held twice: privately as rootView for getRoot, and publicly as container.
 * Both refer to the same ConstraintLayout.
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

public final class PromotionsListEventBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Looked up as a plain View, unlike the other children, so no cast is made and a view of any
     * class with that ID is accepted.
     */
    public final View badge;
    /**
     * Same object as rootView, because bind passes the root cast to ConstraintLayout for both
     * constructor arguments.
     */
    public final ConstraintLayout container;
    public final TextView date;
    public final TextView endedBadge;
    public final ImageView image;
    public final TextView title;
    public final FrameLayout titleBadge;
    public final ConstraintLayout titleContainer;

    private PromotionsListEventBinding(ConstraintLayout rootView, View badge, ConstraintLayout container, TextView date,
            TextView endedBadge, ImageView image, TextView title, FrameLayout titleBadge,
            ConstraintLayout titleContainer) {
        this.rootView = rootView;
        this.badge = badge;
        this.container = container;
        this.date = date;
        this.endedBadge = endedBadge;
        this.image = image;
        this.title = title;
        this.titleBadge = titleBadge;
        this.titleContainer = titleContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The root therefore gets no layout params from a container and is
     * not attached anywhere.
     */
    public static PromotionsListEventBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PromotionsListEventBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False is always passed, so parent only supplies layout params. Attaching is done by hand
        // below so that the returned root is the inflated layout rather than parent.
        View root = inflater.inflate(LayoutRes.promotions_list_event, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PromotionsListEventBinding bind(View rootView) {
        // id is reassigned before each lookup. When a lookup returns null, id still holds that
        // view's ID for the error message built after the nested ifs.
        int id = GmpIdResources.promotions_list_item_badge;
        View badge = ViewBindings.findChildViewById(rootView, id);
        if (badge != null) {
            // Throws ClassCastException if the inflated root is not a ConstraintLayout. No lookup
            // is needed here because the container is the root itself.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = GmpIdResources.promotions_list_item_date;
            TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (date != null) {
                id = GmpIdResources.promotions_list_item_ended_badge;
                TextView endedBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (endedBadge != null) {
                    id = GmpIdResources.promotions_list_item_image;
                    ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (image != null) {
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
                                    return new PromotionsListEventBinding(container, badge, container, date, endedBadge,
                                            image, title, titleBadge, titleContainer);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if endedBadge is absent, the chain stops at that check with id set to
        // promotions_list_item_ended_badge. getResourceName then turns that ID into its
        // package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }
}
