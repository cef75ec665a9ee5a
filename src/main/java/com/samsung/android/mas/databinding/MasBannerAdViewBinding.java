/*
 * Wraps the banner ad layout's root and its three required children (the badge text, the ad-info
 * view and the body image) in one object, so callers reach them as typed fields. inflateWithParent
 * builds the view tree and hands it to bind. bind finds each child by id and either returns a
 * finished binding or throws an exception naming the first id it could not find.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.view.AdInfoView;

public final class MasBannerAdViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView bannerAdBadge;
    public final AdInfoView bannerAdInfo;
    public final ImageView bannerBody;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MasBannerAdViewBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching, so the parent only supplies layout
        // parameters. Attaching happens separately below, and a null parent with attachToParent
        // true fails at addView.
        View root = inflater.inflate(R.layout.mas_banner_ad_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are looked up in a fixed order, and each lookup runs only if the one before it
     * found its view. So when control falls through to the throw, id holds the id that failed. For
     * example, if the badge is present but the ad-info view is absent, the message names
     * banner_adInfo and banner_body is never looked up.
     */
    public static MasBannerAdViewBinding bind(View rootView) {
        int id;
        id = R.id.banner_ad_badge;
        TextView bannerAdBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (bannerAdBadge != null) {
            id = R.id.banner_adInfo;
            AdInfoView bannerAdInfo = (AdInfoView) ViewBindings.findChildViewById(rootView, id);
            if (bannerAdInfo != null) {
                id = R.id.banner_body;
                ImageView bannerBody = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (bannerBody != null) {
                    // The cast throws ClassCastException if the view passed in is not a
                    // ConstraintLayout, even when all three children were found.
                    return new MasBannerAdViewBinding((ConstraintLayout) rootView, bannerAdBadge,
                            bannerAdInfo, bannerBody);
                }
            }
        }
        // getResourceName turns the int id into its full name in package:type/entry form, so the
        // message shows a readable name instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private MasBannerAdViewBinding(ConstraintLayout rootView, TextView bannerAdBadge,
            AdInfoView bannerAdInfo, ImageView bannerBody) {
        this.rootView = rootView;
        this.bannerAdBadge = bannerAdBadge;
        this.bannerAdInfo = bannerAdInfo;
        this.bannerBody = bannerBody;
    }
}
