/*
 * Maps each screen and click event to a pair of strings, a numeric id and a readable name, stored
 * in per-constant fields. Screen constants carry three-digit ids and event constants
 * four-character ids, and several constants share an id or a name with another. transform rewrites
 * an event's id from a screen's id and writes the result back into the event constant, so every
 * later reader of that constant in the process sees the change. Prefix is a separate pair of
 * string prefixes held by their own constants.
 */
package com.samsung.android.game.gamehome.dex.utils;

/**
 * Constants are grouped by prefix, SA_SC_ for screens and SA_EV_ for click events; ordinals follow
 * declaration order, not id order, e.g. 8601 is declared before 8501.
 */
public enum DexBigData {
    // dex screens
    SA_SC_DEX_FIRST_SCREEN("171", "Welcome"),
    SA_SC_DEX_TERMS_AND_CONDITIONS("172", "TNC"),
    SA_SC_DEX_LAUNCHER("173", "Main"),
    /**
     * Shares id 173 with SA_SC_DEX_LAUNCHER, so only the name tells main and edit mode apart.
     */
    SA_SC_DEX_LAUNCHER_EDIT("173", "EditMode"),
    SA_SC_DEX_ANNOUNCEMENTS("175", "Announcements"),
    SA_SC_DEX_SETTINGS("176", "Settings"),
    SA_SC_DEX_ABOUT_GAME_LAUNCHER("177", "About"),
    SA_SC_DEX_ADD_APPS("178", "AddApps"),
    SA_SC_DEX_SEARCH("179", "Search"),
    SA_SC_DEX_SEARCH_INPUT_BOX("180", "SearchInput"),
    SA_SC_DEX_SEARCH_RESULTS("181", "SearchInputText"), //검색중(자동완성 등)
    SA_SC_DEX_SEARCH_RESULTS_DETAIL("182", "TagSearch"),
    /**
     * Has the same id 182 and name TagSearch as SA_SC_DEX_SEARCH_RESULTS_DETAIL, so neither value
     * tells these two constants apart.
     */
    SA_SC_DEX_TAG_SEARCH("182", "TagSearch"),
    SA_SC_DEX_SEARCH_RESULT("183", "SearchResult"), //검색 결과
    SA_SC_DEX_MY_GAMES("184", "MyGames"),
    SA_SC_DEX_MY_GAMES_PLAYED_LOG("185", "MyPlayLog"),
    SA_SC_DEX_VIDEOS_RECORDED("186", "MyVideos"),
    /**
     * Shares id 186 with SA_SC_DEX_VIDEOS_RECORDED; only the names differ.
     */
    SA_SC_DEX_VIDEOS_RECORDED_EDIT_MODE("186", "MyVideosEditmode"),
    SA_SC_DEX_DISCOVERY("188", "FindMoreGames"),
    SA_SC_DEX_GAME_DETAILS("189", "GameDetails"),
    SA_SC_DEX_SEARCH_CATEGORY("191", "Category"),
    SA_SC_DEX_SEARCH_DEVELOPER("192", "Developer"),
    SA_SC_DEX_SEARCH_BANNER("193", "Banner"),
    SA_SC_DEX_SEARCH_TAG("194", "Tag"),

    // dex click event
    SA_EV_DEX_NEXT("7101", "Next"),
    /**
     * Event ids follow the layout transform builds: the last two digits of a screen id, then a
     * two-digit sequence, e.g. 7201 starts with the 72 of screen 172.
     */
    SA_EV_DEX_TERMS_OF_SERVICE("7201", "Tos"),
    SA_EV_DEX_PRIVACY_NOTICE("7202", "PrivacyNotice"),
    SA_EV_DEX_AGREE_TO_ALL("7203", "Agree"),
    SA_EV_DEX_AGREE_TOS_PRIVACY_AND_PERMISSIONS("7204", "ReadTOSAgree"),
    SA_EV_DEX_AGREE_RECIEVE_MARKETING_INFORMATION("7205", "MarketingInfoAgree"),
    SA_EV_DEX_START("7206", "Start"),
    SA_EV_DEX_CLICK_MENU("7301", "Menu"),
    SA_EV_DEX_CLICK_SEARCH("7302", "Search"),
    SA_EV_DEX_CLICK_MY_GAMES("7303", "MyGames"),
    SA_EV_DEX_OPEN_DISCOVERY("7304", "DexDiscovery"),
    SA_EV_DEX_CLICK_LAUNCHABLE_ITEM("7305", "Game"),
    SA_EV_DEX_CLICK_STUB("7306", "StubClicked"),
    SA_EV_DEX_CLICK_NO_LAUNCHABLE_ITEM("7307", "NonLauchableGame"),
    SA_EV_DEX_CLICK_SAVE_POWER("7308", "SavePower"),
    SA_EV_DEX_CLICK_FULL_SCREEN("7309", "FullScreen"),
    SA_EV_DEX_CLICK_MUTE_GAME("7310", "MuteGame"),
    SA_EV_DEX_RIGHT_MOUSE_CLICK("7311", "ContextMenu"),
    SA_EV_DEX_CLICK_ANNOUNCEMENT("7501", "AnnouncementDetails"),
    SA_EV_DEX_CLICK_ANNOUNCEMENT_BACK("7502", "Back"),
    SA_EV_DEX_HIDE_GAMES_IN_APP_LIST("7601", "HideGames"),
    SA_EV_DEX_SAVE_MOBILE_DATA("7602", "SaveMobileData"),
    SA_EV_DEX_CHANGE_APP_NOTIFICATIONS("7603", "AppNotifications"),
    SA_EV_DEX_CHANGE_MARKETING_INFORMATION("7604", "MarketingInformation"),
    SA_EV_DEX_SEE_ABOUT_GL("7605", "About"),
    SA_EV_DEX_SETTING_BACK("7606", "Back"),
    SA_EV_DEX_UPDATE_GL("7701", "Update"),
    SA_EV_DEX_SEE_TNC("7702", "TnC"),
    SA_EV_DEX_SEE_PRIVACY_POLICY("7703", "PrivacyPolicy"),
    SA_EV_DEX_SEE_OSL("7704", "OpenSourceLicenses"),
    SA_EV_DEX_APP_INFO("7705", "AppInfo"),
    SA_EV_DEX_ADD_APP_BACK("7801", "Back"),
    SA_EV_DEX_ADD_APP_VOICE_SEARCH("7802", "VoiceSearch"),
    SA_EV_DEX_ADD_APP_SEARCH("7803", "Search"),
    SA_EV_DEX_ADD_APP_SELECTED("7804", "SelectGame"),
    SA_EV_DEX_ADD_APP_ADD("7805", "Add"),
    SA_EV_DEX_VOICE_SEARCH("7901", "VoiceSearch"),
    SA_EV_DEX_TEXT_SEARCH("7902", "Search"),
    SA_EV_DEX_CLICK_TAG("7903", "Tag"),
    SA_EV_DEX_TAG_SEARCH("7904", "TagSearch"),
    SA_EV_DEX_CLICK_TOP_GAME("7905", "GameDetails"),
    SA_EV_DEX_BACK_FROM_SEARCH("8001", "Back"),
    SA_EV_DEX_CLICK_RECOMMENDED("8002", "SuggestedSearchWords"),
    SA_EV_DEX_DELETE_RECENT_ITEM("8003", "DeleteSearchWords"),
    SA_EV_DEX_CLEAR_SEARCH_HISTORY("8004", "ClearSearchHistory"),
    SA_EV_DEX_CLICK_RECENT_ITEM("8005", "RecentSearchWords"),
    SA_EV_DEX_CLEAR_SEARCH_BOX("8101", "ClearQuery"),
    SA_EV_DEX_CLICK_AUTOCOMPLETE_ITEM("8102", "AutoCompleteWords"),
    SA_EV_DEX_BACK_FROM_TAG_SEARCH("8201", "Back"),
    SA_EV_DEX_SELECT_TYPE("8202", "Price"),
    SA_EV_DEX_SELECT_CATEGORY_TAGS("8203", "SelectCategory"),
    SA_EV_DEX_SELECT_FEATURE_CATEGORY_TAGS("8204", "SelectFeatureTags"),
    SA_EV_DEX_SELECT_TAG_IN_CATEGORY("8205", "SelectCategoryTags"),
    SA_EV_DEX_CLEAR_ALL_SELECTED_TAGS("8206", "ClearAll"),
    SA_EV_DEX_REMOVE_SELECTED_TAG("8207", "RemoveSelectedTag"),
    SA_EV_DEX_CLICK_VIEW_SEARCHED_GAMES("8208", "SearchResults"),
    /**
     * Starts with ## rather than digits; transform with SA_SC_DEX_SEARCH_RESULT (183) replaces ##
     * with 83, giving 8301.
     */
    SA_EV_DEX_OPEN_RESULT_GAME("##01", "GameDetails"),
    SA_EV_DEX_BACK_FROM_MY_GAMES("8401", "Back"),
    SA_EV_DEX_CHANGE_TAB("8402", "MyVideosRecorded"),
    SA_EV_DEX_SELECT_TAG("8403", "MyFavoriteTags"),
    SA_EV_DEX_SELECT_GAME_GENRE("8404", "MyFavoriteCategories"),
    SA_EV_DEX_REFRESH_GAME_HISTORY("8405", "Refresh"),
    SA_EV_DEX_CHANGE_HISTORY_PERIOD("8406", "PlayedPeriod"),
    SA_EV_DEX_CLICK_GAME_TITLE("8407", "MyPlayLog"),
    /**
     * Id 8601 is also used by SA_EV_DEX_CLICK_PLAY_LOG_TAB, so the id alone does not tell these
     * two events apart.
     */
    SA_EV_DEX_CLOSE_MY_GAMES_PLAYED_LOG("8601", "Close"),
    SA_EV_DEX_PLAYED_GAME_PERIOD("8501", "SortingPeriod"),
    SA_EV_DEX_OPEN_GAME_FROM_MY_DIARY("8502", "Open"),
    SA_EV_DEX_DELETE_GAME_HISTORY("8503", "Delete"),
    SA_EV_DEX_DELETE_GAME_HISTORY_CANCEL("8504", "DeleteCancel"),
    SA_EV_DEX_DELETE_GAME_HISTORY_OK("8505", "DeleteOk"),
    SA_EV_DEX_CLICK_PLAY_LOG_TAB("8601", "GamesPlayed"),
    SA_EV_DEX_CLICK_RECORDED_VIDEO("8602", "VideoPlay"),
    SA_EV_DEX_SHARE_VIDEO("8603", "Share"),
    SA_EV_DEX_SEE_VIDEO_DETAILS("8604", "Details"),
    SA_EV_DEX_DELETE_VIDEO("8605", "Delete"),
    SA_EV_DEX_SELECT_ALL_VIDEOS("8606", "SelectAllVideos"),
    SA_EV_DEX_SELECT_GROUP_VIDEOS("8607", "SelectGroupVideos"),
    SA_EV_DEX_SELECT_DELETE_OK("8608", "DeleteOk"),
    SA_EV_DEX_SELECT_DELETE_CANCEL("8609", "DeleteCancel"),
    SA_EV_DEX_SCROLL_DEX_LEFT_RIGHT("8804", "CarouselScroll"),
    SA_EV_DEX_CLICK_DEX_GAME("8801", "GameDexDetails"),
    SA_EV_DEX_VIEW_THEMELIST("8802", "Themelists"),
    SA_EV_DEX_CLICK_THEME_GAME("8803", "GameDetails"),
    SA_EV_DEX_SHARE_GAME("8901", "Share"),
    SA_EV_DEX_GAME_DETAIL_DOWNLOAD("8902", "Download"),
    SA_EV_DEX_BACK_FROM_GAME_DETAILS("8903", "Back"),
    SA_EV_DEX_PAUSE_PLAY("8904", "Pause/Play"),
    SA_EV_DEX_VIDEO_PROGRESS("8905", "VideoProgress"),
    SA_EV_DEX_VIDEO_FULL_SCREEN("8906", "FullView"),
    SA_EV_DEX_VIDEO_MUTE_OFF_ON("8907", "SoundOnOff"),
    SA_EV_DEX_GAME_DETAIL_TAG("8908", "GameTags"),
    SA_EV_DEX_GAME_DETAIL_GOG("8909", "GoG"),
    SA_EV_DEX_GAME_DETAIL_GRAPHIC("8910", "Graphic"),
    SA_EV_DEX_GAME_DETAIL_RELATED_GAMES("8911", "RelatedGameDetails"),
    SA_EV_DEX_GAME_DETAIL_OPEN("8912", "Open");

    /**
     * Two fixed string prefixes, each held in its constant's mPrefix.
     */
    public enum Prefix {
        DEX("Dex_"),
        TAB("Tab_")
        ;

        /**
         * Package-private and set only in the constructor, so code in this package reads it
         * directly.
         */
        String mPrefix;

        Prefix(String prefix) {
            mPrefix = prefix;
        }
    }

    /**
     * Non-final and package-private, because transform overwrites it; the new value stays on the
     * constant for the rest of the process.
     */
    String mId;
    /**
     * transform leaves this unchanged, so the name always stays as declared.
     */
    String mName;

    /**
     * Enum constructors run once per constant when the enum class initialises, so these are the
     * starting values before any transform.
     */
    DexBigData(String id, String name) {
        mId = id;
        mName = name;
    }

    // Replaces the first two characters of the event id with the screen id minus its first character
    // and stores the result in the event constant itself.
    public static DexBigData transform(DexBigData screen, DexBigData event) {
        // The pattern ^.{0,2} matches at most the first two characters, so a one-character id is
        // replaced whole; e.g. screen 176 gives 76, so event 7801 becomes 7601.
        String ret = event.mId.replaceFirst("^.{0,2}", screen.mId.substring(1));
        // This writes into the shared constant, so a second call on the same event starts from the
        // already rewritten id, e.g. 8301 with screen 184 becomes 8401.
        event.mId = ret;
        // Returns the same constant it was given, not a copy.
        return event;
    }
}
