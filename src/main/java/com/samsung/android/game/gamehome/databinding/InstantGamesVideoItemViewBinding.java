/*
 * Binds the instant games video item, a ConstraintLayout holding an adult badge, a thumbnail, a
 * title and detail text. bind looks up four children in order and stops at the first missing one.
 * The root view itself fills both root and contentLayout. inflate calls inflateWithParent with no
 * parent.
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

public final class InstantGamesVideoItemViewBinding implements ViewBinding {
    public final ImageView adultBadge;

    /**
     * Same object as root, because bind passes the cast root view twice.
     */
    public final ConstraintLayout contentLayout;

    public final TextView detail;

    private final ConstraintLayout root;

    public final ImageView thumbnail;

    public final TextView title;

    private InstantGamesVideoItemViewBinding(ConstraintLayout rootView, ImageView adultBadgeView, ConstraintLayout contentView, TextView detailView, ImageView thumbnailView, TextView titleView) {
        this.root = rootView;
        this.adultBadge = adultBadgeView;
        this.contentLayout = contentView;
        this.detail = detailView;
        this.thumbnail = thumbnailView;
        this.title = titleView;
    }

    public static InstantGamesVideoItemViewBinding bind(View view) {
        int id = R.id.adult_badge;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.adult_badge);
        if (imageView != null) {
            // The cast happens as soon as adult_badge is found, before the remaining lookups. A
            // root that is not a ConstraintLayout therefore throws ClassCastException even if
            // later children are missing.
            ConstraintLayout constraintLayout = (ConstraintLayout)view;
            // contentLayout needs no lookup because it is the root, so id moves straight to
            // R.id.detail.
            id = R.id.detail;
            TextView textView1 = ViewBindings.findChildViewById(view, R.id.detail);
            if (textView1 != null) {
                id = R.id.thumbnail;
                ImageView imageView1 = ViewBindings.findChildViewById(view, R.id.thumbnail);
                if (imageView1 != null) {
                    id = R.id.title;
                    TextView textView2 = ViewBindings.findChildViewById(view, R.id.title);
                    if (textView2 != null)
                        return new InstantGamesVideoItemViewBinding(constraintLayout, imageView, constraintLayout, textView1, imageView1, textView2);
                }
            }
        }
        // id names the failed lookup; with adult_badge and detail found but thumbnail missing, the
        // message names R.id.thumbnail.
        String str = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    public static InstantGamesVideoItemViewBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, (ViewGroup)null, false);
    }

    public static InstantGamesVideoItemViewBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.instant_games_video_item_view, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
