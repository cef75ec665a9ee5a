/*
 * Binds the daily play time lines layout, whose root is a ConstraintLayout with one required
 * child, dash_1. inflate passes no parent; inflateWithParent inflates the layout, optionally
 * attaches it, and then calls bind.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class DetailDailyPlayTimeBinding implements ViewBinding {
    /**
     * Refers to the same object as root, because bind passes the cast root view for both
     * constructor parameters.
     */
    public final ConstraintLayout contentLayout;

    public final ImageView dash1;

    private final ConstraintLayout root;

    private DetailDailyPlayTimeBinding(ConstraintLayout rootView, ImageView dashView, ConstraintLayout contentView) {
        this.root = rootView;
        this.dash1 = dashView;
        this.contentLayout = contentView;
    }

    public static DetailDailyPlayTimeBinding bind(View view) {
        // A missing dash_1 throws NullPointerException carrying that ID's resource name. The root
        // is cast only after this check, so a wrong root type surfaces as ClassCastException
        // afterward.
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.dash_1);
        if (imageView == null) {
            String str = view.getResources().getResourceName(R.id.dash_1);
            throw new NullPointerException("Missing required view with ID: ".concat(str));
        }
        ConstraintLayout layout = (ConstraintLayout)view;
        return new DetailDailyPlayTimeBinding(layout, imageView, layout);
    }

    public static DetailDailyPlayTimeBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, (ViewGroup)null, false);
    }

    public static DetailDailyPlayTimeBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With a null parent, as passed by inflate, the inflated root gets no layout params from a
        // parent.
        View view = inflater.inflate(R.layout.detail_daily_play_time_lines, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
