/*
 * Holds typed references to the views of the profile_my_play_log_item layout, so callers can reach
 * them without doing their own lookups. inflate builds the view tree from that layout and hands
 * its root to bind. bind searches beneath that root for each view ID, casts each match to its
 * declared type and passes the results to the private constructor, which only stores them. Views
 * marked @NonNull are checked, and the first one found absent ends binding with a
 * NullPointerException that names its ID; the @Nullable ones may stay null. Every field is final,
 * so a binding never changes after bind returns it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

/**
 * Implements ViewBinding so code written against that interface can reach the root through
 * getRoot. The class is final and its constructor private, so bind is the only shown path that
 * produces an instance.
 */
public final class MyPlayLogItemBinding implements ViewBinding {
  /**
   * Null when the inflated tree has no view with this ID, because bind does not check it. Code
   * using this field, or the two barContainer fields after it, must test for null before touching
   * it.
   */
  @Nullable
  public final ConstraintLayout barContainerPlayingDaysStreak;

  @Nullable
  public final ConstraintLayout barContainerSessionEver;

  @Nullable
  public final ConstraintLayout barContainerSessionInADay;

  @NonNull
  public final ImageView divider;

  /**
   * May be null, unlike playTimeAndCountContainer, which bind requires. Code that reaches into
   * this container must handle the case where the layout in use does not contain it.
   */
  @Nullable
  public final LinearLayout genreAndPlaytimeContainer;

  /**
   * The genre section is the container, its arrow and title, and a header/text pair for the you
   * side and another for the others side. bind requires every one of these views, so a layout
   * lacking any of them cannot be bound at all.
   */
  @NonNull
  public final ConstraintLayout genreContainer;

  @NonNull
  public final ImageView genreContainerArrow;

  @NonNull
  public final TextView genreContainerTitle;

  @NonNull
  public final TextView genreOthersHeader;

  @NonNull
  public final TextView genreOthersText;

  @NonNull
  public final TextView genreYouHeader;

  @NonNull
  public final TextView genreYouText;

  /**
   * Required text view. bind checks it right after the genre views, so a tree missing both a genre
   * view and this one reports the genre view.
   */
  @NonNull
  public final TextView header;

  @NonNull
  public final ConstraintLayout headerSubHeaderWrapper;

  /**
   * Both longest-session containers are required, although the bar containers inside the ever and
   * in-a-day sections further down are optional. A layout may drop those inner wrappers but must
   * keep these two outer views.
   */
  @NonNull
  public final ConstraintLayout longestPlaySessionEverContainer;

  @NonNull
  public final ConstraintLayout longestPlaySessionInADayContainer;

  /**
   * Required TextView. It is separate from the you and others streak day fields further down,
   * which bind looks up on their own.
   */
  @NonNull
  public final TextView maxPlayingDaysStreak;

  /**
   * The most-playtime section follows the same container, arrow, title and header/text pattern as
   * the genre section, and all of its views are required too.
   */
  @NonNull
  public final ConstraintLayout mostPlaytimeContainer;

  @NonNull
  public final ImageView mostPlaytimeContainerArrow;

  @NonNull
  public final TextView mostPlaytimeContainerTitle;

  @NonNull
  public final TextView mostPlaytimeOthersHeader;

  @NonNull
  public final TextView mostPlaytimeOthersText;

  @NonNull
  public final TextView mostPlaytimeYouHeader;

  @NonNull
  public final TextView mostPlaytimeYouText;

  /**
   * Required. bind casts the match to Spinner, so a view with this ID but of another type throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final Spinner periodSpinner;

  @NonNull
  public final ConstraintLayout playCountBarContainerOthers;

  @NonNull
  public final ConstraintLayout playCountBarContainerOthersForPercent;

  @NonNull
  public final ConstraintLayout playCountBarContainerYou;

  @NonNull
  public final ConstraintLayout playCountBarContainerYouForPercent;

  /**
   * Typed as plain View, so bind casts nothing and accepts whatever kind of view carries this ID.
   * The same is true of every other Bar field.
   */
  @NonNull
  public final View playCountBarOthers;

  @NonNull
  public final View playCountBarYou;

  /**
   * Required container for the play-count section. It is checked after the bars and bar containers
   * inside it, so a missing bar is reported before this container.
   */
  @NonNull
  public final ConstraintLayout playCountContainer;

  @NonNull
  public final ImageView playCountContainerArrow;

  @NonNull
  public final TextView playCountContainerTitle;

  @NonNull
  public final TextView playCountOthers;

  @NonNull
  public final TextView playCountOthersText;

  @NonNull
  public final TextView playCountYou;

  @NonNull
  public final TextView playCountYouText;

  /**
   * All four bar containers of the ever-session section may be null. The bar views
   * playSessionEverBarOthers and playSessionEverBarYou are still required, so code that sizes or
   * styles bars can rely on them but not on these wrappers.
   */
  @Nullable
  public final ConstraintLayout playSessionEverBarContainerOthers;

  @Nullable
  public final ConstraintLayout playSessionEverBarContainerOthersForPercent;

  @Nullable
  public final ConstraintLayout playSessionEverBarContainerYou;

  @Nullable
  public final ConstraintLayout playSessionEverBarContainerYouForPercent;

  /**
   * Required even though its bar container is optional. bind fails when this view is absent,
   * whichever wrappers are present.
   */
  @NonNull
  public final View playSessionEverBarOthers;

  @NonNull
  public final View playSessionEverBarYou;

  @NonNull
  public final TextView playSessionEverContainerTitle;

  /**
   * Optional text view. Its TotalTime counterpart further down is required, so a layout can omit
   * this value but not the total.
   */
  @Nullable
  public final TextView playSessionEverOthers;

  @Nullable
  public final TextView playSessionEverOthersLabel;

  /**
   * Required. Unlike the optional label and value views around it, this TotalTime view is present
   * in every binding.
   */
  @NonNull
  public final TextView playSessionEverOthersTotalTime;

  @Nullable
  public final TextView playSessionEverYou;

  /**
   * Optional ConstraintLayout with a ForPercent name that sits outside the four bar-container
   * fields. Like them, it can be null.
   */
  @Nullable
  public final ConstraintLayout playSessionEverYouForPercent;

  @NonNull
  public final TextView playSessionEverYouTotalTime;

  /**
   * The in-a-day session section has the same shape and the same nullability as the ever section:
   * optional bar containers, label and value views, with required bars, title and TotalTime views.
   */
  @Nullable
  public final ConstraintLayout playSessionInADayBarContainerOthers;

  @Nullable
  public final ConstraintLayout playSessionInADayBarContainerOthersForPercent;

  @Nullable
  public final ConstraintLayout playSessionInADayBarContainerYou;

  @Nullable
  public final ConstraintLayout playSessionInADayBarContainerYouForPercent;

  /**
   * Required plain View. bind fails if it is absent, as it does for the matching ever and streak
   * bars.
   */
  @NonNull
  public final View playSessionInADayBarOthers;

  @NonNull
  public final View playSessionInADayBarYou;

  @NonNull
  public final TextView playSessionInADayContainerTitle;

  @Nullable
  public final TextView playSessionInADayOthers;

  @Nullable
  public final TextView playSessionInADayOthersLabel;

  /**
   * Required TotalTime view for the others side of the in-a-day section. It is checked just before
   * the optional you and ForPercent lookups.
   */
  @NonNull
  public final TextView playSessionInADayOthersTotalTime;

  @Nullable
  public final TextView playSessionInADayYou;

  @Nullable
  public final ConstraintLayout playSessionInADayYouForPercent;

  @NonNull
  public final TextView playSessionInADayYouTotalTime;

  /**
   * Required LinearLayout. bind casts the match to LinearLayout, so a view of another class with
   * this ID throws ClassCastException.
   */
  @NonNull
  public final LinearLayout playTimeAndCountContainer;

  /**
   * The playing-days-streak section again has four optional bar containers, optional you and
   * others views and labels, and required bars, title and TotalDay views.
   */
  @Nullable
  public final ConstraintLayout playingDaysStreakBarContainerOthers;

  @Nullable
  public final ConstraintLayout playingDaysStreakBarContainerOthersForPercent;

  @Nullable
  public final ConstraintLayout playingDaysStreakBarContainerYou;

  @Nullable
  public final ConstraintLayout playingDaysStreakBarContainerYouForPercent;

  @NonNull
  public final View playingDaysStreakBarOthers;

  @NonNull
  public final View playingDaysStreakBarYou;

  @NonNull
  public final ConstraintLayout playingDaysStreakContainer;

  @NonNull
  public final TextView playingDaysStreakContainerTitle;

  @Nullable
  public final TextView playingDaysStreakOthers;

  @Nullable
  public final TextView playingDaysStreakOthersLabel;

  /**
   * Required. This is TotalDay rather than TotalTime, and it is checked just before the optional
   * playingDaysStreakYou lookup.
   */
  @NonNull
  public final TextView playingDaysStreakOthersTotalDay;

  @Nullable
  public final TextView playingDaysStreakYou;

  @Nullable
  public final ConstraintLayout playingDaysStreakYouForPercent;

  @NonNull
  public final TextView playingDaysStreakYouTotalDay;

  /**
   * The playtime bar containers are required, just like the play-count ones, unlike the optional
   * containers in the session and streak sections.
   */
  @NonNull
  public final ConstraintLayout playtimeBarContainerOthers;

  @NonNull
  public final ConstraintLayout playtimeBarContainerOthersForPercent;

  @NonNull
  public final ConstraintLayout playtimeBarContainerYou;

  @NonNull
  public final ConstraintLayout playtimeBarContainerYouForPercent;

  @NonNull
  public final View playtimeBarOthers;

  @NonNull
  public final View playtimeBarYou;

  /**
   * Required container for the playtime section. It is checked after its bars and bar containers.
   */
  @NonNull
  public final ConstraintLayout playtimeContainer;

  @NonNull
  public final ImageView playtimeContainerArrow;

  @NonNull
  public final TextView playtimeContainerTitle;

  @NonNull
  public final TextView playtimeOthers;

  @NonNull
  public final TextView playtimeOthersText;

  @NonNull
  public final TextView playtimeYou;

  @NonNull
  public final TextView playtimeYouText;

  /**
   * Required. It is among the last views bind checks, so it is reported only when every earlier
   * required view was found.
   */
  @NonNull
  public final TextView subHeader;

  @NonNull
  public final ConstraintLayout titleContainer;

  /**
   * Required, and so is totalPlaytimeSessionInADay below. It is the second-to-last check in bind.
   */
  @NonNull
  public final TextView totalPlaytimeSessionEver;

  @NonNull
  public final TextView totalPlaytimeSessionInADay;

  private MyPlayLogItemBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout barContainerPlayingDaysStreak,
      @Nullable ConstraintLayout barContainerSessionEver,
      @Nullable ConstraintLayout barContainerSessionInADay, @NonNull ImageView divider,
      @Nullable LinearLayout genreAndPlaytimeContainer, @NonNull ConstraintLayout genreContainer,
      @NonNull ImageView genreContainerArrow, @NonNull TextView genreContainerTitle,
      @NonNull TextView genreOthersHeader, @NonNull TextView genreOthersText,
      @NonNull TextView genreYouHeader, @NonNull TextView genreYouText, @NonNull TextView header,
      @NonNull ConstraintLayout headerSubHeaderWrapper,
      @NonNull ConstraintLayout longestPlaySessionEverContainer,
      @NonNull ConstraintLayout longestPlaySessionInADayContainer,
      @NonNull TextView maxPlayingDaysStreak, @NonNull ConstraintLayout mostPlaytimeContainer,
      @NonNull ImageView mostPlaytimeContainerArrow, @NonNull TextView mostPlaytimeContainerTitle,
      @NonNull TextView mostPlaytimeOthersHeader, @NonNull TextView mostPlaytimeOthersText,
      @NonNull TextView mostPlaytimeYouHeader, @NonNull TextView mostPlaytimeYouText,
      @NonNull Spinner periodSpinner, @NonNull ConstraintLayout playCountBarContainerOthers,
      @NonNull ConstraintLayout playCountBarContainerOthersForPercent,
      @NonNull ConstraintLayout playCountBarContainerYou,
      @NonNull ConstraintLayout playCountBarContainerYouForPercent, @NonNull View playCountBarOthers,
      @NonNull View playCountBarYou, @NonNull ConstraintLayout playCountContainer,
      @NonNull ImageView playCountContainerArrow, @NonNull TextView playCountContainerTitle,
      @NonNull TextView playCountOthers, @NonNull TextView playCountOthersText,
      @NonNull TextView playCountYou, @NonNull TextView playCountYouText,
      @Nullable ConstraintLayout playSessionEverBarContainerOthers,
      @Nullable ConstraintLayout playSessionEverBarContainerOthersForPercent,
      @Nullable ConstraintLayout playSessionEverBarContainerYou,
      @Nullable ConstraintLayout playSessionEverBarContainerYouForPercent,
      @NonNull View playSessionEverBarOthers, @NonNull View playSessionEverBarYou,
      @NonNull TextView playSessionEverContainerTitle, @Nullable TextView playSessionEverOthers,
      @Nullable TextView playSessionEverOthersLabel,
      @NonNull TextView playSessionEverOthersTotalTime, @Nullable TextView playSessionEverYou,
      @Nullable ConstraintLayout playSessionEverYouForPercent,
      @NonNull TextView playSessionEverYouTotalTime,
      @Nullable ConstraintLayout playSessionInADayBarContainerOthers,
      @Nullable ConstraintLayout playSessionInADayBarContainerOthersForPercent,
      @Nullable ConstraintLayout playSessionInADayBarContainerYou,
      @Nullable ConstraintLayout playSessionInADayBarContainerYouForPercent,
      @NonNull View playSessionInADayBarOthers, @NonNull View playSessionInADayBarYou,
      @NonNull TextView playSessionInADayContainerTitle, @Nullable TextView playSessionInADayOthers,
      @Nullable TextView playSessionInADayOthersLabel,
      @NonNull TextView playSessionInADayOthersTotalTime, @Nullable TextView playSessionInADayYou,
      @Nullable ConstraintLayout playSessionInADayYouForPercent,
      @NonNull TextView playSessionInADayYouTotalTime,
      @NonNull LinearLayout playTimeAndCountContainer,
      @Nullable ConstraintLayout playingDaysStreakBarContainerOthers,
      @Nullable ConstraintLayout playingDaysStreakBarContainerOthersForPercent,
      @Nullable ConstraintLayout playingDaysStreakBarContainerYou,
      @Nullable ConstraintLayout playingDaysStreakBarContainerYouForPercent,
      @NonNull View playingDaysStreakBarOthers, @NonNull View playingDaysStreakBarYou,
      @NonNull ConstraintLayout playingDaysStreakContainer,
      @NonNull TextView playingDaysStreakContainerTitle, @Nullable TextView playingDaysStreakOthers,
      @Nullable TextView playingDaysStreakOthersLabel,
      @NonNull TextView playingDaysStreakOthersTotalDay, @Nullable TextView playingDaysStreakYou,
      @Nullable ConstraintLayout playingDaysStreakYouForPercent,
      @NonNull TextView playingDaysStreakYouTotalDay,
      @NonNull ConstraintLayout playtimeBarContainerOthers,
      @NonNull ConstraintLayout playtimeBarContainerOthersForPercent,
      @NonNull ConstraintLayout playtimeBarContainerYou,
      @NonNull ConstraintLayout playtimeBarContainerYouForPercent, @NonNull View playtimeBarOthers,
      @NonNull View playtimeBarYou, @NonNull ConstraintLayout playtimeContainer,
      @NonNull ImageView playtimeContainerArrow, @NonNull TextView playtimeContainerTitle,
      @NonNull TextView playtimeOthers, @NonNull TextView playtimeOthersText,
      @NonNull TextView playtimeYou, @NonNull TextView playtimeYouText,
      @NonNull TextView subHeader, @NonNull ConstraintLayout titleContainer,
      @NonNull TextView totalPlaytimeSessionEver, @NonNull TextView totalPlaytimeSessionInADay) {
    // rootView is kept as rootLayout. getRoot and getRootLayout both return this same reference.
    this.rootLayout = rootView;
    this.barContainerPlayingDaysStreak = barContainerPlayingDaysStreak;
    this.barContainerSessionEver = barContainerSessionEver;
    this.barContainerSessionInADay = barContainerSessionInADay;
    this.divider = divider;
    this.genreAndPlaytimeContainer = genreAndPlaytimeContainer;
    this.genreContainer = genreContainer;
    this.genreContainerArrow = genreContainerArrow;
    this.genreContainerTitle = genreContainerTitle;
    this.genreOthersHeader = genreOthersHeader;
    this.genreOthersText = genreOthersText;
    this.genreYouHeader = genreYouHeader;
    this.genreYouText = genreYouText;
    this.header = header;
    this.headerSubHeaderWrapper = headerSubHeaderWrapper;
    this.longestPlaySessionEverContainer = longestPlaySessionEverContainer;
    this.longestPlaySessionInADayContainer = longestPlaySessionInADayContainer;
    this.maxPlayingDaysStreak = maxPlayingDaysStreak;
    this.mostPlaytimeContainer = mostPlaytimeContainer;
    this.mostPlaytimeContainerArrow = mostPlaytimeContainerArrow;
    this.mostPlaytimeContainerTitle = mostPlaytimeContainerTitle;
    this.mostPlaytimeOthersHeader = mostPlaytimeOthersHeader;
    this.mostPlaytimeOthersText = mostPlaytimeOthersText;
    this.mostPlaytimeYouHeader = mostPlaytimeYouHeader;
    this.mostPlaytimeYouText = mostPlaytimeYouText;
    this.periodSpinner = periodSpinner;
    this.playCountBarContainerOthers = playCountBarContainerOthers;
    this.playCountBarContainerOthersForPercent = playCountBarContainerOthersForPercent;
    this.playCountBarContainerYou = playCountBarContainerYou;
    this.playCountBarContainerYouForPercent = playCountBarContainerYouForPercent;
    this.playCountBarOthers = playCountBarOthers;
    this.playCountBarYou = playCountBarYou;
    this.playCountContainer = playCountContainer;
    this.playCountContainerArrow = playCountContainerArrow;
    this.playCountContainerTitle = playCountContainerTitle;
    this.playCountOthers = playCountOthers;
    this.playCountOthersText = playCountOthersText;
    this.playCountYou = playCountYou;
    this.playCountYouText = playCountYouText;
    this.playSessionEverBarContainerOthers = playSessionEverBarContainerOthers;
    this.playSessionEverBarContainerOthersForPercent = playSessionEverBarContainerOthersForPercent;
    this.playSessionEverBarContainerYou = playSessionEverBarContainerYou;
    this.playSessionEverBarContainerYouForPercent = playSessionEverBarContainerYouForPercent;
    this.playSessionEverBarOthers = playSessionEverBarOthers;
    this.playSessionEverBarYou = playSessionEverBarYou;
    this.playSessionEverContainerTitle = playSessionEverContainerTitle;
    this.playSessionEverOthers = playSessionEverOthers;
    this.playSessionEverOthersLabel = playSessionEverOthersLabel;
    this.playSessionEverOthersTotalTime = playSessionEverOthersTotalTime;
    this.playSessionEverYou = playSessionEverYou;
    this.playSessionEverYouForPercent = playSessionEverYouForPercent;
    this.playSessionEverYouTotalTime = playSessionEverYouTotalTime;
    this.playSessionInADayBarContainerOthers = playSessionInADayBarContainerOthers;
    this.playSessionInADayBarContainerOthersForPercent = playSessionInADayBarContainerOthersForPercent;
    this.playSessionInADayBarContainerYou = playSessionInADayBarContainerYou;
    this.playSessionInADayBarContainerYouForPercent = playSessionInADayBarContainerYouForPercent;
    this.playSessionInADayBarOthers = playSessionInADayBarOthers;
    this.playSessionInADayBarYou = playSessionInADayBarYou;
    this.playSessionInADayContainerTitle = playSessionInADayContainerTitle;
    this.playSessionInADayOthers = playSessionInADayOthers;
    this.playSessionInADayOthersLabel = playSessionInADayOthersLabel;
    this.playSessionInADayOthersTotalTime = playSessionInADayOthersTotalTime;
    this.playSessionInADayYou = playSessionInADayYou;
    this.playSessionInADayYouForPercent = playSessionInADayYouForPercent;
    this.playSessionInADayYouTotalTime = playSessionInADayYouTotalTime;
    this.playTimeAndCountContainer = playTimeAndCountContainer;
    this.playingDaysStreakBarContainerOthers = playingDaysStreakBarContainerOthers;
    this.playingDaysStreakBarContainerOthersForPercent = playingDaysStreakBarContainerOthersForPercent;
    this.playingDaysStreakBarContainerYou = playingDaysStreakBarContainerYou;
    this.playingDaysStreakBarContainerYouForPercent = playingDaysStreakBarContainerYouForPercent;
    this.playingDaysStreakBarOthers = playingDaysStreakBarOthers;
    this.playingDaysStreakBarYou = playingDaysStreakBarYou;
    this.playingDaysStreakContainer = playingDaysStreakContainer;
    this.playingDaysStreakContainerTitle = playingDaysStreakContainerTitle;
    this.playingDaysStreakOthers = playingDaysStreakOthers;
    this.playingDaysStreakOthersLabel = playingDaysStreakOthersLabel;
    this.playingDaysStreakOthersTotalDay = playingDaysStreakOthersTotalDay;
    this.playingDaysStreakYou = playingDaysStreakYou;
    this.playingDaysStreakYouForPercent = playingDaysStreakYouForPercent;
    this.playingDaysStreakYouTotalDay = playingDaysStreakYouTotalDay;
    this.playtimeBarContainerOthers = playtimeBarContainerOthers;
    this.playtimeBarContainerOthersForPercent = playtimeBarContainerOthersForPercent;
    this.playtimeBarContainerYou = playtimeBarContainerYou;
    this.playtimeBarContainerYouForPercent = playtimeBarContainerYouForPercent;
    this.playtimeBarOthers = playtimeBarOthers;
    this.playtimeBarYou = playtimeBarYou;
    this.playtimeContainer = playtimeContainer;
    this.playtimeContainerArrow = playtimeContainerArrow;
    this.playtimeContainerTitle = playtimeContainerTitle;
    this.playtimeOthers = playtimeOthers;
    this.playtimeOthersText = playtimeOthersText;
    this.playtimeYou = playtimeYou;
    this.playtimeYouText = playtimeYouText;
    this.subHeader = subHeader;
    this.titleContainer = titleContainer;
    this.totalPlaytimeSessionEver = totalPlaytimeSessionEver;
    this.totalPlaytimeSessionInADay = totalPlaytimeSessionInADay;
  }

  /**
   * Assigned in the constructor like the other finals, even though it is declared after it. It is
   * the exact view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout so callers can use
   * ConstraintLayout methods without casting.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent, LayoutInflater ignores the root
   * element's layout_ attributes, so whoever adds this root to a container supplies its layout
   * params.
   */
  @NonNull
  public static MyPlayLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException. When it is false, parent may be null and is used only for layout params.
   */
  @NonNull
  public static MyPlayLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so inflate returns the new root rather than the parent.
    // That root is what bind needs. A non-null parent still lets the root's layout_ attributes
    // turn into layout params.
    View root = inflater.inflate(R.layout.profile_my_play_log_item, parent, false);
    // Attaches by hand only after inflating, which keeps the returned root as the layout's own top
    // view whichever way the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a required view is then missing, the exception is thrown while
    // the root is already attached to parent.
    return bind(root);
  }

  /**
   * Binds a tree that is already inflated. The root is cast to ConstraintLayout only in the final
   * constructor call, so a wrong root type with all children present throws ClassCastException. A
   * missing required child throws NullPointerException first.
   */
  @NonNull
  public static MyPlayLogItemBinding bind(@NonNull View rootView) {
    // Views missing from some layout variants are looked up without a null check.
    int id;
    // A labeled block. Each required lookup that finds nothing breaks out of it, which skips the
    // return and falls through to the throw below.
    missingId: {
      // An optional lookup. id is not assigned here and nothing is checked, so this ID can never
      // become the reported missing one.
      ConstraintLayout barContainerPlayingDaysStreak = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          R.id.bar_container_playing_days_streak);

      ConstraintLayout barContainerSessionEver = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          R.id.bar_container_session_ever);

      ConstraintLayout barContainerSessionInADay = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          R.id.bar_container_session_in_a_day);

      // Each required lookup first writes its ID into id, so a break leaves id naming exactly the
      // absent view. For example, if divider is missing, id stays R.id.divider and the exception
      // message names divider.
      id = R.id.divider;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // but not rootView itself. It returns the first match in child order, so with duplicate IDs
      // the earliest child subtree wins. It returns null when rootView is not a ViewGroup.
      ImageView divider = (ImageView) ViewBindings.findChildViewById(rootView, id);
      // Checks run in field order and stop at the first failure. When several required views are
      // absent, only the first one in this sequence is reported.
      if (divider == null) {
        break missingId;
      }

      // Optional; the cast is applied only when a view is found, since casting null to
      // LinearLayout simply yields null.
      LinearLayout genreAndPlaytimeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView,
          R.id.genre_and_playtime_container);

      id = R.id.genre_container;
      ConstraintLayout genreContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (genreContainer == null) {
        break missingId;
      }

      id = R.id.genre_container_arrow;
      ImageView genreContainerArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (genreContainerArrow == null) {
        break missingId;
      }

      id = R.id.genre_container_title;
      TextView genreContainerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genreContainerTitle == null) {
        break missingId;
      }

      id = R.id.genre_others_header;
      TextView genreOthersHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genreOthersHeader == null) {
        break missingId;
      }

      id = R.id.genre_others_text;
      TextView genreOthersText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genreOthersText == null) {
        break missingId;
      }

      id = R.id.genre_you_header;
      TextView genreYouHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genreYouHeader == null) {
        break missingId;
      }

      id = R.id.genre_you_text;
      TextView genreYouText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genreYouText == null) {
        break missingId;
      }

      // If the genre views are all found but this one is not, id now holds R.id.header, and the
      // thrown message names header.
      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_sub_header_wrapper;
      ConstraintLayout headerSubHeaderWrapper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerSubHeaderWrapper == null) {
        break missingId;
      }

      id = R.id.longest_play_session_ever_container;
      ConstraintLayout longestPlaySessionEverContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (longestPlaySessionEverContainer == null) {
        break missingId;
      }

      id = R.id.longest_play_session_in_a_day_container;
      ConstraintLayout longestPlaySessionInADayContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (longestPlaySessionInADayContainer == null) {
        break missingId;
      }

      id = R.id.max_playing_days_streak;
      TextView maxPlayingDaysStreak = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxPlayingDaysStreak == null) {
        break missingId;
      }

      id = R.id.most_playtime_container;
      ConstraintLayout mostPlaytimeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mostPlaytimeContainer == null) {
        break missingId;
      }

      id = R.id.most_playtime_container_arrow;
      ImageView mostPlaytimeContainerArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mostPlaytimeContainerArrow == null) {
        break missingId;
      }

      id = R.id.most_playtime_container_title;
      TextView mostPlaytimeContainerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mostPlaytimeContainerTitle == null) {
        break missingId;
      }

      id = R.id.most_playtime_others_header;
      TextView mostPlaytimeOthersHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mostPlaytimeOthersHeader == null) {
        break missingId;
      }

      id = R.id.most_playtime_others_text;
      TextView mostPlaytimeOthersText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mostPlaytimeOthersText == null) {
        break missingId;
      }

      id = R.id.most_playtime_you_header;
      TextView mostPlaytimeYouHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mostPlaytimeYouHeader == null) {
        break missingId;
      }

      id = R.id.most_playtime_you_text;
      TextView mostPlaytimeYouText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mostPlaytimeYouText == null) {
        break missingId;
      }

      // The cast runs before the null check. A view with this ID that is not a Spinner throws
      // ClassCastException here instead of reaching the missing-view path.
      id = R.id.period_spinner;
      Spinner periodSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (periodSpinner == null) {
        break missingId;
      }

      id = R.id.play_count_bar_container_others;
      ConstraintLayout playCountBarContainerOthers = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playCountBarContainerOthers == null) {
        break missingId;
      }

      id = R.id.play_count_bar_container_others_for_percent;
      ConstraintLayout playCountBarContainerOthersForPercent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playCountBarContainerOthersForPercent == null) {
        break missingId;
      }

      id = R.id.play_count_bar_container_you;
      ConstraintLayout playCountBarContainerYou = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playCountBarContainerYou == null) {
        break missingId;
      }

      id = R.id.play_count_bar_container_you_for_percent;
      ConstraintLayout playCountBarContainerYouForPercent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playCountBarContainerYouForPercent == null) {
        break missingId;
      }

      // No cast, because the field is a plain View. Any view type with this ID passes, as long as
      // one exists.
      id = R.id.play_count_bar_others;
      View playCountBarOthers = ViewBindings.findChildViewById(rootView, id);
      if (playCountBarOthers == null) {
        break missingId;
      }

      id = R.id.play_count_bar_you;
      View playCountBarYou = ViewBindings.findChildViewById(rootView, id);
      if (playCountBarYou == null) {
        break missingId;
      }

      id = R.id.play_count_container;
      ConstraintLayout playCountContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playCountContainer == null) {
        break missingId;
      }

      id = R.id.play_count_container_arrow;
      ImageView playCountContainerArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playCountContainerArrow == null) {
        break missingId;
      }

      id = R.id.play_count_container_title;
      TextView playCountContainerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playCountContainerTitle == null) {
        break missingId;
      }

      id = R.id.play_count_others;
      TextView playCountOthers = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playCountOthers == null) {
        break missingId;
      }

      id = R.id.play_count_others_text;
      TextView playCountOthersText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playCountOthersText == null) {
        break missingId;
      }

      id = R.id.play_count_you;
      TextView playCountYou = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playCountYou == null) {
        break missingId;
      }

      id = R.id.play_count_you_text;
      TextView playCountYouText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playCountYouText == null) {
        break missingId;
      }

      // The ever-session bar containers are looked up without touching id. If they are absent they
      // pass to the constructor as null, and binding continues.
      ConstraintLayout playSessionEverBarContainerOthers = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          R.id.play_session_ever_bar_container_others);

      ConstraintLayout playSessionEverBarContainerOthersForPercent = (ConstraintLayout) ViewBindings.findChildViewById(
          rootView, R.id.play_session_ever_bar_container_others_for_percent);

      ConstraintLayout playSessionEverBarContainerYou = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          R.id.play_session_ever_bar_container_you);

      ConstraintLayout playSessionEverBarContainerYouForPercent = (ConstraintLayout) ViewBindings.findChildViewById(
          rootView, R.id.play_session_ever_bar_container_you_for_percent);

      // The bar inside the optional containers is still required. If it is absent, binding fails
      // even when its containers were found.
      id = R.id.play_session_ever_bar_others;
      View playSessionEverBarOthers = ViewBindings.findChildViewById(rootView, id);
      if (playSessionEverBarOthers == null) {
        break missingId;
      }

      id = R.id.play_session_ever_bar_you;
      View playSessionEverBarYou = ViewBindings.findChildViewById(rootView, id);
      if (playSessionEverBarYou == null) {
        break missingId;
      }

      id = R.id.play_session_ever_container_title;
      TextView playSessionEverContainerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playSessionEverContainerTitle == null) {
        break missingId;
      }

      // Optional value and label views. A null result leaves id holding the previous required ID,
      // but no break can happen before the next required lookup overwrites it.
      TextView playSessionEverOthers = (TextView) ViewBindings.findChildViewById(rootView, R.id.play_session_ever_others);

      TextView playSessionEverOthersLabel = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.play_session_ever_others_label);

      // Required. id is overwritten here, so a failure reports this TotalTime view and not the
      // optional views just before it.
      id = R.id.play_session_ever_others_total_time;
      TextView playSessionEverOthersTotalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playSessionEverOthersTotalTime == null) {
        break missingId;
      }

      TextView playSessionEverYou = (TextView) ViewBindings.findChildViewById(rootView, R.id.play_session_ever_you);

      ConstraintLayout playSessionEverYouForPercent = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          R.id.play_session_ever_you_for_percent);

      id = R.id.play_session_ever_you_total_time;
      TextView playSessionEverYouTotalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playSessionEverYouTotalTime == null) {
        break missingId;
      }

      // Optional, the same as the ever-session containers. All four in-a-day bar containers may be
      // null in the finished binding.
      ConstraintLayout playSessionInADayBarContainerOthers = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          R.id.play_session_in_a_day_bar_container_others);

      ConstraintLayout playSessionInADayBarContainerOthersForPercent = (ConstraintLayout) ViewBindings.findChildViewById(
          rootView, R.id.play_session_in_a_day_bar_container_others_for_percent);

      ConstraintLayout playSessionInADayBarContainerYou = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          R.id.play_session_in_a_day_bar_container_you);

      ConstraintLayout playSessionInADayBarContainerYouForPercent = (ConstraintLayout) ViewBindings.findChildViewById(
          rootView, R.id.play_session_in_a_day_bar_container_you_for_percent);

      id = R.id.play_session_in_a_day_bar_others;
      View playSessionInADayBarOthers = ViewBindings.findChildViewById(rootView, id);
      if (playSessionInADayBarOthers == null) {
        break missingId;
      }

      id = R.id.play_session_in_a_day_bar_you;
      View playSessionInADayBarYou = ViewBindings.findChildViewById(rootView, id);
      if (playSessionInADayBarYou == null) {
        break missingId;
      }

      id = R.id.play_session_in_a_day_container_title;
      TextView playSessionInADayContainerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playSessionInADayContainerTitle == null) {
        break missingId;
      }

      TextView playSessionInADayOthers = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.play_session_in_a_day_others);

      TextView playSessionInADayOthersLabel = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.play_session_in_a_day_others_label);

      id = R.id.play_session_in_a_day_others_total_time;
      TextView playSessionInADayOthersTotalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playSessionInADayOthersTotalTime == null) {
        break missingId;
      }

      TextView playSessionInADayYou = (TextView) ViewBindings.findChildViewById(rootView, R.id.play_session_in_a_day_you);

      ConstraintLayout playSessionInADayYouForPercent = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          R.id.play_session_in_a_day_you_for_percent);

      id = R.id.play_session_in_a_day_you_total_time;
      TextView playSessionInADayYouTotalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playSessionInADayYouTotalTime == null) {
        break missingId;
      }

      // Required LinearLayout between the session and streak sections. Its absence stops binding
      // before any streak view is looked up.
      id = R.id.play_time_and_count_container;
      LinearLayout playTimeAndCountContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (playTimeAndCountContainer == null) {
        break missingId;
      }

      // The optional streak bar containers do not update id and have no checks, so binding goes on
      // whether or not they exist.
      ConstraintLayout playingDaysStreakBarContainerOthers = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          R.id.playing_days_streak_bar_container_others);

      ConstraintLayout playingDaysStreakBarContainerOthersForPercent = (ConstraintLayout) ViewBindings.findChildViewById(
          rootView, R.id.playing_days_streak_bar_container_others_for_percent);

      ConstraintLayout playingDaysStreakBarContainerYou = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          R.id.playing_days_streak_bar_container_you);

      ConstraintLayout playingDaysStreakBarContainerYouForPercent = (ConstraintLayout) ViewBindings.findChildViewById(
          rootView, R.id.playing_days_streak_bar_container_you_for_percent);

      // Required streak bars. Like the other Bar views, they are stored as plain View with no
      // cast.
      id = R.id.playing_days_streak_bar_others;
      View playingDaysStreakBarOthers = ViewBindings.findChildViewById(rootView, id);
      if (playingDaysStreakBarOthers == null) {
        break missingId;
      }

      id = R.id.playing_days_streak_bar_you;
      View playingDaysStreakBarYou = ViewBindings.findChildViewById(rootView, id);
      if (playingDaysStreakBarYou == null) {
        break missingId;
      }

      id = R.id.playing_days_streak_container;
      ConstraintLayout playingDaysStreakContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playingDaysStreakContainer == null) {
        break missingId;
      }

      id = R.id.playing_days_streak_container_title;
      TextView playingDaysStreakContainerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playingDaysStreakContainerTitle == null) {
        break missingId;
      }

      TextView playingDaysStreakOthers = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.playing_days_streak_others);

      TextView playingDaysStreakOthersLabel = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.playing_days_streak_others_label);

      // Required TotalDay view. The optional you and ForPercent lookups after it cannot change
      // which ID a later failure reports.
      id = R.id.playing_days_streak_others_total_day;
      TextView playingDaysStreakOthersTotalDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playingDaysStreakOthersTotalDay == null) {
        break missingId;
      }

      TextView playingDaysStreakYou = (TextView) ViewBindings.findChildViewById(rootView, R.id.playing_days_streak_you);

      ConstraintLayout playingDaysStreakYouForPercent = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          R.id.playing_days_streak_you_for_percent);

      id = R.id.playing_days_streak_you_total_day;
      TextView playingDaysStreakYouTotalDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playingDaysStreakYouTotalDay == null) {
        break missingId;
      }

      // The playtime bar containers each get an id assignment and a null check. In this section,
      // unlike the session and streak sections, all four must exist.
      id = R.id.playtime_bar_container_others;
      ConstraintLayout playtimeBarContainerOthers = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playtimeBarContainerOthers == null) {
        break missingId;
      }

      id = R.id.playtime_bar_container_others_for_percent;
      ConstraintLayout playtimeBarContainerOthersForPercent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playtimeBarContainerOthersForPercent == null) {
        break missingId;
      }

      id = R.id.playtime_bar_container_you;
      ConstraintLayout playtimeBarContainerYou = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playtimeBarContainerYou == null) {
        break missingId;
      }

      id = R.id.playtime_bar_container_you_for_percent;
      ConstraintLayout playtimeBarContainerYouForPercent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playtimeBarContainerYouForPercent == null) {
        break missingId;
      }

      id = R.id.playtime_bar_others;
      View playtimeBarOthers = ViewBindings.findChildViewById(rootView, id);
      if (playtimeBarOthers == null) {
        break missingId;
      }

      id = R.id.playtime_bar_you;
      View playtimeBarYou = ViewBindings.findChildViewById(rootView, id);
      if (playtimeBarYou == null) {
        break missingId;
      }

      id = R.id.playtime_container;
      ConstraintLayout playtimeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playtimeContainer == null) {
        break missingId;
      }

      id = R.id.playtime_container_arrow;
      ImageView playtimeContainerArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playtimeContainerArrow == null) {
        break missingId;
      }

      id = R.id.playtime_container_title;
      TextView playtimeContainerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playtimeContainerTitle == null) {
        break missingId;
      }

      id = R.id.playtime_others;
      TextView playtimeOthers = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playtimeOthers == null) {
        break missingId;
      }

      id = R.id.playtime_others_text;
      TextView playtimeOthersText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playtimeOthersText == null) {
        break missingId;
      }

      id = R.id.playtime_you;
      TextView playtimeYou = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playtimeYou == null) {
        break missingId;
      }

      id = R.id.playtime_you_text;
      TextView playtimeYouText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playtimeYouText == null) {
        break missingId;
      }

      // Among the last required checks. A failure here means every earlier required view was
      // found.
      id = R.id.sub_header;
      TextView subHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.total_playtime_session_ever;
      TextView totalPlaytimeSessionEver = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPlaytimeSessionEver == null) {
        break missingId;
      }

      // The final required check. Passing it means the return below runs, with every @NonNull
      // argument non-null.
      id = R.id.total_playtime_session_in_a_day;
      TextView totalPlaytimeSessionInADay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPlaytimeSessionInADay == null) {
        break missingId;
      }

      // Reached only when no break fired. This is also where rootView is cast to ConstraintLayout,
      // so a root of another type fails only at this point.
      return new MyPlayLogItemBinding((ConstraintLayout) rootView, barContainerPlayingDaysStreak,
          barContainerSessionEver, barContainerSessionInADay, divider, genreAndPlaytimeContainer,
          genreContainer, genreContainerArrow, genreContainerTitle, genreOthersHeader,
          genreOthersText, genreYouHeader, genreYouText, header, headerSubHeaderWrapper,
          longestPlaySessionEverContainer, longestPlaySessionInADayContainer, maxPlayingDaysStreak,
          mostPlaytimeContainer, mostPlaytimeContainerArrow, mostPlaytimeContainerTitle,
          mostPlaytimeOthersHeader, mostPlaytimeOthersText, mostPlaytimeYouHeader, mostPlaytimeYouText,
          periodSpinner, playCountBarContainerOthers, playCountBarContainerOthersForPercent,
          playCountBarContainerYou, playCountBarContainerYouForPercent, playCountBarOthers,
          playCountBarYou, playCountContainer, playCountContainerArrow, playCountContainerTitle,
          playCountOthers, playCountOthersText, playCountYou, playCountYouText,
          playSessionEverBarContainerOthers, playSessionEverBarContainerOthersForPercent,
          playSessionEverBarContainerYou, playSessionEverBarContainerYouForPercent,
          playSessionEverBarOthers, playSessionEverBarYou, playSessionEverContainerTitle,
          playSessionEverOthers, playSessionEverOthersLabel, playSessionEverOthersTotalTime,
          playSessionEverYou, playSessionEverYouForPercent, playSessionEverYouTotalTime,
          playSessionInADayBarContainerOthers, playSessionInADayBarContainerOthersForPercent,
          playSessionInADayBarContainerYou, playSessionInADayBarContainerYouForPercent,
          playSessionInADayBarOthers, playSessionInADayBarYou, playSessionInADayContainerTitle,
          playSessionInADayOthers, playSessionInADayOthersLabel, playSessionInADayOthersTotalTime,
          playSessionInADayYou, playSessionInADayYouForPercent, playSessionInADayYouTotalTime,
          playTimeAndCountContainer, playingDaysStreakBarContainerOthers,
          playingDaysStreakBarContainerOthersForPercent, playingDaysStreakBarContainerYou,
          playingDaysStreakBarContainerYouForPercent, playingDaysStreakBarOthers,
          playingDaysStreakBarYou, playingDaysStreakContainer, playingDaysStreakContainerTitle,
          playingDaysStreakOthers, playingDaysStreakOthersLabel, playingDaysStreakOthersTotalDay,
          playingDaysStreakYou, playingDaysStreakYouForPercent, playingDaysStreakYouTotalDay,
          playtimeBarContainerOthers, playtimeBarContainerOthersForPercent, playtimeBarContainerYou,
          playtimeBarContainerYouForPercent, playtimeBarOthers, playtimeBarYou, playtimeContainer,
          playtimeContainerArrow, playtimeContainerTitle, playtimeOthers, playtimeOthersText,
          playtimeYou, playtimeYouText, subHeader, titleContainer, totalPlaytimeSessionEver,
          totalPlaytimeSessionInADay);
    }
    // Reached only through a break, so id always holds a required view's ID here. getResourceName
    // turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate never get a binding with a
    // required field left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The ViewBinding accessor. It returns rootLayout, which is the root inflate created or the view
   * passed to bind.
   */
  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
