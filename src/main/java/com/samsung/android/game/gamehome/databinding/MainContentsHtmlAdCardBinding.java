/*
 * Binds the main_contents_html_ad_card layout: a ConstraintLayout root holding two ad views, each
 * in its own container, and a default image in its container. bind finds the children by id in
 * field order, takes the root itself as the content container, and throws a NullPointerException
 * naming the first id it cannot find. The two ad view fields are typed with classes from the
 * imported ad packages.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.mas.ads.view.StandardBannerAdCardBgView;
import com.samsung.android.masm.AdmobMrecAdView;

public final class MainContentsHtmlAdCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdmobMrecAdView admobAdView;

  @NonNull
  public final ConstraintLayout admobAdViewContainer;

  /**
   * Same object as rootView; it has no id lookup of its own, so it cannot appear in the
   * missing-view message.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView defaultImage;

  @NonNull
  public final ConstraintLayout defaultImageContainer;

  @NonNull
  public final StandardBannerAdCardBgView masAdView;

  @NonNull
  public final ConstraintLayout masAdViewContainer;

  private MainContentsHtmlAdCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdmobMrecAdView admobAdView, @NonNull ConstraintLayout admobAdViewContainer,
      @NonNull ConstraintLayout contentContainer, @NonNull ImageView defaultImage,
      @NonNull ConstraintLayout defaultImageContainer,
      @NonNull StandardBannerAdCardBgView masAdView,
      @NonNull ConstraintLayout masAdViewContainer) {
    this.rootView = rootView;
    this.admobAdView = admobAdView;
    this.admobAdViewContainer = admobAdViewContainer;
    this.contentContainer = contentContainer;
    this.defaultImage = defaultImage;
    this.defaultImageContainer = defaultImageContainer;
    this.masAdView = masAdView;
    this.masAdViewContainer = masAdViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContentsHtmlAdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentsHtmlAdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false gives the root layout parameters
    // without attaching it. attachToParent true adds it below and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_contents_html_ad_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContentsHtmlAdCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.admob_ad_view;
      // The found view is assigned straight to AdmobMrecAdView through the generic return type, so
      // a child with this id of another type fails with a ClassCastException, not the missing-view
      // error.
      AdmobMrecAdView admobAdView = ViewBindings.findChildViewById(rootView, id);
      if (admobAdView == null) {
        break missingId;
      }

      id = R.id.admob_ad_view_container;
      ConstraintLayout admobAdViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (admobAdViewContainer == null) {
        break missingId;
      }

      // Taken by casting the root because findChildViewById searches only below the root; this
      // step sits between lookups but has no id to check.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = R.id.default_image;
      ImageView defaultImage = ViewBindings.findChildViewById(rootView, id);
      if (defaultImage == null) {
        break missingId;
      }

      id = R.id.default_image_container;
      ConstraintLayout defaultImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (defaultImageContainer == null) {
        break missingId;
      }

      id = R.id.mas_ad_view;
      // The same typed-lookup rule applies as for the other ad view: a view with this id must be a
      // StandardBannerAdCardBgView.
      StandardBannerAdCardBgView masAdView = ViewBindings.findChildViewById(rootView, id);
      if (masAdView == null) {
        break missingId;
      }

      id = R.id.mas_ad_view_container;
      ConstraintLayout masAdViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (masAdViewContainer == null) {
        break missingId;
      }

      return new MainContentsHtmlAdCardBinding((ConstraintLayout) rootView, admobAdView,
          admobAdViewContainer, contentContainer, defaultImage, defaultImageContainer, masAdView,
          masAdViewContainer);
    }
    // id holds the last lookup attempted, so for example a missing default image container reports
    // R.id.default_image_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
