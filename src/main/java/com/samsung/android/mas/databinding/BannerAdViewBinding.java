/*
 * Builds a typed holder for the banner ad layout: a ConstraintLayout root holding a badge
 * TextView, an AdInfoView and an ImageView body. inflate creates the layout detached, optionally
 * adds it to the parent, and passes it to bind. bind looks up the three children in turn and
 * reports the first one it cannot find.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.view.AdInfoView;

public final class BannerAdViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bannerAdBadge;

  @NonNull
  public final AdInfoView bannerAdInfo;

  @NonNull
  public final ImageView bannerBody;

  private BannerAdViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bannerAdBadge,
      @NonNull AdInfoView bannerAdInfo, @NonNull ImageView bannerBody) {
    this.rootView = rootView;
    this.bannerAdBadge = bannerAdBadge;
    this.bannerAdInfo = bannerAdInfo;
    this.bannerBody = bannerBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent shape the root's layout params
    // while the flag below decides attachment; with attachToParent true the parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.mas_banner_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerAdViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      // IDs are checked badge, info, body; if the badge exists but banner_adInfo does not, id
      // still holds R.id.banner_adInfo when the block is left, so the error names that resource.
      id = R.id.banner_ad_badge;
      TextView bannerAdBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdBadge == null) {
        break missingId;
      }

      id = R.id.banner_adInfo;
      AdInfoView bannerAdInfo = (AdInfoView) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdInfo == null) {
        break missingId;
      }

      id = R.id.banner_body;
      ImageView bannerBody = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bannerBody == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException even
      // though all children were found.
      return new BannerAdViewBinding((ConstraintLayout) rootView, bannerAdBadge, bannerAdInfo,
          bannerBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
