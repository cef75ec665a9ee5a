/*
 * Binds a profile item layout in which only the nested profile_part view is required; every other
 * child is optional and stays null when the inflated layout lacks it. bind looks each view up
 * under the root and wraps common_log_part and profile_part in their own nested bindings. It
 * passes everything to the constructor, storing the root twice, as rootView and itemRoot. inflate
 * loads the layout and delegates to bind. Callers must null-check each @Nullable field before use.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class ProfileWithCommonLogItemBinding implements ViewBinding {
  /**
   * Typed as plain View, and no typed getRootView is offered; getRoot is the only accessor.
   */
  @NonNull
  private final View rootView;

  /**
   * Same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final View itemRoot;

  /**
   * Null when the layout has no common_log_part view; otherwise a nested binding over that view.
   */
  @Nullable
  public final ProfileCommonLogItemBinding commonLogPart;

  @Nullable
  public final ImageView galaxyAppIcon;

  @Nullable
  public final ConstraintLayout gamesPlayedTodayContainer;

  @Nullable
  public final TextView gamesPlayedTodayCount;

  @Nullable
  public final TextView gamesPlayedTodayHeader;

  @Nullable
  public final TextView noItemView;

  /**
   * The only child that must exist; bind throws before construction if profile_part is absent.
   */
  @NonNull
  public final ProfileItemBinding profilePart;

  @Nullable
  public final ConstraintLayout recentPlayedContainer;

  @Nullable
  public final ImageView recentPlayedGameIcon;

  @Nullable
  public final TextView recentPlayedGameLastPlayTime;

  @Nullable
  public final TextView recentPlayedGameName;

  @Nullable
  public final TextView recentPlayedHeader;

  /**
   * A Guideline is a ConstraintLayout helper that is not drawn; holding it lets callers read or
   * adjust its position at runtime.
   */
  @Nullable
  public final Guideline splitGuideline;

  @Nullable
  public final ConstraintLayout totalPlayTimeTodayContainer;

  @Nullable
  public final TextView totalPlayTimeTodayHeader;

  @Nullable
  public final TextView totalPlayTimeTodayTime;

  private ProfileWithCommonLogItemBinding(@NonNull View rootView, @NonNull View itemRoot,
      @Nullable ProfileCommonLogItemBinding commonLogPart, @Nullable ImageView galaxyAppIcon,
      @Nullable ConstraintLayout gamesPlayedTodayContainer, @Nullable TextView gamesPlayedTodayCount,
      @Nullable TextView gamesPlayedTodayHeader, @Nullable TextView noItemView,
      @NonNull ProfileItemBinding profilePart, @Nullable ConstraintLayout recentPlayedContainer,
      @Nullable ImageView recentPlayedGameIcon, @Nullable TextView recentPlayedGameLastPlayTime,
      @Nullable TextView recentPlayedGameName, @Nullable TextView recentPlayedHeader,
      @Nullable Guideline splitGuideline,
      @Nullable ConstraintLayout totalPlayTimeTodayContainer,
      @Nullable TextView totalPlayTimeTodayHeader, @Nullable TextView totalPlayTimeTodayTime) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.commonLogPart = commonLogPart;
    this.galaxyAppIcon = galaxyAppIcon;
    this.gamesPlayedTodayContainer = gamesPlayedTodayContainer;
    this.gamesPlayedTodayCount = gamesPlayedTodayCount;
    this.gamesPlayedTodayHeader = gamesPlayedTodayHeader;
    this.noItemView = noItemView;
    this.profilePart = profilePart;
    this.recentPlayedContainer = recentPlayedContainer;
    this.recentPlayedGameIcon = recentPlayedGameIcon;
    this.recentPlayedGameLastPlayTime = recentPlayedGameLastPlayTime;
    this.recentPlayedGameName = recentPlayedGameName;
    this.recentPlayedHeader = recentPlayedHeader;
    this.splitGuideline = splitGuideline;
    this.totalPlayTimeTodayContainer = totalPlayTimeTodayContainer;
    this.totalPlayTimeTodayHeader = totalPlayTimeTodayHeader;
    this.totalPlayTimeTodayTime = totalPlayTimeTodayTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileWithCommonLogItemBinding bind(@NonNull View rootView) {
    // Only profile_part is required; the other views may be missing.
    View commonLogPart;
    // common_log_part is found and bound before profile_part is checked; if its nested bind
    // throws, that exception surfaces even when profile_part is also missing.
    commonLogPart = ViewBindings.findChildViewById(rootView, R.id.common_log_part);
    ProfileCommonLogItemBinding commonLogPart1 = null;
    if (commonLogPart != null) {
      commonLogPart1 = ProfileCommonLogItemBinding.bind(commonLogPart);
    }
    // Optional lookups return null when the ID is absent, and casting null is allowed, so these
    // lines never throw for a missing view; a view of the wrong type still throws
    // ClassCastException.
    ImageView galaxyAppIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.galaxy_app_icon);
    ConstraintLayout gamesPlayedTodayContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.games_played_today_container);
    TextView gamesPlayedTodayCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.games_played_today_count);
    TextView gamesPlayedTodayHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.games_played_today_header);
    TextView noItemView = (TextView) ViewBindings.findChildViewById(rootView, R.id.no_item_view);
    View profilePart;
    profilePart = ViewBindings.findChildViewById(rootView, R.id.profile_part);
    // The required view is checked inline rather than through a labeled block: a missing
    // profile_part throws right here, after the optional lookups above but before those below.
    if (profilePart == null) {
      String missingId = rootView.getResources().getResourceName(R.id.profile_part);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // profilePart is non-null at this point, so the nested binding always receives a view.
    ProfileItemBinding profilePart1 = ProfileItemBinding.bind(profilePart);
    ConstraintLayout recentPlayedContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.recent_played_container);
    ImageView recentPlayedGameIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.recent_played_game_icon);
    TextView recentPlayedGameLastPlayTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.recent_played_game_last_play_time);
    TextView recentPlayedGameName = (TextView) ViewBindings.findChildViewById(rootView, R.id.recent_played_game_name);
    TextView recentPlayedHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.recent_played_header);
    Guideline splitGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.split_guideline);
    ConstraintLayout totalPlayTimeTodayContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.total_play_time_today_container);
    TextView totalPlayTimeTodayHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.total_play_time_today_header);
    TextView totalPlayTimeTodayTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.total_play_time_today_time);
    // rootView fills both rootView and itemRoot. No cast is applied, so any View type is accepted
    // as the root.
    return new ProfileWithCommonLogItemBinding(rootView, rootView, commonLogPart1, galaxyAppIcon,
        gamesPlayedTodayContainer, gamesPlayedTodayCount, gamesPlayedTodayHeader, noItemView,
        profilePart1, recentPlayedContainer, recentPlayedGameIcon, recentPlayedGameLastPlayTime,
        recentPlayedGameName, recentPlayedHeader, splitGuideline, totalPlayTimeTodayContainer,
        totalPlayTimeTodayHeader, totalPlayTimeTodayTime);
  }

  @NonNull
  public static ProfileWithCommonLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileWithCommonLogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parameter named root is the parent container, not the inflated view; it only supplies
    // layout parameters, unless attachToRoot adds the view to it.
    View view = inflater.inflate(R.layout.profile_profile_with_common_log_item, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }
}
