/*
 * Copies plural resource IDs from R.plurals into int constants under a StringRes name. Each ID
 * needs a quantity, as with Resources.getQuantityString, rather than getString, so the locale's
 * plural rule can choose the right form.
 */
package com.samsung.android.game.gamehome.gmp;

public abstract class StringRes {
    /**
     * The quantity passed only selects the plural form, and any format placeholder in the text
     * still needs its own argument, so a count is often passed twice.
     */
    public static final int basic_multiple_selection_n_selected = R.plurals.basic_multiple_selection_n_selected;
    public static final int bookmark_list_delete_dialog_message = R.plurals.bookmark_list_delete_dialog_message;
    public static final int common_cant_enter_more_than_pd_characters = R.plurals.common_cant_enter_more_than_pd_characters;
    public static final int detail_days_ago = R.plurals.detail_days_ago;
    public static final int discord_content_description_toolbar = R.plurals.discord_content_description_toolbar;
    public static final int discord_main_others_played_recently = R.plurals.discord_main_others_played_recently;
    public static final int discord_main_others_playing_now = R.plurals.discord_main_others_playing_now;
    public static final int gamer_profile_upcoming_mission_description = R.plurals.gamer_profile_upcoming_mission_description;
    public static final int instant_main_child_restrict_age = R.plurals.instant_main_child_restrict_age;
    public static final int instant_plays_add_shortcut = R.plurals.instant_plays_add_shortcut;
    public static final int library_multi_select_after_remove_toast = R.plurals.library_multi_select_after_remove_toast;
    /**
     * Hours and minutes are separate resources, so the caller picks the unit first and then passes
     * the count in that unit.
     */
    public static final int main_recent_last_played_hour_ago = R.plurals.main_recent_last_played_hour_ago;
    public static final int main_recent_last_played_minutes_ago = R.plurals.main_recent_last_played_minutes_ago;
    public static final int mtrl_badge_content_description = R.plurals.mtrl_badge_content_description;
    public static final int notification_list_empty_message_subtext = R.plurals.notification_list_empty_message_subtext;
    public static final int number_selected = R.plurals.number_selected;
    public static final int playlog_total_of_games = R.plurals.playlog_total_of_games;
    /**
     * The last-days, last-weeks and last-months entries are separate units, and a count passed
     * with the wrong unit still formats without error.
     */
    public static final int profile_last_pd_days = R.plurals.profile_last_pd_days;
    public static final int profile_last_pd_months = R.plurals.profile_last_pd_months;
    public static final int profile_last_pd_weeks = R.plurals.profile_last_pd_weeks;
    public static final int profile_pd_days = R.plurals.profile_pd_days;
    public static final int promotions_coupon_valid_days = R.plurals.promotions_coupon_valid_days;
    /**
     * Each of the six YouTube publish-date entries covers one unit, from minutes to years, and the
     * quantity must be given in the unit of the chosen resource.
     */
    public static final int youtube_publish_date_days_ago = R.plurals.youtube_publish_date_days_ago;
    public static final int youtube_publish_date_hours_ago = R.plurals.youtube_publish_date_hours_ago;
    public static final int youtube_publish_date_minutes_ago = R.plurals.youtube_publish_date_minutes_ago;
    public static final int youtube_publish_date_months_ago = R.plurals.youtube_publish_date_months_ago;
    public static final int youtube_publish_date_weeks_ago = R.plurals.youtube_publish_date_weeks_ago;
    public static final int youtube_publish_date_years_ago = R.plurals.youtube_publish_date_years_ago;
}
