/*
 * Binds the media texture view layout, which is inflated directly into a caller-provided parent
 * rather than under a root of its own. inflate therefore hands the parent to bind, and the
 * binding's root is that parent. bind resolves the aspect ratio layout, two thumbnail images and
 * two overlay views beneath it. It throws a NullPointerException naming the first absent id.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.ui.AspectRatioLayout;

public final class MediaTextureViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AspectRatioLayout adAspectRatioLayout;

  @NonNull
  public final ImageView backgroundThumbnail;

  @NonNull
  public final ImageView mediaThumbnail;

  @NonNull
  public final View dimBgLayer;

  @NonNull
  public final View multiAdSlimBottomGradientBg;

  private MediaTextureViewBinding(@NonNull View rootView,
      @NonNull AspectRatioLayout adAspectRatioLayout, @NonNull ImageView backgroundThumbnail,
      @NonNull ImageView mediaThumbnail, @NonNull View dimBgLayer,
      @NonNull View multiAdSlimBottomGradientBg) {
    this.rootView = rootView;
    this.adAspectRatioLayout = adAspectRatioLayout;
    this.backgroundThumbnail = backgroundThumbnail;
    this.mediaThumbnail = mediaThumbnail;
    this.dimBgLayer = dimBgLayer;
    this.multiAdSlimBottomGradientBg = multiAdSlimBottomGradientBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaTextureViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated content is attached to it. A null parent fails
    // with the message parent before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the content to parent. Its return value is ignored
    // because the views are found next by searching parent.
    inflater.inflate(R.layout.mas_media_texture_view, parent);
    // Searching from parent works because inflation has just added the views under it. If parent
    // already held views with the same ids, a lookup can return whichever match the search reaches
    // first.
    return bind(parent);
  }

  @NonNull
  public static MediaTextureViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves the failing id in place. For example, if
    // the two thumbnails resolve but dim_bg_layer does not, the message names dim_bg_layer.
    missingId: {
      id = R.id.adAspectRatio;
      AspectRatioLayout adAspectRatioLayout = (AspectRatioLayout) ViewBindings.findChildViewById(rootView, id);
      if (adAspectRatioLayout == null) {
        break missingId;
      }

      id = R.id.ad_backgroundThumbnail;
      ImageView backgroundThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundThumbnail == null) {
        break missingId;
      }

      id = R.id.adMediaThumbnail;
      ImageView mediaThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mediaThumbnail == null) {
        break missingId;
      }

      id = R.id.dim_bg_layer;
      View dimBgLayer = ViewBindings.findChildViewById(rootView, id);
      if (dimBgLayer == null) {
        break missingId;
      }

      id = R.id.multi_ad_slim_bottom_gradient_bg;
      View multiAdSlimBottomGradientBg = ViewBindings.findChildViewById(rootView, id);
      if (multiAdSlimBottomGradientBg == null) {
        break missingId;
      }

      // No cast is applied to the root here, so any View is accepted as the binding's root.
      return new MediaTextureViewBinding(rootView, adAspectRatioLayout, backgroundThumbnail,
          mediaThumbnail, dimBgLayer, multiAdSlimBottomGradientBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
