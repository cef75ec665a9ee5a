/*
 * Gives typed access to the badge, ad-info view, body image, call-to-action button and title of
 * the news_banner_ad_view layout, whose root is a ConstraintLayout. inflate creates the tree
 * detached, optionally adds it to the parent, then calls bind. bind resolves the five children in
 * a fixed order and throws a NullPointerException naming the first missing ID; otherwise it
 * returns the filled binding.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.view.AdInfoView;

import androidx.viewbinding.ViewBinding;

public final class NewsBannerAdViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final AdInfoView adInfo;

  @NonNull
  public final ImageView bodyImage;

  @NonNull
  public final Button cta;

  @NonNull
  public final TextView title;

  private NewsBannerAdViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badge,
      @NonNull AdInfoView adInfo, @NonNull ImageView bodyImage, @NonNull Button cta,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.adInfo = adInfo;
    this.bodyImage = bodyImage;
    this.cta = cta;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsBannerAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; it must be non-null when attachToParent is true, since
    // it is added explicitly on the next lines.
    View root = inflater.inflate(R.layout.news_banner_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsBannerAdViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first null lookup ends the search; for example, with badge, adInfo and body present but
    // banner_cta absent, the message names banner_cta and banner_title is never looked up.
    missingId: {
      id = R.id.banner_ad_badge;
      TextView badge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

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

      id = R.id.banner_cta;
      // The result is cast to Button, so a view with this ID of a non-Button type throws
      // ClassCastException rather than taking the missing-view path.
      Button cta = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.banner_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new NewsBannerAdViewBinding((ConstraintLayout) rootView, badge, adInfo, bodyImage, cta,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
