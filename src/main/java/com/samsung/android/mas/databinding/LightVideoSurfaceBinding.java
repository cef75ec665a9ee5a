/*
 * Binds an end-card image, a SurfaceView and an AspectRatioLayout that the video layout places
 * directly into a parent the caller supplies. Unlike the other bindings here, its root is a plain
 * View. inflate adds the layout's views into parent and then binds parent itself, so getRoot
 * returns the container the caller passed in.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.ui.AspectRatioLayout;
import androidx.viewbinding.ViewBinding;

public final class LightVideoSurfaceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView endCardImage;

  @NonNull
  public final SurfaceView videoSurface;

  @NonNull
  public final AspectRatioLayout videoTexture;

  private LightVideoSurfaceBinding(@NonNull View rootView, @NonNull ImageView endCardImage,
      @NonNull SurfaceView videoSurface, @NonNull AspectRatioLayout videoTexture) {
    this.rootView = rootView;
    this.endCardImage = endCardImage;
    this.videoSurface = videoSurface;
    this.videoTexture = videoTexture;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LightVideoSurfaceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because it is both where the layout's views go and the root that bind
    // searches, so a null is rejected before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the inflated views to parent, so bind
    // then searches all of parent, including any children it already had.
    inflater.inflate(R.layout.light_video_surface_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LightVideoSurfaceBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.end_card_image;
      ImageView endCardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (endCardImage == null) {
        break missingId;
      }

      id = R.id.video_surface;
      SurfaceView videoSurface = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (videoSurface == null) {
        break missingId;
      }

      id = R.id.video_texture;
      AspectRatioLayout videoTexture = (AspectRatioLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoTexture == null) {
        break missingId;
      }

      // No cast is applied, so any view type is accepted as root, as long as all three IDs are
      // found beneath it.
      return new LightVideoSurfaceBinding(rootView, endCardImage, videoSurface, videoTexture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
