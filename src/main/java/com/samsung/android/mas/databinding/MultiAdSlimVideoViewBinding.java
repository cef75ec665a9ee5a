/*
 * Gives typed access to the title and slim video view of the multi_ad_slim_video_view layout.
 * inflate requires a parent, inflates the layout's content directly into it, and binds that
 * parent, so the parent becomes the binding's root. bind finds the title and then the video view
 * by ID, and throws a NullPointerException naming the first one missing.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.view.VideoAdSlimView;

import androidx.viewbinding.ViewBinding;

public final class MultiAdSlimVideoViewBinding implements ViewBinding {
  /**
   * Holds the parent container passed to inflate, or any view given to bind, so it is typed as a
   * plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final VideoAdSlimView videoView;

  private MultiAdSlimVideoViewBinding(@NonNull View rootView, @NonNull TextView title,
      @NonNull VideoAdSlimView videoView) {
    this.rootView = rootView;
    this.title = title;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiAdSlimVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null-check annotations are not enforced at runtime, so a null parent fails here with the
    // argument name instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the inflated content to parent; the return value is discarded because binding starts
    // from parent.
    inflater.inflate(R.layout.multi_ad_slim_video_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MultiAdSlimVideoViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.multi_ad_slim_video_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.multi_ad_slim_video_view;
      VideoAdSlimView videoView = (VideoAdSlimView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is not cast, so any View type works as long as both children are found under it.
      return new MultiAdSlimVideoViewBinding(rootView, title, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
