/*
 * Declares a fixed catalogue of tracking events, grouped by screen. Each screen is a singleton
 * Screen holding an id and a name prefix. Each of its events is an EventInfo that points back to
 * that screen and builds a full name from the screen's prefix. Each nested object is a Kotlin
 * singleton, so a screen and all its EventInfo values are built once, the first time that screen
 * object is used, and are reused after that. The defaultEvents and extraEvents sets pick out
 * particular EventInfo instances from several screens. The PropertyGroup objects pair a group name
 * with fixed property strings. Nothing here sends or stores events; the code only builds and holds
 * values.
 */
package com.samsung.android.game.gamehome.bigdata

/**
 * Holds only constants and nested singletons. Reading defaultEvents or extraEvents initializes
 * this outer object, which builds both sets and so initializes every screen object they name.
 * Using a nested screen such as LibraryScreen directly does not run the set initializers, because
 * each nested object is its own class with its own initialization.
 */
object BigDataEvents {

    /**
     * Base for every screen singleton. id labels the screen, and prefix is the text that
     * EventInfo.fullName puts before each event name. Nothing here checks that ids or prefixes are
     * unique; the values come only from the literals each subclass passes, such as "131" and
     * "Main" for MainScreen.
     */
    abstract class Screen(val id: String, val prefix: String)

    /**
     * One trackable event. Every screen object passes itself as screen, so each event knows its
     * owner. EventInfo is neither a data class nor overrides equals or hashCode, so two instances
     * with identical fields are still unequal. Membership in defaultEvents and extraEvents is
     * therefore decided by the exact instance.
     */
    class EventInfo(
        val screen: Screen,
        val id: String?,
        val name: String
    ) {
        /**
         * Computed once, at construction, by joining the owning screen's prefix and name with an
         * underscore: MainScreen.bannerShow gives "Main" + "_" + "BannerShow" = "Main_BannerShow".
         * The value is read while the screen object is still running its own initializer. It works
         * because the Screen superclass constructor stores prefix before the subclass property
         * initializers create any EventInfo.
         */
        val fullName = "${screen.prefix}_$name"
    }

    /**
     * Pairs one property value with the PropertyGroup it belongs to. Each group object passes
     * itself as group, the same way screens pass themselves to EventInfo. Like EventInfo, it does
     * not override equals, so two instances compare by identity.
     */
    @Suppress("unused")
    class GroupProperty(
        val group: PropertyGroup,
        val property: String
    )

    /**
     * Base for the property groups at the end of BigDataEvents. name is the group's label, for
     * example "IconSize" for IconSizeGroup and "SetLocation" for SetLocationGroup.
     */
    abstract class PropertyGroup(val name: String)

    /**
     * Read-only set of 19 event instances from six screens: MainScreen, GameDetailsScreen,
     * GalaxyRankingScreen, ThemelistsScreen, QuickPanelScreen and DrawerScreen. setOf keeps the
     * order written here when the set is iterated. Every entry except the last has a name ending
     * in Show, Showed or Shown. Because membership is by instance, QuickPanelScreen.pageOpen is
     * not contained, even though it has the same id as dSharingStatusAlertShown.
     */
    val defaultEvents = setOf(
        MainScreen.bannerShow,
        MainScreen.adShowed,
        MainScreen.discordAnnouncementShown,
        MainScreen.dycardShown,
        GameDetailsScreen.marketingTextShown,
        GameDetailsScreen.relatedGameIconShown,
        GameDetailsScreen.genreGameShown,
        GameDetailsScreen.youTubeShown,
        GameDetailsScreen.dailyRankingShown,
        GameDetailsScreen.totalPlayTimeShown,
        GameDetailsScreen.galaxyGamersShown,
        GameDetailsScreen.dailyPlayTimeShown,
        GameDetailsScreen.themeListsIconShown,
        GalaxyRankingScreen.rankingListShown,
        GalaxyRankingScreen.rankingIconShown,
        ThemelistsScreen.rankingIconShown,
        QuickPanelScreen.dSharingStatusAlertShown,
        DrawerScreen.partnerShown,
        GameDetailsScreen.dailyPlayTimeClicked
    )

    /**
     * Read-only set of 17 click, tap, download and partner-connection events from seven screens,
     * iterated in the order written. It shares no instance with defaultEvents, so an event is in
     * at most one of the two sets. Most events, such as MainScreen.pageOpen, are in neither set.
     * To add one, list the exact val; a newly built EventInfo with the same id and name would not
     * match.
     */
    val extraEvents = setOf(
        MainScreen.bannerTap,
        MainScreen.iconBannerClicked,
        MainScreen.imageBannerClicked,
        MainScreen.adClicked,
        MainScreen.discordAnnouncementClicked,
        MainScreen.dycardClicked,
        GameDetailsScreen.downloadGame,
        GameDetailsScreen.marketingTextClicked,
        GameDetailsScreen.themeDownloadGame,
        SearchResultsScreen.dlGameFromGS,
        DiscordMainScreen.nowPlayingDmClicked,
        DiscordMainScreen.recentlyPlayedDmClicked,
        DiscordMainScreen.popularServerClicked,
        ConnectPartnerScreen.connectAccount,
        ConnectPartnerScreen.notNow,
        GalaxyRankingScreen.downloadGame,
        ThemelistsScreen.downloadGame
    )

    /**
     * Screen "131" with the prefix "Main". It supplies four entries to defaultEvents (bannerShow,
     * adShowed, discordAnnouncementShown, dycardShown) and six to extraEvents, for example
     * bannerTap and adClicked. Every event here is a val, so each is built once when MainScreen is
     * first touched. For example, pageOpen.fullName is "Main_PageOpen".
     */
    object MainScreen: Screen("131", "Main") {
        val updatePopupCancel = EventInfo(this, "3191", "UpdatePopupCancel")
        val updatePopupOK = EventInfo(this, "3192", "UpdatePopupOK")
        val overlayPopupCancel = EventInfo(this, "3193", "OverlayPopupCancel")
        val overlayPopupOK = EventInfo(this, "3194", "OverlayPopupOK")
        val legalUpdateShown = EventInfo(this, "31049", "LegalUpdateShown")
        val legalUpdateAgree = EventInfo(this, "3126", "LegalUpdateAgree")
        val marketingPopupShown = EventInfo(this, "31057", "MarketingPopupShown")
        val marketingPopupOK = EventInfo(this, "31058", "MarketingPopupOK")
        val marketingPopupCancel = EventInfo(this, "31059", "MarketingPopupCancel")
        val gcfPopupShown = EventInfo(this, "3132", "GCFPopupShown")
        val gcfPopupDismissed = EventInfo(this, "3133", "GCFPopupDismissed")
        val bookmarkPrefill = EventInfo(this, "3196", "BookmarkPrefill")
        val gameRunInHome = EventInfo(this, "3101", "GameRunInHome")
        val scrollToEnd = EventInfo(this, "31007", "ScrollToEnd")
        val gameDetails = EventInfo(this, "3164", "GameDetails")
        val pageOpen = EventInfo(this, "31001", "PageOpen")
        val pageLoaded = EventInfo(this, "31003", "PageLoaded")
        val libraryLoaded = EventInfo(this, "31002", "LibraryLoaded")
        val overlayLibrary = EventInfo(this, "3172", "OverlayLibrary")
        val networkRetry = EventInfo(this, "3130", "NetworkRetry")
        val inlineCueShown = EventInfo(this, "31054", "InlineCueShown")
        val inlineCueRemoved = EventInfo(this, "3165", "InlineCueRemoved")
        val inlineCueTurnon = EventInfo(this, "3166", "InlineCueTurnon")
        val recent = EventInfo(this, "31011", "Recent")
        val profile = EventInfo(this, "31012", "Profile")
        val indicator = EventInfo(this, "3195", "Indicator")
        // In defaultEvents. Its tap counterpart bannerTap is in extraEvents, and bannerInstalled
        // is in neither set.
        val bannerShow = EventInfo(this, "31050", "BannerShow")
        val bannerTap = EventInfo(this, "3131", "BannerTap")
        val bannerInstalled = EventInfo(this, "31051", "BannerInstalled")
        val iconBannerClicked = EventInfo(this, "3134", "IconBannerClicked")
        val iconBannerInstalled = EventInfo(this, "31017", "IconBannerInstalled")
        val imageBannerClicked = EventInfo(this, "3137", "ImageBannerClicked")
        val imageBannerInstalled = EventInfo(this, "31019", "ImageBannerInstalled")
        val adShowed = EventInfo(this, "31023", "AdShowed")
        val adClicked = EventInfo(this, "3135", "AdClicked")
        // Built with a null id, unlike bannerInstalled and dycardInstalled next to it. Its
        // fullName "Main_AdInstalled" is still produced.
        val adInstalled = EventInfo(this, null, "AdInstalled")
        val popupHideGamesCancel = EventInfo(this, "3167", "PopupHideGamesCancel")
        val popupHidegamesOk = EventInfo(this, "3168", "PopupHidegamesOk")
        val discordNotiClicked = EventInfo(this, "3105", "DiscordNotiClicked")
        val discordNotiShown = EventInfo(this, "31041", "DiscordNotiShown")
        val discordFriendsExisting = EventInfo(this, "31043", "DiscordFriendsExisting")
        val discordAnnouncementClicked = EventInfo(this, "3112", "DiscordAnnouncementClicked")
        val discordAnnouncementShown = EventInfo(this, "31044", "DiscordAnnouncementShown")
        val discordAppInstalled = EventInfo(this, "31045", "DiscordAppInstalled")
        // Also built with a null id; its fullName is "Main_DiscordPresenceDone".
        val discordPresenceDone = EventInfo(this, null, "DiscordPresenceDone")
        val dycardShown = EventInfo(this, "31031", "DycardShown")
        val dycardClicked = EventInfo(this, "3162", "DycardClicked")
        val dycardInstalled = EventInfo(this, "31032", "DycardInstalled")
        val addGameLauncher = EventInfo(this, "3173", "AddGameLauncher")
        val priorityMode = EventInfo(this, "3177", "PriorityMode")
        val toggle = EventInfo(this, "3178", "Toggle")
        val bookmark = EventInfo(this, "3179", "Bookmark")
        val bookmarkAdd = EventInfo(this, "3180", "BookmarkAdd")
        val bookmarkMore = EventInfo(this, "3181", "BookmarkMore")
        val notificationShown = EventInfo(this, "3182", "NotificationShown")
        val notificationClicked = EventInfo(this, "3183", "NotificationClicked")
        val notificationMore = EventInfo(this, "3184", "NotificationMore")
        val historyShown = EventInfo(this, "3185", "HistoryShown")
        val historyClicked = EventInfo(this, "3186", "HistoryClicked")
        val historyMore = EventInfo(this, "3187", "HistoryMore")
        val homeTab = EventInfo(this, "3188", "HomeTab")
        val instantPlaysTab = EventInfo(this, "3189", "InstantPlaysTab")
        val egg = EventInfo(this, "3191", "Egg")
        val bookmarkTips = EventInfo(this, "3195", "BookmarkTips")
        val profileSignIn = EventInfo(this, "3196", "ProfileSignIn")
        val priorityModePopUp = EventInfo(this, "3197", "PriorityModePopUp")
        val priorityModeOK = EventInfo(this, "3198", "PriorityModeOK")
        val priorityModeCancel = EventInfo(this, "3199", "PriorityModeCancel")
        val moreMenu = EventInfo(this, "3190", "MoreMenu")
        val notiPermissionPopupAgree = EventInfo(this, "31083", "NotiPermissionPopupAgree")
        val notiPermissionPopupCancel = EventInfo(this, "31084", "NotiPermissionPopupCancel")
        val criticalUpdateShown = EventInfo(this, "31085", "CriticalUpdateShown")
        val criticalUpdateCancel = EventInfo(this, "31086", "CriticalUpdateCancel")
        val criticalUpdateOK = EventInfo(this, "31087", "CriticalUpdateOK")
        // GH8MainScreen has events with the same names (QIPInstallClicked, QIPInstallDone) but
        // different ids. Their fullNames differ too, "Main_QIPInstallClicked" against
        // "GH8Main_QIPInstallClicked", so the two screens never collide on full name.
        val qipInstallClicked = EventInfo(this, "31089", "QIPInstallClicked")
        val qipInstallDone = EventInfo(this, "31090", "QIPInstallDone")
        val saConsentShown = EventInfo(this, "31092", "SAConsentShown")
        val youtubePlayClicked = EventInfo(this, "31093", "YoutubePlayClicked")
        val youtubeWatchtoEnd = EventInfo(this, "31094", "YoutubeWatchtoEnd")
        val youtubePauseClicked = EventInfo(this, "31095", "YoutubePauseClicked")
        val youtubeSeekbarClicked = EventInfo(this, "31096", "YoutubeSeekbarClicked")
    }

    /**
     * Screen "154" with the prefix "WelcomePage". Both PageOpen and Agree come in a plain form
     * plus NewUser, ActiveUser and ReturnUser variants, and each variant is its own instance. For
     * example, agreeReturnUser.fullName is "WelcomePage_AgreeReturnUser". None of these events is
     * in defaultEvents or extraEvents.
     */
    object WelcomePageScreen: Screen("154", "WelcomePage") {
        val pageOpen = EventInfo(this, "54001", "PageOpen")
        val pageOpenNewUser = EventInfo(this, "54002", "PageOpenNewUser")
        val pageOpenActiveUser = EventInfo(this, "54003", "PageOpenActiveUser")
        val pageOpenReturnUser = EventInfo(this, "54004", "PageOpenReturnUser")
        val agree = EventInfo(this, "5401", "Agree")
        val agreeNewUser = EventInfo(this, "5404", "AgreeNewUser")
        val agreeActiveUser = EventInfo(this, "5405", "AgreeActiveUser")
        val agreeReturnUser = EventInfo(this, "5406", "AgreeReturnUser")
        val hideIconAgree = EventInfo(this, "5407", "HideIconAgree")
        val dataProcessAgree = EventInfo(this, "5408", "DataProcessAgree")
        val marketingInformation = EventInfo(this, "5409", "MarketingInformation")
        val gcfAgree = EventInfo(this, "5410", "GCFAgree")
        val closeApp = EventInfo(this, "5411", "CloseApp")
        val gcfShareAgree = EventInfo(this, "5412", "GCFShareAgree")
        val mktPersonalInfo = EventInfo(this, "5413", "MKTPersonalInfo")
        val tryAgainShown = EventInfo(this, "5414", "TryAgainShown")
        val tryAgainClicked = EventInfo(this, "5415", "TryAgainClicked")
    }

    /**
     * Screen "133" with the prefix "DiscordMain". Its events are grouped by section, and the
     * NowPlaying, RecentlyPlayed and PopularServer sections each have their own Shown, Clicked and
     * Empty events. Only nowPlayingDmClicked, recentlyPlayedDmClicked and popularServerClicked are
     * in extraEvents; the matching Shown events are in no set.
     */
    object DiscordMainScreen: Screen("133", "DiscordMain") {
        val pageOpen = EventInfo(this, "33001", "PageOpen")
        val gotoDiscordApp = EventInfo(this, "3301", "GotoDiscordApp")
        val more = EventInfo(this, "3302", "More")
        val networkRetry = EventInfo(this, "3318", "NetworkRetry")
        val nowPlayingVoiceChatShown = EventInfo(this, "33003", "NowPlayingVoiceChatShown")
        val nowPlayingVoiceChatClicked = EventInfo(this, "3306", "NowPlayingVoiceChatClicked")
        val nowPlayingExpand = EventInfo(this, "3307", "NowPlayingExpand")
        val nowPlayingDmShown = EventInfo(this, "33004", "NowPlayingDmShown")
        val nowPlayingDmClicked = EventInfo(this, "3308", "NowPlayingDmClicked")
        val nowPlayingDiscordAppInstalled = EventInfo(this,"33005", "NowPlayingDiscordAppInstalled")
        val nowPlayingPlayGame = EventInfo(this, "3309", "NowPlayingPlayGame")
        val nowPlayingDetailPage = EventInfo(this,"3310", "NowPlayingDetailPage")
        val refresh = EventInfo(this, "33002", "Refresh")
        val recentlyPlayedGameShown = EventInfo(this, "33006", "RecentlyPlayedGameShown")
        val recentlyPlayedGameClicked = EventInfo(this, "3311", "RecentlyPlayedGameClicked")
        val recentlyPlayedExpand = EventInfo(this, "3312", "RecentlyPlayedExpand")
        val recentlyPlayedDmShown = EventInfo(this, "33007", "RecentlyPlayedDmShown")
        val recentlyPlayedRunGame = EventInfo(this, "3313", "RecentlyPlayedRunGame")
        val recentlyPlayedDmClicked = EventInfo(this, "3314", "RecentlyPlayedDmClicked")
        val recentlyPlayedDiscordAppInstalled = EventInfo(this, "33008", "RecentlyPlayedDiscordAppInstalled")
        val popularServerShown = EventInfo(this, "33009", "PopularServerShown")
        val popularServerClicked = EventInfo(this, "3315", "PopularServerClicked")
        val popularServerDiscordAppInstalled = EventInfo(this, "33010", "PopularServerDiscordAppInstalled")
        val nowPlayingEmpty = EventInfo(this, "33011", "NowPlayingEmpty")
        val recentlyPlayedEmpty = EventInfo(this, "33012", "RecentlyPlayedEmpty")
        val popularServerEmpty = EventInfo(this, "33013", "PopularServerEmpty")
        val signupforDiscord = EventInfo(this, "3316", "SignupforDiscord")
        val signIn =EventInfo(this, "3317", "SignIn")
        /**
         * The EUSSO and EU events and the NUSSO and NU events form two parallel sets of names with
         * separate ids. The EU group also has euLinkingWebDone, which has a null id and no NU
         * counterpart.
         */
        val eussoLoggedin = EventInfo(this, "33014", "EUSSOLoggedin")
        val eussoNewLogin = EventInfo(this, "33015", "EUSSONewLogin")
        val euDiscordAppCheck = EventInfo(this, "33016", "EUDiscordAppCheck")
        val euLinkingWeb = EventInfo(this, "33017", "EULinkingWeb")
        val euLinkingWebDone = EventInfo(this, null, "EULinkingWebDone")
        val nussoLoggedin = EventInfo(this, "33020", "NUSSOLoggedin")
        val nussoNewLogin = EventInfo(this, "33021", "NUSSONewLogin")
        val nuDiscordAppCheck = EventInfo(this, "33022", "NUDiscordAppCheck")
        val nuDiscordAppInstalled = EventInfo(this, "33023", "NUDiscordAppInstalled")
    }

    /**
     * Screen "134" with the prefix "ConnectPartner". Both button events, connectAccount and
     * notNow, are in extraEvents, while pageOpen is in neither set.
     */
    object ConnectPartnerScreen: Screen("134", "ConnectPartner") {
        val pageOpen = EventInfo(this, "34001", "PageOpen")
        val connectAccount = EventInfo(this, "3401", "ConnectAccount")
        val notNow = EventInfo(this, "3402", "NotNow")
    }

    /**
     * Screen "132" with the prefix "Library". uninstall here gives "Library_Uninstall", which is
     * distinct from GameDetailsScreen.uninstall ("GameDetails_Uninstall"). So the same event name
     * used on two screens still yields distinct full names.
     */
    object LibraryScreen: Screen("132", "Library") {
        val pageOpen = EventInfo(this, "32001", "PageOpen")
        val closeLibrary = EventInfo(this, "3201", "CloseLibrary")
        val gameRunInLibrary = EventInfo(this, "3202", "GameRunInLibrary")
        val libraryMore = EventInfo(this, "3203", "LibraryMore")
        val gameMore = EventInfo(this, "3204", "GameMore")
        val sortGames = EventInfo(this, "3207", "SortGames")
        val originalGameCancel = EventInfo(this, "3210", "OriginalGameCancel")
        val originalGameRemove = EventInfo(this, "3211", "OriginalGameRemove")
        val uninstall = EventInfo(this, "3217", "Uninstall")
        val removeFromGL = EventInfo(this, "3218", "RemoveFromGL")
        val navigateUp = EventInfo(this, "3219", "NavigateUp")
        val customLibrary = EventInfo(this, "3214", "CustomLibrary")
        val gameSoundMute = EventInfo(this, "3226", "GameSoundMute")
        val ipHistoryRunInLibrary = EventInfo(this, "3224", "IPHistoryRunInLibrary")
        val ipHistoryMore = EventInfo(this, "3225", "IPHistoryMore")
    }

    /**
     * Screen "128" with the prefix "GamePlaying". It has two events; unmute.fullName is
     * "GamePlaying_Unmute".
     */
    object GamePlayingScreen: Screen("128", "GamePlaying") {
        val pageOpen = EventInfo(this, "28001", "PageOpen")
        val unmute = EventInfo(this, "2801", "Unmute")
    }

    /**
     * Screen "127" with the prefix "SystemNotifications". It has no pageOpen. Instead there is one
     * shown event and one event each for the positive, negative and neutral actions, giving for
     * example "SystemNotifications_SystemNotiNeutral".
     */
    object SystemNotificationsScreen: Screen("127", "SystemNotifications") {
        val systemNotiShown = EventInfo(this, "27001", "SystemNotiShown")
        val systemNotiPositive = EventInfo(this, "2701", "SystemNotiPositive")
        val systemNotiNegative = EventInfo(this, "2702", "SystemNotiNegative")
        val systemNotiNeutral = EventInfo(this, "2703", "SystemNotiNeutral")
    }

    /**
     * Screen "126" with the prefix "ErasePersonalData". The two popup outcomes are separate
     * instances, erasePopupCancel and erasePopupErase. erase itself is a third instance with the
     * full name "ErasePersonalData_Erase".
     */
    object ErasePersonalDataScreen: Screen("126", "ErasePersonalData") {
        val pageOpen = EventInfo(this, "26001", "PageOpen")
        val navigateUp = EventInfo(this, "2601", "NavigateUp")
        val erase = EventInfo(this, "2602", "Erase")
        val erasePopupCancel = EventInfo(this, "2603", "ErasePopupCancel")
        val erasePopupErase = EventInfo(this, "2604", "ErasePopupErase")
    }

    /**
     * Screen "124" with the prefix "Settings". Many names here also appear on other screens
     * (navigateUp, update, about, samsungAccount). They stay separate because each gets the
     * "Settings_" prefix in fullName and an id of its own.
     */
    object SettingsScreen: Screen("124", "Settings") {
        val pageOpen = EventInfo(this, "24001", "PageOpen")
        val navigateUp = EventInfo(this, "2401", "NavigateUp")
        val updateRemove = EventInfo(this, "2402", "UpdateRemove")
        val update = EventInfo(this, "2403", "Update")
        val hideGames = EventInfo(this, "2404", "HideGames")
        val saveMobileData = EventInfo(this, "2405", "SaveMobileData")
        val appNotification = EventInfo(this, "2406", "AppNotification")
        val marketingInformation = EventInfo(this, "2407", "MarketingInformation")
        val about = EventInfo(this, "2408", "About")
        val notiBadge = EventInfo(this, "2409", "NotiBadge")
        val hidePlayTime = EventInfo(this, "2412", "HidePlayTime")
        val erasePersonalData = EventInfo(this, "2413", "ErasePersonalData")
        val contactUs = EventInfo(this, "2414", "ContactUs")
        val samsungAccount = EventInfo(this, "2415", "SamsungAccount")
        val dataProcess = EventInfo(this, "2416", "DataProcess")
        /**
         * The property cannot be called continue, which is a Kotlin hard keyword, unless backticks
         * are used. The event name stays "Continue", so fullName is "Settings_Continue".
         */
        val continueButton = EventInfo(this, "2417", "Continue")
        val adsPrivacySettings = EventInfo(this, "2418", "AdsPrivacySettings")
        val adPrivacyNotice = EventInfo(this, "2419", "AdPrivacyNotice")
        val theme = EventInfo(this, "2420", "Theme")
        val privacyNotice = EventInfo(this, "2421", "PrivacyNotice")
        val permissions = EventInfo(this, "2422", "Permissions")
        val integratedMarketing = EventInfo(this, "2427", "IntegratedMarketing")
        val integratedMarketingDetailOpen = EventInfo(this, "2424", "IntegratedMarketingDetailOpen")
        val integratedMarketingDetailBack = EventInfo(this, "2425", "IntegratedMarketingDetailBack")
        val integratedMarketingLinkClicked = EventInfo(this, "2426", "IntegratedMarketingLinkClicked")
        /**
         * The four IP2Auto events (the setting plus the popup open, cancel and turn-off events)
         * are separate instances with consecutive ids from "2428" to "2431".
         */
        val ip2AutoHybrid = EventInfo(this, "2428", "IP2AutoHybrid")
        val ip2AutoPopupOpen = EventInfo(this, "2429", "IP2AutoPopupOpen")
        val ip2AutoPopupCancelClicked = EventInfo(this, "2430", "IP2AutoPopupCancelClicked")
        val ip2AutoPopupTurnOffClicked = EventInfo(this, "2431", "IP2AutoPopupTurnOffClicked")
    }

    /**
     * Screen "123" with the prefix "GameNotiSettings". The three choices (both, gameLaucherOnly,
     * notiPanelOnly) are separate events, so the chosen option is told apart by which instance is
     * used, not by a parameter.
     */
    object GameNotiSettingsScreen: Screen("123", "GameNotiSettings") {
        val pageOpen = EventInfo(this, "23001", "PageOpen")
        val navigateUp = EventInfo(this, "2301", "NavigateUp")
        val both = EventInfo(this, "2302", "Both")
        val gameLaucherOnly = EventInfo(this, "2303", "GameLaucherOnly")
        val notiPanelOnly = EventInfo(this, "2304", "NotiPanelOnly")
    }

    /**
     * Screen "122" with the prefix "Announcement". announcementDetails.fullName is
     * "Announcement_AnnouncementDetails".
     */
    object AnnouncementScreen: Screen("122", "Announcement") {
        val pageOpen = EventInfo(this, "22001", "PageOpen")
        val navigateUp = EventInfo(this, "2201", "NavigateUp")
        val announcementDetails = EventInfo(this, "2202", "AnnouncementDetails")
    }

    /**
     * Screen "121" with the prefix "GameNotifications". The delete flow has three instances:
     * delete, deletePopupCancel and deletePopDelete, whose name is "DeletePopDelete" exactly as
     * written.
     */
    object GameNotificationsScreen: Screen("121", "GameNotifications") {
        val pageOpen = EventInfo(this, "21001", "PageOpen")
        val navigateUp = EventInfo(this, "2101", "NavigateUp")
        val more = EventInfo(this, "2103", "More")
        val notiClicked = EventInfo(this, "2112", "NotiClicked")
        val longPress = EventInfo(this, "2104", "LongPress")
        val byDate = EventInfo(this, "2105", "ByDate")
        val byGames = EventInfo(this, "2106", "ByGames")
        val selectAll = EventInfo(this, "2107", "SelectAll")
        val delete = EventInfo(this, "2109", "Delete")
        val deletePopupCancel = EventInfo(this, "2110", "DeletePopupCancel")
        val deletePopDelete = EventInfo(this, "2111", "DeletePopDelete")
        val smarttipClicked = EventInfo(this, "2113", "SmarttipClicked")
        val notiAccessCancel = EventInfo(this, "2114", "NotiAccessCancel")
        val notiAccessGoToSettings = EventInfo(this, "2115", "NotiAccessGoToSettings")
    }

    /**
     * Screen "137" with the prefix "QuickPanel". Only dSharingStatusAlertShown is in
     * defaultEvents. pageOpen is a separate object built from the same id, so it is not in that
     * set.
     */
    object QuickPanelScreen: Screen("137", "QuickPanel") {
        val pageOpen = EventInfo(this, "37001", "PageOpen")
        val dSharingStatusAlertShown = EventInfo(this, "37001", "DSharingStatusAlertShown") // The same as pageOpen
        val dSharingStatusAlertClicked = EventInfo(this, "3701", "DSharingStatusAlertClicked")
    }

    /**
     * Screen "125" with the prefix "About". Its update event gives "About_Update", which differs
     * from SettingsScreen.update's "Settings_Update".
     */
    object AboutScreen: Screen("125", "About") {
        val pageOpen = EventInfo(this, "25001", "PageOpen")
        val navigateUp = EventInfo(this, "2501", "NavigateUp")
        val appInfo = EventInfo(this, "2502", "AppInfo")
        val update = EventInfo(this, "2503", "Update")
        val toC = EventInfo(this, "2504", "ToC")
        val pp = EventInfo(this, "2505", "PP")
        val openSourceLicenses = EventInfo(this, "2506", "OpenSourceLicenses")
        val retry = EventInfo(this, "2507", "Retry")
        val download = EventInfo(this, "2508", "Download")
        val previousVersion = EventInfo(this, "2509", "PreviousVersion")
    }

    /**
     * Screen "151" with the prefix "LegalHistory". viewPrevious.fullName is
     * "LegalHistory_ViewPrevious".
     */
    object LegalHistoryScreen: Screen("151", "LegalHistory") {
        val pageOpen = EventInfo(this, "51001", "PageOpen")
        val viewPrevious = EventInfo(this, "5101", "ViewPrevious")
    }

    /**
     * Screen "109" with the prefix "Drawer". The ids are strings, so leading zeros such as those
     * in "09001" are kept; parsing one to a number would give 9001. partnerShown is in
     * defaultEvents, while partnerClicked and the other drawer events are in no set.
     */
    object DrawerScreen: Screen("109", "Drawer") {
        val pageOpen = EventInfo(this, "09001", "PageOpen")
        val navigateUp = EventInfo(this, "09002", "NavigateUp")
        val settings = EventInfo(this, "0901", "Settings")
        val playHistory = EventInfo(this, "0902", "PlayHistory")
        val galaxyRanking = EventInfo(this, "0903", "GalaxyRanking")
        val galaxyNotifications = EventInfo(this, "0904", "GalaxyNotifications")
        val search = EventInfo(this, "0905", "Search")
        val gamePerformance = EventInfo(this, "0906", "GamePerformance")
        val galaxyStore = EventInfo(this, "0907", "GalaxyStore")
        val community = EventInfo(this, "0908", "Community")
        val notice = EventInfo(this, "0909", "Notice")
        val labs = EventInfo(this, "0910", "Labs")
        val partnerClicked = EventInfo(this, "0911", "PartnerClicked")
        val partnerShown = EventInfo(this, "09003", "PartnerShown")
        val benefits = EventInfo(this, "0912", "Benefits")
        val samsungAccount = EventInfo(this, "0913", "SamsungAccount")
        val gameBooster = EventInfo(this, "0914", "GameBooster")
        val gamePluginsShown = EventInfo(this, "09004", "GamePluginsShown")
        val gamePluginsClicked = EventInfo(this, "0915", "GamePluginsClicked")
        val bookmark = EventInfo(this, "0916", "Bookmark")
    }

    /**
     * Screen "107" with the prefix "Themelists". rankingIconShown is in defaultEvents and
     * downloadGame is in extraEvents. GalaxyRankingScreen has events of the same names but as
     * different instances, giving for example "Themelists_RankingIconShown" against
     * "GalaxyRanking_RankingIconShown".
     */
    object ThemelistsScreen: Screen("107", "Themelists") {
        val pageOpen = EventInfo(this, "07001", "PageOpen")
        val navigateUp = EventInfo(this, "0701", "NavigateUp")
        val gameDetails = EventInfo(this, "0702", "GameDetails")
        val playGame = EventInfo(this, "0703", "PlayGame")
        val downloadGame = EventInfo(this, "0704", "DownloadGame")
        val downloadGameInstalled = EventInfo(this, "07002", "DownloadGameInstalled")
        val rankingIconShown = EventInfo(this, "07003", "RankingIconShown")
    }

    /**
     * Screen "105" with the prefix "GalaxyRanking". rankingListShown and rankingIconShown are in
     * defaultEvents, and downloadGame is in extraEvents. rankingListClicked, playGame and the
     * banner events are in no set.
     */
    object GalaxyRankingScreen: Screen("105", "GalaxyRanking") {
        val pageOpen = EventInfo(this, "05001", "PageOpen")
        val navigateUp = EventInfo(this, "0501", "NavigateUp")
        val rankingListShown = EventInfo(this, "05002", "RankingListShown")
        val rankingListClicked = EventInfo(this, "0502", "RankingListClicked")
        val gameDetails = EventInfo(this, "0503", "GameDetails")
        val rankingIconShown = EventInfo(this, "05003", "RankingIconShown")
        val downloadGame = EventInfo(this, "0504", "DownloadGame")
        val downloadGameInstalled = EventInfo(this, "05004", "DownloadGameInstalled")
        val playGame = EventInfo(this, "0505", "PlayGame")
        val bannerShown = EventInfo(this, "05006", "BannerShown")
        val bannerClicked = EventInfo(this, "0506", "BannerClicked")
        val bannerInstalled = EventInfo(this, "0507", "BannerInstalled")
    }

    /**
     * Screen "140" with the prefix "DisplayGame". Each of the two choices, homeAndApps and
     * gameLauncher, is its own event.
     */
    object DisplayGameScreen: Screen("140", "DisplayGame") {
        val pageOpen = EventInfo(this, "40001", "PageOpen")
        val homeAndApps = EventInfo(this, "4001", "HomeAndApps")
        val gameLauncher = EventInfo(this, "4002", "GameLauncher")
    }

    /**
     * Screen "139" with the prefix "LibrarySettings". Event names here keep lower-case words, such
     * as "LibraryontheStartscreen", so fullName is "LibrarySettings_LibraryontheStartscreen"
     * whatever the property is called. The names "IconSize" and "SetLocation" are the same strings
     * as the IconSizeGroup and SetLocationGroup names.
     */
    object LibrarySettingsScreen: Screen("139", "LibrarySettings") {
        val pageOpen = EventInfo(this, "39001", "PageOpen")
        val libraryOnTheStartscreen = EventInfo(this, "3901", "LibraryontheStartscreen")
        val iconSize = EventInfo(this, "3902", "IconSize")
        val setLocation = EventInfo(this, "3903", "SetLocation")
        val navigateUp = EventInfo(this, "3904", "NavigateUp")
        val chooseLibraryOnTheStart = EventInfo(this, "3905", "ChooseLibraryontheStart")
        val chooseIconSize = EventInfo(this, "3906", "ChooseIconSize")
        val chooseSetLocation = EventInfo(this, "3907", "ChooseSetLocation")
    }

    /**
     * Screen "165" with the prefix "SignIn". The LeaveGH events cover a first prompt (shown,
     * cancel, later, leave), a confirmation step (shown, cancel, leave) and leaveGHSignIn. Each is
     * its own instance with an id from "6504" to "6511".
     */
    object SignInScreen: Screen("165", "SignIn") {
        val pageOpen = EventInfo(this, "6501", "PageOpen")
        val signInClicked = EventInfo(this, "6502", "SignInClicked")
        val signInDone = EventInfo(this, "6503", "SignInDone")
        val leaveGHShown = EventInfo(this, "6504", "LeaveGHShown")
        val leaveGHCancel = EventInfo(this, "6505", "LeaveGHCancel")
        val leaveGHLater = EventInfo(this, "6506", "LeaveGHLater")
        val leaveGHLeave = EventInfo(this, "6507", "LeaveGHLeave")
        val leaveGHConfirmShown = EventInfo(this, "6508", "LeaveGHConfirmShown")
        val leaveGHConfirmCancel = EventInfo(this, "6509", "LeaveGHConfirmCancel")
        val leaveGHConfirmLeave = EventInfo(this, "6510", "LeaveGHConfirmLeave")
        val leaveGHSignIn = EventInfo(this, "6511", "LeaveGHSignIn")
    }

    /**
     * Its id "FB" is the only screen id here that is not all digits, apart from
     * BigDataEventCategory's. Its single event has a null id and the fullName "Unknown_Unknown".
     */
    object UnknownScreen: Screen("FB", "Unknown") {
        val unknown = EventInfo(this, null, "Unknown")
    }

    /**
     * Screen "103" with the prefix "AddGame". add and appAdded are separate events, giving
     * "AddGame_Add" and "AddGame_AppAdded".
     */
    object AddGameScreen: Screen("103", "AddGame") {
        val pageOpen = EventInfo(this, "03001", "PageOpen")
        val add = EventInfo(this, "0301", "Add")
        val appAdded = EventInfo(this, "03002", "AppAdded")
        val search = EventInfo(this, "0302", "Search")
        val voiceSearch = EventInfo(this, "0303", "VoiceSearch")
        val goToTop = EventInfo(this, "0304", "GoToTop")
        val fastScroller = EventInfo(this, "0305", "FastScroller")
    }

    /**
     * Screen "118" with the prefix "SearchResults". dlGameFromGS is in extraEvents, while
     * dlGameFromGSInstalled is in no set.
     */
    object SearchResultsScreen: Screen("118", "SearchResults") {
        val pageOpen = EventInfo(this, "18001", "PageOpen")
        val clearQuery = EventInfo(this, "1801", "ClearQuery")
        val gameDetails = EventInfo(this, "1803", "GameDetails")
        val developerDetails = EventInfo(this, "1806", "DeveloperDetails")
        val runGameInSearch = EventInfo(this, "1812", "RunGameInSearch")
        val genreDetails = EventInfo(this, "1813", "GenreDetails")
        val searchInGalaxyStore = EventInfo(this, "1814", "SearchInGalaxyStore")
        val dlGameFromGS = EventInfo(this, "1815", "DLGameFromGS")
        val dlGameFromGSInstalled = EventInfo(this, "18002", "DLGameFromGSInstalled")
        val goToTop = EventInfo(this, "1816", "GoToTop")
    }

    /**
     * Screen "111" with the prefix "PlayHistory". The nickname popup events (popUpShown,
     * nicknameSet, nicknameCancel) are separate from the GH8ProfileScreen events with the same
     * names, which get the "GH8Profile_" prefix.
     */
    object PlayHistoryScreen: Screen("111", "PlayHistory") {
        val pageOpen = EventInfo(this, "11001", "PageOpen")
        val navigateUp = EventInfo(this, "1101", "NavigateUp")
        val playTime = EventInfo(this, "1102", "PlayTime")
        val gameDetails = EventInfo(this, "1103", "GameDetails")
        val categories = EventInfo(this, "1104", "Categories")
        val editProfile = EventInfo(this, "1108", "EditProfile")
        val popUpShown = EventInfo(this, "1112", "PopUpShown")
        val nicknameSet = EventInfo(this, "1113", "NicknameSet")
        val nicknameCancel = EventInfo(this, "1114", "NicknameCancel")
        val signIn = EventInfo(this, "1115", "SignIn")
    }

    /**
     * Screen "104" with the prefix "EnableLauncher". It has no pageOpen. Every id starts with a
     * zero, "0401" to "0405", and the zero is kept because ids are strings.
     */
    object EnableLauncherScreen: Screen("104", "EnableLauncher") {
        val oobe = EventInfo(this, "0401", "OOBE")
        val firstOpen = EventInfo(this, "0402", "FirstOpen")
        val firstUpdateOpen = EventInfo(this, "0403", "FirstUpdateOpen")
        val firstUpdateActiveUser = EventInfo(this, "0404", "FirstUpdateActiveUser")
        val firstUpdateReturnUser = EventInfo(this, "0405", "FirstUpdateReturnUser")
    }

    /**
     * Screen "108" with the prefix "GameDetails". It supplies the most entries to defaultEvents:
     * nine Shown events plus dailyPlayTimeClicked. It also supplies three to extraEvents:
     * downloadGame, marketingTextClicked and themeDownloadGame.
     */
    object GameDetailsScreen: Screen("108", "GameDetails") {
        val pageOpen = EventInfo(this, "08001", "PageOpen")
        val navigateUp = EventInfo(this, "0801", "NavigateUp")
        val share = EventInfo(this, "0805", "Share")
        val uninstall = EventInfo(this, "0842", "Uninstall")
        val downloadGame = EventInfo(this, "0803", "DownloadGame")
        val downloadGameInstall = EventInfo(this, "08002", "DownloadGameInstall")
        val open = EventInfo(this, "0804", "Open")
        val youTube = EventInfo(this, "0815", "YouTube")
        val youTubeShown = EventInfo(this, "08011", "YouTubeShown")
        val youTubeMore = EventInfo(this, "0816", "YouTubeMore")
        val landscapeMode = EventInfo(this, "0836", "LandscapeMode")
        val videoPlayTime = EventInfo(this, "08016", "VideoPlayTime")
        val marketingTextShown = EventInfo(this, "08004", "MarketingTextShown")
        val marketingTextClicked = EventInfo(this, "0818", "MarketingTextClicked")
        val marketingTextInstalled = EventInfo(this, "08005", "MarketingTextInstalled")
        val marketingTextRemoved = EventInfo(this, "0806", "MarketingTextRemoved")
        val notificationShown = EventInfo(this, "08006", "NotificationShown")
        val notificationClicked = EventInfo(this, "0837", "NotificationClicked")
        val notificationRemoved = EventInfo(this, "0838", "NotificationRemoved")
        val dynamiccardClicked = EventInfo(this, "0839", "DynamiccardClicked")
        val discordFriendsShown = EventInfo(this, "0844", "DiscordFriendsShown")
        val discordFriendsClicked = EventInfo(this, "0840", "DiscordFriendsClicked")
        val goToTop = EventInfo(this, "0823", "GoToTop")
        val addShortcut = EventInfo(this, "0845", "AddShortcut")
        val themeLists = EventInfo(this, "0811", "ThemeLists")
        val themeGameDetails = EventInfo(this, "0812", "ThemeGameDetails")
        val themePlayGame = EventInfo(this, "0834", "ThemePlayGame")
        val themeDownloadGame = EventInfo(this, "0835", "ThemeDownloadGame")
        val themeDownloadGameInstalled = EventInfo(this, "08014", "ThemeDownloadGameInstalled")
        val themeListsIconShown = EventInfo(this, "08015", "ThemeListsIconShown")
        val relatedGameIconShown = EventInfo(this, "08012", "RelatedGameIconShown")
        val relatedGameIconClicked = EventInfo(this, "0813", "RelatedGameIconClicked")
        val genreGameShown = EventInfo(this, "08013", "GenreGameShown")
        val genreGameClicked = EventInfo(this, "0814", "GenreGameClicked")
        val viewall = EventInfo(this, "0817", "Viewall")
        val totalPlayTimeShown = EventInfo(this, "08007", "TotalPlayTimeShown")
        val galaxyGamersShown = EventInfo(this, "08009", "GalaxyGamersShown")
        val dailyPlayTimeShown = EventInfo(this, "08008", "DailyPlayTimeShown")
        val dailyRankingShown = EventInfo(this, "08010", "DailyRankingShown")
        val totalPlayTimeClicked = EventInfo(this, "0830", "TotalPlayTimeClicked")
        val galaxyGamersClicked = EventInfo(this, "0831", "GalaxyGamersClicked")
        /**
         * In defaultEvents, unlike the other play-time and ranking Clicked events next to it,
         * which are in no set. It is also unlike marketingTextClicked, which is in extraEvents.
         */
        val dailyPlayTimeClicked = EventInfo(this, "0832", "DailyPlayTimeClicked")
        val dailyRankingClicked = EventInfo(this, "0833", "DailyRankingClicked")
        val badgeShown = EventInfo(this, "0841", "BadgeShown")
        val appInfoMore = EventInfo(this, "0843", "AppInfoMore")
        val gameContentShown = EventInfo(this, "0846", "GameContentShown")
        val gameContentClicked = EventInfo(this, "0847", "GameContentClicked")
        val ageInfoClicked = EventInfo(this, "0848", "AgeInfoClicked")
    }

    /**
     * The game details logger's events (logger.GameDetailsLogger). Their codes are not in the tree:
     * each id is the event's name.
     */
    object BigDataEventCategory: Screen("BigDataEventCategory", "GameDetailsLog") {
        /**
         * Builds a fresh EventInfo on every call, with the given string as both id and name. For
         * example, event("pageClose") has the id "pageClose" and the fullName
         * "GameDetailsLog_pageClose", because this screen's prefix "GameDetailsLog" differs from
         * its id. It is private, so the functions below are the only way to get one.
         */
        private fun event(name: String) = EventInfo(this, name, name)
        /**
         * Each function here returns a new instance per call, so pageClose() == pageClose() is
         * false. Compare results by id or fullName instead. None of these results can match an
         * entry in defaultEvents or extraEvents.
         */
        fun pageClose() = event("pageClose")
        fun packageRemove() = event("packageRemove")
        fun packageUpdate() = event("packageUpdate")
        fun packageBlock() = event("packageBlock")
        fun gameTypeSelected() = event("gameTypeSelected")
        fun objective() = event("objective")
        fun gameType() = event("gameType")
        fun marketingPromotion() = event("marketingPromotion")
        fun promotionView() = event("promotionView")
        fun promotionClick() = event("promotionClick")
        fun screenView() = event("screenView")
        fun packageSelected() = event("packageSelected")
        fun packageDetailView() = event("packageDetailView")
        fun badgeShown() = event("badgeShown")
        fun downloadButton() = event("downloadButton")
        fun detailPeriod() = event("detailPeriod")
        fun packageFocus() = event("packageFocus")
        fun homeView() = event("homeView")
        fun packageDismiss() = event("packageDismiss")
        /**
         * videoSession, videoSelect, videoPlay, autoPlayToggle and videoPlayback each give a
         * distinct name, so each yields a distinct fullName such as "GameDetailsLog_videoPlay".
         */
        fun videoSession() = event("videoSession")
        fun videoSelect() = event("videoSelect")
        fun videoPlay() = event("videoPlay")
        fun autoPlayToggle() = event("autoPlayToggle")
        fun videoPlayback() = event("videoPlayback")
        fun gameDetailPosition() = event("gameDetailPosition")
        fun gameTypeDetail() = event("gameTypeDetail")
        fun gameEvent() = event("gameEvent")
        fun pageView() = event("pageView")
        fun share() = event("share")
        fun back() = event("back")
        fun impression() = event("impression")
        fun playClick() = event("playClick")
        fun gradeInfoClick() = event("gradeInfoClick")
        fun videoImpression() = event("videoImpression")
        fun videoClick() = event("videoClick")
        fun detailEvent() = event("detailEvent")
        fun favorite() = event("favorite")
        fun cancel() = event("cancel")
        fun click() = event("click")
        /**
         * The last function; like the others, it passes a fixed string to event and returns a
         * fresh EventInfo.
         */
        fun rating() = event("rating")
    }

    /**
     * Screen "143" with the prefix "Benefits". pageOpen.fullName is "Benefits_PageOpen".
     */
    object BenefitsScreen: Screen("143", "Benefits") {
        val pageOpen = EventInfo(this, "43001", "PageOpen")
        val navigateUp = EventInfo(this, "4301", "NavigateUp")
        val benefitClicked = EventInfo(this, "4302", "BenoefitClicked")
    }

    /**
     * Screen "164" with the prefix "ContinuousInstantPlay". inlineCueShown here gives
     * "ContinuousInstantPlay_InlineCueShown", which is separate from MainScreen.inlineCueShown
     * ("Main_InlineCueShown").
     */
    object ContinuousInstantPlayScreen: Screen("164", "ContinuousInstantPlay") {
        val pageOpen = EventInfo(this, "64001", "PageOpen")
        val navigateUp = EventInfo(this, "6402", "NavigateUp")
        val inlineCueShown = EventInfo(this, "6403", "InlineCueShown")
        val inlineCueRemoved = EventInfo(this, "6404", "InlineCueRemoved")
        val gameRun = EventInfo(this, "6405", "GameRun")
        val gameDetails = EventInfo(this, "6406", "GameDetails")
    }



    /**
     * Screen "163" with the prefix "Coupons". Deleting uses three instances (deleteCoupons,
     * deleteCouponsOK, deleteCouponsCancel).
     */
    object CouponsScreen: Screen("163", "Coupons") {
        val pageOpen = EventInfo(this, "63001", "PageOpen")
        val navigateUp = EventInfo(this, "6301", "NavigateUp")
        val couponShown = EventInfo(this, "6302", "CouponShown")
        val couponClicked = EventInfo(this, "6303", "CouponClicked")
        val addCoupons = EventInfo(this, "6304", "AddCoupons")
        val deleteCoupons = EventInfo(this, "6305", "DeleteCoupons")
        val deleteCouponsOK = EventInfo(this, "6306", "DeleteCouponsOK")
        val deleteCouponsCancel = EventInfo(this, "6307", "DeleteCouponsCancel")
    }

    /**
     * Screen "162" with the prefix "Promotions". couponsClicked belongs to this screen and gives
     * "Promotions_CouponsClicked", not one of the CouponsScreen events.
     */
    object PromotionsScreen: Screen("162", "Promotions") {
        val pageOpen = EventInfo(this, "62001", "PageOpen")
        val navigateUp = EventInfo(this, "6201", "NavigateUp")
        val couponsClicked = EventInfo(this, "6202", "CouponsClicked")
        val promotionsShown = EventInfo(this, "6203", "PromotionsShown")
        val promotionsClicked = EventInfo(this, "6204", "PromotionsClicked")
        val subtabPromotions = EventInfo(this, "6205", "SubtabPromotions")
        val subtabNotifications = EventInfo(this, "6206", "SubtabNotifications")
    }

    /**
     * Screen "160" with the prefix "Theme". The three mode choices are separate events.
     * SettingsScreen.theme, which gives "Settings_Theme", is a different instance.
     */
    object ThemeScreen: Screen("160", "Theme") {
        val pageOpen = EventInfo(this, "60001", "PageOpen")
        val phoneSetting = EventInfo(this, "6001", "PhoneSetting")
        val lightMode = EventInfo(this, "6002", "LightMode")
        val darkMode = EventInfo(this, "6003", "DarkMode")
    }

    /**
     * Screen "158" with the prefix "AddBookmark". save, cancel and discard are separate instances;
     * for example, save.fullName is "AddBookmark_Save".
     */
    object AddBookmarkScreen: Screen("158", "AddBookmark") {
        val pageOpen = EventInfo(this, "58001", "PageOpen")
        val navigateUp = EventInfo(this, "5801", "NavigateUp")
        val selectType = EventInfo(this, "5802", "SelectType")
        val cancel = EventInfo(this, "5803", "Cancel")
        val save = EventInfo(this, "5804", "Save")
        val discard = EventInfo(this, "5805", "Discard")
    }


    /**
     * Screen "157" with the prefix "Bookmarks". addBookmark gives "Bookmarks_AddBookmark", which
     * is separate from MainScreen.bookmarkAdd and from the events on AddBookmarkScreen.
     */
    object BookmarksScreen: Screen("157", "Bookmarks") {
        val pageOpen = EventInfo(this, "57001", "PageOpen")
        val navigateUp = EventInfo(this, "5701", "NavigateUp")
        val addBookmark = EventInfo(this, "5702", "AddBookmark")
        val editBookmark = EventInfo(this, "5703", "EditBookmark")
        val openBookmark = EventInfo(this, "5704", "OpenBookmark")
        val inlineCueOK = EventInfo(this, "5705", "InlineCueOK")
        val reorder = EventInfo(this, "5706", "Reorder")
        val edit = EventInfo(this, "5707", "Edit")
        val delete = EventInfo(this, "5708", "Delete")
    }


    /**
     * Screen "199" with the prefix "GameLauncher". It has no pageOpen; open plays that part in
     * name, giving "GameLauncher_Open".
     */
    object GameLauncherScreen: Screen("199", "GameLauncher") {
        val open = EventInfo(this, "9901", "Open")
        val mbaPopup = EventInfo(this, "9902", "MbaPopup")
        val mbaPopupOK = EventInfo(this, "9903", "MbaPopupOK")
        val mbaPopupSettings = EventInfo(this, "9904", "MbaPopupSettings")
        val mbaPopupSettingsOK = EventInfo(this, "9905", "MbaPopupSettingsOK")
        val mbaPopupCancel = EventInfo(this, "9906", "MbaPopupCancel")
    }

    /**
     * Screen "196" with the prefix "GH8Main". Many names repeat MainScreen names, such as
     * UpdatePopupCancel, LegalUpdateShown and SAConsentShown, but here they have their own ids and
     * the "GH8Main_" prefix. None of these events is in defaultEvents or extraEvents, so adding
     * one means listing the GH8Main instance itself.
     */
    object GH8MainScreen: Screen("196", "GH8Main") {
        val pageOpen = EventInfo(this, "96001", "PageOpen")
        /**
         * The three TimeTo events, timeToNextAction, timeToVideoADImp and timeToImageADImp, are
         * plain EventInfo values like the rest. Nothing here carries a duration; any timing value
         * has to travel with the event separately.
         */
        val timeToNextAction = EventInfo(this, "9601", "TimeToNextAction")
        val timeToVideoADImp = EventInfo(this, "9602", "TimeToVideoADImp")
        val timeToImageADImp = EventInfo(this, "9664", "TimeToImageADImp")
        val profile = EventInfo(this, "9603", "Profile")
        val events = EventInfo(this, "9604", "Events")
        val moreMenu = EventInfo(this, "9605", "MoreMenu")
        val bookmarks = EventInfo(this, "9606", "Bookmarks")
        val gameBooster = EventInfo(this, "9607", "GameBooster")
        val gamePlugin = EventInfo(this, "9608", "GamePlugin")
        val gameNotification = EventInfo(this, "9609", "GameNotification")
        val notice = EventInfo(this, "9610", "Notice")
        val community = EventInfo(this, "9611", "Community")
        val settings = EventInfo(this, "9612", "Settings")
        val myGames = EventInfo(this, "9613", "MyGames")
        val aiAssistant = EventInfo(this, "9614", "AIAssistant")
        val textPromotionShown = EventInfo(this, "9615", "TextPromotionShown")
        val textPromotionClicked = EventInfo(this, "9616", "TextPromotionClicked")
        val textPromotionDismissed = EventInfo(this, "9617", "TextPromotionDismissed")
        val scroll = EventInfo(this, "9618", "Scroll")
        val scrollToEnd = EventInfo(this, "9619", "ScrollToEnd")
        val quickAccessSwiped = EventInfo(this, "9620", "QuickAccessSwiped")
        val quickAccessClicked = EventInfo(this, "9621", "QuickAccessClicked")
        val quickAccessDetail = EventInfo(this, "9665", "QuickAccessDetail")
        val qipShown = EventInfo(this, "9622", "QIPShown")
        val qipInstallClicked = EventInfo(this, "9623", "QIPInstallClicked")
        val qipInstallDone = EventInfo(this, "9624", "QIPInstallDone")
        val qipInstallCancel = EventInfo(this, "9625", "QIPInstallCancel")
        val myGamesGameRun = EventInfo(this, "9626", "MyGamesGameRun")
        val myGamesDetails = EventInfo(this, "9627", "MyGamesDetails")
        val myGamesCouponShown = EventInfo(this, "9628", "MyGamesCouponShown")
        val myGamesCouponClicked = EventInfo(this, "9629", "MyGamesCouponClicked")
        val myGamesCouponTipClicked = EventInfo(this, "9630", "MyGamesCouponTipClicked")
        val myGamesOpen = EventInfo(this, "9631", "MyGamesOpen")
        val myGamesMore = EventInfo(this, "9632", "MyGamesMore")
        val tutorialShown = EventInfo(this, "9633", "TutorialShown")
        val tutorialTry = EventInfo(this, "9634", "TutorialTry")
        val tutorialNotnow = EventInfo(this, "9635", "TutorialNotnow")
        val aiSuggested = EventInfo(this, "9636", "AISuggested")
        val aiAsk = EventInfo(this, "9637", "AIAsk")
        val agePopupPlay = EventInfo(this, "9638", "AgePopupPlay")
        val agePopupCancel = EventInfo(this, "9639", "AgePopupCancel")
        /**
         * Same name as MainScreen.updatePopupCancel but a different instance and id; fullName is
         * "GH8Main_UpdatePopupCancel".
         */
        val updatePopupCancel = EventInfo(this, "9640", "UpdatePopupCancel")
        val updatePopupOK = EventInfo(this, "9641", "UpdatePopupOK")
        val overlayPopupCancel = EventInfo(this, "9642", "OverlayPopupCancel")
        val overlayPopupOK = EventInfo(this, "9643", "OverlayPopupOK")
        val legalUpdateShown = EventInfo(this, "9644", "LegalUpdateShown")
        val legalUpdateAgree = EventInfo(this, "9645", "LegalUpdateAgree")
        val gcfPopupShown = EventInfo(this, "9646", "GCFPopupShown")
        val gcfPopupDismissed = EventInfo(this, "9647", "GCFPopupDismissed")
        val criticalUpdateShown = EventInfo(this, "9648", "CriticalUpdateShown")
        val criticalUpdateCancel = EventInfo(this, "9649", "CriticalUpdateCancel")
        val criticalUpdateOK = EventInfo(this, "9650", "CriticalUpdateOK")
        val notiPermissionPopupAgree = EventInfo(this, "9651", "NotiPermissionPopupAgree")
        val notiPermissionPopupCancel = EventInfo(this, "9652", "NotiPermissionPopupCancel")
        val noNetworkShown = EventInfo(this, "9653", "NoNetworkShown")
        val noNetworkRetry = EventInfo(this, "9654", "NoNetworkRetry")
        val serverErrorShown = EventInfo(this, "9655", "ServerErrorShown")
        val serverErrorRetry = EventInfo(this, "9656", "ServerErrorRetry")
        val saConsentShown = EventInfo(this, "9657", "SAConsentShown")
        val curatedGameClicked = EventInfo(this, "9658", "CuratedGameClicked")
        val curatedGameMore = EventInfo(this, "9659", "CuratedGameMore")
        val curatedGameDetail = EventInfo(this, "9666", "CuratedGameDetail")
        val curatedVideoClicked = EventInfo(this, "9660", "CuratedVideoClicked")
        val curatedVideoMore = EventInfo(this, "9661", "CuratedVideoMore")
        val ipCategoryClicked = EventInfo(this, "9662", "IPCategoryClicked")
        val ipCategoryMore = EventInfo(this, "9663", "IPCategoryMore")
    }

    /**
     * Screen "197" with the prefix "GH8Curation". curatedGameClicked and ipCategoryClicked reuse
     * names from GH8MainScreen but give "GH8Curation_…" full names and ids of their own.
     */
    object GH8CurationScreen: Screen("197", "GH8Curation") {
        val pageOpen = EventInfo(this, "97001", "PageOpen")
        val navigateUp = EventInfo(this, "9701", "NavigateUp")
        val curatedGameClicked = EventInfo(this, "9702", "CuratedGameClicked")
        val curatedGameDetail = EventInfo(this, "9706", "CuratedGameDetail")
        val curatedVideoClicked = EventInfo(this, "9703", "CuratedVideoClicked")
        val ipCategoryClicked = EventInfo(this, "9704", "IPCategoryClicked")
        val ipCategoryDetail = EventInfo(this, "9707", "IPCategoryDetail")
        val ipCategorySearch = EventInfo(this, "9705", "IPCategorySearch")
    }

    /**
     * Screen "194" with the prefix "GH8PlayLog". datePicker also exists on GH8GameLogScreen and
     * GH8ProfileScreen, and each is a separate instance.
     */
    object GH8PlayLogScreen: Screen("194", "GH8PlayLog") {
        val pageOpen = EventInfo(this, "94001", "PageOpen")
        val navigateUp = EventInfo(this, "9401", "NavigateUp")
        val datePicker = EventInfo(this, "9402", "DatePicker")
        val scrollToEnd = EventInfo(this, "9403", "ScrollToEnd")
        val dateChangeToastShown = EventInfo(this, "9404", "DateChangeToastShown")
    }

    /**
     * Screen "195" with the prefix "GH8GameLog". gameListClicked.fullName is
     * "GH8GameLog_GameListClicked".
     */
    object GH8GameLogScreen: Screen("195", "GH8GameLog") {
        val pageOpen = EventInfo(this, "95001", "PageOpen")
        val navigateUp = EventInfo(this, "9501", "NavigateUp")
        val datePicker = EventInfo(this, "9502", "DatePicker")
        val gameListClicked = EventInfo(this, "9503", "GameListClicked")
    }

    /**
     * Screen "193" with the prefix "GH8EditProfile". Each button (cancel, save, close) has its own
     * Clicked event.
     */
    object GH8EditProfileScreen: Screen("193", "GH8EditProfile") {
        val pageOpen = EventInfo(this, "93001", "PageOpen")
        val profileOptionClicked = EventInfo(this, "9301", "ProfileOptionClicked")
        val moreClicked = EventInfo(this, "9302", "MoreClicked")
        val nicknameInputClicked = EventInfo(this, "9303", "NicknameInputClicked")
        val cancelClicked = EventInfo(this, "9304", "CancelClicked")
        val saveClicked = EventInfo(this, "9305", "SaveClicked")
        val closeClicked = EventInfo(this, "9306", "CloseClicked")
    }

    /**
     * Screen "168" with the prefix "GH8Profile". The popup events come in Shown plus outcome
     * instances, such as dataResetPopUpShown with dataResetPopUpAgree and dataResetPopUpDeny.
     */
    object GH8ProfileScreen: Screen("168", "GH8Profile") {
        val pageOpen = EventInfo(this, "68001", "PageOpen")
        val navigateUp = EventInfo(this, "6801", "NavigateUp")
        val settingsClicked = EventInfo(this, "6802", "SettingsClicked")
        val playLogAlarmSet = EventInfo(this, "6803", "PlayLogAlarmSet")
        val playLogDataResetClicked = EventInfo(this, "6804", "PlayLogDataResetClicked")
        val editProfileClicked = EventInfo(this, "6805", "EditProfileClicked")
        val recentlyPlayedClicked = EventInfo(this, "6806", "RecentlyPlayedClicked")
        val dataAccessPopUpShown = EventInfo(this, "6807", "DataAccessPopUpShown")
        val dataAccessSet = EventInfo(this, "6808", "DataAccessSet")
        val dataAccessCancel = EventInfo(this, "6809", "DataAccessCancel")
        val nicknameResetPopUpShown = EventInfo(this, "6810", "NicknameResetPopUpShown")
        val nicknameSet = EventInfo(this, "6811", "NicknameSet")
        val nicknameCancel = EventInfo(this, "6812", "NicknameCancel")
        val dataResetPopUpShown = EventInfo(this, "6813", "DataResetPopUpShown")
        val dataResetPopUpAgree = EventInfo(this, "6814", "DataResetPopUpAgree")
        val dataResetPopUpDeny = EventInfo(this, "6815", "DataResetPopUpDeny")
        val datePicker = EventInfo(this, "6816", "DatePicker")
        val playTimeClicked = EventInfo(this, "6817", "PlayTimeClicked")
        val gamesPlayedClicked = EventInfo(this, "6818", "GamesPlayedClicked")
        val favoriteGenreClicked = EventInfo(this, "6819", "FavoriteGenreClicked")
        val mostPlayedTimeClicked = EventInfo(this, "6820", "MostPlayedTimeClicked")
        val longestPlayedGameClicked = EventInfo(this, "6821", "LongestPlayedGameClicked")
        val mostPlayedGameClicked = EventInfo(this, "6822", "MostPlayedGameClicked")
        val longestSessionGameClicked = EventInfo(this, "6823", "LongestSessionGameClicked")
        val pageUpClicked = EventInfo(this, "6824", "PageUpClicked")
        val scrollToEnd = EventInfo(this, "6825", "ScrollToEnd")
        val playNotificationOnUsers = EventInfo(this, "6826", "PlayNotificationOnUsers")
    }

    /**
     * The group named "IconSize", with the properties "Normal" and "Small". Each GroupProperty
     * holds this object as its group, so normal.group.name is "IconSize".
     */
    object IconSizeGroup: PropertyGroup("IconSize") {
        val normal = GroupProperty(this, "Normal")
        val small = GroupProperty(this, "Small")
    }

    /**
     * The group named "SetLocation", with the properties "AddAtTheBeginning" and "AddAtTheEnd".
     * addAtTheEnd.group.name is "SetLocation".
     */
    object SetLocationGroup: PropertyGroup("SetLocation") {
        val addAtTheBeginning = GroupProperty(this, "AddAtTheBeginning")
        val addAtTheEnd = GroupProperty(this, "AddAtTheEnd")
    }
}
