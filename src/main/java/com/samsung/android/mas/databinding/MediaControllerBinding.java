/*
 * Binds the media controller layout: a play/pause image, a duration text and a volume toggle image
 * under a ConstraintLayout root. inflate expands mas_media_controller detached, adds it to the
 * parent if asked, then calls bind. bind resolves the three views in order and fails on the first
 * missing one. Only the three-argument inflate exists, so every caller must state a parent and an
 * attach choice.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;

public final class MediaControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView playPauseView;

  @NonNull
  public final TextView videoAdDurationText;

  @NonNull
  public final ImageView volumeOnOffView;

  private MediaControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView playPauseView, @NonNull TextView videoAdDurationText,
      @NonNull ImageView volumeOnOffView) {
    this.rootView = rootView;
    this.playPauseView = playPauseView;
    this.videoAdDurationText = videoAdDurationText;
    this.volumeOnOffView = volumeOnOffView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // for that parent, yet it still returns the inflated root that bind needs.
    View root = inflater.inflate(R.layout.mas_media_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaControllerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so on a break it names the view that failed. For example,
    // if play_pauseView and videoAd_duration_text resolve but volume_onOffView does not, the
    // message names volume_onOffView.
    missingId: {
      id = R.id.play_pauseView;
      ImageView playPauseView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playPauseView == null) {
        break missingId;
      }

      id = R.id.videoAd_duration_text;
      TextView videoAdDurationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoAdDurationText == null) {
        break missingId;
      }

      id = R.id.volume_onOffView;
      ImageView volumeOnOffView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (volumeOnOffView == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only once all three children are found.
      return new MediaControllerBinding((ConstraintLayout) rootView, playPauseView,
          videoAdDurationText, volumeOnOffView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
