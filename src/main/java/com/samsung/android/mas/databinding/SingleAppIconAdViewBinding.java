/*
 * Gives typed access to the children of the single_app_icon_ad_view layout, whose root is a
 * ConstraintLayout: a guide text, an app icon ad view, two guidelines and a blurred background.
 * inflate creates the tree detached, optionally adds it to the parent, then calls bind. bind looks
 * up the five children in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first ID not found.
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
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.view.AppIconAdView;

import androidx.viewbinding.ViewBinding;

public final class SingleAppIconAdViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppIconAdView adView;

  /**
   * Guidelines are layout helpers inside the ConstraintLayout; they are bound like any other child
   * and count as required.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView blurBackground;

  @NonNull
  public final TextView guide;

  /**
   * The parameter order differs from the field order, with guide first, and bind passes its
   * arguments in this order.
   */
  private SingleAppIconAdViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView guide,
      @NonNull AppIconAdView adView, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView blurBackground) {
    this.rootView = rootView;
    this.adView = adView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.blurBackground = blurBackground;
    this.guide = guide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleAppIconAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; it must be non-null when attachToParent is true,
    // because it is added explicitly next.
    View root = inflater.inflate(R.layout.single_app_icon_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleAppIconAdViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups stop at the first null; for example, if the guide, ad view and end guideline are
    // found but app_icon_single_guideline_start is not, that ID is reported and
    // icon_blur_background is never looked up.
    missingId: {
      id = R.id.appIconAd_guide;
      TextView guide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.app_icon_ad_view;
      AppIconAdView adView = (AppIconAdView) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.app_icon_single_guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.app_icon_single_guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.icon_blur_background;
      ImageView blurBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blurBackground == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new SingleAppIconAdViewBinding((ConstraintLayout) rootView, guide, adView, guidelineEnd,
          guidelineStart, blurBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
