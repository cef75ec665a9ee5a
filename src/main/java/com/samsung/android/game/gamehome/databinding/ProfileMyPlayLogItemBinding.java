/*
 * Binds the views of the profile_my_play_log_item layout to typed, final fields so callers can
 * reach each view without repeated lookups. A binding is made either through inflate, which
 * inflates the layout and hands its root to bind, or by calling bind directly on a root that was
 * already inflated. bind looks up each view by its resource ID under that root and requires most
 * of them, but lets a group of them be absent and stores null for those. The first required view
 * it cannot find stops the lookups and raises a NullPointerException that names that ID. The
 * private constructor only stores what bind found, so every instance passes through bind's checks,
 * and getRoot hands back the same root view bind received.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

/**
 * Holds no state besides view references: every field is final and set once by the constructor, so
 * a binding stays tied to the single view tree it was built from and must be rebuilt for a new
 * tree.
 */
public final class ProfileMyPlayLogItemBinding implements ViewBinding {
	/**
	 * Optional: bind looks this up without a null check, so it is null whenever the view tree
	 * given to bind has no view with this ID; check it before use.
	 */
	public final ConstraintLayout barContainerPlayingDaysStreak;

	/**
	 * Optional like the field above, and null when bind's root has no view with this ID.
	 */
	public final ConstraintLayout barContainerSessionEver;

	/**
	 * Optional as well; callers must handle null here.
	 */
	public final ConstraintLayout barContainerSessionInADay;

	/**
	 * Required: bind throws before any binding is built if this view is missing, so in a
	 * constructed binding it is never null.
	 */
	public final ImageView divider;

	/**
	 * Optional, and null when the root lacks it, even though the genre views declared after it are
	 * all required.
	 */
	public final ConstraintLayout genreAndPlaytimeContainer;

	/**
	 * Required, so code may use it without a null check even when the optional container above is
	 * null.
	 */
	public final ConstraintLayout genreContainer;

	/**
	 * This arrow, the title and the You and Others header and text views that follow form the
	 * genre group, and bind requires every one of them.
	 */
	public final ImageView genreContainerArrow;

	public final TextView genreContainerTitle;

	public final TextView genreOthersHeader;

	public final TextView genreOthersText;

	public final TextView genreYouHeader;

	public final TextView genreYouText;

	/**
	 * Required, like subHeader and titleContainer further down.
	 */
	public final TextView header;

	/**
	 * Required. Its counterpart for the in-a-day session is required too, even though several
	 * views inside those sections are optional.
	 */
	public final ConstraintLayout longestPlaySessionEverContainer;

	public final ConstraintLayout longestPlaySessionInADayContainer;

	/**
	 * Required text view, checked by bind between the two session containers and the most-playtime
	 * group.
	 */
	public final TextView maxPlayingDaysStreak;

	/**
	 * Starts the most-playtime group; its container, arrow, title and You and Others header and
	 * text views are all required.
	 */
	public final ConstraintLayout mostPlaytimeContainer;

	public final ImageView mostPlaytimeContainerArrow;

	public final TextView mostPlaytimeContainerTitle;

	public final TextView mostPlaytimeOthersHeader;

	public final TextView mostPlaytimeOthersText;

	public final TextView mostPlaytimeYouHeader;

	public final TextView mostPlaytimeYouText;

	/**
	 * Required and typed as Spinner. The generic lookup result is cast to the field type when bind
	 * assigns it, so a view of another class under this ID would fail there with
	 * ClassCastException.
	 */
	public final Spinner periodSpinner;

	/**
	 * Starts the play-count group. Its four bar containers, its two bars, its container, arrow,
	 * title and its You and Others values and texts are all required.
	 */
	public final ConstraintLayout playCountBarContainerOthers;

	public final ConstraintLayout playCountBarContainerOthersForPercent;

	public final ConstraintLayout playCountBarContainerYou;

	public final ConstraintLayout playCountBarContainerYouForPercent;

	/**
	 * Typed as plain View, so any view class under this ID satisfies the lookup without a cast
	 * failure; the same holds for every field typed View.
	 */
	public final View playCountBarOthers;

	public final View playCountBarYou;

	public final ConstraintLayout playCountContainer;

	public final ImageView playCountContainerArrow;

	public final TextView playCountContainerTitle;

	public final TextView playCountOthers;

	public final TextView playCountOthersText;

	public final TextView playCountYou;

	public final TextView playCountYouText;

	/**
	 * Starts the session-ever group. Its four bar containers are optional and may be null, while
	 * its two bars and its title view are required.
	 */
	public final ConstraintLayout playSessionEverBarContainerOthers;

	public final ConstraintLayout playSessionEverBarContainerOthersForPercent;

	public final ConstraintLayout playSessionEverBarContainerYou;

	public final ConstraintLayout playSessionEverBarContainerYouForPercent;

	public final View playSessionEverBarOthers;

	public final View playSessionEverBarYou;

	public final TextView playSessionEverContainerTitle;

	/**
	 * Optional, as is the label after it; the total-time view that follows them is required.
	 */
	public final TextView playSessionEverOthers;

	public final TextView playSessionEverOthersLabel;

	public final TextView playSessionEverOthersTotalTime;

	/**
	 * Optional, as is the for-percent container after it; the You total-time view is required.
	 */
	public final TextView playSessionEverYou;

	public final ConstraintLayout playSessionEverYouForPercent;

	public final TextView playSessionEverYouTotalTime;

	/**
	 * Starts the in-a-day session group, which follows the same pattern as the session-ever group:
	 * the bar containers, the plain You and Others values, the Others label and the You
	 * for-percent container are optional, while the bars, the title and both total-time views are
	 * required.
	 */
	public final ConstraintLayout playSessionInADayBarContainerOthers;

	public final ConstraintLayout playSessionInADayBarContainerOthersForPercent;

	public final ConstraintLayout playSessionInADayBarContainerYou;

	public final ConstraintLayout playSessionInADayBarContainerYouForPercent;

	public final View playSessionInADayBarOthers;

	public final View playSessionInADayBarYou;

	public final TextView playSessionInADayContainerTitle;

	public final TextView playSessionInADayOthers;

	public final TextView playSessionInADayOthersLabel;

	public final TextView playSessionInADayOthersTotalTime;

	public final TextView playSessionInADayYou;

	public final ConstraintLayout playSessionInADayYouForPercent;

	public final TextView playSessionInADayYouTotalTime;

	/**
	 * Required container, checked by bind between the in-a-day group and the playing-days-streak
	 * group.
	 */
	public final ConstraintLayout playTimeAndCountContainer;

	/**
	 * Starts the playing-days-streak group, which repeats the optional and required split of the
	 * two session groups, with total-day views in place of total-time views.
	 */
	public final ConstraintLayout playingDaysStreakBarContainerOthers;

	public final ConstraintLayout playingDaysStreakBarContainerOthersForPercent;

	public final ConstraintLayout playingDaysStreakBarContainerYou;

	public final ConstraintLayout playingDaysStreakBarContainerYouForPercent;

	public final View playingDaysStreakBarOthers;

	public final View playingDaysStreakBarYou;

	public final ConstraintLayout playingDaysStreakContainer;

	public final TextView playingDaysStreakContainerTitle;

	public final TextView playingDaysStreakOthers;

	public final TextView playingDaysStreakOthersLabel;

	public final TextView playingDaysStreakOthersTotalDay;

	public final TextView playingDaysStreakYou;

	public final ConstraintLayout playingDaysStreakYouForPercent;

	public final TextView playingDaysStreakYouTotalDay;

	/**
	 * Starts the playtime group. Unlike the three groups above, all of its bar containers, bars,
	 * arrow, title, values and texts are required.
	 */
	public final ConstraintLayout playtimeBarContainerOthers;

	public final ConstraintLayout playtimeBarContainerOthersForPercent;

	public final ConstraintLayout playtimeBarContainerYou;

	public final ConstraintLayout playtimeBarContainerYouForPercent;

	public final View playtimeBarOthers;

	public final View playtimeBarYou;

	public final ConstraintLayout playtimeContainer;

	public final ImageView playtimeContainerArrow;

	public final TextView playtimeContainerTitle;

	public final TextView playtimeOthers;

	public final TextView playtimeOthersText;

	public final TextView playtimeYou;

	public final TextView playtimeYouText;

	/**
	 * Required, as are the remaining three public fields.
	 */
	public final TextView subHeader;

	public final ConstraintLayout titleContainer;

	public final TextView totalPlaytimeSessionEver;

	public final TextView totalPlaytimeSessionInADay;

	/**
	 * Private and reachable only through getRoot; it is the very object bind was given, already
	 * cast to ConstraintLayout.
	 */
	private final ConstraintLayout root;

	/**
	 * Called only from bind. It stores each argument as given and checks nothing: the nullability
	 * annotations are not enforced at run time, so a field is non-null only because bind tested it
	 * before this call.
	 */
	private ProfileMyPlayLogItemBinding(@NonNull ConstraintLayout root,
			@Nullable ConstraintLayout barContainerPlayingDaysStreak,
			@Nullable ConstraintLayout barContainerSessionEver,
			@Nullable ConstraintLayout barContainerSessionInADay, @NonNull ImageView divider,
			@Nullable ConstraintLayout genreAndPlaytimeContainer,
			@NonNull ConstraintLayout genreContainer, @NonNull ImageView genreContainerArrow,
			@NonNull TextView genreContainerTitle, @NonNull TextView genreOthersHeader,
			@NonNull TextView genreOthersText, @NonNull TextView genreYouHeader,
			@NonNull TextView genreYouText, @NonNull TextView header,
			@NonNull ConstraintLayout longestPlaySessionEverContainer,
			@NonNull ConstraintLayout longestPlaySessionInADayContainer,
			@NonNull TextView maxPlayingDaysStreak, @NonNull ConstraintLayout mostPlaytimeContainer,
			@NonNull ImageView mostPlaytimeContainerArrow, @NonNull TextView mostPlaytimeContainerTitle,
			@NonNull TextView mostPlaytimeOthersHeader, @NonNull TextView mostPlaytimeOthersText,
			@NonNull TextView mostPlaytimeYouHeader, @NonNull TextView mostPlaytimeYouText,
			@NonNull Spinner periodSpinner, @NonNull ConstraintLayout playCountBarContainerOthers,
			@NonNull ConstraintLayout playCountBarContainerOthersForPercent,
			@NonNull ConstraintLayout playCountBarContainerYou,
			@NonNull ConstraintLayout playCountBarContainerYouForPercent,
			@NonNull View playCountBarOthers, @NonNull View playCountBarYou,
			@NonNull ConstraintLayout playCountContainer, @NonNull ImageView playCountContainerArrow,
			@NonNull TextView playCountContainerTitle, @NonNull TextView playCountOthers,
			@NonNull TextView playCountOthersText, @NonNull TextView playCountYou,
			@NonNull TextView playCountYouText,
			@Nullable ConstraintLayout playSessionEverBarContainerOthers,
			@Nullable ConstraintLayout playSessionEverBarContainerOthersForPercent,
			@Nullable ConstraintLayout playSessionEverBarContainerYou,
			@Nullable ConstraintLayout playSessionEverBarContainerYouForPercent,
			@NonNull View playSessionEverBarOthers, @NonNull View playSessionEverBarYou,
			@NonNull TextView playSessionEverContainerTitle, @Nullable TextView playSessionEverOthers,
			@Nullable TextView playSessionEverOthersLabel, @NonNull TextView playSessionEverOthersTotalTime,
			@Nullable TextView playSessionEverYou, @Nullable ConstraintLayout playSessionEverYouForPercent,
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
			@NonNull ConstraintLayout playTimeAndCountContainer,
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
			@NonNull TextView playtimeYou, @NonNull TextView playtimeYouText, @NonNull TextView subHeader,
			@NonNull ConstraintLayout titleContainer, @NonNull TextView totalPlaytimeSessionEver,
			@NonNull TextView totalPlaytimeSessionInADay) {
		// Kept separate from the public fields, so callers reach the root only through the
		// ViewBinding contract.
		this.root = root;
		// Arguments are matched by position. Many of them share a type, so swapping two
		// ConstraintLayout or TextView arguments in bind's call would still compile but would
		// store views in the wrong fields.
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
		// Optional lookups arrive here as null when the root lacks them and are stored as null,
		// not replaced by any default view.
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
	 * Finds every view under rootView by ID, tests the required ones in the order they appear, and
	 * returns a binding only when all of them exist. It throws NullPointerException for the first
	 * missing required ID, and ClassCastException when a found view, or rootView itself, is not of
	 * the type its field expects.
	 */
	@NonNull
	public static ProfileMyPlayLogItemBinding bind(@NonNull View rootView) {
		// Optional views may be null; a missing required view reports its ID.
		int id;
		// A labeled block used as a single exit: any break jumps past the return to the error code
		// after the block, and the only way out without an error is the return inside it.
		missingId: {
			// Optional lookup: no id assignment and no null check, so a missing view only leaves
			// this local null.
			ConstraintLayout barContainerPlayingDaysStreak = ViewBindings.findChildViewById(rootView,
					R.id.bar_container_playing_days_streak);

			ConstraintLayout barContainerSessionEver = ViewBindings.findChildViewById(rootView,
					R.id.bar_container_session_ever);

			ConstraintLayout barContainerSessionInADay = ViewBindings.findChildViewById(rootView,
					R.id.bar_container_session_in_a_day);

			// The ID is stored before the lookup so that, if the check just below breaks out, the
			// error message reports this view rather than an earlier one.
			id = R.id.divider;
			ImageView divider = ViewBindings.findChildViewById(rootView, id);
			// Example: if the root has no view with R.id.divider, this break skips every later
			// lookup and the constructor call. Control resumes after the block with id still equal
			// to R.id.divider, and the exception names the divider.
			if (divider == null) {
				break missingId;
			}

			// Optional lookup placed between two required ones; it does not touch id, and that
			// stays correct only because the next required lookup assigns id before it checks
			// anything.
			ConstraintLayout genreAndPlaytimeContainer = ViewBindings.findChildViewById(rootView,
					R.id.genre_and_playtime_container);

			id = R.id.genre_container;
			ConstraintLayout genreContainer = ViewBindings.findChildViewById(rootView, id);
			if (genreContainer == null) {
				break missingId;
			}

			id = R.id.genre_container_arrow;
			ImageView genreContainerArrow = ViewBindings.findChildViewById(rootView, id);
			if (genreContainerArrow == null) {
				break missingId;
			}

			id = R.id.genre_container_title;
			TextView genreContainerTitle = ViewBindings.findChildViewById(rootView, id);
			if (genreContainerTitle == null) {
				break missingId;
			}

			id = R.id.genre_others_header;
			TextView genreOthersHeader = ViewBindings.findChildViewById(rootView, id);
			if (genreOthersHeader == null) {
				break missingId;
			}

			id = R.id.genre_others_text;
			TextView genreOthersText = ViewBindings.findChildViewById(rootView, id);
			if (genreOthersText == null) {
				break missingId;
			}

			id = R.id.genre_you_header;
			TextView genreYouHeader = ViewBindings.findChildViewById(rootView, id);
			if (genreYouHeader == null) {
				break missingId;
			}

			id = R.id.genre_you_text;
			TextView genreYouText = ViewBindings.findChildViewById(rootView, id);
			if (genreYouText == null) {
				break missingId;
			}

			// Checks stop at the first required view that is missing, so when several are absent
			// only the earliest one in this order is reported.
			id = R.id.header;
			TextView header = ViewBindings.findChildViewById(rootView, id);
			if (header == null) {
				break missingId;
			}

			id = R.id.longest_play_session_ever_container;
			ConstraintLayout longestPlaySessionEverContainer = ViewBindings.findChildViewById(rootView, id);
			if (longestPlaySessionEverContainer == null) {
				break missingId;
			}

			id = R.id.longest_play_session_in_a_day_container;
			ConstraintLayout longestPlaySessionInADayContainer = ViewBindings.findChildViewById(rootView, id);
			if (longestPlaySessionInADayContainer == null) {
				break missingId;
			}

			id = R.id.max_playing_days_streak;
			TextView maxPlayingDaysStreak = ViewBindings.findChildViewById(rootView, id);
			if (maxPlayingDaysStreak == null) {
				break missingId;
			}

			id = R.id.most_playtime_container;
			ConstraintLayout mostPlaytimeContainer = ViewBindings.findChildViewById(rootView, id);
			if (mostPlaytimeContainer == null) {
				break missingId;
			}

			id = R.id.most_playtime_container_arrow;
			ImageView mostPlaytimeContainerArrow = ViewBindings.findChildViewById(rootView, id);
			if (mostPlaytimeContainerArrow == null) {
				break missingId;
			}

			id = R.id.most_playtime_container_title;
			TextView mostPlaytimeContainerTitle = ViewBindings.findChildViewById(rootView, id);
			if (mostPlaytimeContainerTitle == null) {
				break missingId;
			}

			id = R.id.most_playtime_others_header;
			TextView mostPlaytimeOthersHeader = ViewBindings.findChildViewById(rootView, id);
			if (mostPlaytimeOthersHeader == null) {
				break missingId;
			}

			id = R.id.most_playtime_others_text;
			TextView mostPlaytimeOthersText = ViewBindings.findChildViewById(rootView, id);
			if (mostPlaytimeOthersText == null) {
				break missingId;
			}

			id = R.id.most_playtime_you_header;
			TextView mostPlaytimeYouHeader = ViewBindings.findChildViewById(rootView, id);
			if (mostPlaytimeYouHeader == null) {
				break missingId;
			}

			id = R.id.most_playtime_you_text;
			TextView mostPlaytimeYouText = ViewBindings.findChildViewById(rootView, id);
			if (mostPlaytimeYouText == null) {
				break missingId;
			}

			// The assignment casts the generic result to Spinner; a view of another type under
			// this ID throws ClassCastException here instead of reaching the null check.
			id = R.id.period_spinner;
			Spinner periodSpinner = ViewBindings.findChildViewById(rootView, id);
			if (periodSpinner == null) {
				break missingId;
			}

			id = R.id.play_count_bar_container_others;
			ConstraintLayout playCountBarContainerOthers = ViewBindings.findChildViewById(rootView, id);
			if (playCountBarContainerOthers == null) {
				break missingId;
			}

			id = R.id.play_count_bar_container_others_for_percent;
			ConstraintLayout playCountBarContainerOthersForPercent = ViewBindings.findChildViewById(rootView, id);
			if (playCountBarContainerOthersForPercent == null) {
				break missingId;
			}

			id = R.id.play_count_bar_container_you;
			ConstraintLayout playCountBarContainerYou = ViewBindings.findChildViewById(rootView, id);
			if (playCountBarContainerYou == null) {
				break missingId;
			}

			id = R.id.play_count_bar_container_you_for_percent;
			ConstraintLayout playCountBarContainerYouForPercent = ViewBindings.findChildViewById(rootView, id);
			if (playCountBarContainerYouForPercent == null) {
				break missingId;
			}

			// Only a null result breaks out here; because the local is typed View, whatever class
			// the layout uses for this ID is accepted.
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
			ConstraintLayout playCountContainer = ViewBindings.findChildViewById(rootView, id);
			if (playCountContainer == null) {
				break missingId;
			}

			id = R.id.play_count_container_arrow;
			ImageView playCountContainerArrow = ViewBindings.findChildViewById(rootView, id);
			if (playCountContainerArrow == null) {
				break missingId;
			}

			id = R.id.play_count_container_title;
			TextView playCountContainerTitle = ViewBindings.findChildViewById(rootView, id);
			if (playCountContainerTitle == null) {
				break missingId;
			}

			id = R.id.play_count_others;
			TextView playCountOthers = ViewBindings.findChildViewById(rootView, id);
			if (playCountOthers == null) {
				break missingId;
			}

			id = R.id.play_count_others_text;
			TextView playCountOthersText = ViewBindings.findChildViewById(rootView, id);
			if (playCountOthersText == null) {
				break missingId;
			}

			id = R.id.play_count_you;
			TextView playCountYou = ViewBindings.findChildViewById(rootView, id);
			if (playCountYou == null) {
				break missingId;
			}

			id = R.id.play_count_you_text;
			TextView playCountYouText = ViewBindings.findChildViewById(rootView, id);
			if (playCountYouText == null) {
				break missingId;
			}

			// The four session-ever bar containers are fetched without checks, so any of them may
			// be absent from the root without causing bind to fail.
			ConstraintLayout playSessionEverBarContainerOthers = ViewBindings.findChildViewById(rootView,
					R.id.play_session_ever_bar_container_others);

			ConstraintLayout playSessionEverBarContainerOthersForPercent = ViewBindings.findChildViewById(rootView,
					R.id.play_session_ever_bar_container_others_for_percent);

			ConstraintLayout playSessionEverBarContainerYou = ViewBindings.findChildViewById(rootView,
					R.id.play_session_ever_bar_container_you);

			ConstraintLayout playSessionEverBarContainerYouForPercent = ViewBindings.findChildViewById(rootView,
					R.id.play_session_ever_bar_container_you_for_percent);

			// Back to required lookups. The bars must exist even when their optional containers
			// above came back null.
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
			TextView playSessionEverContainerTitle = ViewBindings.findChildViewById(rootView, id);
			if (playSessionEverContainerTitle == null) {
				break missingId;
			}

			// Optional text views, like the label after them; a required total-time lookup follows
			// and assigns id again before its own check.
			TextView playSessionEverOthers = ViewBindings.findChildViewById(rootView,
					R.id.play_session_ever_others);

			TextView playSessionEverOthersLabel = ViewBindings.findChildViewById(rootView,
					R.id.play_session_ever_others_label);

			id = R.id.play_session_ever_others_total_time;
			TextView playSessionEverOthersTotalTime = ViewBindings.findChildViewById(rootView, id);
			if (playSessionEverOthersTotalTime == null) {
				break missingId;
			}

			TextView playSessionEverYou = ViewBindings.findChildViewById(rootView,
					R.id.play_session_ever_you);

			ConstraintLayout playSessionEverYouForPercent = ViewBindings.findChildViewById(rootView,
					R.id.play_session_ever_you_for_percent);

			id = R.id.play_session_ever_you_total_time;
			TextView playSessionEverYouTotalTime = ViewBindings.findChildViewById(rootView, id);
			if (playSessionEverYouTotalTime == null) {
				break missingId;
			}

			// The in-a-day bar containers repeat the optional pattern of the session-ever group.
			ConstraintLayout playSessionInADayBarContainerOthers = ViewBindings.findChildViewById(rootView,
					R.id.play_session_in_a_day_bar_container_others);

			ConstraintLayout playSessionInADayBarContainerOthersForPercent = ViewBindings.findChildViewById(rootView,
					R.id.play_session_in_a_day_bar_container_others_for_percent);

			ConstraintLayout playSessionInADayBarContainerYou = ViewBindings.findChildViewById(rootView,
					R.id.play_session_in_a_day_bar_container_you);

			ConstraintLayout playSessionInADayBarContainerYouForPercent = ViewBindings.findChildViewById(rootView,
					R.id.play_session_in_a_day_bar_container_you_for_percent);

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
			TextView playSessionInADayContainerTitle = ViewBindings.findChildViewById(rootView, id);
			if (playSessionInADayContainerTitle == null) {
				break missingId;
			}

			TextView playSessionInADayOthers = ViewBindings.findChildViewById(rootView,
					R.id.play_session_in_a_day_others);

			TextView playSessionInADayOthersLabel = ViewBindings.findChildViewById(rootView,
					R.id.play_session_in_a_day_others_label);

			id = R.id.play_session_in_a_day_others_total_time;
			TextView playSessionInADayOthersTotalTime = ViewBindings.findChildViewById(rootView, id);
			if (playSessionInADayOthersTotalTime == null) {
				break missingId;
			}

			TextView playSessionInADayYou = ViewBindings.findChildViewById(rootView,
					R.id.play_session_in_a_day_you);

			ConstraintLayout playSessionInADayYouForPercent = ViewBindings.findChildViewById(rootView,
					R.id.play_session_in_a_day_you_for_percent);

			id = R.id.play_session_in_a_day_you_total_time;
			TextView playSessionInADayYouTotalTime = ViewBindings.findChildViewById(rootView, id);
			if (playSessionInADayYouTotalTime == null) {
				break missingId;
			}

			// Required, and checked before the streak group, so a layout missing both this view
			// and a streak view reports this one.
			id = R.id.play_time_and_count_container;
			ConstraintLayout playTimeAndCountContainer = ViewBindings.findChildViewById(rootView, id);
			if (playTimeAndCountContainer == null) {
				break missingId;
			}

			// The streak bar containers are optional as well and never raise an error.
			ConstraintLayout playingDaysStreakBarContainerOthers = ViewBindings.findChildViewById(rootView,
					R.id.playing_days_streak_bar_container_others);

			ConstraintLayout playingDaysStreakBarContainerOthersForPercent = ViewBindings.findChildViewById(rootView,
					R.id.playing_days_streak_bar_container_others_for_percent);

			ConstraintLayout playingDaysStreakBarContainerYou = ViewBindings.findChildViewById(rootView,
					R.id.playing_days_streak_bar_container_you);

			ConstraintLayout playingDaysStreakBarContainerYouForPercent = ViewBindings.findChildViewById(rootView,
					R.id.playing_days_streak_bar_container_you_for_percent);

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
			ConstraintLayout playingDaysStreakContainer = ViewBindings.findChildViewById(rootView, id);
			if (playingDaysStreakContainer == null) {
				break missingId;
			}

			id = R.id.playing_days_streak_container_title;
			TextView playingDaysStreakContainerTitle = ViewBindings.findChildViewById(rootView, id);
			if (playingDaysStreakContainerTitle == null) {
				break missingId;
			}

			TextView playingDaysStreakOthers = ViewBindings.findChildViewById(rootView,
					R.id.playing_days_streak_others);

			TextView playingDaysStreakOthersLabel = ViewBindings.findChildViewById(rootView,
					R.id.playing_days_streak_others_label);

			id = R.id.playing_days_streak_others_total_day;
			TextView playingDaysStreakOthersTotalDay = ViewBindings.findChildViewById(rootView, id);
			if (playingDaysStreakOthersTotalDay == null) {
				break missingId;
			}

			TextView playingDaysStreakYou = ViewBindings.findChildViewById(rootView,
					R.id.playing_days_streak_you);

			ConstraintLayout playingDaysStreakYouForPercent = ViewBindings.findChildViewById(rootView,
					R.id.playing_days_streak_you_for_percent);

			id = R.id.playing_days_streak_you_total_day;
			TextView playingDaysStreakYouTotalDay = ViewBindings.findChildViewById(rootView, id);
			if (playingDaysStreakYouTotalDay == null) {
				break missingId;
			}

			// From here to the end every lookup is required. Any ID that is missing from this
			// point on stops bind with that ID in the message.
			id = R.id.playtime_bar_container_others;
			ConstraintLayout playtimeBarContainerOthers = ViewBindings.findChildViewById(rootView, id);
			if (playtimeBarContainerOthers == null) {
				break missingId;
			}

			id = R.id.playtime_bar_container_others_for_percent;
			ConstraintLayout playtimeBarContainerOthersForPercent = ViewBindings.findChildViewById(rootView, id);
			if (playtimeBarContainerOthersForPercent == null) {
				break missingId;
			}

			id = R.id.playtime_bar_container_you;
			ConstraintLayout playtimeBarContainerYou = ViewBindings.findChildViewById(rootView, id);
			if (playtimeBarContainerYou == null) {
				break missingId;
			}

			id = R.id.playtime_bar_container_you_for_percent;
			ConstraintLayout playtimeBarContainerYouForPercent = ViewBindings.findChildViewById(rootView, id);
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
			ConstraintLayout playtimeContainer = ViewBindings.findChildViewById(rootView, id);
			if (playtimeContainer == null) {
				break missingId;
			}

			id = R.id.playtime_container_arrow;
			ImageView playtimeContainerArrow = ViewBindings.findChildViewById(rootView, id);
			if (playtimeContainerArrow == null) {
				break missingId;
			}

			id = R.id.playtime_container_title;
			TextView playtimeContainerTitle = ViewBindings.findChildViewById(rootView, id);
			if (playtimeContainerTitle == null) {
				break missingId;
			}

			id = R.id.playtime_others;
			TextView playtimeOthers = ViewBindings.findChildViewById(rootView, id);
			if (playtimeOthers == null) {
				break missingId;
			}

			id = R.id.playtime_others_text;
			TextView playtimeOthersText = ViewBindings.findChildViewById(rootView, id);
			if (playtimeOthersText == null) {
				break missingId;
			}

			id = R.id.playtime_you;
			TextView playtimeYou = ViewBindings.findChildViewById(rootView, id);
			if (playtimeYou == null) {
				break missingId;
			}

			id = R.id.playtime_you_text;
			TextView playtimeYouText = ViewBindings.findChildViewById(rootView, id);
			if (playtimeYouText == null) {
				break missingId;
			}

			id = R.id.sub_header;
			TextView subHeader = ViewBindings.findChildViewById(rootView, id);
			if (subHeader == null) {
				break missingId;
			}

			id = R.id.title_container;
			ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
			if (titleContainer == null) {
				break missingId;
			}

			id = R.id.total_playtime_session_ever;
			TextView totalPlaytimeSessionEver = ViewBindings.findChildViewById(rootView, id);
			if (totalPlaytimeSessionEver == null) {
				break missingId;
			}

			// Last required check; passing it means every required local is non-null when the
			// constructor runs.
			id = R.id.total_playtime_session_in_a_day;
			TextView totalPlaytimeSessionInADay = ViewBindings.findChildViewById(rootView, id);
			if (totalPlaytimeSessionInADay == null) {
				break missingId;
			}

			// Reached only after every required lookup has succeeded. rootView is cast to
			// ConstraintLayout only at this point, so a root of another type fails with
			// ClassCastException even though all of its children were found.
			return new ProfileMyPlayLogItemBinding((ConstraintLayout) rootView,
					barContainerPlayingDaysStreak, barContainerSessionEver, barContainerSessionInADay,
					divider, genreAndPlaytimeContainer, genreContainer, genreContainerArrow,
					genreContainerTitle, genreOthersHeader, genreOthersText, genreYouHeader,
					genreYouText, header, longestPlaySessionEverContainer,
					longestPlaySessionInADayContainer, maxPlayingDaysStreak, mostPlaytimeContainer,
					mostPlaytimeContainerArrow, mostPlaytimeContainerTitle, mostPlaytimeOthersHeader,
					mostPlaytimeOthersText, mostPlaytimeYouHeader, mostPlaytimeYouText, periodSpinner,
					playCountBarContainerOthers, playCountBarContainerOthersForPercent,
					playCountBarContainerYou, playCountBarContainerYouForPercent, playCountBarOthers,
					playCountBarYou, playCountContainer, playCountContainerArrow, playCountContainerTitle,
					playCountOthers, playCountOthersText, playCountYou, playCountYouText,
					playSessionEverBarContainerOthers, playSessionEverBarContainerOthersForPercent,
					playSessionEverBarContainerYou, playSessionEverBarContainerYouForPercent,
					playSessionEverBarOthers, playSessionEverBarYou, playSessionEverContainerTitle,
					playSessionEverOthers, playSessionEverOthersLabel, playSessionEverOthersTotalTime,
					playSessionEverYou, playSessionEverYouForPercent, playSessionEverYouTotalTime,
					playSessionInADayBarContainerOthers,
					playSessionInADayBarContainerOthersForPercent, playSessionInADayBarContainerYou,
					playSessionInADayBarContainerYouForPercent, playSessionInADayBarOthers,
					playSessionInADayBarYou, playSessionInADayContainerTitle, playSessionInADayOthers,
					playSessionInADayOthersLabel, playSessionInADayOthersTotalTime, playSessionInADayYou,
					playSessionInADayYouForPercent, playSessionInADayYouTotalTime,
					playTimeAndCountContainer, playingDaysStreakBarContainerOthers,
					playingDaysStreakBarContainerOthersForPercent, playingDaysStreakBarContainerYou,
					playingDaysStreakBarContainerYouForPercent, playingDaysStreakBarOthers,
					playingDaysStreakBarYou, playingDaysStreakContainer, playingDaysStreakContainerTitle,
					playingDaysStreakOthers, playingDaysStreakOthersLabel, playingDaysStreakOthersTotalDay,
					playingDaysStreakYou, playingDaysStreakYouForPercent, playingDaysStreakYouTotalDay,
					playtimeBarContainerOthers, playtimeBarContainerOthersForPercent,
					playtimeBarContainerYou, playtimeBarContainerYouForPercent, playtimeBarOthers,
					playtimeBarYou, playtimeContainer, playtimeContainerArrow, playtimeContainerTitle,
					playtimeOthers, playtimeOthersText, playtimeYou, playtimeYouText, subHeader,
					titleContainer, totalPlaytimeSessionEver, totalPlaytimeSessionInADay);
		}
		// Reached only by a break, with id naming the missing required view. getResourceName turns
		// that integer into the resource's full name in package:type/entry form, so the message
		// ends with something like <package>:id/divider rather than a bare number.
		String missingId = rootView.getResources().getResourceName(id);
		// Throwing here means a binding with a null required field is never built; callers see a
		// failure at bind time instead of a later NullPointerException at some use.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Inflates the layout as a detached tree: there is no parent, and attaching is left to the
	 * caller.
	 */
	@NonNull
	public static ProfileMyPlayLogItemBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent, the inflater has nothing from which to build layout params for the
		// root, so the layout_ attributes on the root element take no effect until the caller
		// gives the root params of its own.
		return inflate(inflater, null, false);
	}

	/**
	 * When attachToParent is true, parent must be non-null, because the root is then added to it
	 * with addView. When it is false, parent may be null.
	 */
	@NonNull
	public static ProfileMyPlayLogItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Always inflates with attachToRoot false, even when attaching. Passing parent still lets
		// the inflater build the root's layout params from it, and false makes inflate return the
		// layout's own root instead of parent, which is the view bind must receive.
		View root = inflater.inflate(R.layout.profile_my_play_log_item, parent, false);
		if (attachToParent) {
			// The root is added before bind runs, so if bind then throws, the inflated root stays
			// attached to parent.
			parent.addView(root);
		}
		// A layout missing a required view fails here with NullPointerException, after inflation
		// and any attaching have already happened.
		return bind(root);
	}

	/**
	 * Fulfils the ViewBinding contract and returns the ConstraintLayout stored by the constructor,
	 * which is the same view bind received.
	 */
	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}
}
