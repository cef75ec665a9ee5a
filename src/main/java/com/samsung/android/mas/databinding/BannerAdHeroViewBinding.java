/*
 * Gives typed access to the children of the banner_ad_hero_view layout, whose root is a
 * ConstraintLayout. inflate creates the tree without attaching it, adds it to the parent only when
 * asked, and then calls bind. bind resolves the call-to-action button, detail wrapper, title and
 * body view by ID in that order, and throws a NullPointerException naming the first missing one.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.view.BannerAdView;

import androidx.viewbinding.ViewBinding;

public final class BannerAdHeroViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cta;

  /**
   * Refers to the same object as the root, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout detailWrapper;

  @NonNull
  public final TextView title;

  @NonNull
  public final BannerAdView bodyView;

  private BannerAdHeroViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cta, @NonNull ConstraintLayout container,
      @NonNull LinearLayout detailWrapper, @NonNull TextView title,
      @NonNull BannerAdView bodyView) {
    this.rootView = rootView;
    this.cta = cta;
    this.container = container;
    this.detailWrapper = detailWrapper;
    this.title = title;
    this.bodyView = bodyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAdHeroViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached here; with attachToParent true the
    // parent must be non-null, because it is added explicitly on the next lines.
    View root = inflater.inflate(R.layout.banner_ad_hero_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerAdHeroViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each null lookup breaks out with id still holding that lookup's ID; for example, with cta
    // and detailWrapper found but title absent, the exception names bannerAd_title.
    missingId: {
      id = R.id.bannerAd_cta;
      Button cta = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root itself, so this step cannot fail.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.bannerAdHero_detail_wrapper;
      LinearLayout detailWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailWrapper == null) {
        break missingId;
      }

      id = R.id.bannerAd_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.banner_body;
      BannerAdView bodyView = (BannerAdView) ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      // Both the root and container arguments come from the same rootView cast, which throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new BannerAdHeroViewBinding((ConstraintLayout) rootView, cta, container,
          detailWrapper, title, bodyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
