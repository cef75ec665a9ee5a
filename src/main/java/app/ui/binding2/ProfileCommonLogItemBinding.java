/*
 * Exposes fourteen views of the profile common log item layout as typed fields. Each inflate
 * overload inflates R.layout.profile_common_log_item and passes the root to bind. bind treats the
 * root itself as contentLayout and then looks up thirteen child views by ID in field order. Only
 * when every one is found does it call the private constructor with the root and all fourteen
 * views. The first missing ID stops the lookups and is reported in a NullPointerException, so a
 * returned binding has no null fields.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class ProfileCommonLogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same view as root, set from rootView without a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView galaxyAppIcon;

  @NonNull
  public final ConstraintLayout gamesPlayedTodayContainer;

  @NonNull
  public final TextView gamesPlayedTodayCount;

  @NonNull
  public final TextView gamesPlayedTodayHeader;

  /**
   * Looked up and null-checked like the rest, so the binding cannot be created from a layout that
   * lacks no_item_view.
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
   * Private, so only bind constructs it, after all thirteen lookups succeed.
   */
  private ProfileCommonLogItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView galaxyAppIcon,
      @NonNull ConstraintLayout gamesPlayedTodayContainer, @NonNull TextView gamesPlayedTodayCount,
      @NonNull TextView gamesPlayedTodayHeader, @NonNull TextView noItemView,
      @NonNull ConstraintLayout recentPlayedContainer, @NonNull ImageView recentPlayedGameIcon,
      @NonNull TextView recentPlayedGameLastPlayTime, @NonNull TextView recentPlayedGameName,
      @NonNull TextView recentPlayedHeader,
      @NonNull ConstraintLayout totalPlayTimeTodayContainer,
      @NonNull TextView totalPlayTimeTodayHeader, @NonNull TextView totalPlayTimeTodayTime) {
    this.root = root;
    this.contentLayout = contentLayout;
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
    return root;
  }

  @NonNull
  public static ProfileCommonLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view stays detached and gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCommonLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind needs. With
    // attachToParent true the parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.profile_common_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCommonLogItemBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing and reports its ID below.
    int id;
    missingId: {
      // Cast up front without a lookup, because findChildViewById only searches below rootView. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.galaxy_app_icon;
      ImageView galaxyAppIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (galaxyAppIcon == null) {
        break missingId;
      }

      id = R.id.games_played_today_container;
      // Each lookup searches rootView's whole subtree on its own. A header or count view is
      // therefore not required to sit inside the container with the matching name.
      ConstraintLayout gamesPlayedTodayContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (gamesPlayedTodayContainer == null) {
        break missingId;
      }

      id = R.id.games_played_today_count;
      TextView gamesPlayedTodayCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gamesPlayedTodayCount == null) {
        break missingId;
      }

      id = R.id.games_played_today_header;
      TextView gamesPlayedTodayHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gamesPlayedTodayHeader == null) {
        break missingId;
      }

      id = R.id.no_item_view;
      TextView noItemView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noItemView == null) {
        break missingId;
      }

      id = R.id.recent_played_container;
      ConstraintLayout recentPlayedContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (recentPlayedContainer == null) {
        break missingId;
      }

      id = R.id.recent_played_game_icon;
      ImageView recentPlayedGameIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recentPlayedGameIcon == null) {
        break missingId;
      }

      id = R.id.recent_played_game_last_play_time;
      TextView recentPlayedGameLastPlayTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recentPlayedGameLastPlayTime == null) {
        break missingId;
      }

      id = R.id.recent_played_game_name;
      TextView recentPlayedGameName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recentPlayedGameName == null) {
        break missingId;
      }

      id = R.id.recent_played_header;
      TextView recentPlayedHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recentPlayedHeader == null) {
        break missingId;
      }

      id = R.id.total_play_time_today_container;
      ConstraintLayout totalPlayTimeTodayContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (totalPlayTimeTodayContainer == null) {
        break missingId;
      }

      id = R.id.total_play_time_today_header;
      TextView totalPlayTimeTodayHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPlayTimeTodayHeader == null) {
        break missingId;
      }

      id = R.id.total_play_time_today_time;
      TextView totalPlayTimeTodayTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPlayTimeTodayTime == null) {
        break missingId;
      }

      // The argument order must match the constructor's. Many adjacent parameters are TextViews,
      // so a misordered call would still compile but would put views in the wrong fields.
      return new ProfileCommonLogItemBinding((ConstraintLayout) rootView, contentLayout,
          galaxyAppIcon, gamesPlayedTodayContainer, gamesPlayedTodayCount, gamesPlayedTodayHeader,
          noItemView, recentPlayedContainer, recentPlayedGameIcon, recentPlayedGameLastPlayTime,
          recentPlayedGameName, recentPlayedHeader, totalPlayTimeTodayContainer,
          totalPlayTimeTodayHeader, totalPlayTimeTodayTime);
    }
    // Reached only via a break, with id holding the first ID not found. For example, if both
    // no_item_view and total_play_time_today_time are missing, only no_item_view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
