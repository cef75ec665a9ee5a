/*
 * Gives typed access to the badge, ad-info view, blurred background image and body image of the
 * banner_ad_media_slim_view layout, whose root is a ConstraintLayout. inflate creates the tree
 * detached, optionally adds it to the parent, then calls bind. bind looks up the four children in
 * a fixed order and returns the binding only when all four exist; otherwise it throws a
 * NullPointerException naming the first missing ID.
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
import com.samsung.android.mas.ads.view.AdInfoDetailCircleView;

import androidx.viewbinding.ViewBinding;

public final class BannerAdMediaSlimViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final AdInfoDetailCircleView adInfo;

  @NonNull
  public final ImageView blurBackground;

  @NonNull
  public final ImageView imageBody;

  private BannerAdMediaSlimViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badge, @NonNull AdInfoDetailCircleView adInfo,
      @NonNull ImageView blurBackground, @NonNull ImageView imageBody) {
    this.rootView = rootView;
    this.badge = badge;
    this.adInfo = adInfo;
    this.blurBackground = blurBackground;
    this.imageBody = imageBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAdMediaSlimViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false uses parent only for layout params; with attachToParent
    // true the parent must be non-null, because it is added explicitly next.
    View root = inflater.inflate(R.layout.banner_ad_media_slim_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerAdMediaSlimViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The order of lookups decides which ID is reported; for example, if badge and adInfo exist
    // but banner_blur_background does not, the search stops there and imageBody is never looked
    // up.
    missingId: {
      id = R.id.banner_ad_badge;
      TextView badge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.banner_adInfo;
      AdInfoDetailCircleView adInfo = (AdInfoDetailCircleView) ViewBindings.findChildViewById(rootView, id);
      if (adInfo == null) {
        break missingId;
      }

      id = R.id.banner_blur_background;
      ImageView blurBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blurBackground == null) {
        break missingId;
      }

      id = R.id.banner_image_body;
      ImageView imageBody = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBody == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new BannerAdMediaSlimViewBinding((ConstraintLayout) rootView, badge, adInfo,
          blurBackground, imageBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
