/*
 * Binds the custom player controller layout. inflate creates the view tree and passes its root to
 * bind, which looks up six required child views by id in a fixed order and stores them in final
 * public fields. If any lookup comes back null, bind stops at that view and throws with the
 * resource name of its id, so a binding either holds every view or is never created.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class InstantPlayerControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final ImageButton exoFullscreen;

  @NonNull
  public final ImageButton exoMute;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final SeekBar exoProgress;

  @NonNull
  public final TextView exoTime;

  private InstantPlayerControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout controlsLayout, @NonNull ImageButton exoFullscreen,
      @NonNull ImageButton exoMute, @NonNull ImageButton exoPlayPause,
      @NonNull SeekBar exoProgress, @NonNull TextView exoTime) {
    this.rootView = rootView;
    this.controlsLayout = controlsLayout;
    this.exoFullscreen = exoFullscreen;
    this.exoMute = exoMute;
    this.exoPlayPause = exoPlayPause;
    this.exoProgress = exoProgress;
    this.exoTime = exoTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstantPlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstantPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params; when attachToParent is
    // true the view is added just below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.instant_detail_player_view_custom_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, and its lookups do not depend on whether the root was attached.
    return bind(root);
  }

  @NonNull
  public static InstantPlayerControllerBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id kept for the error message.
    int id;
    // Lookups run in field order and the first null wins: with controls_layout and
    // custom_exo_fullscreen present but custom_exo_mute absent, id still holds custom_exo_mute
    // when the block is left.
    missingId: {
      id = R.id.controls_layout;
      // findChildViewById searches the views below rootView; a view found under the id but of
      // another class fails the cast with ClassCastException instead of reaching the message
      // below.
      ConstraintLayout controlsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.custom_exo_fullscreen;
      ImageButton exoFullscreen = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoFullscreen == null) {
        break missingId;
      }

      id = R.id.custom_exo_mute;
      ImageButton exoMute = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoMute == null) {
        break missingId;
      }

      id = R.id.custom_exo_play_pause;
      ImageButton exoPlayPause = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.custom_exo_progress;
      SeekBar exoProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.custom_exo_time;
      TextView exoTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exoTime == null) {
        break missingId;
      }

      return new InstantPlayerControllerBinding((ConstraintLayout) rootView, controlsLayout,
          exoFullscreen, exoMute, exoPlayPause, exoProgress, exoTime);
    }
    // getResourceName yields a name of the form package:id/entry, so in the example above the
    // message ends in id/custom_exo_mute.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
