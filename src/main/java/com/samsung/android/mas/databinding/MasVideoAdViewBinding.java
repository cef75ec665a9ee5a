/*
 * Wraps the mas_video_ad_view layout, a ConstraintLayout with six required children: the media
 * controller and texture views, a loading bar, an error text, a badge text and an AdInfoView.
 * inflate creates the tree without attaching it, optionally adds it to parent, and passes the root
 * to bind. bind checks each child before constructing the binding, and it is the only caller of
 * the private constructor.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.view.AdInfoView;
import com.samsung.android.mas.internal.ui.MediaControllerView;
import com.samsung.android.mas.internal.ui.MediaTextureView;

/**
 * Unlike the slim binding, this one holds no duration, play/pause, replay or volume views. Its
 * badge is found under videoAdBadge, and its info view is an AdInfoView.
 */
public final class MasVideoAdViewBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final MediaControllerView mediaControllerView;

  public final MediaTextureView mediaTextureView;

  public final ProgressBar loadingProgressBar;

  public final TextView playbackErrorText;

  public final TextView badgeText;

  public final AdInfoView adInfoView;

  private MasVideoAdViewBinding(ConstraintLayout rootView,
      MediaControllerView mediaControllerView, MediaTextureView mediaTextureView,
      ProgressBar loadingProgressBar, TextView playbackErrorText, TextView badgeText,
      AdInfoView adInfoView) {
    this.rootView = rootView;
    this.mediaControllerView = mediaControllerView;
    this.mediaTextureView = mediaTextureView;
    this.loadingProgressBar = loadingProgressBar;
    this.playbackErrorText = playbackErrorText;
    this.badgeText = badgeText;
    this.adInfoView = adInfoView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MasVideoAdViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only. With false, the returned view is the layout root, which
    // bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.mas_video_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MasVideoAdViewBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The six lookups run in the order below. If adMediaControllerView is absent, the other five
    // are never tried and that id is the one reported.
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

      id = R.id.videoAdBadge;
      TextView badgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.video_adInfo;
      // The cast assumes the view under video_adInfo is an AdInfoView, so a different type there
      // throws ClassCastException instead of the missing-id error.
      AdInfoView adInfoView = (AdInfoView) ViewBindings.findChildViewById(rootView, id);
      if (adInfoView == null) {
        break missingId;
      }

      return new MasVideoAdViewBinding((ConstraintLayout) rootView, mediaControllerView,
          mediaTextureView, loadingProgressBar, playbackErrorText, badgeText, adInfoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
