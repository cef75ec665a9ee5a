/*
 * Binds the detail_video_screen_shot_item_view layout, rooted at a CardView, to two ImageView
 * fields and a FrameLayout container. inflate inflates the layout detached, attaches it to a
 * parent only when asked, and passes the root to bind. bind finds image_view, thumbnail_view and
 * youtube_web_view_container in that order and throws on the first one that is missing.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class DetailVideoScreenShotItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final FrameLayout youtubeWebViewContainer;

  /**
   * Private, so only bind can create instances, and it does so with every view already checked
   * against null.
   */
  private DetailVideoScreenShotItemViewBinding(@NonNull CardView rootView,
      @NonNull ImageView imageView, @NonNull ImageView thumbnailView,
      @NonNull FrameLayout youtubeWebViewContainer) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.thumbnailView = thumbnailView;
    this.youtubeWebViewContainer = youtubeWebViewContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailVideoScreenShotItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailVideoScreenShotItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. attachToParent is applied by addView, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.detail_video_screen_shot_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailVideoScreenShotItemViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order. If both thumbnail_view and youtube_web_view_container are
    // absent, the exception names thumbnail_view, the first failure.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.thumbnail_view;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.youtube_web_view_container;
      FrameLayout youtubeWebViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (youtubeWebViewContainer == null) {
        break missingId;
      }

      // Built only after all three lookups succeed. The CardView cast throws if the root view has
      // another type.
      return new DetailVideoScreenShotItemViewBinding((CardView) rootView, imageView,
          thumbnailView, youtubeWebViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
