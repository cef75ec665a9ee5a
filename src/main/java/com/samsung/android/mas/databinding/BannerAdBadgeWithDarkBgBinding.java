/*
 * Wraps a view tree whose LinearLayout root holds a badge TextView and an AdInfoDetailCircleView,
 * found under the banner_ad_badge_with_dark_bg and banner_adInfo_with_dark_bg ids. Only bind is
 * offered, so the caller supplies a root that was created elsewhere.
 */
package com.samsung.android.mas.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.view.AdInfoDetailCircleView;

public final class BannerAdBadgeWithDarkBgBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bannerAdBadge;

  @NonNull
  public final AdInfoDetailCircleView bannerAdInfo;

  private BannerAdBadgeWithDarkBgBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bannerAdBadge, @NonNull AdInfoDetailCircleView bannerAdInfo) {
    this.rootView = rootView;
    this.bannerAdBadge = bannerAdBadge;
    this.bannerAdInfo = bannerAdInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAdBadgeWithDarkBgBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If either result is null, the labeled block is left with id set
    // to that view's id, which names the missing view in the thrown NullPointerException.
    missingId: {
      id = R.id.banner_ad_badge_with_dark_bg;
      TextView bannerAdBadge = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdBadge == null) {
        break missingId;
      }

      id = R.id.banner_adInfo_with_dark_bg;
      AdInfoDetailCircleView bannerAdInfo = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdInfo == null) {
        break missingId;
      }

      return new BannerAdBadgeWithDarkBgBinding((LinearLayout) rootView, bannerAdBadge,
          bannerAdInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
