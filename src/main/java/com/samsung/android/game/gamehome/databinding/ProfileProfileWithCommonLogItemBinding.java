/*
 * Binds the profile_profile_with_common_log_item layout. profile_part is the only required child
 * here. Every other reference, including the nested common-log binding, is null when its ID is
 * absent, so callers must null-check before use. The root is kept as a plain View without a cast
 * and is stored twice, as root and rootLayout. inflate creates the view and delegates to bind.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class ProfileProfileWithCommonLogItemBinding implements ViewBinding {
    /**
     * Typed as View, and no cast is applied, so a root of any view type is accepted.
     */
    private final View root;

    /**
     * Same object as root; bind passes rootView for both.
     */
    public final View rootLayout;

    /**
     * Null when the layout has no common_log_part view; otherwise a nested binding built from it.
     */
    public final ProfileCommonLogItemBinding commonLogPart;

    /**
     * This and the other plain view fields are filled from unchecked lookups, so each may be null.
     */
    public final ImageView galaxyAppIcon;

    public final ConstraintLayout gamesPlayedTodayContainer;

    public final TextView gamesPlayedTodayCount;

    public final TextView gamesPlayedTodayHeader;

    public final TextView noItemView;

    /**
     * The only reference bind guarantees is non-null. Its absence aborts binding.
     */
    public final ProfileProfileItemBinding profilePart;

    public final ConstraintLayout recentPlayedContainer;

    public final ImageView recentPlayedGameIcon;

    public final TextView recentPlayedGameLastPlayTime;

    public final TextView recentPlayedGameName;

    public final TextView recentPlayedHeader;

    public final Guideline splitGuideline;

    public final ConstraintLayout totalPlayTimeTodayContainer;

    public final TextView totalPlayTimeTodayHeader;

    public final TextView totalPlayTimeTodayTime;

    /**
     * The constructor is private, so instances only come from bind.
     */
    private ProfileProfileWithCommonLogItemBinding(View root, View rootLayout, ProfileCommonLogItemBinding commonLogPart, ImageView galaxyAppIcon, ConstraintLayout gamesPlayedTodayContainer, TextView gamesPlayedTodayCount, TextView gamesPlayedTodayHeader, TextView noItemView, ProfileProfileItemBinding profilePart, ConstraintLayout recentPlayedContainer, ImageView recentPlayedGameIcon, TextView recentPlayedGameLastPlayTime, TextView recentPlayedGameName, TextView recentPlayedHeader, Guideline splitGuideline, ConstraintLayout totalPlayTimeTodayContainer, TextView totalPlayTimeTodayHeader, TextView totalPlayTimeTodayTime) {
        this.root = root;
        this.rootLayout = rootLayout;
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

    public static ProfileProfileWithCommonLogItemBinding bind(View rootView) {
        ProfileCommonLogItemBinding profileCommonLogItemBinding;
        // common_log_part is optional. The explicit null branch leaves commonLogPart null instead
        // of failing.
        View view = ViewBindings.findChildViewById(rootView, R.id.common_log_part);
        if (view != null) {
            profileCommonLogItemBinding = ProfileCommonLogItemBinding.bind(view);
        } else {
            profileCommonLogItemBinding = null;
        }
        // These results are not null-checked. A view found under the ID but of another type still
        // fails the cast with ClassCastException.
        ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(rootView, R.id.galaxy_app_icon);
        ConstraintLayout constraintLayout1 = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.games_played_today_container);
        TextView textView1 = (TextView)ViewBindings.findChildViewById(rootView, R.id.games_played_today_count);
        TextView textView2 = (TextView)ViewBindings.findChildViewById(rootView, R.id.games_played_today_header);
        TextView textView3 = (TextView)ViewBindings.findChildViewById(rootView, R.id.no_item_view);
        View view1 = ViewBindings.findChildViewById(rootView, R.id.profile_part);
        // This is the only presence check. The remaining optional lookups run only after it
        // passes.
        if (view1 != null) {
            // Any exception from ProfileProfileItemBinding.bind is not caught here and propagates
            // unchanged.
            ProfileProfileItemBinding profileProfileItemBinding1 = ProfileProfileItemBinding.bind(view1);
            ConstraintLayout constraintLayout2 = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.recent_played_container);
            ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(rootView, R.id.recent_played_game_icon);
            TextView textView4 = (TextView)ViewBindings.findChildViewById(rootView, R.id.recent_played_game_last_play_time);
            TextView textView5 = (TextView)ViewBindings.findChildViewById(rootView, R.id.recent_played_game_name);
            TextView textView6 = (TextView)ViewBindings.findChildViewById(rootView, R.id.recent_played_header);
            Guideline guideline = (Guideline)ViewBindings.findChildViewById(rootView, R.id.split_guideline);
            ConstraintLayout constraintLayout3 = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.total_play_time_today_container);
            TextView textView7 = (TextView)ViewBindings.findChildViewById(rootView, R.id.total_play_time_today_header);
            TextView textView8 = (TextView)ViewBindings.findChildViewById(rootView, R.id.total_play_time_today_time);
            // rootView is passed for both root and rootLayout, so the two fields refer to the same
            // view.
            return new ProfileProfileWithCommonLogItemBinding(rootView, rootView, profileCommonLogItemBinding, imageView1, constraintLayout1, textView1, textView2, textView3, profileProfileItemBinding1, constraintLayout2, imageView2, textView4, textView5, textView6, guideline, constraintLayout3, textView7, textView8);
        }
        // Reached only when profile_part is missing, so the message always names profile_part.
        String resourceName = rootView.getResources().getResourceName(R.id.profile_part);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ProfileProfileWithCommonLogItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static ProfileProfileWithCommonLogItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        View view = inflater.inflate(R.layout.profile_profile_with_common_log_item, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
