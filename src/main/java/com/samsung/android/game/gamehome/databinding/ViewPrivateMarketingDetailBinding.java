/*
 * Binds the view_private_marketing_detail layout: a ConstraintLayout root and two required
 * TextViews. bind finds the bottom description before the top one. It then exposes the root both
 * through getRoot() and as the layout field, which are the same object. A missing TextView ends
 * bind with a NullPointerException naming its ID, and inflate always ends in bind.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class ViewPrivateMarketingDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind assigns the cast root to both.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView marketingDescriptionBottom;

    @NonNull
    public final TextView marketingDescriptionTop;

    private ViewPrivateMarketingDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layout, @NonNull TextView marketingDescriptionBottom,
            @NonNull TextView marketingDescriptionTop) {
        this.rootView = rootView;
        this.layout = layout;
        this.marketingDescriptionBottom = marketingDescriptionBottom;
        this.marketingDescriptionTop = marketingDescriptionTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPrivateMarketingDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means LayoutInflater drops the root's layout_ attributes from the XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPrivateMarketingDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned root is the inflated view; attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.view_private_marketing_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPrivateMarketingDetailBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its ID.
        int id;
        missingId: {
            // The bottom description is checked first, so when both descriptions are missing the
            // message names marketing_description_bottom.
            TextView marketingDescriptionBottom = ViewBindings.findChildViewById(rootView, R.id.marketing_description_bottom);
            if (marketingDescriptionBottom == null) {
                id = R.id.marketing_description_bottom;
                break missingId;
            }

            TextView marketingDescriptionTop = ViewBindings.findChildViewById(rootView, R.id.marketing_description_top);
            if (marketingDescriptionTop == null) {
                id = R.id.marketing_description_top;
                break missingId;
            }

            // The root is taken directly rather than looked up, so it has no missing-ID path; a
            // root of another type throws ClassCastException.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            return new ViewPrivateMarketingDetailBinding((ConstraintLayout) rootView, layout,
                    marketingDescriptionBottom, marketingDescriptionTop);
        }
        // Only reached after a break; the message carries the full resource name of the first
        // missing ID.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
