/*
 * Binds the profile_common_log_item layout to typed fields: three inner ConstraintLayouts, eight
 * text views and two image views. inflate builds the view tree and passes its root to bind; bind
 * casts the root first, then looks up thirteen ids in a fixed order and either builds the binding
 * or throws naming the first id it could not find. The root is exposed twice, through getRoot and
 * as rootLayout, and both are the same object.
 */
package com.samsung.android.game.gamehome.databinding;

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

import com.samsung.android.game.gamehome.R;

public final class ProfileCommonLogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup, so it needs
   * no id in the layout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView galaxyAppIcon;

  @NonNull
  public final ConstraintLayout gamesPlayedTodayContainer;

  @NonNull
  public final TextView gamesPlayedTodayCount;

  @NonNull
  public final TextView gamesPlayedTodayHeader;

  /**
   * Looked up like the others, so bind requires it to exist in every inflated item regardless of
   * how it is later shown.
   */
  @NonNull
  public final TextView noItemView;

  @NonNull
  public final ConstraintLayout recentPlayedContainer;

  @NonNull
  public final ImageView recentPlayedGameIcon;

  @NonNull
  public final TextView recentPlayedGameLastPlayTime;

  @NonNull
  public final TextView recentPlayedGameName;

  @NonNull
  public final TextView recentPlayedHeader;

  @NonNull
  public final ConstraintLayout totalPlayTimeTodayContainer;

  @NonNull
  public final TextView totalPlayTimeTodayHeader;

  @NonNull
  public final TextView totalPlayTimeTodayTime;

  /**
   * Parameters follow the lookup order in bind and many share a type (eight TextViews, three
   * ConstraintLayouts besides the root), so the positional call at the end of bind must keep the
   * same order or fields bind to the wrong views without a compile error.
   */
  private ProfileCommonLogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView galaxyAppIcon,
      @NonNull ConstraintLayout gamesPlayedTodayContainer,
      @NonNull TextView gamesPlayedTodayCount, @NonNull TextView gamesPlayedTodayHeader,
      @NonNull TextView noItemView, @NonNull ConstraintLayout recentPlayedContainer,
      @NonNull ImageView recentPlayedGameIcon, @NonNull TextView recentPlayedGameLastPlayTime,
      @NonNull TextView recentPlayedGameName, @NonNull TextView recentPlayedHeader,
      @NonNull ConstraintLayout totalPlayTimeTodayContainer,
      @NonNull TextView totalPlayTimeTodayHeader, @NonNull TextView totalPlayTimeTodayTime) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.galaxyAppIcon = galaxyAppIcon;
    this.gamesPlayedTodayContainer = gamesPlayedTodayContainer;
    this.gamesPlayedTodayCount = gamesPlayedTodayCount;
    this.gamesPlayedTodayHeader = gamesPlayedTodayHeader;
    this.noItemView = noItemView;
    this.recentPlayedContainer = recentPlayedContainer;
    this.recentPlayedGameIcon = recentPlayedGameIcon;
    this.recentPlayedGameLastPlayTime = recentPlayedGameLastPlayTime;
    this.recentPlayedGameName = recentPlayedGameName;
    this.recentPlayedHeader = recentPlayedHeader;
    this.totalPlayTimeTodayContainer = totalPlayTimeTodayContainer;
    this.totalPlayTimeTodayHeader = totalPlayTimeTodayHeader;
    this.totalPlayTimeTodayTime = totalPlayTimeTodayTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCommonLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCommonLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if any, only supplies layout params, and attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.profile_common_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCommonLogItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once, before a missing id could be reported; it also means
      // rootLayout is never null.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // From here id is reassigned before each lookup; e.g. if galaxy_app_icon is present but
      // games_played_today_container is not, the break leaves id at the container's value and only
      // that name appears in the message.
      id = R.id.galaxy_app_icon;
      ImageView galaxyAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (galaxyAppIcon == null) {
        break missingId;
      }

      id = R.id.games_played_today_container;
      ConstraintLayout gamesPlayedTodayContainer = ViewBindings.findChildViewById(rootView, id);
      if (gamesPlayedTodayContainer == null) {
        break missingId;
      }

      id = R.id.games_played_today_count;
      TextView gamesPlayedTodayCount = ViewBindings.findChildViewById(rootView, id);
      if (gamesPlayedTodayCount == null) {
        break missingId;
      }

      id = R.id.games_played_today_header;
      TextView gamesPlayedTodayHeader = ViewBindings.findChildViewById(rootView, id);
      if (gamesPlayedTodayHeader == null) {
        break missingId;
      }

      id = R.id.no_item_view;
      // The declared TextView type sets the generic type of the lookup, so a non-TextView under
      // no_item_view fails with ClassCastException here instead of the missing-id message.
      TextView noItemView = ViewBindings.findChildViewById(rootView, id);
      if (noItemView == null) {
        break missingId;
      }

      id = R.id.recent_played_container;
      ConstraintLayout recentPlayedContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentPlayedContainer == null) {
        break missingId;
      }

      id = R.id.recent_played_game_icon;
      ImageView recentPlayedGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (recentPlayedGameIcon == null) {
        break missingId;
      }

      id = R.id.recent_played_game_last_play_time;
      TextView recentPlayedGameLastPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (recentPlayedGameLastPlayTime == null) {
        break missingId;
      }

      id = R.id.recent_played_game_name;
      TextView recentPlayedGameName = ViewBindings.findChildViewById(rootView, id);
      if (recentPlayedGameName == null) {
        break missingId;
      }

      id = R.id.recent_played_header;
      TextView recentPlayedHeader = ViewBindings.findChildViewById(rootView, id);
      if (recentPlayedHeader == null) {
        break missingId;
      }

      id = R.id.total_play_time_today_container;
      ConstraintLayout totalPlayTimeTodayContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalPlayTimeTodayContainer == null) {
        break missingId;
      }

      id = R.id.total_play_time_today_header;
      TextView totalPlayTimeTodayHeader = ViewBindings.findChildViewById(rootView, id);
      if (totalPlayTimeTodayHeader == null) {
        break missingId;
      }

      id = R.id.total_play_time_today_time;
      TextView totalPlayTimeTodayTime = ViewBindings.findChildViewById(rootView, id);
      if (totalPlayTimeTodayTime == null) {
        break missingId;
      }

      // The root is cast again and passed alongside rootLayout, which is the same reference, so
      // both fields end up pointing at one view.
      return new ProfileCommonLogItemBinding((ConstraintLayout) rootView, rootLayout, galaxyAppIcon,
          gamesPlayedTodayContainer, gamesPlayedTodayCount, gamesPlayedTodayHeader, noItemView,
          recentPlayedContainer, recentPlayedGameIcon, recentPlayedGameLastPlayTime,
          recentPlayedGameName, recentPlayedHeader, totalPlayTimeTodayContainer,
          totalPlayTimeTodayHeader, totalPlayTimeTodayTime);
    }
    // Reached only through a break; getResourceName renders the failing id in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
