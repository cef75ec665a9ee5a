/*
 * Gives typed access to the eight required children of the mas_video_ad_mini_view layout, whose
 * root is a ConstraintLayout: texture and controller views for the media, play/pause, replay and
 * sound images, a loading bar, and duration and error texts. inflate inflates the layout detached,
 * attaches it if asked, then passes it to bind. bind looks the children up in a fixed order and
 * builds an instance only when all eight are found, so no public field is null. Otherwise it
 * throws before any instance exists.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.ui.MediaControllerView;
import com.samsung.android.mas.internal.ui.MediaTextureView;

/**
 * Instances come only from bind, so the references are fixed for the binding's life, and holding a
 * binding keeps the whole view tree reachable.
 */
public final class MasVideoAdMiniViewBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView durationText;

  public final ProgressBar loadingProgressBar;

  public final MediaControllerView mediaControllerView;

  public final MediaTextureView mediaTextureView;

  public final ImageView playPauseView;

  public final TextView playbackErrorText;

  public final ImageButton replayButton;

  public final ImageView soundToggleView;

  private MasVideoAdMiniViewBinding(ConstraintLayout rootView, TextView durationText,
      ProgressBar loadingProgressBar, MediaControllerView mediaControllerView,
      MediaTextureView mediaTextureView, ImageView playPauseView, TextView playbackErrorText,
      ImageButton replayButton, ImageView soundToggleView) {
    this.rootView = rootView;
    this.durationText = durationText;
    this.loadingProgressBar = loadingProgressBar;
    this.mediaControllerView = mediaControllerView;
    this.mediaTextureView = mediaTextureView;
    this.playPauseView = playPauseView;
    this.playbackErrorText = playbackErrorText;
    this.replayButton = replayButton;
    this.soundToggleView = soundToggleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MasVideoAdMiniViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater give the root parent's layout params. The false flag makes
    // the call return the root itself, so bind sees the ConstraintLayout.
    View root = inflater.inflate(R.layout.mas_video_ad_mini_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MasVideoAdMiniViewBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The checks run in declaration order. If both the progress bar and the replay button are
    // absent, the error names videoMiniLoadingProgressBar, the one looked up earlier.
    missingId: {
      id = R.id.videoMiniDurationText;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.videoMiniLoadingProgressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.videoMiniMediaControllerView;
      MediaControllerView mediaControllerView = (MediaControllerView) ViewBindings.findChildViewById(rootView, id);
      if (mediaControllerView == null) {
        break missingId;
      }

      id = R.id.videoMiniMediaTextureView;
      MediaTextureView mediaTextureView = (MediaTextureView) ViewBindings.findChildViewById(rootView, id);
      if (mediaTextureView == null) {
        break missingId;
      }

      id = R.id.videoMiniPlayPauseView;
      ImageView playPauseView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playPauseView == null) {
        break missingId;
      }

      id = R.id.videoMiniPlaybackErrorText;
      TextView playbackErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playbackErrorText == null) {
        break missingId;
      }

      id = R.id.videoMiniReplayView;
      ImageButton replayButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.videoMiniSoundOnOff;
      ImageView soundToggleView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (soundToggleView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException only
      // after all eight lookups have passed.
      return new MasVideoAdMiniViewBinding((ConstraintLayout) rootView, durationText,
          loadingProgressBar, mediaControllerView, mediaTextureView, playPauseView,
          playbackErrorText, replayButton, soundToggleView);
    }
    // getResourceName turns the int id back into its package:id/entry name for the message. It
    // throws Resources.NotFoundException if the id isn't defined in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
