/*
 * Attaches the mas_media_texture_view layout to a caller-supplied parent and binds five of its
 * views: an AspectRatioLayout, two ImageViews, and two plain views named as a dim layer and a
 * gradient background. Unlike a freshly inflated root, the binding root here is the parent itself,
 * which is why getRoot is typed as a plain View. Either inflate must run first, or bind must
 * receive a container that already holds these children.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.ui.AspectRatioLayout;

public final class MasMediaTextureViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AspectRatioLayout adAspectRatioLayout;

  @NonNull
  public final ImageView adBackgroundThumbnail;

  @NonNull
  public final ImageView adMediaThumbnail;

  @NonNull
  public final View dimBgLayer;

  @NonNull
  public final View multiAdSlimTextViewGradientBg;

  private MasMediaTextureViewBinding(@NonNull View rootView,
      @NonNull AspectRatioLayout adAspectRatioLayout, @NonNull ImageView adBackgroundThumbnail,
      @NonNull ImageView adMediaThumbnail, @NonNull View dimBgLayer,
      @NonNull View multiAdSlimTextViewGradientBg) {
    this.rootView = rootView;
    this.adAspectRatioLayout = adAspectRatioLayout;
    this.adBackgroundThumbnail = adBackgroundThumbnail;
    this.adMediaThumbnail = adMediaThumbnail;
    this.dimBgLayer = dimBgLayer;
    this.multiAdSlimTextViewGradientBg = multiAdSlimTextViewGradientBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MasMediaTextureViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the two-argument inflate below attaches only when a parent is
    // given. With null, there would be no container for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this LayoutInflater call attaches the inflated views to parent and
    // returns parent, so bind receives the container and looks for the ids among its descendants.
    inflater.inflate(R.layout.mas_media_texture_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MasMediaTextureViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adAspectRatio;
      AspectRatioLayout adAspectRatioLayout = ViewBindings.findChildViewById(rootView, id);
      if (adAspectRatioLayout == null) {
        break missingId;
      }

      id = R.id.ad_backgroundThumbnail;
      ImageView adBackgroundThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (adBackgroundThumbnail == null) {
        break missingId;
      }

      id = R.id.adMediaThumbnail;
      ImageView adMediaThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (adMediaThumbnail == null) {
        break missingId;
      }

      id = R.id.dim_bg_layer;
      View dimBgLayer = ViewBindings.findChildViewById(rootView, id);
      if (dimBgLayer == null) {
        break missingId;
      }

      id = R.id.multi_ad_slim_text_view_gradient_bg;
      View multiAdSlimTextViewGradientBg = ViewBindings.findChildViewById(rootView, id);
      if (multiAdSlimTextViewGradientBg == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View is accepted as long as all five children are found
      // beneath it.
      return new MasMediaTextureViewBinding(rootView, adAspectRatioLayout, adBackgroundThumbnail,
          adMediaThumbnail, dimBgLayer, multiAdSlimTextViewGradientBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
