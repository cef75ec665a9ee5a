package app.analytics.events;

import analytics.EventCategory;

import java.io.Serializable;

/**
 * pageOpen has code 68001, and the other items use 6801 to 6826 in field order, with 6804 unused.
 * category must stay the first initializer, since every item reads it in EventItem's constructor.
 * The example eventName is "GH8Profile_PageOpen", assuming the category's name is "GH8Profile".
 * DatePicker and ScrollToEnd also exist in the play-log classes, and NavigateUp in several others,
 * each with its own code. Only this class's items log under this category. The pop-up items come
 * in groups: a Shown item followed by agree, set, deny or cancel items, each with its own code.
 */
public final class GH8ProfileEvents extends EventCategory {

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category. It is essential
     * that this initializer is located before all others, since they will be attached to it.
     */
    public static final GH8ProfileEvents category = new GH8ProfileEvents("168", "GH8Profile");

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category.
     */
    public static final EventItem pageOpen = new EventItem(category, "68001", "PageOpen");

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category.
     */
    public static final EventItem navigateUp = new EventItem(category, "6801", "NavigateUp");

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category.
     */
    public static final EventItem settingsClicked = new EventItem(category, "6802", "SettingsClicked");

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category.
     */
    public static final EventItem playLogAlarmSet = new EventItem(category, "6803", "PlayLogAlarmSet");

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category.
     */
    public static final EventItem editProfileClicked = new EventItem(category, "6805", "EditProfileClicked");

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category.
     */
    public static final EventItem recentlyPlayedClicked = new EventItem(category, "6806", "RecentlyPlayedClicked");

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category.
     */
    public static final EventItem dataAccessPopUpShown = new EventItem(category, "6807", "DataAccessPopUpShown");

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category.
     */
    public static final EventItem dataAccessSet = new EventItem(category, "6808", "DataAccessSet");

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category.
     */
    public static final EventItem dataAccessCancel = new EventItem(category, "6809", "DataAccessCancel");

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category.
     */
    public static final EventItem nicknameResetPopUpShown = new EventItem(category, "6810", "NicknameResetPopUpShown");

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category.
     */
    public static final EventItem nicknameSet = new EventItem(category, "6811", "NicknameSet");

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category.
     */
    public static final EventItem nicknameCancel = new EventItem(category, "6812", "NicknameCancel");

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category.
     */
    public static final EventItem dataResetPopUpShown = new EventItem(category, "6813", "DataResetPopUpShown");

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category.
     */
    public static final EventItem dataResetPopUpAgree = new EventItem(category, "6814", "DataResetPopUpAgree");

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category.
     */
    public static final EventItem dataResetPopUpDeny = new EventItem(category, "6815", "DataResetPopUpDeny");

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category.
     */
    public static final EventItem datePicker = new EventItem(category, "6816", "DatePicker");

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category.
     */
    public static final EventItem playTimeClicked = new EventItem(category, "6817", "PlayTimeClicked");

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category.
     */
    public static final EventItem gamesPlayedClicked = new EventItem(category, "6818", "GamesPlayedClicked");

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category.
     */
    public static final EventItem favoriteGenreClicked = new EventItem(category, "6819", "FavoriteGenreClicked");

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category.
     */
    public static final EventItem mostPlayedTimeClicked = new EventItem(category, "6820", "MostPlayedTimeClicked");

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category.
     */
    public static final EventItem longestPlayedGameClicked = new EventItem(category, "6821", "LongestPlayedGameClicked");

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category.
     */
    public static final EventItem mostPlayedGameClicked = new EventItem(category, "6822", "MostPlayedGameClicked");

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category.
     */
    public static final EventItem longestSessionGameClicked = new EventItem(category, "6823", "LongestSessionGameClicked");

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category.
     */
    public static final EventItem pageUpClicked = new EventItem(category, "6824", "PageUpClicked");

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category.
     */
    public static final EventItem scrollToEnd = new EventItem(category, "6825", "ScrollToEnd");

    /**
     * This object belongs to the {@link GH8ProfileEvents#category} category.
     */
    public static final EventItem playNotificationOnUsers = new EventItem(category, "6826", "PlayNotificationOnUsers");

    /**
     * An object built here is a separate category. None of the items above reference it, because
     * they all hold the static category.
     */
    public GH8ProfileEvents(Object obj, Serializable serializable) {
        super(obj, serializable);
    }

}
