/*
 * Holds references to a custom media controller layout under a ConstraintLayout root: a controls
 * container with play/pause, mute and fullscreen buttons, a seek bar and a time text. Instances
 * come from inflate or bind. bind finds the six child views by id and either returns a binding
 * holding all of them or throws, naming the first one missing. It only looks views up; wiring
 * listeners to them is left to the code that holds the binding.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class InstantDetailPlayerViewCustomControllerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout controlsLayout;

  public final ImageButton customExoFullscreen;

  public final ImageButton customExoMute;

  public final ImageButton customExoPlayPause;

  public final SeekBar customExoProgress;

  public final TextView customExoTime;

  private InstantDetailPlayerViewCustomControllerBinding(ConstraintLayout rootView,
      ConstraintLayout controlsLayout, ImageButton customExoFullscreen, ImageButton customExoMute,
      ImageButton customExoPlayPause, SeekBar customExoProgress, TextView customExoTime) {
    this.rootView = rootView;
    this.controlsLayout = controlsLayout;
    this.customExoFullscreen = customExoFullscreen;
    this.customExoMute = customExoMute;
    this.customExoPlayPause = customExoPlayPause;
    this.customExoProgress = customExoProgress;
    this.customExoTime = customExoTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root unattached for the caller to place.
   */
  public static InstantDetailPlayerViewCustomControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InstantDetailPlayerViewCustomControllerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; bind must get the layout's own root, so
    // attaching is done separately.
    View root = inflater.inflate(R.layout.instant_detail_player_view_custom_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InstantDetailPlayerViewCustomControllerBinding bind(View rootView) {
    // Updated before every lookup so that the thrown message refers to the view whose search just
    // failed.
    int id;
    // Lookups stop at the first absence: if custom_exo_mute is missing, for example, play_pause,
    // progress and time are never searched.
    missingId: {
      id = R.id.controls_layout;
      ConstraintLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.custom_exo_fullscreen;
      ImageButton customExoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (customExoFullscreen == null) {
        break missingId;
      }

      id = R.id.custom_exo_mute;
      ImageButton customExoMute = ViewBindings.findChildViewById(rootView, id);
      if (customExoMute == null) {
        break missingId;
      }

      id = R.id.custom_exo_play_pause;
      ImageButton customExoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (customExoPlayPause == null) {
        break missingId;
      }

      id = R.id.custom_exo_progress;
      SeekBar customExoProgress = ViewBindings.findChildViewById(rootView, id);
      if (customExoProgress == null) {
        break missingId;
      }

      id = R.id.custom_exo_time;
      TextView customExoTime = ViewBindings.findChildViewById(rootView, id);
      if (customExoTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new InstantDetailPlayerViewCustomControllerBinding((ConstraintLayout) rootView,
          controlsLayout, customExoFullscreen, customExoMute, customExoPlayPause, customExoProgress,
          customExoTime);
    }
    // Reached only through a break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
