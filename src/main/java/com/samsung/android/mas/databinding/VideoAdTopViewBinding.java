/*
 * Binds the video_ad_top_view layout, a ConstraintLayout root with twelve required children: media
 * controller and texture views, a view-more Button, a loading bar, error, title, badge and
 * duration texts, an AdInfoView, and play/pause, replay and volume controls. inflate inflates the
 * layout unattached, adds it to parent when asked, and passes the root to bind. bind finds each
 * child by id in a fixed order and constructs the binding only when all twelve exist. Otherwise it
 * throws NullPointerException naming the first missing id. Several ids are shared with the slim
 * and full video ad bindings.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.view.AdInfoView;
import com.samsung.android.mas.internal.ui.MediaControllerView;
import com.samsung.android.mas.internal.ui.MediaTextureView;

/**
 * The binding holds references only and sets no listeners or text, so all view state is handled by
 * the code that receives the fields.
 */
public final class VideoAdTopViewBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final MediaControllerView mediaControllerView;

  public final MediaTextureView mediaTextureView;

  public final Button viewMoreButton;

  public final ProgressBar loadingProgressBar;

  public final TextView playbackErrorText;

  public final TextView titleText;

  public final TextView badgeText;

  public final AdInfoView adInfoView;

  public final TextView durationText;

  public final ImageView playPauseView;

  public final ImageButton replayButton;

  public final ImageView volumeToggleView;

  /**
   * Parameter order matches the assignments below and the call in bind. Four parameters are
   * TextView, so a call with those out of order would still compile.
   */
  private VideoAdTopViewBinding(ConstraintLayout rootView, MediaControllerView mediaControllerView,
      MediaTextureView mediaTextureView, Button viewMoreButton, ProgressBar loadingProgressBar,
      TextView playbackErrorText, TextView titleText, TextView badgeText, AdInfoView adInfoView,
      TextView durationText, ImageView playPauseView, ImageButton replayButton,
      ImageView volumeToggleView) {
    this.rootView = rootView;
    this.mediaControllerView = mediaControllerView;
    this.mediaTextureView = mediaTextureView;
    this.viewMoreButton = viewMoreButton;
    this.loadingProgressBar = loadingProgressBar;
    this.playbackErrorText = playbackErrorText;
    this.titleText = titleText;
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

  public static VideoAdTopViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Because false is passed, inflate returns the layout root rather than parent, and bind needs
    // that root for its ConstraintLayout cast. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.video_ad_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoAdTopViewBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // With twelve lookups, a layout missing both ad_viewMoreView and videoTopReplayButton reports
    // only ad_viewMoreView, the third id checked. Once that id is added, the next run reports
    // videoTopReplayButton.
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

      id = R.id.ad_viewMoreView;
      Button viewMoreButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (viewMoreButton == null) {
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

      id = R.id.textTitle_controller_view;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.video_Ad_Badge;
      TextView badgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.video_adInfo;
      AdInfoView adInfoView = (AdInfoView) ViewBindings.findChildViewById(rootView, id);
      if (adInfoView == null) {
        break missingId;
      }

      id = R.id.video_duration_text;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.videoTopPlayPauseView;
      ImageView playPauseView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playPauseView == null) {
        break missingId;
      }

      id = R.id.videoTopReplayButton;
      ImageButton replayButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      // Once this last lookup passes, only the unchecked root cast below can still fail.
      id = R.id.volume_top_video_onOffView;
      ImageView volumeToggleView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (volumeToggleView == null) {
        break missingId;
      }

      return new VideoAdTopViewBinding((ConstraintLayout) rootView, mediaControllerView,
          mediaTextureView, viewMoreButton, loadingProgressBar, playbackErrorText, titleText,
          badgeText, adInfoView, durationText, playPauseView, replayButton, volumeToggleView);
    }
    // getResourceName maps the failing id back to a package:id/entry string. If rootView's
    // resources don't know the id, it throws Resources.NotFoundException instead of this
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
