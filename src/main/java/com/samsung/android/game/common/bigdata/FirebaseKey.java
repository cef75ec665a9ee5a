/*
 * Defines a fixed catalog of event keys grouped by screen, plus a separate set of user-property
 * name pairs. Each screen group is a static nested class with a private static screen name and
 * screen id, and public static Pair fields built through that class's own ScreenPair subclass,
 * which copies the two screen values into each Pair it creates. Callers read a Pair through its
 * getters: getFb joins the screen name and the event string, so Main.PageOpen yields
 * "Main_PageOpen", while Basic keys have an empty screen name and yield their bare string. Each
 * nested class is initialized on first use, and its static fields are initialized in the order
 * they are written.
 */
package com.samsung.android.game.common.bigdata;

/**
 * Serves only as a namespace: the outer class declares no instance members, so every key is
 * reached statically, for example FirebaseKey.Search.Install or
 * FirebaseKey.GamePerformanceProperty.High.
 */
public class FirebaseKey {

    /**
     * Event type codes stored in Pair.type and returned unchanged by getType. Nothing in this file
     * reads them back or checks that a type lies in the range 0 to 5; Pair accepts any int.
     * PageOpen keys use EVENT_SCREEN.
     */
    public static final int EVENT_SCREEN = 0;
    /**
     * Some ScreenPair calls pass the literal 1 instead of this name, for example Main.MyGames and
     * UserManager.GameHomeOpen. Both spell the same value, so a text search for EVENT_ONLY alone
     * misses those keys.
     */
    public static final int EVENT_ONLY = 1;
    /**
     * Main.GameMenu passes the literal 2, which equals this constant, so it has the same type as
     * any key written with EVENT_DETAIL.
     */
    public static final int EVENT_DETAIL = 2;
    public static final int EVENT_VALUE = 3;
    public static final int EVENT_DETAIL_VALUE = 4;
    /**
     * UserManager passes the literal 5 for NewUser, OldUser, ReInstall and Update, which equals
     * this constant; getType returns 5 for them just as for keys written with this name.
     */
    public static final int EVENT_MULTI_STRING = 5;
    /**
     * One event key: the owning screen's name and id, an event string, an optional code and a
     * type. Pair has no setters and never reassigns its fields, so a key keeps its constructor
     * values. In this file instances are built only in static field initializers, either directly
     * with the two-argument constructor or through a screen class's ScreenPair.
     */
    public static class Pair {
        /**
         * Event string without any screen prefix, for example "PageOpen" for Main.PageOpen; getFb
         * adds the prefix when read, so this field itself never holds the joined form for keys
         * built here.
         */
        private final String fb;
        /**
         * Code returned unchanged by getSa. The two-argument constructor stores null here, and so
         * do the BackButton keys and most PageOpen keys, so callers of getSa must expect null.
         */
        private final String sa;
        /**
         * Screen id as passed by the creating class, for example "101" for Main keys; the
         * two-argument constructor stores an empty string. It plays no part in getFb.
         */
        private final String screenId;
        /**
         * Prefix used by getFb. A null or empty value makes getFb return the bare event string
         * instead of a joined one.
         */
        private final String screenName;
        /**
         * Not declared final, but no method of Pair assigns it after the constructor, so it holds
         * the value given at construction for the life of the key.
         */
        private int type;
        /**
         * Builds a key with no owning screen: screen name and id become empty strings and the code
         * becomes null. Basic uses this form, so Basic.EnableGameLauncher.getFb() returns
         * "EnableGameLauncher" unchanged and getSa returns null.
         */
        public Pair(String fb, int type) {
            // Passing empty strings rather than null keeps getScreenName and getScreenId non-null
            // for these keys, while the emptiness check in getFb still skips the prefix and the
            // underscore.
            this("", "",fb, null, type);
        }

        /**
         * Full constructor, with parameters in the order screen name, screen id, event string,
         * code, type. ScreenPair takes only the last three and supplies the first two from its
         * enclosing class, so a direct caller must not swap the first two strings, since getFb
         * reads only screenName.
         */
        public Pair(String screenName,String screenId, String fb, String sa, int type) {
            // No argument is checked; nulls are stored as given, and only getFb guards against a
            // null screen name.
            this.type = type;
            this.screenName = screenName;
            this.screenId = screenId;
            this.fb = fb;
            this.sa = sa;
        }

        /**
         * Builds the full event string on each call. Worked through: Main.BannerTap has screen
         * name "Main" and event string "BannerTap", so the result is "Main_BannerTap";
         * Basic.LauncherFirstOpen has an empty screen name, so the result is just
         * "LauncherFirstOpen". The joined string is created anew per call, so compare results with
         * equals, not ==.
         */
        public String getFb() {
            // The null test runs before isEmpty so a null screen name falls through to the bare
            // event string instead of throwing NullPointerException.
            return screenName != null && !screenName.isEmpty()?screenName+"_"+fb:fb;
        }
        /**
         * Returns the code as stored, with no screen prefix; for example Search.Install gives
         * "1719" while Main.PageOpen gives null.
         */
        public String getSa() {
            return sa;
        }


        /**
         * Returns the owning screen's id as stored, for example "117" for each Search key, or the
         * empty string for Basic keys.
         */
        public String getScreenId() {
            return screenId;
        }

        /**
         * Returns the screen name alone; getFb is the joined form that adds an underscore and the
         * event string.
         */
        public String getScreenName() {
            return screenName;
        }

        /**
         * Returns the EVENT_ code passed at construction, with no mapping or validation.
         */
        public int getType() {
            return type;
        }
    }


    /**
     * Keys with no owning screen, built with the two-argument constructor, so each one's getFb
     * result is its bare string, its code is null and its screen id is empty.
     */
    public static class Basic {
        /**
         * The two launcher-open keys use EVENT_DETAIL_VALUE, while EnableGameLauncher uses
         * EVENT_DETAIL; the type is chosen per key, not per group.
         */
        public static Pair LauncherFirstOpen = new Pair("LauncherFirstOpen",EVENT_DETAIL_VALUE);
        public static Pair LauncherUpdateOpen = new Pair("LauncherUpdateOpen",EVENT_DETAIL_VALUE);
        public static Pair EnableGameLauncher = new Pair("EnableGameLauncher", EVENT_DETAIL);
    }

    /**
     * Screen group with id "100" for install-state keys. Its four state keys take codes 0001 to
     * 0004 in declaration order, and GameHomeOpen stands apart with code "9999".
     */
    public static class UserManager {
        /**
         * screenName and screenId must stay declared above the Pair fields. They are not final, so
         * they are not compile-time constants, and static initializers run in textual order; a
         * Pair field moved above them would have its ScreenPair read null for both, and getFb
         * would then return the bare event string without the prefix.
         */
        private static String screenName = "UserManager";
        private static String screenId = "100";
        /**
         * GameHomeOpen.getFb() returns "UserManager_GameHomeOpen" with code "9999" and type 1, the
         * value of EVENT_ONLY.
         */
        public static Pair GameHomeOpen = new ScreenPair("GameHomeOpen","9999",1);
        /**
         * NewUser, OldUser, ReInstall and Update share type 5, the value of EVENT_MULTI_STRING,
         * and differ only in event string and code.
         */
        public static Pair NewUser = new ScreenPair("NewUser","0001",5);
        public static Pair OldUser = new ScreenPair("OldUser","0002",5);
        public static Pair ReInstall = new ScreenPair("ReInstall","0003",5);
        public static Pair Update = new ScreenPair("Update","0004",5);

        /**
         * Each screen class nests its own ScreenPair, so an unqualified new ScreenPair(...) inside
         * that class binds to this class's version and picks up this class's screenName and
         * screenId. Copying a field line into another screen class therefore relabels the key with
         * that class's screen without any compile error.
         */
        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                // Reads the enclosing class's private static fields at the moment the Pair is
                // built, which is why those two fields must already be initialized when any Pair
                // field here runs its initializer.
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Largest screen group, id "101"; most codes here run in the 01xx range and are not all in
     * ascending order.
     */
    public static class Main {
        /**
         * Declared above the Pair fields for the same initialization-order reason as in
         * UserManager; here the prefix every key receives is "Main".
         */
        private static String screenName = "Main";
        private static String screenId = "101";
        /**
         * PageOpen and BackButton carry a null code. The field name BackButton differs from its
         * event string, so Main.BackButton.getFb() returns "Main_Back", not "Main_BackButton".
         */
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair StubClicked = new ScreenPair("StubClicked","0102",EVENT_MULTI_STRING);
        public static Pair StubInstalled = new ScreenPair("StubInstalled","0103",EVENT_MULTI_STRING);
        public static Pair StubRegistered = new ScreenPair("StubRegistered","0113",EVENT_DETAIL);
        public static Pair StubShowed = new ScreenPair("StubShowed","0114",EVENT_MULTI_STRING);
        /**
         * MyGames, PageBullet, GameTools and LaunchOnMute pass the literal 1, which equals
         * EVENT_ONLY; GameMenu just below passes 2, which equals EVENT_DETAIL.
         */
        public static Pair MyGames = new ScreenPair("MyGames","0104",1);
        public static Pair PageBullet = new ScreenPair("PageBullet","0109",1);
        public static Pair GameMenu = new ScreenPair("GameMenu","0110",2);
        public static Pair StubMenu = new ScreenPair("StubMenu","0111",EVENT_MULTI_STRING);
        public static Pair GameTools = new ScreenPair("GameTools","0121",1);
        public static Pair LaunchOnMute = new ScreenPair("LaunchOnMute","0122",1);
        /**
         * The Banner keys here are EVENT_DETAIL, whereas DiscoverMoreGames defines Banner keys of
         * type EVENT_MULTI_STRING, so the same event string can carry a different type on each
         * screen.
         */
        public static Pair BannerShow = new ScreenPair("BannerShow","0121", EVENT_DETAIL);
        public static Pair BannerTap = new ScreenPair("BannerTap","0122",EVENT_DETAIL);
        public static Pair BannerRemove = new ScreenPair("BannerRemove","0123",EVENT_DETAIL);
        public static Pair BannerInstalled = new ScreenPair("BannerInstalled","0124",EVENT_DETAIL);
        public static Pair AdRegistered = new ScreenPair("AdRegistered","0131",EVENT_DETAIL);
        public static Pair AdShowed = new ScreenPair("AdShowed","0132",EVENT_DETAIL);
        public static Pair AdClicked = new ScreenPair("AdClicked","0133",EVENT_DETAIL);
        public static Pair AdLongPress = new ScreenPair("AdLongPress","0134",EVENT_ONLY);
        public static Pair AdInstalled = new ScreenPair("AdInstalled","0135",EVENT_DETAIL);
        public static Pair AboutAd = new ScreenPair("AboutAd","0136",EVENT_ONLY);
        public static Pair HideThisAd = new ScreenPair("HideThisAd","0137",EVENT_ONLY);
        public static Pair Settings = new ScreenPair("Settings","0139",EVENT_ONLY);
        public static Pair Search = new ScreenPair("Search","0140",EVENT_ONLY);
        /**
         * Field name and event string differ here: Main.Game yields "Main_Apps". Likewise
         * DiscoverMoreGames yields "Main_Discover" and SortGames yields "Main_Sort", so match
         * logged strings against the constructor argument, not the field name.
         */
        public static Pair Game = new ScreenPair("Apps","0141",EVENT_DETAIL);
        public static Pair Audio = new ScreenPair("Audio","0142",EVENT_DETAIL);
        public static Pair Performance = new ScreenPair("Performance","0143",EVENT_ONLY);
        public static Pair Accelerator = new ScreenPair("Accelerator","0144",EVENT_DETAIL);
        public static Pair Clearbg = new ScreenPair("Clearbg","0145",EVENT_DETAIL);
        /**
         * A field named Main inside class Main is legal; FirebaseKey.Main.Main is this Pair, whose
         * full string is "Main_Main" with code "0146".
         */
        public static Pair Main = new ScreenPair("Main","0146",EVENT_ONLY);
        public static Pair DiscoverMoreGames = new ScreenPair("Discover","0147",EVENT_ONLY);
        public static Pair GameLive = new ScreenPair("GameLive","0148",EVENT_ONLY);
        public static Pair Benefit = new ScreenPair("Benefit","0149",EVENT_ONLY);
        public static Pair Me = new ScreenPair("Me","0150",EVENT_ONLY);
        public static Pair SortGames = new ScreenPair("Sort","0151",EVENT_DETAIL);
        public static Pair RunGame = new ScreenPair("RunGame","0152",EVENT_DETAIL);
        /**
         * GameAmount and GameLiveExit, codes 0153 and 0159, are the two EVENT_VALUE keys on this
         * screen.
         */
        public static Pair GameAmount = new ScreenPair("GameAmount","0153",EVENT_VALUE);
        public static Pair GameMenuAppinfo = new ScreenPair("GameMenuAppinfo","0154",EVENT_DETAIL);
        public static Pair GameMenuGameDetail = new ScreenPair("GameMenuGameDetail","0155",EVENT_DETAIL);
        public static Pair GameMenuRemove = new ScreenPair("GameMenuRemove","0156",EVENT_DETAIL);
        public static Pair StubIconAccelerator = new ScreenPair("StubIconAccelerator","0157",EVENT_ONLY);
        public static Pair UpArrow = new ScreenPair("UpArrow","0158",EVENT_ONLY);
        public static Pair GameLiveExit = new ScreenPair("GameLiveExit","0159",EVENT_VALUE);
        public static Pair GameUninstall = new ScreenPair("GameUninstall","0160",EVENT_DETAIL);
        public static Pair StubIcon = new ScreenPair("StubIcon","0161",EVENT_ONLY);
        public static Pair More = new ScreenPair("More","0162",EVENT_ONLY);
        public static Pair PerformanceTunning = new ScreenPair("PerformanceTunning","0163",EVENT_DETAIL);
        public static Pair GameVideo = new ScreenPair("GameVideo","0164",EVENT_ONLY);
        public static Pair GameMenuUninstall = new ScreenPair("GameMenuUninstall","0165",EVENT_DETAIL);
        public static Pair RecommendIcon = new ScreenPair("RecommendIcon","0166",EVENT_ONLY);
        public static Pair BannerAdClicked = new ScreenPair("BannerAdClicked","0167",EVENT_ONLY);
        /**
         * DeeplinkIconAdClicked is EVENT_MULTI_STRING, the same type as the Stub keys near the top
         * of this class.
         */
        public static Pair DeeplinkIconAdClicked = new ScreenPair("DeeplinkIconAdClicked","0168",EVENT_MULTI_STRING);
        public static Pair BannerAdClosed = new ScreenPair("BannerAdClosed","0169",EVENT_ONLY);
        /**
         * A class distinct from UserManager.ScreenPair although written the same way: an instance
         * built here is a Main.ScreenPair and always carries screen name "Main" and id "101".
         */
        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen "AddGame", id "103", codes 03xx. Add is its single EVENT_MULTI_STRING key, and
     * AddGame.Add.getFb() returns "AddGame_Add" with code "0301".
     */
    public static class AddGame {
        private static String screenName = "AddGame";
        private static String screenId = "103";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair Add = new ScreenPair("Add","0301",EVENT_MULTI_STRING);
        public static Pair Search = new ScreenPair("Search","0302",EVENT_ONLY);
        public static Pair VoiceSearch = new ScreenPair("VoiceSearch","0303",EVENT_ONLY);
        public static Pair GoToTop = new ScreenPair("GoToTop","0304",EVENT_ONLY);
        /**
         * Declared after the fields that use it; the textual order of member classes does not
         * matter in Java, unlike the order of the static fields above.
         */
        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "104", codes 04xx; apart from PageOpen, which is EVENT_SCREEN, its keys are
     * EVENT_ONLY.
     */
    public static class GuideHideGames {
        private static String screenName = "GuideHideGames";
        private static String screenId = "104";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        /**
         * GuideHideGames.Cancel yields "GuideHideGames_Cancel"; several other screens also define
         * a Cancel event, so only the screen prefix keeps these keys apart in getFb.
         */
        public static Pair Cancel = new ScreenPair("Cancel","0401",EVENT_ONLY);
        public static Pair Enable = new ScreenPair("Enable","0402",EVENT_ONLY);

        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }
    /**
     * Screen id "105"; Ok.getFb() returns "GuideMuteGame_Ok" with code "0501".
     */
    public static class GuideMuteGame {
        private static String screenName = "GuideMuteGame";
        private static String screenId = "105";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair Ok = new ScreenPair("Ok","0501",EVENT_ONLY);

        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * The user-recommendation page (foundmore/CategoryGameChildAdapter's vertical rows): a game's
     * detail and install taps, with the game's name. The tree names no screen id or sa codes for it.
     */
    public static class UserRecommend {
        /**
         * getFb still prefixes these keys, since the prefix depends only on the screen name:
         * Detail yields "UserRecommend_Detail" and Install yields "UserRecommend_Install".
         */
        private static String screenName = "UserRecommend";
        private static String screenId = "";
        /**
         * Both keys are EVENT_DETAIL with a null code, so getSa returns null for each and only the
         * event string separates them.
         */
        public static Pair Detail = new ScreenPair("Detail",null,EVENT_DETAIL);
        public static Pair Install = new ScreenPair("Install",null,EVENT_DETAIL);

        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * The KT game-data promotion dialog (ktgameon/KTSupportUtil): its three buttons. The tree names
     * no screen id or sa codes for it.
     */
    public static class KTPlayGameNotice {
        /**
         * getFb prefixes these keys with this class's screen name as usual, joined to the event
         * string by an underscore.
         */
        private static String screenName = "KTPlayGameNotice";
        private static String screenId = "";
        /**
         * All three keys are EVENT_ONLY with a null code, so getSa returns null for each.
         */
        public static Pair ViewDetail = new ScreenPair("ViewDetail",null,EVENT_ONLY);
        public static Pair OK = new ScreenPair("OK",null,EVENT_ONLY);
        public static Pair Cancel = new ScreenPair("Cancel",null,EVENT_ONLY);

        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "106", codes 06xx. This class is separate from the Main.DiscoverMoreGames Pair
     * field and from the DiscoverMoreGame screen class with id "134"; the three differ by one
     * letter or by kind.
     */
    public static class DiscoverMoreGames {
        private static String screenName = "DiscoverMoreGames";
        private static String screenId = "106";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair GameLauncher = new ScreenPair("GameLauncher","0601",EVENT_ONLY);
        public static Pair MyGames = new ScreenPair("MyGames","0605",EVENT_ONLY);
        public static Pair Search = new ScreenPair("Search","0606",EVENT_ONLY);
        public static Pair More = new ScreenPair("More","0607",EVENT_DETAIL);
        /**
         * Codes here are not in declaration order: ThemeLists is 0602 while More, declared just
         * above it, is 0607, so look a code up by field rather than by position.
         */
        public static Pair ThemeLists = new ScreenPair("ThemeLists","0602",EVENT_DETAIL);
        public static Pair Play = new ScreenPair("Play","0603",EVENT_ONLY);
        public static Pair GameDetails = new ScreenPair("GameDetails","0604",EVENT_DETAIL);
        /**
         * Browsing, RegistrationGame and DownloadRegister are this screen's EVENT_DETAIL_VALUE
         * keys, for example "DiscoverMoreGames_Browsing" with code "0608".
         */
        public static Pair Browsing = new ScreenPair("Browsing","0608",EVENT_DETAIL_VALUE);
        public static Pair StickyHeader = new ScreenPair("StickyHeader","0610",EVENT_DETAIL);
        public static Pair MoreGames = new ScreenPair("MoreGames","0611",EVENT_DETAIL);
        public static Pair GoToTop = new ScreenPair("GoToTop","0612",EVENT_ONLY);
        public static Pair CategoryGraph = new ScreenPair("CategoryGraph","0621",EVENT_ONLY);
        public static Pair SelectCategory = new ScreenPair("SelectCategory","0622",EVENT_DETAIL);
        public static Pair FavoriteTags = new ScreenPair("FavoriteTags","0623",EVENT_DETAIL);
        public static Pair RegistrationList = new ScreenPair("RegistrationList","0624",EVENT_ONLY);
        public static Pair RegistrationGame = new ScreenPair("RegistrationGame","0625",EVENT_DETAIL_VALUE);
        public static Pair Register = new ScreenPair("Register","0627",EVENT_DETAIL);
        public static Pair DownloadRegister = new ScreenPair("DownloadRegister","0628",EVENT_DETAIL_VALUE);
        /**
         * The three Banner keys here are EVENT_MULTI_STRING with codes 0631 to 0633, unlike Main's
         * EVENT_DETAIL Banner keys.
         */
        public static Pair BannerShow = new ScreenPair("BannerShow","0631",EVENT_MULTI_STRING);
        public static Pair BannerTap = new ScreenPair("BannerTap","0632",EVENT_MULTI_STRING);
        public static Pair BannerInstalled = new ScreenPair("BannerInstalled","0633",EVENT_MULTI_STRING);
        /**
         * VideoAdInstalled and IconAdInstalled jump to codes 0654 and 0664, outside the 060x to
         * 063x run used by the rest of this class.
         */
        public static Pair VideoAdInstalled = new ScreenPair("VideoAdInstalled","0654",EVENT_DETAIL);
        public static Pair IconAdInstalled = new ScreenPair("IconAdInstalled","0664",EVENT_DETAIL);
        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "107"; ThemeLists.GameDetails.getFb() returns "ThemeLists_GameDetails", distinct
     * from the GameDetails screen's own keys, which carry the prefix "GameDetails".
     */
    public static class ThemeLists {
        private static String screenName = "ThemeLists";
        private static String screenId = "107";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair NavigateUp = new ScreenPair("NavigateUp","0701",EVENT_ONLY);
        public static Pair GameDetails = new ScreenPair("GameDetails","0702",EVENT_DETAIL);

        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "108", codes 08xx; several keys here share event strings with other screens but
     * get this screen's prefix.
     */
    public static class GameDetails {
        private static String screenName = "GameDetails";
        private static String screenId = "108";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY) ;
        public static Pair NavigateUp = new ScreenPair("NavigateUp","0801",EVENT_ONLY);
        public static Pair Share = new ScreenPair("Share","0802",EVENT_ONLY);
        public static Pair DownloadGame = new ScreenPair("DownloadGame","0803",EVENT_DETAIL);
        /**
         * DownloadGameInstall has a null code even though it is neither a PageOpen nor a Back key;
         * getSa returns null for it.
         */
        public static Pair DownloadGameInstall = new ScreenPair("DownloadGameInstall",null,EVENT_DETAIL);
        public static Pair Open = new ScreenPair("Open","0804",EVENT_ONLY);
        /**
         * PausePlay and SoundOnOff are EVENT_VALUE with codes 0805 and 0807; the full-view screen
         * below defines keys with the same event strings under its own prefix and codes 0901 and
         * 0903.
         */
        public static Pair PausePlay = new ScreenPair("PausePlay","0805",EVENT_VALUE);
        public static Pair SoundOnOff = new ScreenPair("SoundOnOff","0807",EVENT_VALUE);
        public static Pair FullView = new ScreenPair("FullView","0808",EVENT_ONLY);
        public static Pair TagThemeLists = new ScreenPair("TagThemeLists","0809",EVENT_DETAIL);
        public static Pair RelatedGameDetails = new ScreenPair("RelatedGameDetails","0811",EVENT_ONLY);
        public static Pair ThemeLists = new ScreenPair("ThemeLists","0812",EVENT_DETAIL);
        public static Pair ThemeGameDetails = new ScreenPair("ThemeGameDetails","0813",EVENT_ONLY);
        public static Pair RelatedThemeLists = new ScreenPair("RelatedThemeLists","0814",EVENT_DETAIL);
        public static Pair Youtube= new ScreenPair("Youtube","0815",EVENT_ONLY);

        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "109", codes 09xx; PausePlay and SoundOnOff are its EVENT_VALUE keys, and
     * VideoController and OriginalView are EVENT_ONLY.
     */
    public static class GameDetailsFullView {
        private static String screenName = "GameDetailsFullView";
        private static String screenId = "109";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair PausePlay = new ScreenPair("PausePlay","0901",EVENT_VALUE);
        public static Pair VideoController = new ScreenPair("VideoController","0902",EVENT_ONLY);
        public static Pair SoundOnOff = new ScreenPair("SoundOnOff","0903",EVENT_VALUE);
        public static Pair OriginalView = new ScreenPair("OriginalView","0904",EVENT_ONLY);

        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "110", codes 10xx.
     */
    public static class MyGamesPlayed {
        private static String screenName = "MyGamesPlayed";
        private static String screenId = "110";
        /**
         * Unlike the other PageOpen keys, this one passes screenId as its code, so getSa returns
         * "110" here. It reads screenId during static initialization, which works because screenId
         * is assigned on the line above.
         */
        public static Pair PageOpen = new ScreenPair("PageOpen",screenId,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair NavigateUp = new ScreenPair("NavigateUp","1001",EVENT_ONLY);
        public static Pair MyVideosRecorded = new ScreenPair("MyVideosRecorded","1002",EVENT_ONLY);
        /**
         * Field MyFavoriteCategory stores the plural event string, so its full string is
         * "MyGamesPlayed_MyFavoriteCategories".
         */
        public static Pair MyFavoriteCategory = new ScreenPair("MyFavoriteCategories","1003",EVENT_ONLY);
        public static Pair MyFavoriteTags = new ScreenPair("MyFavoriteTags","1004",EVENT_ONLY);
        public static Pair PlayedPeriod = new ScreenPair("PlayedPeriod","1005",EVENT_DETAIL);
        public static Pair Refresh = new ScreenPair("Refresh","1006",EVENT_ONLY);
        public static Pair MyPlayLog = new ScreenPair("MyPlayLog","1007",EVENT_VALUE);
        /**
         * GamePlayedTime is this screen's single EVENT_MULTI_STRING key; MyPlayLog is EVENT_VALUE
         * and PlayedPeriod is EVENT_DETAIL.
         */
        public static Pair GamePlayedTime = new ScreenPair("GamePlayedTime","1008",EVENT_MULTI_STRING);

        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }


    /**
     * Screen id "111", codes 11xx; apart from PageOpen its keys are EVENT_ONLY, for example
     * "MyFavoriteTags_MyPlayLog" with code "1102".
     */
    public static class MyFavoriteTags {
        private static String screenName = "MyFavoriteTags";
        private static String screenId = "111";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair NavigateUp = new ScreenPair("NavigateUp","1101",EVENT_ONLY);
        public static Pair MyPlayLog = new ScreenPair("MyPlayLog","1102",EVENT_ONLY);
        public static Pair GameDetails = new ScreenPair("GameDetails","1103",EVENT_ONLY);

        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "112", codes 12xx with gaps at 1203, 1206 and 1207; SortingPeriod is its single
     * EVENT_DETAIL key.
     */
    public static class MyPlayLog {
        private static String screenName = "MyPlayLog";
        private static String screenId = "112";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair NavigateUp = new ScreenPair("NavigateUp","1201",EVENT_ONLY);
        public static Pair SortingPeriod = new ScreenPair("SortingPeriod","1202",EVENT_DETAIL);
        public static Pair Open = new ScreenPair("Open","1204",EVENT_ONLY);
        /**
         * Delete, DeleteCancel and DeleteOk are separate keys, for example "MyPlayLog_DeleteOk"
         * with code "1209".
         */
        public static Pair Delete = new ScreenPair("Delete","1205",EVENT_ONLY);
        public static Pair DeleteCancel = new ScreenPair("DeleteCancel","1208",EVENT_ONLY);
        public static Pair DeleteOk = new ScreenPair("DeleteOk","1209",EVENT_ONLY);


        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "113". Its MyPlayLog key is EVENT_VALUE, whereas MyFavoriteTags.MyPlayLog is
     * EVENT_ONLY: the type is set per key, not per event string.
     */
    public static class MyFavoriteCategories {
        private static String screenName = "MyFavoriteCategories";
        private static String screenId = "113";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair NavigateUp = new ScreenPair("NavigateUp","1301",EVENT_ONLY);
        public static Pair MyPlayLog = new ScreenPair("MyPlayLog","1302",EVENT_VALUE);


        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "114", codes 14xx; its MyGamesPlayed key yields "MyVideosRecorded_MyGamesPlayed"
     * with code "1402".
     */
    public static class MyVideosRecorded {
        private static String screenName = "MyVideosRecorded";
        private static String screenId = "114";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair NavigateUp = new ScreenPair("NavigateUp","1401",EVENT_ONLY);
        public static Pair MyGamesPlayed = new ScreenPair("MyGamesPlayed","1402",EVENT_ONLY);
        public static Pair MyVideosRecordedDetails = new ScreenPair("MyVideosRecordedDetails","1403",EVENT_ONLY);


        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "115", codes 15xx; Edit and PlayVideo take 1502 and 1503.
     */
    public static class MyVideosRecordedDetails {
        private static String screenName = "MyVideosRecordedDetails";
        private static String screenId = "115";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair NavigateUp = new ScreenPair("NavigateUp","1501",EVENT_ONLY);
        public static Pair Edit = new ScreenPair("Edit","1502",EVENT_ONLY);
        public static Pair PlayVideo = new ScreenPair("PlayVideo","1503",EVENT_ONLY);

        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }


    /**
     * Screen id "116", codes 1601 to 1607 in declaration order; apart from PageOpen its keys are
     * EVENT_ONLY.
     */
    public static class MyVideosRecordedDetailsEditMode {
        private static String screenName = "MyVideosRecordedDetailsEditMode";
        private static String screenId = "116";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair SelectAll = new ScreenPair("SelectAll","1601",EVENT_ONLY);
        public static Pair Share = new ScreenPair("Share","1602",EVENT_ONLY);
        public static Pair Delete = new ScreenPair("Delete","1603",EVENT_ONLY);
        public static Pair Details = new ScreenPair("Details","1604",EVENT_ONLY);
        public static Pair DeleteCancel = new ScreenPair("DeleteCancel","1605",EVENT_ONLY);
        public static Pair DeleteConfirm = new ScreenPair("DeleteConfirm","1606",EVENT_ONLY);
        public static Pair DetailOk = new ScreenPair("DetailOk","1607",EVENT_ONLY);


        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "117", codes starting at 1702. The field Search inside class Search is the key
     * "Search_Search" with code "1702".
     */
    public static class Search {
        private static String screenName = "Search";
        private static String screenId = "117";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair Search = new ScreenPair("Search","1702",EVENT_ONLY);
        public static Pair VoiceSearch = new ScreenPair("VoiceSearch","1703",EVENT_ONLY);
        public static Pair TagThemeLists = new ScreenPair("TagThemeLists","1704",EVENT_DETAIL);
        public static Pair TagSearch = new ScreenPair("TagSearch","1705",EVENT_ONLY);
        public static Pair GameDetails = new ScreenPair("GameDetails","1706",EVENT_ONLY);
        public static Pair SearchWord = new ScreenPair("SearchWord","1707",EVENT_DETAIL);
        public static Pair SuggestedSearchWords = new ScreenPair("SuggestedSearchWords","1708",EVENT_ONLY);
        public static Pair RecentSearchWords = new ScreenPair("RecentSearchWords","1709",EVENT_ONLY);
        public static Pair DeleteSearchWords = new ScreenPair("DeleteSearchWords","1710",EVENT_ONLY);
        public static Pair ClearSearchHistory = new ScreenPair("ClearSearchHistory","1711",EVENT_ONLY);
        public static Pair ClearQuery = new ScreenPair("ClearQuery","1712",EVENT_ONLY);
        public static Pair AutoCompleteWords = new ScreenPair("AutoCompleteWords","1713",EVENT_ONLY);
        public static Pair ClearAllSearchHistory = new ScreenPair("ClearAllSearchHistory","1714",EVENT_ONLY);
        /**
         * SearchHistory, PopularSearches, PopularGames and Install are EVENT_DETAIL, while the
         * other search-word actions around them are EVENT_ONLY.
         */
        public static Pair SearchHistory = new ScreenPair("SearchHistory","1715",EVENT_DETAIL);
        public static Pair NavigateUp = new ScreenPair("NavigateUp","1716",EVENT_ONLY);
        public static Pair PopularSearches = new ScreenPair("PopularSearches","1717",EVENT_DETAIL);
        public static Pair PopularGames = new ScreenPair("PopularGames","1718",EVENT_DETAIL);
        public static Pair Install = new ScreenPair("Install","1719",EVENT_DETAIL);
        /**
         * GlobalSearchGiftClaimClick takes code 1720 and EVENT_DETAIL, the last code in this
         * class.
         */
        public static Pair GlobalSearchGiftClaimClick= new ScreenPair("GlobalSearchGiftClaimClick","1720",EVENT_DETAIL);


        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "118"; the expand, collapse and details keys are EVENT_VALUE while the
     * install-related keys are EVENT_DETAIL.
     */
    public static class SearchResults {
        private static String screenName = "SearchResults";
        private static String screenId = "118";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair ClearQuery = new ScreenPair("ClearQuery","1801",EVENT_ONLY);
        public static Pair ExpandCollapseGame = new ScreenPair("ExpandCollapseGame","1802",EVENT_VALUE);
        /**
         * GameDetails (1803, EVENT_VALUE) and GameDetail (1812, EVENT_DETAIL) differ by one
         * letter; their full strings are "SearchResults_GameDetails" and
         * "SearchResults_GameDetail".
         */
        public static Pair GameDetails = new ScreenPair("GameDetails","1803",EVENT_VALUE);
        public static Pair MoreGame = new ScreenPair("MoreGame","1804",EVENT_ONLY);
        public static Pair ExpandCollapseDeveloper = new ScreenPair("ExpandCollapseDeveloper","1805",EVENT_VALUE);
        public static Pair DeveloperDetails = new ScreenPair("DeveloperDetails","1806",EVENT_VALUE);
        public static Pair MoreDeveloper = new ScreenPair("MoreDeveloper","1807",EVENT_ONLY);
        public static Pair ExpandCollapseTag = new ScreenPair("ExpandCollapseTag","1808",EVENT_VALUE);
        public static Pair TagDetails = new ScreenPair("TagDetails","1809",EVENT_VALUE);
        public static Pair MoreTag = new ScreenPair("MoreTag","1810",EVENT_ONLY);
        public static Pair GoToTop = new ScreenPair("GoToTop","1811",EVENT_ONLY);
        public static Pair GameDetail = new ScreenPair("GameDetail","1812",EVENT_DETAIL);
        public static Pair ActionButton = new ScreenPair("ActionButton","1813",EVENT_DETAIL);
        public static Pair ButtonInstallSuccess = new ScreenPair("ButtonInstallSuccess","1814",EVENT_DETAIL);
        public static Pair DetailInstallSuccess = new ScreenPair("DetailInstallSuccess","1815",EVENT_DETAIL);
        public static Pair SearchKeyWord = new ScreenPair("SearchKeyWord","1816",EVENT_DETAIL);
        /**
         * NavigateUp jumps to code 1821, after SearchKeyWord at 1816.
         */
        public static Pair NavigateUp = new ScreenPair("NavigateUp","1821",EVENT_ONLY);

        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "119", codes 19xx; GameDetails yields "DeveloperGamesList_GameDetails" with code
     * "1902".
     */
    public static class DeveloperGamesList {
        private static String screenName = "DeveloperGamesList";
        private static String screenId = "119";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair NavigateUp = new ScreenPair("NavigateUp","1901",EVENT_ONLY);
        public static Pair GameDetails = new ScreenPair("GameDetails","1902",EVENT_ONLY);


        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "120", codes 20xx. SelectTag is its EVENT_DETAIL_VALUE key; Price and the two
     * Select...Tag keys above it are EVENT_DETAIL.
     */
    public static class TagSearch {
        private static String screenName = "TagSearch";
        private static String screenId = "120";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair Close = new ScreenPair("Close","2001",EVENT_ONLY);
        public static Pair Price = new ScreenPair("Price","2002",EVENT_DETAIL);
        public static Pair SelectCategoryTag = new ScreenPair("SelectCategoryTag","2003",EVENT_DETAIL);
        public static Pair SelectFeatureTag = new ScreenPair("SelectFeatureTag","2004",EVENT_DETAIL);
        public static Pair SelectTag = new ScreenPair("SelectTag","2005",EVENT_DETAIL_VALUE);
        public static Pair ClearAll = new ScreenPair("ClearAll","2006",EVENT_ONLY);
        public static Pair RemoveSelectedTag = new ScreenPair("RemoveSelectedTag","2007",EVENT_ONLY);
        public static Pair TagSearchResults = new ScreenPair("TagSearchResults","2008",EVENT_ONLY);


        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "121", codes 21xx; both action keys are EVENT_ONLY.
     */
    public static class TagSearchResults {
        private static String screenName = "TagSearchResults";
        private static String screenId = "121";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair NavigateUp = new ScreenPair("NavigateUp","2101",EVENT_ONLY);
        public static Pair GameDetails = new ScreenPair("GameDetails","2102",EVENT_ONLY);


        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "122"; its AnnouncementDetails key yields "Announcement_AnnouncementDetails",
     * which is separate from the next screen class of the same name.
     */
    public static class Announcement {
        private static String screenName = "Announcement";
        private static String screenId = "122";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair NavigateUp = new ScreenPair("NavigateUp","2201",EVENT_ONLY);
        public static Pair AnnouncementDetails = new ScreenPair("AnnouncementDetails","2202",EVENT_DETAIL);


        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "123"; it defines only page-open, back and navigate-up keys, with code "2301" for
     * NavigateUp.
     */
    public static class AnnouncementDetails {
        private static String screenName = "AnnouncementDetails";
        private static String screenId = "123";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair NavigateUp = new ScreenPair("NavigateUp","2301",EVENT_ONLY);


        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "124", codes 24xx with gaps; SaveMobileData is EVENT_VALUE. A UserProperty with
     * group "SaveMobileData" is defined separately further down, and the two are not linked in
     * code.
     */
    public static class Settings {
        private static String screenName = "Settings";
        private static String screenId = "124";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair NavigateUp = new ScreenPair("NavigateUp","2401",EVENT_ONLY);
        public static Pair UpdateRemove = new ScreenPair("UpdateRemove","2402",EVENT_ONLY);
        public static Pair Update = new ScreenPair("Update","2403",EVENT_ONLY);
        public static Pair SaveMobileData = new ScreenPair("SaveMobileData","2405",EVENT_VALUE);
        public static Pair GameAccelerator = new ScreenPair("GameAccelerator","2410",EVENT_ONLY);


        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "125", codes 2501 to 2507 in declaration order, all EVENT_ONLY apart from
     * PageOpen.
     */
    public static class About {
        private static String screenName = "About";
        private static String screenId = "125";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair NavigateUp = new ScreenPair("NavigateUp","2501",EVENT_ONLY);
        public static Pair AppInfo = new ScreenPair("AppInfo","2502",EVENT_ONLY);
        public static Pair Update = new ScreenPair("Update","2503",EVENT_ONLY);
        public static Pair ToC = new ScreenPair("ToC","2504",EVENT_ONLY);
        public static Pair PP = new ScreenPair("PP","2505",EVENT_ONLY);
        public static Pair OpenSourceLicenses = new ScreenPair("OpenSourceLicenses","2506",EVENT_ONLY);
        public static Pair Retry = new ScreenPair("Retry","2507",EVENT_ONLY);



        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "126". Keys come in Show and Remove pairs with consecutive codes, for example
     * BubbleDiscoverShow 2607 and BubbleDiscoverRemove 2608.
     */
    public static class BubblePopupGuide {
        private static String screenName = "BubblePopupGuide";
        private static String screenId = "126";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair BubbleMygamesShow = new ScreenPair("BubbleMygamesShow","2601",EVENT_ONLY);
        public static Pair BubbleMygamesRemove = new ScreenPair("BubbleMygamesRemove","2602",EVENT_ONLY);
        public static Pair BubbleHigPerformacneShow = new ScreenPair("BubbleHigPerformacneShow","2603",EVENT_ONLY);
        public static Pair BubbleHigPerformanceRemove = new ScreenPair("BubbleHigPerformanceRemove","2604",EVENT_ONLY);
        public static Pair BubbleSavePowerShow = new ScreenPair("BubbleSavePowerShow","2605",EVENT_ONLY);
        public static Pair BubbleSavePowerRemove = new ScreenPair("BubbleSavePowerRemove","2606",EVENT_ONLY);
        public static Pair BubbleDiscoverShow = new ScreenPair("BubbleDiscoverShow","2607",EVENT_ONLY);
        public static Pair BubbleDiscoverRemove = new ScreenPair("BubbleDiscoverRemove","2608",EVENT_ONLY);


        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "127", codes 2701 to 2706; its download-flow keys are EVENT_ONLY.
     */
    public static class GuideStubGameDescription {
        private static String screenName = "GuideStubGameDescription";
        private static String screenId = "127";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair Cancel = new ScreenPair("Cancel","2701",EVENT_ONLY);
        public static Pair Download = new ScreenPair("Download","2702",EVENT_ONLY);
        public static Pair DownloadCancel = new ScreenPair("DownloadCancel","2703",EVENT_ONLY);
        public static Pair DownloadOk = new ScreenPair("DownloadOk","2704",EVENT_ONLY);
        public static Pair ContinueDownloading = new ScreenPair("ContinueDownloading","2705",EVENT_ONLY);
        public static Pair StopDownloading = new ScreenPair("StopDownloading","2706",EVENT_ONLY);


        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "128"; Unmute yields "GamePlaying_Unmute" with code "2801".
     */
    public static class GamePlaying {
        private static String screenName = "GamePlaying";
        private static String screenId = "128";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair Unmute = new ScreenPair("Unmute","2801",EVENT_ONLY);


        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "129"; Apply is EVENT_DETAIL, EachGame is EVENT_VALUE and GameDetails is
     * EVENT_MULTI_STRING, and code 2903 is not used.
     */
    public static class GamePerformance {
        private static String screenName = "GamePerformance";
        private static String screenId = "129";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair Cancel = new ScreenPair("Cancel","2901",EVENT_ONLY);
        public static Pair Apply = new ScreenPair("Apply","2902",EVENT_DETAIL);
        public static Pair EachGame = new ScreenPair("EachGame","2904",EVENT_VALUE);
        public static Pair GameDetails = new ScreenPair("GameDetails","2905",EVENT_MULTI_STRING);


        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "130"; Apply here is EVENT_MULTI_STRING, unlike GamePerformance.Apply, which is
     * EVENT_DETAIL.
     */
    public static class GamePerformanceDetail {
        private static String screenName = "GamePerformanceDetail";
        private static String screenId = "130";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair Cancel = new ScreenPair("Cancel","3001",EVENT_ONLY);
        public static Pair Apply = new ScreenPair("Apply","3002",EVENT_MULTI_STRING);


        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "131", codes 31xx. GameIntro, Bonus and HowToUse are EVENT_VALUE, and
     * DownloadRegister is EVENT_DETAIL_VALUE.
     */
    public static class PreRegistration {
        private static String screenName = "PreRegistration";
        private static String screenId = "131";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair Play = new ScreenPair("Play","3101",EVENT_ONLY);
        public static Pair Register = new ScreenPair("Register","3102",EVENT_DETAIL);
        public static Pair Image = new ScreenPair("Image","3103",EVENT_ONLY);
        public static Pair YouTube = new ScreenPair("YouTube","3104",EVENT_ONLY);
        public static Pair GameIntro = new ScreenPair("GameIntro","3105",EVENT_VALUE);
        public static Pair Bonus = new ScreenPair("Bonus","3106",EVENT_VALUE);
        public static Pair HowToUse = new ScreenPair("HowToUse","3107",EVENT_VALUE);
        public static Pair DownloadRegister = new ScreenPair("DownloadRegister","3108",EVENT_DETAIL_VALUE);


        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "133", declared before the class with id "132"; declaration order in this file
     * does not follow screen id order.
     */
    public static class PreRegistrationTheme {
        private static String screenName = "PreRegistrationTheme";
        private static String screenId = "133";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair RegistrationGame = new ScreenPair("RegistrationGame","3301",EVENT_DETAIL_VALUE);
        public static Pair Play = new ScreenPair("Play","3302",EVENT_ONLY);
        public static Pair Register = new ScreenPair("Register","3303",EVENT_DETAIL);
        public static Pair DownloadRegister = new ScreenPair("DownloadRegister","3304",EVENT_DETAIL_VALUE);


        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "132"; Agree yields "PreRegistrationTermsAndConditions_Agree" with code "3201".
     */
    public static class PreRegistrationTermsAndConditions {
        private static String screenName = "PreRegistrationTermsAndConditions";
        private static String screenId = "132";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair Agree = new ScreenPair("Agree","3201",EVENT_ONLY);


        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "134", codes 34xx. This class is separate from DiscoverMoreGames, id "106", whose
     * name ends in s.
     */
    public static class DiscoverMoreGame {
        private static String screenName = "DiscoverMoreGame";
        private static String screenId = "134";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair Search = new ScreenPair("Search","3401",EVENT_ONLY);
        public static Pair More = new ScreenPair("More","3402",EVENT_ONLY);
        public static Pair Detail = new ScreenPair("Detail","3403",EVENT_DETAIL);
        /**
         * Field ActionButton uses the event string "InstallButton", as do UserRecommendInstall,
         * InstallButton, InstallAllInOne and SearchAllInOne. All five yield
         * "DiscoverMoreGame_InstallButton"; only their codes 3404, 3412, 3428, 3430 and 3431 and
         * their types tell them apart.
         */
        public static Pair ActionButton = new ScreenPair("InstallButton","3404",EVENT_DETAIL);
        /**
         * DiscoverMoreGameButton and DiscoverMoreGameDetail use event strings unlike their field
         * names: "DiscoverGameInstall" and "DiscoverDetailPageGameInstall".
         */
        public static Pair DiscoverMoreGameButton = new ScreenPair("DiscoverGameInstall","3405",EVENT_DETAIL);
        public static Pair DiscoverMoreGameDetail = new ScreenPair("DiscoverDetailPageGameInstall","3406",EVENT_DETAIL);
        /**
         * DiscoverMoreGameExit yields "DiscoverMoreGame_DiscoverTime" and is this screen's single
         * EVENT_VALUE key.
         */
        public static Pair DiscoverMoreGameExit = new ScreenPair("DiscoverTime","3407",EVENT_VALUE);

        public static Pair ActivityBanner = new ScreenPair("ActivityBanner","3410",EVENT_ONLY);
        public static Pair UserRecommendationGame = new ScreenPair("UserRecommendationGame","3411",EVENT_ONLY);
        public static Pair UserRecommendInstall = new ScreenPair("InstallButton","3412",EVENT_DETAIL);
        public static Pair UserRecommendationContent = new ScreenPair("UserRecommendationContent","3413",EVENT_ONLY);
        public static Pair PopUpAD = new ScreenPair("PopUpAD","3415",EVENT_ONLY);
        public static Pair CloseAD = new ScreenPair("CloseAD","3416",EVENT_ONLY);

        public static Pair Demo = new ScreenPair("Demo","3417",EVENT_ONLY);
        public static Pair Cancel = new ScreenPair("Cancel","3418",EVENT_ONLY);
        public static Pair InstallGame = new ScreenPair("InstallGame","3419",EVENT_DETAIL);
        /**
         * The three CloudGame keys take consecutive codes 3420 to 3422, all EVENT_DETAIL.
         */
        public static Pair CloudGameDetail = new ScreenPair("CloudGameDetail","3420",EVENT_DETAIL);
        public static Pair CloudGameDemo = new ScreenPair("CloudGameDemo","3421",EVENT_DETAIL);
        public static Pair CloudGameInstall = new ScreenPair("CloudGameInstall","3422",EVENT_DETAIL);

        public static Pair PlayVideo = new ScreenPair("PlayVideo","3423",EVENT_DETAIL);
        public static Pair Volume = new ScreenPair("Volume","3424",EVENT_DETAIL);
        public static Pair StatusBar = new ScreenPair("StatusBar","3425",EVENT_ONLY);
        public static Pair SwitchButton = new ScreenPair("SwitchButton","3426",EVENT_ONLY);

        /**
         * VideoDetail shares the event string "Detail" with the Detail key, so both read
         * "DiscoverMoreGame_Detail" and differ only by codes 3427 and 3403.
         */
        public static Pair VideoDetail = new ScreenPair("Detail","3427",EVENT_DETAIL);
        public static Pair InstallButton = new ScreenPair("InstallButton","3428",EVENT_DETAIL);
        public static Pair MiniGames = new ScreenPair("MiniGames","3429",EVENT_ONLY);

        public static Pair InstallAllInOne = new ScreenPair("InstallButton","3430",EVENT_MULTI_STRING);

        public static Pair SearchAllInOne = new ScreenPair("InstallButton","3431",EVENT_MULTI_STRING);

        /**
         * The category keys Puzzle through RolePlaying take consecutive codes 3432 to 3439, all
         * EVENT_ONLY.
         */
        public static Pair Puzzle = new ScreenPair("Puzzle","3432",EVENT_ONLY);
        public static Pair OnlineGames = new ScreenPair("OnlineGames","3433",EVENT_ONLY);
        public static Pair ActionAdventure = new ScreenPair("ActionAdventure","3434",EVENT_ONLY);
        public static Pair Shooting = new ScreenPair("Shooting","3435",EVENT_ONLY);
        public static Pair Racing = new ScreenPair("Racing","3436",EVENT_ONLY);
        public static Pair Strategy = new ScreenPair("Strategy","3437",EVENT_ONLY);
        public static Pair Board = new ScreenPair("Board","3438",EVENT_ONLY);
        public static Pair RolePlaying = new ScreenPair("RolePlaying","3439",EVENT_ONLY);




        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Class name and screen name differ: keys here carry the prefix "GameAccelerator", so OK
     * yields "GameAccelerator_OK" with code "4501" under id "145".
     */
    public static class GuideGameAccelerator {
        private static String screenName = "GameAccelerator";
        private static String screenId = "145";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair OK = new ScreenPair("OK","4501",EVENT_ONLY);


        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "141"; OK yields "GuideGameTools_OK" with code "4101".
     */
    public static class GuideGameTools {
        private static String screenName = "GuideGameTools";
        private static String screenId = "141";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair OK = new ScreenPair("OK","4101",EVENT_ONLY);


        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "142"; OK yields "GuideSavePower_OK" with code "4201".
     */
    public static class GuideSavePower {
        private static String screenName = "GuideSavePower";
        private static String screenId = "142";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair OK = new ScreenPair("OK","4201",EVENT_ONLY);


        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "143"; OK yields "GuideLaunchOnMute_OK" with code "4301".
     */
    public static class GuideLaunchOnMute {
        private static String screenName = "GuideLaunchOnMute";
        private static String screenId = "143";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair OK = new ScreenPair("OK","4301",EVENT_ONLY);


        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "144"; Done is EVENT_DETAIL with code "4402", while Cancel is EVENT_ONLY.
     */
    public static class SavePowerDuringGame {
        private static String screenName = "SavePowerDuringGame";
        private static String screenId = "144";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair Cancel = new ScreenPair("Cancel","4401",EVENT_ONLY);
        public static Pair Done = new ScreenPair("Done","4402",EVENT_DETAIL);

        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "153"; Start is EVENT_VALUE with code "5301". WelcomePage also has an EVENT_VALUE
     * Start key, under its own prefix.
     */
    public static class TermsAndService {
        private static String screenName = "TermsAndService";
        private static String screenId = "153";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair Start = new ScreenPair("Start","5301",EVENT_VALUE);
        public static Pair Disagree = new ScreenPair("Disagree","9302",EVENT_ONLY);

        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName,screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "152"; Next yields "EnableGuide_Next" with code "5201".
     */
    public static class EnableGuide {
        private static String screenName = "EnableGuide";
        private static String screenId = "152";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair Next = new ScreenPair("Next","5201",EVENT_ONLY);


        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId,fb, sa, type);
            }
        }
    }

    /**
     * Screen id "151". Keys come in Show, Tap and Remove triples with codes 5101 to 5109, all
     * EVENT_ONLY.
     */
    public static class HomeScreen {
        private static String screenName = "HomeScreen";
        private static String screenId = "151";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair PushSavePowerShow = new ScreenPair("PushSavePowerShow","5101",EVENT_ONLY);
        public static Pair PushSavePowerTap = new ScreenPair("PushSavePowerTap","5102",EVENT_ONLY);
        public static Pair PushSavePowerRemove = new ScreenPair("PushSavePowerRemove","5103",EVENT_ONLY);

        public static Pair PushHighPerformanceShow = new ScreenPair("PushHighPerformanceShow","5104",EVENT_ONLY);
        public static Pair PushHighPerformanceTap = new ScreenPair("PushHighPerformanceTap","5105",EVENT_ONLY);
        public static Pair PushHighPerformanceRemove = new ScreenPair("PushHighPerformanceRemove","5106",EVENT_ONLY);

        public static Pair PushManageShow = new ScreenPair("PushManageShow","5107",EVENT_ONLY);
        public static Pair PushManageTap = new ScreenPair("PushManageTap","5108",EVENT_ONLY);
        public static Pair PushManageRemove = new ScreenPair("PushManageRemove","5109",EVENT_ONLY);

        public static class ScreenPair extends Pair {

            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId,fb, sa, type);
            }
        }
    }

    /**
     * Screen id "154"; Agree is EVENT_ONLY with code "5401" and Start is EVENT_VALUE with code
     * "5402".
     */
    public static class WelcomePage {
        private static String screenName = "WelcomePage";
        private static String screenId = "154";

        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair Agree = new ScreenPair("Agree","5401",EVENT_ONLY);
        public static Pair Start = new ScreenPair("Start","5402",EVENT_VALUE);

        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId,fb, sa, type);
            }
        }
    }



    /**
     * Screen id "187"; unlike most screen classes it defines no PageOpen or BackButton key, only
     * TapIcon and DeepLink.
     */
    public static class Community {
        private static String screenName = "Community";
        private static String screenId = "187";

        public static Pair TapIcon = new ScreenPair("TapIcon","8701",EVENT_ONLY);
        public static Pair DeepLink = new ScreenPair("DeepLink","8702",EVENT_ONLY);
        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId,fb, sa, type);
            }
        }
    }

    /**
     * Screen id "183", codes 83xx with gaps at 8303 and 8307 to 8311; all its action keys are
     * EVENT_ONLY.
     */
    public static class SamsungRewards {
        private static String screenName = "SamsungRewards";
        private static String screenId = "183";

        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair MyRewards = new ScreenPair("MyRewards","8301",EVENT_ONLY);
        public static Pair UsePoints = new ScreenPair("UsePoints","8302",EVENT_ONLY);
        public static Pair CheckInRules = new ScreenPair("CheckInRules","8304",EVENT_ONLY);
        public static Pair CheckIn = new ScreenPair("CheckIn","8305",EVENT_ONLY);
        public static Pair Discover = new ScreenPair("Discover","8306",EVENT_ONLY);
        public static Pair Banner = new ScreenPair("Banner","8312",EVENT_ONLY);
        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId,fb, sa, type);
            }
        }
    }

    /**
     * Screen id "190", codes 9001 to 9005 for the push actions, all EVENT_ONLY.
     */
    public static class GamePush {
        private static String screenName = "GamePush";
        private static String screenId = "190";

        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);

        public static Pair ClickPushPackage = new ScreenPair("ClickPushPackage","9001",EVENT_ONLY);
        public static Pair DeletePushPackage = new ScreenPair("DeletePushPackage","9002",EVENT_ONLY);
        public static Pair PushReceived = new ScreenPair("PushReceived","9003",EVENT_ONLY);
        public static Pair PushHide = new ScreenPair("PushHide","9004",EVENT_ONLY);
        public static Pair PushShow = new ScreenPair("PushShow","9005",EVENT_ONLY);
        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId,fb, sa, type);
            }
        }
    }
    /**
     * Screen id "182"; UseGamePad is EVENT_VALUE with code "8202".
     */
    public static class GamePad {
        private static String screenName = "GamePad";
        private static String screenId = "182";

        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);

        public static Pair OpenActivatePage = new ScreenPair("OpenActivatePage","8201",EVENT_ONLY);
        public static Pair UseGamePad = new ScreenPair("UseGamePad","8202",EVENT_VALUE);

        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId,fb, sa, type);
            }
        }
    }

    /**
     * Screen id "180"; three keys are EVENT_VALUE, with codes 8001, 8002 and 8004, and code 8003
     * is not used.
     */
    public static class GameLauncherSettings {
        private static String screenName = "GameLauncherSettings";
        private static String screenId = "180";

        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);

        public static Pair ShowGame = new ScreenPair("ShowGame","8001",EVENT_VALUE);
        public static Pair AppNotifications = new ScreenPair("AppNotifications","8002",EVENT_VALUE);

        public static Pair UmengStatistics = new ScreenPair("UmengStatistics","8004",EVENT_VALUE);
        public static Pair AboutGameLauncher = new ScreenPair("AboutGameLauncher","8005",EVENT_ONLY);
        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId,fb, sa, type);
            }
        }
    }

    /**
     * Screen id "179". Field Detail uses the event string "Notification", so its full string is
     * "Notice_Notification".
     */
    public static class Notice {
        private static String screenName = "Notice";
        private static String screenId = "179";

        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);

        public static Pair NavigateUp = new ScreenPair("NavigateUp","7901",EVENT_ONLY);
        public static Pair MakeAllAsRead = new ScreenPair("MakeAllAsRead","7902",EVENT_ONLY);
        public static Pair Detail = new ScreenPair("Notification","7903",EVENT_ONLY);
        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId,fb, sa, type);
            }
        }
    }

    /**
     * Screen id "178", codes 7801 to 7804, all EVENT_ONLY.
     */
    public static class MyGift {
        private static String screenName = "MyGift";
        private static String screenId = "178";

        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);

        public static Pair NavigateUp = new ScreenPair("NavigateUp","7801",EVENT_ONLY);
        public static Pair GiftPackageAvailable = new ScreenPair("GiftPackageAvailable","7802",EVENT_ONLY);
        public static Pair GiftPackageExpired = new ScreenPair("GiftPackageExpired","7803",EVENT_ONLY);
        public static Pair Copy = new ScreenPair("Copy","7804",EVENT_ONLY);
        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId,fb, sa, type);
            }
        }
    }

    /**
     * Screen id "177", codes 7701 to 7704, all EVENT_ONLY.
     */
    public static class MyCoupon {
        private static String screenName = "MyCoupon";
        private static String screenId = "177";

        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);

        public static Pair NavigateUp = new ScreenPair("NavigateUp","7701",EVENT_ONLY);
        public static Pair CouponAvailable = new ScreenPair("CouponAvailable","7702",EVENT_ONLY);
        public static Pair CouponExpired = new ScreenPair("CouponExpired","7703",EVENT_ONLY);
        public static Pair Use = new ScreenPair("Use","7704",EVENT_ONLY);
        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId,fb, sa, type);
            }
        }
    }

    /**
     * Screen id "176", codes 76xx skipping 7606 to 7608; ViewLevelBenefits is its single
     * EVENT_DETAIL key.
     */
    public static class MyPage {
        private static String screenName = "MyPage";
        private static String screenId = "176";

        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);

        public static Pair Profile = new ScreenPair("Profile","7601",EVENT_ONLY);
        public static Pair SignIn = new ScreenPair("SignIn","7602",EVENT_ONLY);
        public static Pair MyGiftPackages = new ScreenPair("MyGiftPackages","7603",EVENT_ONLY);
        public static Pair MyCoupons = new ScreenPair("MyCoupons","7604",EVENT_ONLY);
        public static Pair Recharge = new ScreenPair("Recharge","7605",EVENT_ONLY);

        public static Pair Notifications = new ScreenPair("Notifications","7609",EVENT_ONLY);
        public static Pair Settings = new ScreenPair("Settings","7610",EVENT_ONLY);
        public static Pair ContactUs = new ScreenPair("ContactUs","7611",EVENT_ONLY);
        public static Pair LevelInfo = new ScreenPair("LevelInfo","7612",EVENT_ONLY);
        public static Pair GameGiftPackages = new ScreenPair("GameGiftPackages","7613",EVENT_ONLY);
        public static Pair GameCoupons = new ScreenPair("GameCoupons","7614",EVENT_ONLY);
        public static Pair SamsungRewardsRebates = new ScreenPair("SamsungRewardsRebates","7615",EVENT_ONLY);
        public static Pair LotteryPrizes = new ScreenPair("LotteryPrizes","7616",EVENT_ONLY);
        public static Pair DiscountsOnNewProducts = new ScreenPair("DiscountsOnNewProducts","7617",EVENT_ONLY);

        public static Pair ViewLevelBenefits = new ScreenPair("ViewLevelBenefits","7618",EVENT_DETAIL);
        public static Pair Scoin = new ScreenPair("Scoin","7619",EVENT_ONLY);
        public static Pair SamsungRewards = new ScreenPair("SamsungRewards","7620",EVENT_ONLY);
        public static Pair OK = new ScreenPair("OK","7621",EVENT_ONLY);
        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId,fb, sa, type);
            }
        }
    }

    /**
     * Screen id "170". Field ClaimButton uses the event string "Claim", giving "Benefits_Claim".
     */
    public static class Benefits {
        private static String screenName = "Benefits";
        private static String screenId = "170";

        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);

        public static Pair Recommendations = new ScreenPair("Recommendations","7001",EVENT_ONLY);
        public static Pair GameTab = new ScreenPair("GameTab","7002",EVENT_ONLY);
        public static Pair AddGame = new ScreenPair("AddGame","7003",EVENT_ONLY);
        public static Pair More = new ScreenPair("More","7004",EVENT_ONLY);

        public static Pair PopularActivities = new ScreenPair("PopularActivities","7005",EVENT_ONLY);
        public static Pair PopularCoupons = new ScreenPair("PopularCoupons","7006",EVENT_ONLY);
        public static Pair ClaimButton = new ScreenPair("Claim","7007",EVENT_ONLY);
        public static Pair PopularGiftPackages = new ScreenPair("PopularGiftPackages","7008",EVENT_ONLY);

        public static Pair BenefitDeepLink = new ScreenPair("BenefitDeepLink","7009",EVENT_ONLY);
        /**
         * EventMore, CouponMore, NewBoardGiftPackageMore and GiftPackageMore all use the event
         * string "More", as does the More field above, so all five yield "Benefits_More" and
         * differ only by codes 7004 and 7010 to 7013.
         */
        public static Pair EventMore = new ScreenPair("More","7010",EVENT_ONLY);
        public static Pair CouponMore = new ScreenPair("More","7011",EVENT_ONLY);
        public static Pair NewBoardGiftPackageMore = new ScreenPair("More","7012",EVENT_ONLY);
        public static Pair GiftPackageMore = new ScreenPair("More","7013",EVENT_ONLY);

        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId,fb, sa, type);
            }
        }
    }


    /**
     * Screen id "171". The screen name contains an underscore, so getFb yields strings such as
     * "Benefits_Event_RelatedGame", and splitting a result at the first underscore does not
     * recover the screen name.
     */
    public static class Benefits_Event {
        private static String screenName = "Benefits_Event";
        private static String screenId = "171";

        /**
         * The field is named PagebOpen, but its event string is "PageOpen", giving
         * "Benefits_Event_PageOpen".
         */
        public static Pair PagebOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair RelatedGame = new ScreenPair("RelatedGame","7101",EVENT_DETAIL);
        public static Pair InstallButton = new ScreenPair("InstallButton","7102",EVENT_DETAIL);


        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId,fb, sa, type);
            }
        }
    }

    /**
     * Screen id "172". Field Claim uses the event string "ClaimButton", the reverse of
     * Benefits.ClaimButton, whose string is "Claim".
     */
    public static class Benefits_Coupon {
        private static String screenName = "Benefits_Coupon";
        private static String screenId = "172";

        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);

        public static Pair Claim = new ScreenPair("ClaimButton","7201",EVENT_ONLY);
        public static Pair RelatedGame = new ScreenPair("RelatedGame","7202",EVENT_DETAIL);
        public static Pair InstallButton = new ScreenPair("InstallButton","7203",EVENT_DETAIL);

        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId,fb, sa, type);
            }
        }
    }


    /**
     * Screen id "173"; GiftPackageGame is EVENT_DETAIL with code "7301", and the screen name joins
     * with another underscore, as in "Benefit_gift_package_GiftPackageGame".
     */
    public static class Benefit_gift_package {
        private static String screenName = "Benefit_gift_package";
        private static String screenId = "173";

        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);

        public static Pair GiftPackageGame = new ScreenPair("GiftPackageGame","7301",EVENT_DETAIL);


        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId,fb, sa, type);
            }
        }
    }

    /**
     * Screen id "174", codes 7401 to 7407; Cancel and Copy are EVENT_ONLY and the rest are
     * EVENT_DETAIL.
     */
    public static class Benefit_gift_package_detail {
        private static String screenName = "Benefit_gift_package_detail";
        private static String screenId = "174";

        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair ClaimButton = new ScreenPair("ClaimButton","7401",EVENT_DETAIL);
        public static Pair RelatedGame = new ScreenPair("RelatedGame","7402",EVENT_DETAIL);
        public static Pair InstallButton = new ScreenPair("InstallButton","7403",EVENT_DETAIL);
        public static Pair Cancel = new ScreenPair("Cancel","7404",EVENT_ONLY);
        public static Pair ConfirmInstall = new ScreenPair("ConfirmInstall","7405",EVENT_DETAIL);
        public static Pair Copy = new ScreenPair("Copy","7406",EVENT_ONLY);
        public static Pair View = new ScreenPair("View","7407",EVENT_DETAIL);


        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId,fb, sa, type);
            }
        }
    }
    /**
     * Screen id "175", codes 7501 to 7503, all EVENT_ONLY.
     */
    public static class Benefit_manage_games {
        private static String screenName = "Benefit_manage_games";
        private static String screenId = "175";

        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair RemoveGames = new ScreenPair("RemoveGames","7501",EVENT_ONLY);
        public static Pair AddMyGames = new ScreenPair("AddMyGames","7502",EVENT_ONLY);
        public static Pair AddPopularGames = new ScreenPair("AddPopularGames","7503",EVENT_ONLY);

        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId,fb, sa, type);
            }
        }
    }

    /**
     * Screen id "164". Field Streamer inside class Streamer is the key "Streamer_Streamer" with
     * code "6402".
     */
    public static class Streamer {
        private static String screenName = "Streamer";
        private static String screenId = "164";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair NavigateUp = new ScreenPair("NavigateUp","6401",EVENT_ONLY);
        public static Pair Streamer = new ScreenPair("Streamer","6402",EVENT_DETAIL);

        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
    }
    /**
     * Screen id "167". Field VolumeButton uses the event string "Volume", giving
     * "GameVideo_Volume" with code "6706".
     */
    public static class GameVideo {
        private static String screenName = "GameVideo";
        private static String screenId = "167";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair PlayVideo = new ScreenPair("PlayVideo","6701",EVENT_DETAIL);
        public static Pair GameDetail = new ScreenPair("GameDetail","6702",EVENT_DETAIL);
        public static Pair InstallButton = new ScreenPair("InstallButton","6703",EVENT_DETAIL);
        public static Pair StatusBar = new ScreenPair("StatusBar","6704",EVENT_ONLY);
        public static Pair SwitchButton = new ScreenPair("SwitchButton","6705",EVENT_DETAIL);
        public static Pair VolumeButton = new ScreenPair("Volume","6706",EVENT_DETAIL);

        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "166". FollowStreamFlow and Exit both use the event string "FollowStreamFlow", so
     * both yield "FollowStreamFlow_FollowStreamFlow"; only codes 6605 and 6606 separate them.
     */
    public static class FollowStreamFlow {
        private static String screenName = "FollowStreamFlow";
        private static String screenId = "166";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair NavigateUp = new ScreenPair("NavigateUp","6601",EVENT_ONLY);
        public static Pair Follow = new ScreenPair("Follow","6602",EVENT_DETAIL);
        public static Pair Play = new ScreenPair("Play","6603",EVENT_DETAIL);
        public static Pair Download = new ScreenPair("Download","6604",EVENT_DETAIL);
        public static Pair FollowStreamFlow = new ScreenPair("FollowStreamFlow","6605",EVENT_DETAIL);
        public static Pair Exit = new ScreenPair("FollowStreamFlow","6606",EVENT_DETAIL);

        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
    }


    /**
     * Screen id "165"; field GameLiveDetailPage inside class GameLiveDetailPage is the key
     * "GameLiveDetailPage_GameLiveDetailPage" with code "6504".
     */
    public static class GameLiveDetailPage {
        private static String screenName = "GameLiveDetailPage";
        private static String screenId = "165";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair NavigateUp = new ScreenPair("NavigateUp","6501",EVENT_ONLY);
        public static Pair GameLive = new ScreenPair("GameLive","6502",EVENT_DETAIL);
        public static Pair DownloadButton = new ScreenPair("DownloadButton","6503",EVENT_DETAIL);
        public static Pair GameLiveDetailPage = new ScreenPair("GameLiveDetailPage","6504",EVENT_DETAIL);
        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "162"; MyGameLive yields "LiveStreamListPage_MyGameLive" with code "6202".
     */
    public static class LiveStreamListPage {
        private static String screenName = "LiveStreamListPage";
        private static String screenId = "162";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair NavigateUp = new ScreenPair("NavigateUp","6201",EVENT_ONLY);
        public static Pair MyGameLive = new ScreenPair("MyGameLive","6202",EVENT_ONLY);
        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
    }


    /**
     * Screen id "163"; PopularLive yields "LiveStreamListPagePopular_PopularLive" with code
     * "6302".
     */
    public static class LiveStreamListPagePopular {
        private static String screenName = "LiveStreamListPagePopular";
        private static String screenId = "163";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair NavigateUp = new ScreenPair("NavigateUp","6301",EVENT_ONLY);
        public static Pair PopularLive = new ScreenPair("PopularLive","6302",EVENT_ONLY);
        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
    }


    /**
     * Screen id "160", codes 6001 to 6010 in declaration order, all EVENT_ONLY apart from
     * PageOpen.
     */
    public static class GameLiveStreamPage {
        private static String screenName = "GameLiveStreamPage";
        private static String screenId = "160";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair NavigateTopBanner = new ScreenPair("NavigateTopBanner","6001",EVENT_ONLY);
        public static Pair PageBullet = new ScreenPair("PageBullet","6002",EVENT_ONLY);
        public static Pair MyMoreGame = new ScreenPair("MyMoreGame","6003",EVENT_ONLY);
        public static Pair MyGameLive = new ScreenPair("MyGameLive","6004",EVENT_ONLY);
        public static Pair MorePopular = new ScreenPair("MorePopular","6005",EVENT_ONLY);
        public static Pair PopularLive = new ScreenPair("PopularLive","6006",EVENT_ONLY);
        public static Pair GameList = new ScreenPair("GameList","6007",EVENT_ONLY);
        public static Pair MoreStreamer = new ScreenPair("MoreStreamer","6008",EVENT_ONLY);
        public static Pair Live = new ScreenPair("Live","6009",EVENT_ONLY);
        public static Pair Videos = new ScreenPair("Videos","6010",EVENT_ONLY);
        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "168"; ViewVideDetail is EVENT_DETAIL with code "6802", and the field name matches
     * its event string as written.
     */
    public static class GameVideoStreamPage {
        private static String screenName = "GameVideoStreamPage";
        private static String screenId = "168";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair TapToPlay = new ScreenPair("TapToPlay","6801",EVENT_ONLY);
        public static Pair ViewVideDetail = new ScreenPair("ViewVideDetail","6802",EVENT_DETAIL);

        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
    }


    /**
     * getFb keeps case as given, so the field Scoin here yields "SCoin_Scoin", with the screen
     * name and the event string differing in case.
     */
    public static class SCoin {
        private static String screenName = "SCoin";
        private static String screenId = "167";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair NavigateUp = new ScreenPair("NavigateUp","6701",EVENT_ONLY);
        public static Pair Scoin = new ScreenPair("Scoin","6702",EVENT_ONLY);
        public static Pair Recharge = new ScreenPair("Recharge","6703",EVENT_ONLY);

        public static Pair ConsumeRecords = new ScreenPair("ConsumeRecords","6704",EVENT_ONLY);
        public static Pair RechargeRecords = new ScreenPair("RechargeRecords","6705",EVENT_ONLY);
        public static Pair CouponRecords = new ScreenPair("CouponRecords","6706",EVENT_ONLY);
        public static Pair RecordList = new ScreenPair("RecordList","6707",EVENT_ONLY);
        public static Pair LoginSamsungAccount = new ScreenPair("LoginSamsungAccount","6708",EVENT_ONLY);
        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "138". MonthlyCard and SeasonCard use the event strings "1monthcard" and
     * "3monthcard", so getFb gives for example "GameAccelerateSettingFreeCard_1monthcard";
     * Recharge is declared last but takes code 3804.
     */
    public static class GameAccelerateSettingFreeCard {
        private static String screenName = "GameAccelerateSettingFreeCard";
        private static String screenId = "138";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair Cancel = new ScreenPair("Cancel","3801",EVENT_ONLY);
        public static Pair Receive = new ScreenPair("Receive","3802",EVENT_ONLY);
        public static Pair NavigateUp = new ScreenPair("NavigateUp","3803",EVENT_ONLY);

        public static Pair FreeCard = new ScreenPair("Freecard","3805",EVENT_ONLY);
        public static Pair MonthlyCard = new ScreenPair("1monthcard","3806",EVENT_ONLY);
        public static Pair SeasonCard = new ScreenPair("3monthcard","3807",EVENT_ONLY);
        public static Pair Recharge = new ScreenPair("Recharge","3804",EVENT_ONLY);
        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "137"; unlike the free-card screen, its MonthlyCard and SeasonCard keys use event
     * strings equal to their field names.
     */
    public static class GameAccelerateSettingRecharge {
        private static String screenName = "GameAccelerateSettingRecharge";
        private static String screenId = "137";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair NavigateUp = new ScreenPair("NavigateUp","3701",EVENT_ONLY);
        public static Pair MonthlyCard = new ScreenPair("MonthlyCard","3702",EVENT_ONLY);
        public static Pair SeasonCard = new ScreenPair("SeasonCard","3703",EVENT_ONLY);
        public static Pair Recharge = new ScreenPair("Recharge","3704",EVENT_ONLY);
        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "136", codes 3601 and 3602 for its two action keys.
     */
    public static class GameAccelerateSettingLogin {
        private static String screenName = "GameAccelerateSettingLogin";
        private static String screenId = "136";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair NavigateUp = new ScreenPair("NavigateUp","3601",EVENT_ONLY);
        public static Pair LoginSamsungAccount = new ScreenPair("LoginSamsungAccount","3602",EVENT_ONLY);
        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
    }

    /**
     * Screen id "135"; WifiOptimization and AccelerationManager are EVENT_DETAIL, and the other
     * actions are EVENT_ONLY.
     */
    public static class GameAccelerateSetting {
        private static String screenName = "GameAccelerateSetting";
        private static String screenId = "135";
        public static Pair PageOpen = new ScreenPair("PageOpen",null,EVENT_SCREEN);
        public static Pair BackButton = new ScreenPair("Back",null,EVENT_ONLY);
        public static Pair NavigateUp = new ScreenPair("NavigateUp","3501",EVENT_ONLY);
        public static Pair Recharge = new ScreenPair("Recharge","3502",EVENT_ONLY);
        public static Pair WifiOptimization = new ScreenPair("WifiOptimization","3503",EVENT_DETAIL);
        public static Pair AccelerationManager = new ScreenPair("AccelerationManager","3504",EVENT_DETAIL);
        public static Pair ServiceAgreement = new ScreenPair("ServiceAgreement","3505",EVENT_ONLY);
        public static Pair CustomerServiceCenter = new ScreenPair("CustomerServiceCenter","3506",EVENT_ONLY);

        public static class ScreenPair extends Pair {
            public ScreenPair(String fb, String sa, int type) {
                super(screenName, screenId, fb, sa, type);
            }
        }
    }


    /**
     * User-property pairs have a different shape from Pair: a group name and a value, with no
     * screen, code or type, and no joined getter. Each of the setting classes from here on offers
     * an ON and an OFF instance for a single group.
     */
    public static class UUGameBoosterSettingProperty {
        public static UserProperty ON = new UserProperty("UUGameBooster","ON");
        public static UserProperty OFF = new UserProperty("UUGameBooster","OFF");
    }

    /**
     * Group "MarketingInformation" with values "ON" and "OFF"; callers pick the instance that
     * matches the setting's state.
     */
    public static class MarketingInformationSettingProperty {
        public static UserProperty ON = new UserProperty("MarketingInformation","ON");
        public static UserProperty OFF = new UserProperty("MarketingInformation","OFF");
    }

    /**
     * Group "AppNotification"; GameLauncherSettings.AppNotifications is a separate Pair with no
     * code link to these two values.
     */
    public static class AppNotificationSettingProperty {
        public static UserProperty ON = new UserProperty("AppNotification","ON");
        public static UserProperty OFF = new UserProperty("AppNotification","OFF");
    }

    /**
     * Group "SaveMobileData", the same string as the event string of Settings.SaveMobileData,
     * though the two objects share nothing but that text.
     */
    public static class SaveMobileDataSettingProperty {
        public static UserProperty ON = new UserProperty("SaveMobileData","ON");
        public static UserProperty OFF = new UserProperty("SaveMobileData","OFF");
    }

    /**
     * Group "HideGamesIcons" with the usual "ON" and "OFF" values.
     */
    public static class HideGamesIconsSettingProperty {
        public static UserProperty ON = new UserProperty("HideGamesIcons","ON");
        public static UserProperty OFF = new UserProperty("HideGamesIcons","OFF");
    }

    /**
     * Four values for group "GamePerformance", written with a leading capital, for example
     * High.getPropertyName() returns "High".
     */
    public static class GamePerformanceProperty {
        public static UserProperty High = new UserProperty("GamePerformance","High");
        public static UserProperty Normal= new UserProperty("GamePerformance","Normal");
        public static UserProperty Low= new UserProperty("GamePerformance","Low");
        public static UserProperty Custom= new UserProperty("GamePerformance","Custom");
    }

    /**
     * Group "MuteGame" with "ON" and "OFF" values.
     */
    public static class MuteGameProperty{
        public static UserProperty ON = new UserProperty("MuteGame","ON");
        public static UserProperty OFF = new UserProperty("MuteGame","OFF");
    }

    /**
     * GroupName is read by the fields below during static initialization, so it must stay above
     * them for the same ordering reason as screenName in the screen classes; moved below, each
     * property here would get a null group.
     */
    public static class EnableUserProperty {
        private static String GroupName = "Enable";
        /**
         * Values in this group are lower case, for example Setting.getPropertyName() returns
         * "setting" under group "Enable".
         */
        public static UserProperty Setting = new UserProperty(GroupName,"setting");
        public static UserProperty MainView = new UserProperty(GroupName,"mainview");
        public static UserProperty Recording = new UserProperty(GroupName,"recording");
        public static UserProperty GameTools = new UserProperty(GroupName,"gametools");
        public static UserProperty SmartSwitch = new UserProperty(GroupName,"smartswitch");
        public static UserProperty FOTA = new UserProperty(GroupName,"fota");
        public static UserProperty PERFORMANCE = new UserProperty(GroupName,"performance");
    }
    /**
     * Holder of two strings fixed at construction; both fields are final, and the getters return
     * them as given, with no null check and no joined form.
     */
    public static class UserProperty {
        private final String groupName;
        private final String propertyName;
        public UserProperty(String groupName,String propertyName) {
            this.groupName = groupName;
            this.propertyName = propertyName;
        }
        /**
         * Returns the group, for example "GamePerformance" for each GamePerformanceProperty
         * instance.
         */
        public String getGroupName() {
            return groupName;
        }
        /**
         * Returns the value within the group, for example "Custom" for
         * GamePerformanceProperty.Custom.
         */
        public String getPropertyName() {
            return propertyName;
        }
    }

}
