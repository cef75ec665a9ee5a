/*
 * Binds the detail_daily_play_time_item_view layout: the static inflate methods build the tree and
 * pass its root to bind, which fetches the date and duration text views and two bars by id, in a
 * fixed order, and wraps them with the ConstraintLayout root.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class DetailDailyPlayTimeItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView duration;

  /**
   * Held as a plain View, so the lookup accepts any view class for this id; only View methods are
   * available without a cast.
   */
  @NonNull
  public final View galaxyGamersBar;

  @NonNull
  public final View myBar;

  private DetailDailyPlayTimeItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView date, @NonNull TextView duration, @NonNull View galaxyGamersBar,
      @NonNull View myBar) {
    this.rootView = rootView;
    this.date = date;
    this.duration = duration;
    this.galaxyGamersBar = galaxyGamersBar;
    this.myBar = myBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailDailyPlayTimeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailDailyPlayTimeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned View is the item root itself; the parent, if
    // given, only shapes its layout params.
    View root = inflater.inflate(R.layout.detail_daily_play_time_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailDailyPlayTimeItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      // Checks run in declaration order, so if several ids are absent the message names the
      // earliest, e.g. with both date and my_bar missing it reports date.
      if (date == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.galaxy_gamers_bar;
      View galaxyGamersBar = ViewBindings.findChildViewById(rootView, id);
      if (galaxyGamersBar == null) {
        break missingId;
      }

      id = R.id.my_bar;
      View myBar = ViewBindings.findChildViewById(rootView, id);
      if (myBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four views were found; a root of
      // another type throws ClassCastException here.
      return new DetailDailyPlayTimeItemViewBinding((ConstraintLayout) rootView, date, duration,
          galaxyGamersBar, myBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
