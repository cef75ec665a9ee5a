/*
 * Defines analytics event keys for the Dex screens. Each constant is a DexEvent that passes a
 * screen name, a screen id, an event name (fb), an optional second id (sa) and an integer type up
 * to FirebaseKey.Pair. Most constants sit in per-screen holder classes. Each holder's private
 * ScreenPair subclass fills in that screen's name and id, so a constant supplies only its own
 * event fields. One static prefix, shared by every DexEvent, is put in front of the event name
 * whenever getFb is called, so setScreenPrefix has to run before event names are read.
 */
package com.samsung.android.game.gamehome.dex.utils;

import com.samsung.android.game.common.bigdata.FirebaseKey;

public final class DexFirebaseKey {
    /**
     * Page-open events for the search views. All of them share the fb name PageOpen and a null sa,
     * and differ only in screen name and id. Callers pick the constant for the view being opened
     * instead of going through a holder class.
     */
    public static DexEvent SA_SC_DEX_SEARCH_RESULT = new DexEvent(
            "SearchResult", "183", "PageOpen", null, 1);
    public static DexEvent SA_SC_DEX_SEARCH_CATEGORY = new DexEvent(
            "Category", "191", "PageOpen", null, 1);
    public static DexEvent SA_SC_DEX_SEARCH_DEVELOPER = new DexEvent(
            "Developer", "192", "PageOpen", null, 1);
    public static DexEvent SA_SC_DEX_SEARCH_BANNER = new DexEvent(
            "Banner", "193", "PageOpen", null, 1);
    public static DexEvent SA_SC_DEX_SEARCH_TAG = new DexEvent(
            "Tag", "194", "PageOpen", null, 1);

    /**
     * Prefix strings kept as enum constants; getPrefix returns the stored text unchanged, so DEX
     * gives Dex_ and TAB gives Tab_.
     */
    public enum Prefix {
        DEX("Dex_"),
        TAB("Tab_");

        private String mPrefix;
        public String getPrefix() {
            return mPrefix;
        }
        Prefix(String prefix) {
            mPrefix = prefix;
        }
    }

    /**
     * Adds one process-wide prefix to the base pair's event name. Every ScreenPair subclass
     * inherits getFb and toString, so the events of all screens change together when the prefix
     * changes.
     */
    public static class DexEvent extends FirebaseKey.Pair {
        /**
         * Static, so one value is shared by all DexEvent instances across every screen class,
         * including those built before it was set. Until it is set it is null, and Java string
         * concatenation then writes the text null in front of the name.
         */
        private static String mScreenPrefix;

        /**
         * The argument is not checked. The last call wins, and passing null brings back the unset
         * state.
         */
        public static void setScreenPrefix(String screenPrefix) {
            mScreenPrefix = screenPrefix;
        }

        @Override
        public String getFb() {
            // The prefix is read at call time, not at construction, so the same constant yields a
            // different name after setScreenPrefix. With prefix Dex_ and a base name of About, the
            // result is Dex_About.
            return mScreenPrefix + super.getFb();
        }

        @Override
        public String toString() {
            // Uses super.getFb rather than getFb so the prefix, which is already written first, is
            // not printed twice. If the base getters return the constructor values and the prefix
            // is Dex_, the Settings About event reads Dex_ Settings(176) About(7605).
            return mScreenPrefix + " " + getScreenName() + "(" + getScreenId() + ") " + super.getFb() + "(" + getSa() + ")";
        }

        /**
         * Arguments go to the base unchanged. sa may be null, as the page-open constants show, and
         * type is not validated here.
         */
        public DexEvent(String screenName, String screenId, String fb, String sa, int type) {
            super(screenName, screenId, fb, sa, type);
        }
    }

    public static class SA_SC_DEX_PERFORMANCE {
        /**
         * Screen name and id are static so they can be read inside the super call, where instance
         * fields are not yet usable. Class initialization sets them before the first ScreenPair is
         * built, so every constant in this holder gets Performance and 190.
         */
        static class ScreenPair extends DexEvent {
            private static String screenId = "190";
            private static String screenName = "Performance";

            ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
        /**
         * Uses a null sa like the search page-open constants above, but takes its screen name and
         * id from the holder.
         */
        public static DexEvent PageOpen = new ScreenPair("PageOpen", null, 1);
        /**
         * Carries the same sa as SA_SC_DEX_LAUNCHER.PerformanceTuning but a different screen name
         * and id, so only the screen fields tell the two apart.
         */
        public static DexEvent PerformanceTuning = new ScreenPair("PerformanceTuning", "7308", 2);
    }

    public static class SA_SC_DEX_GAME_DETAILS {
        /**
         * Each holder repeats this private pattern with its own screen name and id. When a holder
         * is copied to add a screen, both fields must change, or the new events report the old
         * screen.
         */
        static class ScreenPair extends DexEvent {
            private static String screenId = "189";
            private static String screenName = "GameDetails";

            ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
        /**
         * fb names such as Share, Download and Back reappear in other holders. Only the screen
         * name and id keep these events apart, because getFb adds the prefix and nothing else.
         */
        public static DexEvent Share = new ScreenPair("Share", "8901", 1);
        public static DexEvent Download = new ScreenPair("Download", "8902", 1);
        public static DexEvent Back = new ScreenPair("Back", "8903", 1);
        /**
         * fb text may contain a slash, and nothing here filters characters before the prefix is
         * added.
         */
        public static DexEvent PausePlay = new ScreenPair("Pause/Play", "8904", 3);
        public static DexEvent VideoProgress = new ScreenPair("VideoProgress", "8905", 1);
        public static DexEvent FullView = new ScreenPair("FullView", "8906", 1);
        public static DexEvent SoundOnOff = new ScreenPair("SoundOnOff", "8907", 3);
        public static DexEvent GameTags = new ScreenPair("GameTags", "8908", 2);
        public static DexEvent GoG = new ScreenPair("GoG", "8909", 1);
        public static DexEvent Graphic = new ScreenPair("Graphic", "8910", 2);
        public static DexEvent RelatedGameDetails = new ScreenPair("RelatedGameDetails", "8911", 2);
        public static DexEvent Open = new ScreenPair("Open", "8912", 1);
    }

    public static class SA_SC_DEX_DISCOVERY {
        static class ScreenPair extends DexEvent {
            private static String screenId = "188";
            private static String screenName = "FindMoreGames";

            ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
        /**
         * GameDetails and Download repeat fb names used by SA_SC_DEX_GAME_DETAILS. The screen id
         * 188 and their own sa values separate them.
         */
        public static DexEvent GameDexDetails = new ScreenPair("GameDexDetails", "8801", 2);
        public static DexEvent Themelists = new ScreenPair("Themelists", "8802", 1);
        public static DexEvent GameDetails = new ScreenPair("GameDetails", "8803", 2);
        public static DexEvent Download = new ScreenPair("Download", "8804", 2);
    }

    public static class SA_SC_DEX_VIDEOS_RECORDED {
        static class ScreenPair extends DexEvent {
            private static String screenId = "186";
            private static String screenName = "MyVideos";

            ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
        /**
         * Each constant is built once, when this holder class is first used. After that, only the
         * shared prefix can change what these events report at run time.
         */
        public static DexEvent GamesPlayed = new ScreenPair("GamesPlayed", "8601", 1);
        public static DexEvent VideoPlay = new ScreenPair("VideoPlay", "8602", 1);
        public static DexEvent Share = new ScreenPair("Share", "8603", 1);
        public static DexEvent Details = new ScreenPair("Details", "8604", 1);
        public static DexEvent Delete = new ScreenPair("Delete", "8605", 1);
        public static DexEvent SelectAllVideos = new ScreenPair("SelectAllVideos", "8606", 1);
        public static DexEvent SelectGroupVideos = new ScreenPair("SelectGroupVideos", "8607", 1);
        public static DexEvent DeleteOk = new ScreenPair("DeleteOk", "8608", 1);
        public static DexEvent DeleteCancel = new ScreenPair("DeleteCancel", "8609", 1);
    }

    /**
     * A MyVideosRecorded event exists both here and in SA_SC_DEX_MY_GAMES with different sa
     * values, so the calling screen must take the constant from its own holder.
     */
    public static class SA_SC_DEX_MY_GAMES_PLAYED_LOG {
        static class ScreenPair extends DexEvent {
            private static String screenId = "185";
            private static String screenName = "MyPlayLog";

            ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
        public static DexEvent SortingPeriod = new ScreenPair("SortingPeriod", "8501", 2);
        public static DexEvent Open = new ScreenPair("Open", "8502", 1);
        public static DexEvent Delete = new ScreenPair("Delete", "8503", 1);
        public static DexEvent DeleteCancel = new ScreenPair("DeleteCancel", "8504", 1);
        public static DexEvent DeleteOk = new ScreenPair("DeleteOk", "8505", 1);
        public static DexEvent MyVideosRecorded = new ScreenPair("MyVideosRecorded", "8506", 1);
    }

    public static class SA_SC_DEX_MY_GAMES {
        static class ScreenPair extends DexEvent {
            private static String screenId = "184";
            private static String screenName = "MyGames";

            ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
        public static DexEvent Back = new ScreenPair("Back", "8401", 1);
        public static DexEvent MyVideosRecorded = new ScreenPair("MyVideosRecorded", "8402", 1);
        public static DexEvent MyFavoriteTags = new ScreenPair("MyFavoriteTags", "8403", 1);
        public static DexEvent MyFavoriteCategories = new ScreenPair("MyFavoriteCategories", "8404", 1);
        public static DexEvent Refresh = new ScreenPair("Refresh", "8405", 1);
        public static DexEvent PlayedPeriod = new ScreenPair("PlayedPeriod", "8406", 2);
        public static DexEvent MyPlayLog = new ScreenPair("MyPlayLog", "8407", 1);
    }

    /**
     * This holder reports TagSearch with id 182, while SA_SC_DEX_SEARCH_TAG above reports Tag with
     * id 194. Pick whichever matches the screen the event belongs to.
     */
    public static class SA_SC_DEX_TAG_SEARCH {
        static class ScreenPair extends DexEvent {
            private static String screenId = "182";
            private static String screenName = "TagSearch";

            ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
        public static DexEvent Back = new ScreenPair("Back", "8201", 1);
        public static DexEvent Price = new ScreenPair("Price", "8202", 2);
        public static DexEvent SelectCategory = new ScreenPair("SelectCategory", "8203", 2);
        public static DexEvent SelectFeatureTags = new ScreenPair("SelectFeatureTags", "8204", 2);
        public static DexEvent SelectCategoryTags = new ScreenPair("SelectCategoryTags", "8205", 2);
        public static DexEvent ClearAll = new ScreenPair("ClearAll", "8206", 1);
        public static DexEvent RemoveSelectedTag = new ScreenPair("RemoveSelectedTag", "8207", 1);
        public static DexEvent SearchResults = new ScreenPair("SearchResults", "8208", 1);
    }

    /**
     * The holder name says results, but the screen name sent is SearchInputText with id 181.
     * Reports use the screenName field, never the class name.
     */
    public static class SA_SC_DEX_SEARCH_RESULTS {
        static class ScreenPair extends DexEvent {
            private static String screenId = "181";
            private static String screenName = "SearchInputText";

            ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
        public static DexEvent ClearQuery = new ScreenPair("ClearQuery", "8101", 1);
        public static DexEvent AutoCompleteWords = new ScreenPair("AutoCompleteWords", "8102", 1);
    }

    public static class SA_SC_DEX_SEARCH_INPUT_BOX {
        static class ScreenPair extends DexEvent {
            private static String screenId = "180";
            private static String screenName = "SearchInput";

            ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
        public static DexEvent Back = new ScreenPair("Back", "8001", 1);
        public static DexEvent SuggestedSearchWords = new ScreenPair("SuggestedSearchWords", "8002", 1);
        public static DexEvent DeleteSearchWords = new ScreenPair("DeleteSearchWords", "8003", 1);
        public static DexEvent ClearSearchHistory = new ScreenPair("ClearSearchHistory", "8004", 1);
        public static DexEvent RecentSearchWords = new ScreenPair("RecentSearchWords", "8005", 1);
    }

    /**
     * Screen Search with id 179. The fb names VoiceSearch and Search also occur in
     * SA_SC_DEX_ADD_APPS, and only the screen fields distinguish the two.
     */
    public static class SA_SC_DEX_SEARCH {
        static class ScreenPair extends DexEvent {
            private static String screenId = "179";
            private static String screenName = "Search";

            ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
        public static DexEvent VoiceSearch = new ScreenPair("VoiceSearch", "7901", 1);
        public static DexEvent Search = new ScreenPair("Search", "7902", 1);
        public static DexEvent Tag = new ScreenPair("Tag", "7903", 2);
        public static DexEvent TagSearch = new ScreenPair("TagSearch", "7904", 1);
        public static DexEvent GameDetails = new ScreenPair("GameDetails", "7905", 2);
    }

    public static class SA_SC_DEX_ADD_APPS {
        static class ScreenPair extends DexEvent {
            private static String screenId = "178";
            private static String screenName = "AddApps";

            ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
        public static DexEvent Back = new ScreenPair("Back", "7801", 1);
        public static DexEvent VoiceSearch = new ScreenPair("VoiceSearch", "7802", 1);
        public static DexEvent Search = new ScreenPair("Search", "7803", 1);
        public static DexEvent SelectGame = new ScreenPair("SelectGame", "7804", 2);
        public static DexEvent Add = new ScreenPair("Add", "7805", 1);
    }

    public static class SA_SC_DEX_ABOUT_GAME_LAUNCHER {
        static class ScreenPair extends DexEvent {
            private static String screenId = "177";
            private static String screenName = "About";

            ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
        /**
         * The screen name About, id 177, matches the fb name of SA_SC_DEX_SETTINGS.About, but that
         * constant is a different event carrying screen Settings and id 176.
         */
        public static DexEvent Update = new ScreenPair("Update", "7701", 1);
        public static DexEvent TnC = new ScreenPair("TnC", "7702", 1);
        public static DexEvent PrivacyPolicy = new ScreenPair("PrivacyPolicy", "7703", 1);
        public static DexEvent OpenSourceLicenses = new ScreenPair("OpenSourceLicenses", "7704", 1);
        public static DexEvent AppInfo = new ScreenPair("AppInfo", "7705", 1);
    }

    public static class SA_SC_DEX_SETTINGS {
        static class ScreenPair extends DexEvent {
            private static String screenId = "176";
            private static String screenName = "Settings";

            ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
        /**
         * Type 3 is passed through as given. It is the same value used by PausePlay and
         * SoundOnOff, and nothing in this class interprets it.
         */
        public static DexEvent HideGames = new ScreenPair("HideGames", "7601", 3);
        public static DexEvent SaveMobileData = new ScreenPair("SaveMobileData", "7602", 3);
        public static DexEvent AppNotifications = new ScreenPair("AppNotifications", "7603", 3);
        public static DexEvent MarketingInformation = new ScreenPair("MarketingInformation", "7604", 3);
        public static DexEvent About = new ScreenPair("About", "7605", 1);
        public static DexEvent Back = new ScreenPair("Back", "7606", 1);
    }

    public static class SA_SC_DEX_ANNOUNCEMENTS {
        static class ScreenPair extends DexEvent {
            private static String screenId = "175";
            private static String screenName = "Announcements";

            ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
        public static DexEvent AnnouncementDetails = new ScreenPair("AnnouncementDetails", "7501", 2);
        public static DexEvent Back = new ScreenPair("Back", "7502", 1);
    }

    /**
     * Screen Main with id 173, the holder with the most events, thirteen. Its PerformanceTuning
     * shares its sa with the Performance screen.
     */
    public static class SA_SC_DEX_LAUNCHER {
        static class ScreenPair extends DexEvent {
            private static String screenId = "173";
            private static String screenName = "Main";

            ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
        public static DexEvent Menu = new ScreenPair("Menu", "7301", 2);
        public static DexEvent Search = new ScreenPair("Search", "7302", 1);
        public static DexEvent MyGames = new ScreenPair("MyGames", "7303", 1);
        public static DexEvent DexDiscovery = new ScreenPair("DexDiscovery", "7304", 1);
        public static DexEvent Game = new ScreenPair("Game", "7305", 2);
        public static DexEvent Stub = new ScreenPair("Stub", "7306", 2);
        public static DexEvent NonLauchableGame = new ScreenPair("NonLauchableGame", "7307", 2);
        public static DexEvent PerformanceTuning = new ScreenPair("PerformanceTuning", "7308", 2);
        public static DexEvent FullScreen = new ScreenPair("FullScreen", "7309", 2);
        public static DexEvent MuteGame = new ScreenPair("MuteGame", "7310", 2);
        public static DexEvent ContextMenu = new ScreenPair("ContextMenu", "7311", 2);
        public static DexEvent StubShowed = new ScreenPair("StubShowed", "7312", 2);
        public static DexEvent AdShowed = new ScreenPair("AdShowed", "7313", 2);
    }

    public static class SA_SC_DEX_TERMS_AND_CONDITIONS {
        static class ScreenPair extends DexEvent {
            private static String screenId = "172";
            private static String screenName = "TNC";

            ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
        public static DexEvent Tos = new ScreenPair("Tos", "7201", 1);
        public static DexEvent PrivacyNotice = new ScreenPair("PrivacyNotice", "7202", 1);
        public static DexEvent Agree = new ScreenPair("Agree", "7203", 1);
        /**
         * The sa values are written out one by one, not computed. When an event is added, its sa
         * must be checked by hand against the others in the holder.
         */
        public static DexEvent Start = new ScreenPair("Start", "7206", 3);
    }

    public static class SA_SC_DEX_FIRST_SCREEN {
        static class ScreenPair extends DexEvent {
            private static String screenId = "171";
            private static String screenName = "Welcome";

            ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
        /**
         * Even a holder with a single event needs its own ScreenPair, so that this event reports
         * Welcome and 171.
         */
        public static DexEvent Next = new ScreenPair("Next", "7101", 1);
    }
}
