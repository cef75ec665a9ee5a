/*
 * Gives typed access to the blurred background and body images of the banner_ad_media_view layout,
 * whose root is a ConstraintLayout. inflate creates the tree detached, optionally adds it to the
 * parent, then calls bind. bind finds both images by ID and throws a NullPointerException naming
 * the first one missing.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;

import androidx.viewbinding.ViewBinding;

public final class BannerAdMediaViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blurBackground;

  @NonNull
  public final ImageView imageBody;

  private BannerAdMediaViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView blurBackground, @NonNull ImageView imageBody) {
    this.rootView = rootView;
    this.blurBackground = blurBackground;
    this.imageBody = imageBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAdMediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; it must be non-null when attachToParent is
    // true, since it is added on the next lines.
    View root = inflater.inflate(R.layout.banner_ad_media_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerAdMediaViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If banner_blur_background is missing, the block exits before banner_image_body is searched,
    // so only that first ID is reported.
    missingId: {
      id = R.id.banner_blur_background;
      ImageView blurBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blurBackground == null) {
        break missingId;
      }

      id = R.id.banner_image_body;
      ImageView imageBody = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBody == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new BannerAdMediaViewBinding((ConstraintLayout) rootView, blurBackground, imageBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
