/*
 * Binds the mas_standard_banner_ad_card_bg_view layout, a ConstraintLayout holding a
 * StandardBannerAdView, an AdInfoDetailCircleView and a TextView. inflate creates the layout with
 * parent supplying layout params and attaches it only on request. bind then looks up the three
 * children and fails on the first one that is absent. The root is exposed twice, through getRoot
 * and as cardBgLayout, and both refer to the same object.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.view.AdInfoDetailCircleView;
import com.samsung.android.mas.ads.view.StandardBannerAdView;

public final class MasStandardBannerAdCardBgViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdInfoDetailCircleView cardBgAdInfoView;

  @NonNull
  public final TextView cardBgAdText;

  @NonNull
  public final ConstraintLayout cardBgLayout;

  @NonNull
  public final StandardBannerAdView standardBannerAdView;

  /**
   * The argument order differs from the field declaration order: standardBannerAdView comes first
   * here, matching the lookup order in bind.
   */
  private MasStandardBannerAdCardBgViewBinding(@NonNull ConstraintLayout rootView,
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
  public static MasStandardBannerAdCardBgViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mas_standard_banner_ad_card_bg_view, parent, false);
    // When attachToParent is true, the new root is added to parent after inflation, so the
    // returned view stays the layout root rather than parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasStandardBannerAdCardBgViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.standard_banner_ad_view;
      StandardBannerAdView standardBannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (standardBannerAdView == null) {
        break missingId;
      }

      id = R.id.standard_banner_ad_view_card_bg_ad_info_view;
      AdInfoDetailCircleView cardBgAdInfoView = ViewBindings.findChildViewById(rootView, id);
      if (cardBgAdInfoView == null) {
        break missingId;
      }

      id = R.id.standard_banner_ad_view_card_bg_ad_text;
      TextView cardBgAdText = ViewBindings.findChildViewById(rootView, id);
      if (cardBgAdText == null) {
        break missingId;
      }

      // The card background layout is the root view itself. It is taken by cast instead of by a
      // child lookup, so it can never be reported as missing.
      ConstraintLayout cardBgLayout = (ConstraintLayout) rootView;

      return new MasStandardBannerAdCardBgViewBinding((ConstraintLayout) rootView,
          standardBannerAdView, cardBgAdInfoView, cardBgAdText, cardBgLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
