/*
 * Binds the mas_video_ad_slim_view layout, a ConstraintLayout root with ten required children:
 * video surface and controller, loading and error views, a badge, an AdInfoDetailCircleView,
 * duration text, and play/pause, replay and volume controls. inflate inflates the layout detached,
 * attaches it on request and calls bind. bind resolves every child by id and either builds the
 * binding or throws NullPointerException naming the first id it could not find. Several ids, such
 * as adMediaTextureView and loadingProgressBar, are also looked up by MasVideoAdViewBinding and
 * VideoAdTopViewBinding.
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
import com.samsung.android.mas.ads.view.AdInfoDetailCircleView;
import com.samsung.android.mas.internal.ui.MediaControllerView;
import com.samsung.android.mas.internal.ui.MediaTextureView;

/**
 * The fields are public and final and are filled once by the private constructor, which only bind
 * calls. rootView stays private and is reached through getRoot.
 */
public final class MasVideoAdSlimViewBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final MediaControllerView mediaControllerView;

  public final MediaTextureView mediaTextureView;

  public final ProgressBar loadingProgressBar;

  public final TextView playbackErrorText;

  public final TextView badgeText;

  public final AdInfoDetailCircleView adInfoView;

  public final TextView durationText;

  public final ImageView playPauseView;

  public final ImageButton replayButton;

  public final ImageView volumeToggleView;

  /**
   * Arguments go in the order bind finds them, which is also field order. Swapping two of the same
   * type, such as badgeText and durationText, would compile but bind the wrong views.
   */
  private MasVideoAdSlimViewBinding(ConstraintLayout rootView,
      MediaControllerView mediaControllerView, MediaTextureView mediaTextureView,
      ProgressBar loadingProgressBar, TextView playbackErrorText, TextView badgeText,
      AdInfoDetailCircleView adInfoView, TextView durationText, ImageView playPauseView,
      ImageButton replayButton, ImageView volumeToggleView) {
    this.rootView = rootView;
    this.mediaControllerView = mediaControllerView;
    this.mediaTextureView = mediaTextureView;
    this.loadingProgressBar = loadingProgressBar;
    this.playbackErrorText = playbackErrorText;
    this.badgeText = badgeText;
    this.adInfoView = adInfoView;
    this.durationText = durationText;
    this.playPauseView = playPauseView;
    this.replayButton = replayButton;
    this.volumeToggleView = volumeToggleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MasVideoAdSlimViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes the call return this layout's root, not parent.
    // Attaching is then done by hand, so parent must be non-null whenever the flag is true.
    View root = inflater.inflate(R.layout.mas_video_ad_slim_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MasVideoAdSlimViewBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // For example, a layout lacking video_adInfo passes the first five lookups, breaks out at the
    // sixth and reports video_adInfo, leaving the later four unchecked.
    missingId: {
      id = R.id.adMediaControllerView;
      MediaControllerView mediaControllerView = (MediaControllerView) ViewBindings.findChildViewById(rootView, id);
      if (mediaControllerView == null) {
        break missingId;
      }

      id = R.id.adMediaTextureView;
      MediaTextureView mediaTextureView = (MediaTextureView) ViewBindings.findChildViewById(rootView, id);
      if (mediaTextureView == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.playbackErrorText;
      TextView playbackErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playbackErrorText == null) {
        break missingId;
      }

      id = R.id.video_Ad_Badge;
      TextView badgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.video_adInfo;
      AdInfoDetailCircleView adInfoView = (AdInfoDetailCircleView) ViewBindings.findChildViewById(rootView, id);
      if (adInfoView == null) {
        break missingId;
      }

      id = R.id.video_duration_text;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.videoPlayPauseView;
      ImageView playPauseView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playPauseView == null) {
        break missingId;
      }

      id = R.id.videoReplayButton;
      ImageButton replayButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.volume_video_onOffView;
      ImageView volumeToggleView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (volumeToggleView == null) {
        break missingId;
      }

      return new MasVideoAdSlimViewBinding((ConstraintLayout) rootView, mediaControllerView,
          mediaTextureView, loadingProgressBar, playbackErrorText, badgeText, adInfoView,
          durationText, playPauseView, replayButton, volumeToggleView);
    }
    // id still holds the value that failed, and getResourceName turns it into a package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
