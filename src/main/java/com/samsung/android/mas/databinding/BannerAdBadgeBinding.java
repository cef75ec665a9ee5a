/*
 * Binds the banner ad badge layout: bind finds the badge text and the ad info circle view under a
 * LinearLayout root and bundles them with that root. There is no inflate, so callers pass in a
 * view that is already inflated.
 */
package com.samsung.android.mas.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.view.AdInfoDetailCircleView;

public final class BannerAdBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final AdInfoDetailCircleView adInfoView;

  private BannerAdBadgeBinding(@NonNull LinearLayout rootView, @NonNull TextView badgeText,
      @NonNull AdInfoDetailCircleView adInfoView) {
    this.rootView = rootView;
    this.badgeText = badgeText;
    this.adInfoView = adInfoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAdBadgeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. For
    // example, if the badge text is found but banner_adInfo_with_dark_bg is not, the exception
    // names that second id.
    missingId: {
      id = R.id.banner_ad_badge_with_dark_bg;
      TextView badgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.banner_adInfo_with_dark_bg;
      AdInfoDetailCircleView adInfoView = (AdInfoDetailCircleView) ViewBindings.findChildViewById(rootView, id);
      if (adInfoView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, and a root that is not a LinearLayout
      // throws ClassCastException here.
      return new BannerAdBadgeBinding((LinearLayout) rootView, badgeText, adInfoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
