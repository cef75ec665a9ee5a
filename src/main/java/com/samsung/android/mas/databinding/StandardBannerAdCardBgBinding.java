/*
 * Binds the card-background variant of the standard banner ad: a ConstraintLayout root holding the
 * banner ad view, an ad info circle view and an ad text label. inflate expands
 * mas_standard_banner_ad_card_bg_view detached, adds it to the parent only on request, and passes
 * the root to bind. bind resolves the three children by id and reuses the root as cardBgLayout. As
 * a result, getRoot and cardBgLayout return the same ConstraintLayout.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.view.AdInfoDetailCircleView;
import com.samsung.android.mas.ads.view.StandardBannerAdView;

public final class StandardBannerAdCardBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StandardBannerAdView standardBannerAdView;

  @NonNull
  public final AdInfoDetailCircleView cardBgAdInfoView;

  @NonNull
  public final TextView cardBgAdText;

  /**
   * Holds the same object as rootView; bind fills it from the root cast, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout cardBgLayout;

  private StandardBannerAdCardBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull StandardBannerAdView standardBannerAdView,
      @NonNull AdInfoDetailCircleView cardBgAdInfoView, @NonNull TextView cardBgAdText,
      @NonNull ConstraintLayout cardBgLayout) {
    this.rootView = rootView;
    this.standardBannerAdView = standardBannerAdView;
    this.cardBgAdInfoView = cardBgAdInfoView;
    this.cardBgAdText = cardBgAdText;
    this.cardBgLayout = cardBgLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardBannerAdCardBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root for bind. The addView below
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.mas_standard_banner_ad_card_bg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardBannerAdCardBgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so it names the failing view on a break. For example,
    // if the banner view resolves but the card background ad info view does not, the message names
    // that second id.
    missingId: {
      id = R.id.standard_banner_ad_view;
      StandardBannerAdView standardBannerAdView = (StandardBannerAdView) ViewBindings.findChildViewById(rootView, id);
      if (standardBannerAdView == null) {
        break missingId;
      }

      id = R.id.standard_banner_ad_view_card_bg_ad_info_view;
      AdInfoDetailCircleView cardBgAdInfoView = (AdInfoDetailCircleView) ViewBindings.findChildViewById(rootView, id);
      if (cardBgAdInfoView == null) {
        break missingId;
      }

      id = R.id.standard_banner_ad_view_card_bg_ad_text;
      TextView cardBgAdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardBgAdText == null) {
        break missingId;
      }

      // The card layout is the root itself, not a child. findChildViewById searches only beneath
      // rootView, so this view is taken by a cast and can never be the missing one.
      ConstraintLayout cardBgLayout = (ConstraintLayout) rootView;

      // A root that is not a ConstraintLayout throws ClassCastException at the cast above, once
      // all three lookups have passed.
      return new StandardBannerAdCardBgBinding((ConstraintLayout) rootView, standardBannerAdView,
          cardBgAdInfoView, cardBgAdText, cardBgLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
