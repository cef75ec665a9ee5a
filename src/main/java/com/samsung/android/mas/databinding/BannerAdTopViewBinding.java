/*
 * Gives typed access to the children of the banner_ad_top_view layout, whose root is a
 * ConstraintLayout, including a nested binding for an included badge-and-info layout. inflate
 * creates the tree detached, optionally adds it to the parent, then calls bind. bind resolves six
 * children in a fixed order, delegating the included layout to BannerAdBadgeBinding.bind. Any
 * missing direct child stops the lookups and causes a NullPointerException naming its ID.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.view.AdInfoView;

import androidx.viewbinding.ViewBinding;

public final class BannerAdTopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the included layout's root in its own binding instead of exposing the plain view.
   */
  @NonNull
  public final BannerAdBadgeBinding adBadgeAndInfo;

  @NonNull
  public final Barrier infoBarrier;

  @NonNull
  public final TextView badge;

  @NonNull
  public final AdInfoView adInfo;

  @NonNull
  public final ImageView bodyImage;

  @NonNull
  public final TextView title;

  private BannerAdTopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerAdBadgeBinding adBadgeAndInfo, @NonNull Barrier infoBarrier,
      @NonNull TextView badge, @NonNull AdInfoView adInfo, @NonNull ImageView bodyImage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.adBadgeAndInfo = adBadgeAndInfo;
    this.infoBarrier = infoBarrier;
    this.badge = badge;
    this.adInfo = adInfo;
    this.bodyImage = bodyImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAdTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here; the parent must be non-null when attachToParent is
    // true, since it is added explicitly next.
    View root = inflater.inflate(R.layout.banner_ad_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerAdTopViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.adBadge_and_info_with_dark_bg_layout;
      // Fetched as a plain View with no cast, because it is only the root passed to the nested
      // binding.
      View adBadgeAndInfo = ViewBindings.findChildViewById(rootView, id);
      if (adBadgeAndInfo == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so it inspects the included layout even
      // if a later ID in this method turns out to be missing.
      BannerAdBadgeBinding adBadgeAndInfoBinding = BannerAdBadgeBinding.bind(adBadgeAndInfo);

      id = R.id.adInfoBarrierTop;
      Barrier infoBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (infoBarrier == null) {
        break missingId;
      }

      id = R.id.banner_ad_badge;
      TextView badge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The result is cast to AdInfoView, so a view with this ID of another type throws
      // ClassCastException rather than taking the missing-view path.
      id = R.id.banner_adInfo;
      AdInfoView adInfo = (AdInfoView) ViewBindings.findChildViewById(rootView, id);
      if (adInfo == null) {
        break missingId;
      }

      id = R.id.banner_body;
      ImageView bodyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bodyImage == null) {
        break missingId;
      }

      id = R.id.banner_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The binding receives the nested binding object, not the included view; the root cast
      // throws ClassCastException when the root is not a ConstraintLayout.
      return new BannerAdTopViewBinding((ConstraintLayout) rootView, adBadgeAndInfoBinding,
          infoBarrier, badge, adInfo, bodyImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
