/*
 * Binds the views of an ad card layout under a ConstraintLayout root: three ad view types, a
 * default image and an image container. bind collects them by id, except for contentRoot, which is
 * not looked up at all but is the root view itself. inflate inflates the layout and passes it to
 * bind. Any missing child makes bind throw a NullPointerException naming that id.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.mas.ads.view.BannerAdMediaSlimView;
import com.samsung.android.mas.ads.view.VideoAdSlimView;
import com.samsung.android.masm.AdmobNativeAdView;

public final class MainContentsMultiAdCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AdmobNativeAdView admobAdPlaceHolder;

  public final BannerAdMediaSlimView bannerSlim;

  /**
   * Refers to the same object as rootView, so there are two names for one view.
   */
  public final ConstraintLayout contentRoot;

  public final ImageView defaultImage;

  public final ConstraintLayout imageContainer;

  public final VideoAdSlimView videoSlim;

  private MainContentsMultiAdCardBinding(ConstraintLayout rootView,
      AdmobNativeAdView admobAdPlaceHolder, BannerAdMediaSlimView bannerSlim,
      ConstraintLayout contentRoot, ImageView defaultImage, ConstraintLayout imageContainer,
      VideoAdSlimView videoSlim) {
    this.rootView = rootView;
    this.admobAdPlaceHolder = admobAdPlaceHolder;
    this.bannerSlim = bannerSlim;
    this.contentRoot = contentRoot;
    this.defaultImage = defaultImage;
    this.imageContainer = imageContainer;
    this.videoSlim = videoSlim;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MainContentsMultiAdCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainContentsMultiAdCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; attaching follows only when
    // asked for.
    View root = inflater.inflate(R.layout.main_contents_multi_ad_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainContentsMultiAdCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.admob_ad_place_holder;
      AdmobNativeAdView admobAdPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (admobAdPlaceHolder == null) {
        break missingId;
      }

      id = R.id.banner_slim;
      BannerAdMediaSlimView bannerSlim = ViewBindings.findChildViewById(rootView, id);
      if (bannerSlim == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, so this step can fail only with
      // ClassCastException and never through the missing-id path. Because it runs after two
      // successful lookups, a wrong root type throws here before the later ids are checked.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.default_image;
      ImageView defaultImage = ViewBindings.findChildViewById(rootView, id);
      if (defaultImage == null) {
        break missingId;
      }

      id = R.id.image_container;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.video_slim;
      VideoAdSlimView videoSlim = ViewBindings.findChildViewById(rootView, id);
      if (videoSlim == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as contentRoot.
      return new MainContentsMultiAdCardBinding((ConstraintLayout) rootView, admobAdPlaceHolder,
          bannerSlim, contentRoot, defaultImage, imageContainer, videoSlim);
    }
    // id still holds the lookup that failed, because contentRoot never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
