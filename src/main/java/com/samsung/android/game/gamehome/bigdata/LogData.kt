/*
 * Holds a fixed catalog of event-logging constants: detail-key strings, one Screen object per
 * screen with that screen's Event instances, a Session, and user-property groups with their preset
 * values. Each Event is tied to its Screen when it is built and takes its logged name from the
 * screen's prefix plus its own name. So the strings here alone decide the text that is sent. Two
 * sets near the top sort some of those Event instances into impressions and clicks, matched by
 * identity. Nested objects start up lazily on first access, except those the two sets touch, which
 * start up together with LogData.
 */
package com.samsung.android.game.gamehome.bigdata

/**
 * A singleton namespace with no mutable state: only constants, Screen and Event singletons, two
 * lookup sets and the small classes they are built from. Its own initialization builds
 * showEventSet and clickEventSet, which forces the nested screen objects those sets name to
 * initialize first. Nested objects the sets do not name stay uninitialized until code first
 * touches them.
 */
object LogData {
    /**
     * String constants for a location detail value. As const val they are inlined into each caller
     * at compile time, so a changed value reaches callers only when they are recompiled.
     */
    object EventLocation {
        /**
         * The value does not match the member name, so code that compares received text must use
         * "youtube_more", not "Youtube".
         */
        const val Youtube = "youtube_more"

        const val Main = "main"

        const val Detail = "detail"
    }

    /**
     * Detail key names attached to events. Each value is the exact text that is sent, so renaming
     * a member is harmless but changing a value changes the logged key. Inside this object a bare
     * name such as Screen, Type or InstantGame means the String constant here, not the LogData
     * class or screen object of the same name.
     */
    object Key {
        const val BannerType = "BannerType"

        const val ServerTitle = "ServerTitle"

        const val CardID = "CardID"

        const val Detail = "Detail"
        const val Linked = "Linked"
        const val Status = "Status"
        const val PerformanceModeStatus = "PerformanceModeStatus"
        const val DigitalWellbeing = "DigitalWellbeing"
        const val ThemeName = "ThemeName"
        const val GameInstalled = "GameInstalled"
        const val Button = "Button"
        const val Ranking = "Ranking"
        const val RankingTitle = "RankingTitle"
        const val LowResolution = "LowResolution"

        const val MaximumFPS = "MaximumFPS"

        const val Orientation = "Orientation"

        const val Objective = "Objective"

        const val VideoID = "VideoID"
        const val Platform = "Platform"
        const val HideGameIcons = "HideGameIcons"
        const val Screen = "Screen"
        const val From = "From"
        const val Location = "Location"
        const val Source = "Source"
        const val Type = "Type"
        const val Keyword = "Keyword"
        const val Added = "Added"
        const val Genre = "Genre"
        const val Sort = "Sort"
        const val Category = "Category"
        const val Order = "Order"

        const val NickName = "NickName"

        const val SelectAll = "SelectAll"
        const val SelectedNum = "SelectedNum"
        const val SelectedWord = "SelectedWord"
        const val ExposedNum = "ExposedNum"
        const val Num = "Num"
        const val Page = "Page"
        const val CompletedMission = "CompletedMission"
        const val TotalMission = "TotalMission"
        const val CompleteBadge = "CompleteBadge"
        const val TotalBadge = "TotalBadge"
        const val SignIn = "SignIn"
        const val SSOLoggedIn = "SSOLoggedIn"
        const val SamsungAccountID = "SamsungAccountID"

        const val ViewedNum = "ViewedNum"
        const val NewViewedNum = "NewViewedNum"

        const val MuteGame = "MuteGame"
        const val AutoPlay = "AutoPlay"
        const val VideoAutoPlay = "VideoAutoPlay"
        const val LastPlaytime = "LastPlaytime"
        const val Priority = "Priority"
        const val Position = "Position"

        const val Content = "Content"

        const val MissionId = "MissionId"

        const val Item = "Item"

        const val Filter = "Filter"

        const val TotalPlaytime = "TotalPlaytime"
        const val Installed = "Installed"

        const val Developer = "Developer"
        const val DeveloperName = "DeveloperName"

        const val AppNotification = "AppNotification"
        const val MarketingInformation = "MarketingInformation"
        const val ShowInstantPlays = "ShowInstantPlays"
        const val ShowGameNoti = "ShowGameNoti"
        const val PackageName = "PackageName"
        const val BadgeTitle = "BadgeTitle"
        const val BadgeShown = "BadgeShown"
        const val Title = "Title"
        const val LibraryontheStartscreen = "LibraryntheStartscreen"
        const val Tag = "Tag"
        const val InstantGame = "InstantGame"
        const val Template = "Template"
        const val SmartTip = "SmartTip"
        const val Tip = "Tip"
        const val Marketing = "Marketing"
        const val TypeID = "TypeID"
        const val MsgID = "MsgID"
        const val ShareMyInfo = "ShareMyInfo"
        const val SessionTime = "SessionTime"
        const val ProfileImage = "ProfileImage"
        const val NewPlayTime = "NewPlayTime"
        const val NewPlayTimeLiked = "NewPlayTimeLiked"
        const val HidePlayTime = "HidePlayTime"
        const val DiscordAppInstalled = "DiscordAppInstalled"
        const val Pet = "Pet"
        const val PetLiked = "PetLiked"
        const val DiscordLinked = "DiscordLinked"
        const val LibColor = "LibColor"
        const val LibColorPosition = "LibColorPosition"
        const val SetLocation = "SetLocation"
        const val IconSize = "IconSize"
        /**
         * Key.Default and DiscordLinkedPropertyGroup.Default share the text "Default", but one is
         * a key String and the other a UserProperty instance, so they never compare equal.
         */
        const val Default = "Default"

        const val BindPackageName = "BindPackageName"
        const val IsFrom = "IsFrom"
        const val IsGame = "IsGame"
        const val InstantGameNum = "InstantGameNum"
        const val InstalledGameNum = "InstalledGameNum"
        const val InstalledNonGameNum = "InstalledNonGameNum"
        const val GameMute = "GameMute"
        const val DarkTheme = "DarkTheme"
        const val User = "User"
        const val WiFi = "WiFi"
    }

    /**
     * Private, so only code inside LogData can see it; the Unknown screen passes the same text as
     * a literal instead of using this constant.
     */
    private const val FB = "FB"

    /**
     * Events counted as impressions. setOf keeps insertion order and drops duplicates, and Event
     * does not override equals, so membership is by instance. For example,
     * contains(Main.DailyRankingShown) is false even though GameDetails.DailyRankingShown, which
     * is listed, has the same name. Building this set initializes each screen object it names, so
     * none of those objects' initializers may read this set or clickEventSet: they would see the
     * field still null while LogData is initializing.
     */
    val showEventSet = setOf(
        Main.BannerShow,
        Main.AdShowed,
        Main.DiscordAnnouncementShown,
        Main.DycardShown,
        GameDetails.MarketingTextShown,
        GameDetails.RelatedGameIconShown,
        GameDetails.GenreGameShown,
        GameDetails.YouTubeShown,
        GameDetails.DailyRankingShown,
        GameDetails.TotalPlayTimeShown,
        GameDetails.GalaxyGamersShown,
        GameDetails.DailyPlayTimeShown,
        GameDetails.ThemeListsIconShown,
        GalaxyRanking.RankingListShown,
        GalaxyRanking.RankingIconShown,
        Themelists.RankingIconShown,
        QuickPanel.DSharingStatusAlertShown,
        Drawer.PartnerShown,
        GameDetails.DailyPlayTimeClicked
    )

    /**
     * Events counted as clicks, with the same identity rules as showEventSet. As written, no
     * instance is in both sets, and an event may be in neither: Main.BannerTap is here, while
     * Main.BannerInstalled is in no set. Nothing stops a later edit from adding an instance to
     * both sets, so callers that check both should decide which set wins.
     */
    val clickEventSet = setOf(
        Main.BannerTap,
        Main.IconBannerClicked,
        Main.ImageBannerClicked,
        Main.AdClicked,
        Main.DiscordAnnouncementClicked,
        Main.DycardClicked,
        GameDetails.DownloadGame,
        GameDetails.MarketingTextClicked,
        GameDetails.ThemeDownloadGame,
        SearchResults.DownloadGameFromGalaxyStore,
        DiscordMain.NowPlayingDmClicked,
        DiscordMain.RecentlyPlayedDmClicked,
        DiscordMain.PopularServerClicked,
        ConnectPartner.ConnectAccount,
        ConnectPartner.NotNow,
        GalaxyRanking.DownloadGame,
        Themelists.DownloadGame
    )

    /**
     * Each Event here gets this object as its screen, so its fbEventName carries the "WelcomePage"
     * prefix; PageOpenNewUser, for example, logs as "WelcomePage_PageOpenNewUser". Passing this
     * from the object body is sound because the Screen constructor has already set fbNamePrefix
     * before these property initializers run.
     */
    object WelcomePage : Screen("154", "WelcomePage") {
        val PageOpen = Event(this, "54001", "PageOpen")
        val PageOpenNewUser = Event(this, "54002", "PageOpenNewUser")
        val PageOpenActiveUser = Event(this, "54003", "PageOpenActiveUser")
        val PageOpenReturnUser = Event(this, "54004", "PageOpenReturnUser")

        val Agree = Event(this, "5401", "Agree")
        val AgreeNewUser = Event(this, "5404", "AgreeNewUser")
        val AgreeActiveUser = Event(this, "5405", "AgreeActiveUser")
        val AgreeReturnUser = Event(this, "5406", "AgreeReturnUser")

        val HideIconAgree = Event(this, "5407", "HideIconAgree")
        val DataProcessAgree = Event(this, "5408", "DataProcessAgree")
        // Koin-era events: their codes are not in the tree, so the id is the member's name.
        val MarketingAgree = Event(this, "MarketingAgree", "MarketingAgree")
    }

    /**
     * The largest screen. Several members share a name with another screen object: GameDetails,
     * Drawer, Recent, Themelists, InstantGame and YouTubeMore. Inside this body such a bare name
     * resolves to the member Event, so the screen object must be written as LogData.GameDetails
     * and so on. Outside Main, as in the two sets above, the bare name means the screen object.
     */
    object Main : Screen("131", "Main") {
        val UpdatePopupCancel = Event(this, "3191", "UpdatePopupCancel")
        val UpdatePopupOK = Event(this, "3192", "UpdatePopupOK")
        val OverlayPopupCancel = Event(this, "3193", "OverlayPopupCancel")
        val OverlayPopupOK = Event(this, "3194", "OverlayPopupOK")
        @JvmField
        val LegalUpdateShown = Event(this, "31049", "LegalUpdateShown")
        val AccessUsageData = Event(this, "3127", "AccessUsageData")
        val AccessUsageDataCancel = Event(this, "3128", "AccessUsageDataCancel")
        val AccessUsageDataOK = Event(this, "3129", "AccessUsageDataOK")
        @JvmField
        val LegalUpdateAgree = Event(this, "3126", "LegalUpdateAgree")
        @JvmField
        val GameRunInHome = Event(this, "3101", "GameRunInHome")
        @JvmField
        val ScrollToEnd = Event(this, "31007", "ScrollToEnd")
        /**
         * An Event of Main, logged as "Main_GameDetails". It is not the GameDetails screen object,
         * whose events carry the "GameDetails" prefix.
         */
        @JvmField
        val GameDetails = Event(this, "3164", "GameDetails")
        val GameSoundMute = Event(this, "3107", "GameSoundMute")
        val PageOpen = Event(this, "31001", "PageOpen")
        val LibraryLoaded = Event(this, "31002", "LibraryLoaded")
        val PageLoaded = Event(this, "31003", "PageLoaded")
        /**
         * An Event of Main whose fbEventName is "Main_Drawer"; it is unrelated to the Drawer
         * screen object's events.
         */
        val Drawer = Event(this, "3102", "Drawer")
        val OverlayLibrary = Event(this, "3172", "OverlayLibrary")
        val NetworkRetry = Event(this, "3130", "NetworkRetry")
        val InlineCueShown = Event(this, "31054", "InlineCueShown")
        val InlineCueRemoved = Event(this, "3165", "InlineCueRemoved")
        val InlineCueTurnon = Event(this, "3166", "InlineCueTurnon")
        /**
         * Main.Recent is an Event, logged as "Main_Recent"; the Recent screen object's events are
         * separate instances with the "Recent" prefix.
         */
        val Recent = Event(this, "31011", "Recent")
        val Profile = Event(this, "31012", "Profile")
        @JvmField
        val BannerShow = Event(this, "31050", "BannerShow")
        @JvmField
        val BannerTap = Event(this, "3131", "BannerTap")
        val BannerInstalled = Event(this, "31051", "BannerInstalled")
        @JvmField
        val IconBannerClicked = Event(this, "3134", "IconBannerClicked")
        val IconBannerInstalled = Event(this, "31017", "IconBannerInstalled")
        @JvmField
        val ImageBannerClicked = Event(this, "3137", "ImageBannerClicked")
        val ImageBannerInstalled = Event(this, "31019", "ImageBannerInstalled")
        @JvmField
        val AdShowed = Event(this, "31023", "AdShowed")
        @JvmField
        val AdClicked = Event(this, "3135", "AdClicked")
        /**
         * A null id: this event has only a name. Consumers reading id must handle null, while
         * fbEventName ("Main_AdInstalled") is still always set. Many events further down in Main
         * are built the same way.
         */
        val AdInstalled = Event(this, null, "AdInstalled")
        val PopupHideGamesCancel = Event(this, "3167", "PopupHideGamesCancel")
        val PopupHidegamesOk = Event(this, "3168", "PopupHidegamesOk")
        val OpenLibrary = Event(this, "3170", "OpenLibrary")
        val GameRunInLibrary = Event(this, "3171", "GameRunInLibrary")
        @JvmField
        val DiscordNotiClicked = Event(this, "3105", "DiscordNotiClicked")
        @JvmField
        val DiscordNotiShown = Event(this, "31041", "DiscordNotiShown")
        @JvmField
        val DiscordFriendsExisting = Event(this, "31043", "DiscordFriendsExisting")
        @JvmField
        val DiscordAnnouncementClicked = Event(this, "3112", "DiscordAnnouncementClicked")
        @JvmField
        val DiscordAnnouncementShown = Event(this, "31044", "DiscordAnnouncementShown")
        val DiscordAppInstalled = Event(this, "31045", "DiscordAppInstalled")
        @JvmField
        val DiscordPresenceDone = Event(this, null, "DiscordPresenceDone")
        @JvmField
        val DiscordAnnouncementDone = Event(this, null, "DiscordAnnouncementDone")
        @JvmField
        val NavigatedNum = Event(this, null, "NavigatedNum")
        @JvmField
        val GalaxyGamersClicked = Event(this, null, "GalaxyGamersClicked")
        @JvmField
        val GalaxyGamersShown = Event(this, null, "GalaxyGamersShown")
        @JvmField
        val DailyPlayTimeShown = Event(this, null, "DailyPlayTimeShown")
        @JvmField
        val DailyPlayTimeClicked = Event(this, null, "DailyPlayTimeClicked")
        @JvmField
        val Share = Event(this, null, "Share")
        @JvmField
        val NotificationClicked = Event(this, null, "NotificationClicked")
        @JvmField
        val NotificationRemoved = Event(this, null, "NotificationRemoved")
        @JvmField
        val DailyRankingClicked = Event(this, null, "DailyRankingClicked")
        @JvmField
        val Viewall = Event(this, null, "Viewall")
        @JvmField
        val DailyRankingShown = Event(this, null, "DailyRankingShown")
        @JvmField
        val YouTube = Event(this, null, "YouTube")
        @JvmField
        val YouTubeShown = Event(this, null, "YouTubeShown")
        @JvmField
        val YouTubeMore = Event(this, null, "YouTubeMore")
        @JvmField
        val VideoPlayTime = Event(this, null, "VideoPlayTime")
        @JvmField
        val LandscapeMode = Event(this, null, "LandscapeMode")
        @JvmField
        val RelatedGameIconClicked = Event(this, null, "RelatedGameIconClicked")
        @JvmField
        val RelatedGameIconShown = Event(this, null, "RelatedGameIconShown")
        @JvmField
        val DiscordNotiRemoved = Event(this, null, "DiscordNotiRemoved")
        @JvmField
        val DiscordFriendsShown = Event(this, null, "DiscordFriendsShown")
        @JvmField
        val DiscordFriendsClicked = Event(this, null, "DiscordFriendsClicked")
        @JvmField
        val DiscordAnnoucementExpand = Event(this, null, "DiscordAnnoucementExpand")
        @JvmField
        val VideoAdRegistered = Event(this, null, "VideoAdRegistered")
        @JvmField
        val IconAdRegistered = Event(this, null, "IconAdRegistered")
        /**
         * DycardShown and DycardClicked are the instances listed in showEventSet and
         * clickEventSet; DycardInstalled is in neither.
         */
        val DycardShown = Event(this, "31031", "DycardShown")
        val DycardClicked = Event(this, "3162", "DycardClicked")
        val DycardInstalled = Event(this, "31032", "DycardInstalled")
        val InstantGame = Event(this, "3169", "InstantGame")
        // The tabbed main screen's events (ui/main/home/MainActivity); their codes stand nowhere.
        val MainTabClick = Event(this, null, "MainTabClick")
        val InstantPlaysTabClick = Event(this, null, "InstantPlaysTabClick")
        val MainScreenStatus = Event(this, null, "MainScreenStatus")
        val MoreButtonClick = Event(this, null, "MoreButtonClick")
        /**
         * One of the few Main events in this block that has an id; the neighbouring events pass
         * null.
         */
        val BookmarkPrefill = Event(this, "3196", "BookmarkPrefill")
        @JvmField
        val StubShowed = Event(this, null, "StubShowed")
        @JvmField
        val ThemeIconClicked = Event(this, null, "ThemeIconClicked")
        @JvmField
        val ThemeIconShown = Event(this, null, "ThemeIconShown")
        @JvmField
        val MarketingTextClicked = Event(this, null, "MarketingTextClicked")
        @JvmField
        val MarketingTextRemoved = Event(this, null, "MarketingTextRemoved")
        @JvmField
        val MarketingTextShown = Event(this, null, "MarketingTextShown")
        @JvmField
        val NotificationShown = Event(this, null, "NotificationShown")
        @JvmField
        val AdRegistered = Event(this, null, "AdRegistered")
        @JvmField
        val AdLongPressAbout = Event(this, null, "AdLongPressAbout")
        @JvmField
        val ADLongPressHide = Event(this, null, "ADLongPressHide")
        @JvmField
        val Themelists = Event(this, null, "Themelists")
        @JvmField
        val ThemelistsIconShown = Event(this, null, "ThemelistsIconShown")
        @JvmField
        val ScrollToCommon = Event(this, null, "ScrollToCommon")
        @JvmField
        val CommonBannerShown = Event(this, null, "CommonBannerShown")
        @JvmField
        val CommonBannerClicked = Event(this, null, "CommonBannerClicked")
        @JvmField
        val DownloadGame = Event(this, null, "DownloadGame")
        @JvmField
        val PlayGame = Event(this, null, "PlayGame")
        @JvmField
        val IconAdShowed = Event(this, null, "IconAdShowed")
        @JvmField
        val IconAdClicked = Event(this, null, "IconAdClicked")
        @JvmField
        val IconAdAbout = Event(this, null, "IconAdAbout")
        @JvmField
        val IconAdHide = Event(this, null, "IconAdHide")
        @JvmField
        val IconAdDoNotSell = Event(this, null, "IconAdDoNotSell")
        @JvmField
        val VideoAdShowed = Event(this, null, "VideoAdShowed")
        @JvmField
        val VideoAdClicked = Event(this, null, "VideoAdClicked")
        @JvmField
        val VideoAdAbout = Event(this, null, "VideoAdAbout")
        @JvmField
        val VideoAdHide = Event(this, null, "VideoAdHide")
        @JvmField
        val VideoAdDoNotSell = Event(this, null, "VideoAdDoNotSell")
        @JvmField
        val AdLongPressDoNotSell = Event(this, null, "AdLongPressDoNotSell")

        val AddGameLauncher = Event(this, "3173", "AddGameLauncher")
        val InstantGameDetails = Event(this, "3174", "InstantGameDetails")
        val InstantGameHome = Event(this, "3175", "InstantGameHome")
        val InstantGameTag = Event(this, "3176", "InstantGameTag")
        // Koin-era events: their codes are not in the tree, so the id is the member's name.
        val bookmarkAdd = Event(this, "bookmarkAdd", "bookmarkAdd")
        val bookmarkMore = Event(this, "bookmarkMore", "bookmarkMore")
        val egg = Event(this, "egg", "egg")
        val historyClicked = Event(this, "historyClicked", "historyClicked")
        val historyShown = Event(this, "historyShown", "historyShown")
        val notificationClicked = Event(this, "notificationClicked", "notificationClicked")
        val notificationMore = Event(this, "notificationMore", "notificationMore")
        val notificationShown = Event(this, "notificationShown", "notificationShown")
        val priorityModeCancel = Event(this, "priorityModeCancel", "priorityModeCancel")
        val priorityModeOK = Event(this, "priorityModeOK", "priorityModeOK")
        /**
         * id and name are the same string here, so id is non-null and equals the last part of
         * fbEventName, "Main_PromotionBannerShown".
         */
        @JvmField
        val PromotionBannerShown = Event(this, "PromotionBannerShown", "PromotionBannerShown")
        @JvmField
        val PromotionBannerClicked = Event(this, "PromotionBannerClicked", "PromotionBannerClicked")
        @JvmField
        val GalaxyStoreIcon = Event(this, "GalaxyStoreIcon", "GalaxyStoreIcon")
    }

    /**
     * The Drawer screen's own events carry the "Drawer" prefix. Its members Settings, PlayHistory,
     * Search, GalaxyRanking, GamePerformance, Labs and Benefits are Events that shadow the screen
     * objects of those names inside this body, so those screens must be reached through LogData.
     * PartnerShown is the instance that showEventSet uses.
     */
    object Drawer : Screen("109", "Drawer") {
        val PageOpen = Event(this, "09001", "PageOpen")
        val NavigateUp = Event(this, "09002", "NavigateUp")
        val Settings = Event(this, "0901", "Settings")
        val PlayHistory = Event(this, "0902", "PlayHistory")
        val GalaxyRanking = Event(this, "0903", "GalaxyRanking")
        val GalaxyNotifications = Event(this, "0904", "GalaxyNotifications")
        val Search = Event(this, "0905", "Search")
        val GamePerformance = Event(this, "0906", "GamePerformance")
        val GalaxyStore = Event(this, "0907", "GalaxyStore")
        val Community = Event(this, "0908", "Community")
        val Notice = Event(this, "0909", "Notice")
        val Labs = Event(this, "0910", "Labs")
        val PartnerClicked = Event(this, "0911", "PartnerClicked")
        val PartnerShown = Event(this, "09003", "PartnerShown")
        val Benefits = Event(this, "0912", "Benefits")
        val SamsungAccount = Event(this, "0913", "SamsungAccount")
        // Koin-era events: their codes are not in the tree, so the id is the member's name.
        val gameBooster = Event(this, "gameBooster", "gameBooster")
        val gamePluginsClicked = Event(this, "gamePluginsClicked", "gamePluginsClicked")
        val gamePluginsShown = Event(this, "gamePluginsShown", "gamePluginsShown")
    }

    /**
     * These events log with the "Themelists" prefix. RankingIconShown here and
     * GalaxyRanking.RankingIconShown share a name but are separate instances, and both are listed
     * in showEventSet. DownloadGame is the instance in clickEventSet.
     */
    object Themelists : Screen("107", "Themelists") {
        val PageOpen = Event(this, "07001", "PageOpen")
        val NavigateUp = Event(this, "0701", "NavigateUp")
        @JvmField
        val GameDetails = Event(this, "0702", "GameDetails")
        @JvmField
        val PlayGame = Event(this, "0703", "PlayGame")
        @JvmField
        val DownloadGame = Event(this, "0704", "DownloadGame")
        val DownloadGameInstalled = Event(this, "07002", "DownloadGameInstalled")
        @JvmField
        val RankingIconShown = Event(this, "07003", "RankingIconShown")
    }

    /**
     * OriginalGameCancel and OriginalGameRemove have ids, while the matching AddedGameCancel and
     * AddedGameRemove pass null. Code that logs by id therefore gets no id for the added-game
     * pair.
     */
    object Library : Screen("132", "Library") {
        val PageOpen = Event(this, "32001", "PageOpen")
        val CloseLibrary =
            Event(this, "3201", "CloseLibrary")
        val GameRunInLibrary =
            Event(this, "3202", "GameRunInLibrary")
        val LibraryMore =
            Event(this, "3203", "LibraryMore")
        val GameMore =
            Event(this, "3204", "GameMore")
        val SortGames =
            Event(this, "3207", "SortGames")
        @JvmField
        val OriginalGameCancel =
            Event(this, "3210", "OriginalGameCancel")
        @JvmField
        val OriginalGameRemove =
            Event(this, "3211", "OriginalGameRemove")
        @JvmField
        val AddedGameCancel = Event(this, null, "AddedGameCancel")
        @JvmField
        val AddedGameRemove = Event(this, null, "AddedGameRemove")
        val OpenPalette =
            Event(this, "3214", "OpenPalette")
        val SelectColor =
            Event(this, "3215", "SelectColor")
        val ClosePalette =
            Event(this, "3216", "ClosePalette")
        val Uninstall =
            Event(this, "3217", "Uninstall")
        val RemoveFromGL =
            Event(this, "3218", "RemoveFromGL")
    }

    /**
     * AppAdded logs as "AddGame_AppAdded". Search and VoiceSearch here are separate instances from
     * the events of the same names on Search, InstantSearch and Drawer; only their screen, and so
     * their prefix, tells them apart.
     */
    object AddGame : Screen("103", "AddGame") {
        val PageOpen = Event(this, "03001", "PageOpen")
        val Add = Event(this, "0301", "Add")
        val AppAdded = Event(this, "03002", "AppAdded")
        val Search = Event(this, "0302", "Search")
        val VoiceSearch = Event(this, "0303", "VoiceSearch")
        val GoToTop = Event(this, "0304", "GoToTop")
        val FastScroller = Event(this, "0305", "FastScroller")
    }

    /**
     * A screen with two events, logged as "GamePlaying_PageOpen" and "GamePlaying_Unmute".
     */
    object GamePlaying : Screen("128", "GamePlaying") {
        val PageOpen = Event(this, "28001", "PageOpen")
        val Unmute = Event(this, "2801", "Unmute")
    }

    object GameDetails : Screen("108", "GameDetails") {
        val PageOpen = Event(this, "08001", "PageOpen")
        val NavigateUp = Event(this, "0801", "NavigateUp")
        val Share = Event(this, "0805", "Share")
        val Uninstall = Event(this, "0842", "Uninstall")
        val DownloadGame = Event(this, "0803", "DownloadGame")
        val DownloadGameInstall = Event(this, "08002", "DownloadGameInstall")
        val Open = Event(this, "0804", "Open")
        val YouTube = Event(this, "0815", "YouTube")
        val YouTubeShown = Event(this, "08011", "YouTubeShown")
        val YouTubeMore = Event(this, "0816", "YouTubeMore")
        val LandscapeMode = Event(this, "0836", "LandscapeMode")
        val VideoPlayTime = Event(this, "08016", "VideoPlayTime")
        val MarketingTextShown = Event(this, "08004", "MarketingTextShown")
        val MarketingTextClicked = Event(this, "0818", "MarketingTextClicked")
        val MarketingTextInstalled = Event(this, "08005", "MarketingTextInstalled")
        val MarketingTextRemoved = Event(this, "0806", "MarketingTextRemoved")
        val NotificationShown = Event(this, "08006", "NotificationShown")
        val NotificationClicked = Event(this, "0837", "NotificationClicked")
        val NotificationRemoved = Event(this, "0838", "NotificationRemoved")
        val DynamiccardClicked = Event(this, "0839", "DynamiccardClicked")
        val DiscordFriendsShown = Event(this, "0844", "DiscordFriendsShown")
        val DiscordFriendsClicked = Event(this, "0840", "DiscordFriendsClicked")
        val GoToTop = Event(this, "0823", "GoToTop")
        val AddShortcut = Event(this, "0845", "AddShortcut")
        val ThemeLists = Event(this, "0811", "ThemeLists")
        val ThemeGameDetails = Event(this, "0812", "ThemeGameDetails")
        val ThemePlayGame = Event(this, "0834", "ThemePlayGame")
        val ThemeDownloadGame =
            Event(this, "0835", "ThemeDownloadGame")
        val ThemeDownloadGameInstalled = Event(this, "08014", "ThemeDownloadGameInstalled")
        val ThemeListsIconShown = Event(this, "08015", "ThemeListsIconShown")
        val RelatedGameIconShown = Event(this, "08012", "RelatedGameIconShown")
        val RelatedGameIconClicked = Event(this, "0813", "RelatedGameIconClicked")
        val GenreGameShown = Event(this, "08013", "GenreGameShown")
        val GenreGameClicked = Event(this, "0814", "GenreGameClicked")
        val Viewall = Event(this, "0817", "Viewall")
        val TotalPlayTimeShown = Event(this, "08007", "TotalPlayTimeShown")
        val GalaxyGamersShown = Event(this, "08009", "GalaxyGamersShown")
        val DailyPlayTimeShown = Event(this, "08008", "DailyPlayTimeShown")
        val DailyRankingShown = Event(this, "08010", "DailyRankingShown")
        val TotalPlayTimeClicked = Event(this, "0830", "TotalPlayTimeClicked")
        val GalaxyGamersClicked = Event(this, "0831", "GalaxyGamersClicked")
        val DailyPlayTimeClicked = Event(this, "0832", "DailyPlayTimeClicked")
        val DailyRankingClicked = Event(this, "0833", "DailyRankingClicked")
        val BadgeShown = Event(this, "0841", "BadgeShown")
        val AppInfoMore = Event(this, "0843", "AppInfoMore")
    }

    /**
     * GameDetails and GameRun here are Events, so inside this body the bare name GameDetails means
     * Recent.GameDetails, logged as "Recent_GameDetails".
     */
    object Recent : Screen("146", "Recent") {
        val PageOpen = Event(this, "46001", "PageOpen")
        val ShowInstantPlays = Event(this, "4602", "ShowInstantPlays")
        val GameDetails = Event(this, "4603", "GameDetails")
        val GameRun = Event(this, "4604", "GameRun")
    }

    /**
     * FeaturedAddToGL and AddToGL are separate events with their own ids. Filter here is an Event,
     * while Key.Filter is the String "Filter": the same text, but different types.
     */
    object InstantPlays : Screen("144", "InstantPlays") {
        val PageOpen = Event(this, "44001", "PageOpen")
        val NavigateUp = Event(this, "4401", "NavigateUp")
        val Featured = Event(this, "4402", "Featured")
        val FeaturedAddToGL = Event(this, "4403", "FeaturedAddToGL")
        val FeaturedGameDetails = Event(this, "4404", "FeaturedGameDetails")
        val Filter = Event(this, "4405", "Filter")
        val InstantGame = Event(this, "4406", "InstantGame")
        val AddToGL = Event(this, "4407", "AddToGL")
        val GameDetails = Event(this, "4408", "GameDetails")
    }

    /**
     * The name InstantGame also belongs to member Events of Main and InstantPlays.
     * Main.InstantGame logs as "Main_InstantGame", while this screen's events log as
     * "InstantGame_…", for example "InstantGame_PlayNow".
     */
    object InstantGame : Screen("145", "InstantGame") {
        val PageOpen = Event(this, "45001", "PageOpen")
        val MainLoaded = Event(this, "45002", "MainLoaded")
        val GameLoaded = Event(this, "45003", "GameLoaded")
        val NavigateUp = Event(this, "4501", "NavigateUp")
        val Share = Event(this, "4502", "Share")
        /**
         * fbEventName is built from the name argument, not the member name, so this event logs
         * under the string passed here.
         */
        val AddShortcut = Event(this, "4503", "AddShorcut")
        val AddShortcutDone = Event(this, "4504", "AddShorcutDone")
        val PPOpened = Event(this, "4505", "PPOpened")
        val PPClicked = Event(this, "4506", "PPClicked")
        val PlayNow = Event(this, "4507", "PlayNow")
        val SmartTipIconShown = Event(this, "4510", "SmartTipIconShown")
        val SmartTipIconClicked = Event(this, "4511", "SmartTipIconClicked")
        val SmartTipShown = Event(this, "4512", "SmartTipShown")
    }

    /**
     * The member Search is an Event inside the Search screen, with fbEventName "Search_Search".
     * Inside this body the bare name Search refers to that Event, not to the screen.
     */
    object Search : Screen("117", "Search") {
        val PageOpen = Event(this, "17001", "PageOpen")
        val Search = Event(this, "1702", "Search")
        val VoiceSearch = Event(this, "1703", "VoiceSearch")
        val SuggestedSearchWords = Event(this, "1708", "SuggestedSearchWords")
        val RecentSearchWords = Event(this, "1709", "RecentSearchWords")
        val DeleteSearchWords = Event(this, "1710", "DeleteSearchWords")
        val ClearSearchHistory = Event(this, "1711", "ClearSearchHistory")
        val ClearQuery = Event(this, "1712", "ClearQuery")
        val AutoCompleteWords = Event(this, "1713", "AutoCompleteWords")
    }

    /**
     * Most events here carry a full id and name. The two Galaxy Store download events below log
     * under shortened names.
     */
    object SearchResults : Screen("118", "SearchResults") {
        val PageOpen = Event(this, "18001", "PageOpen")
        val ClearQuery = Event(this, "1801", "ClearQuery")
        val GameDetails = Event(this, "1803", "GameDetails")
        val DeveloperDetails = Event(this, "1806", "DeveloperDetails")
        val RunGameInSearch = Event(this, "1812", "RunGameInSearch")
        val GenreDetails = Event(this, "1813", "GenreDetails")
        val SearchInGalaxyStore = Event(this, "1814", "SearchInGalaxyStore")
        /**
         * The name argument is shorter than the member name, so this event logs as
         * "SearchResults_DLGameFromGS". It is the instance clickEventSet lists; the Installed
         * variant below logs as "SearchResults_DLGameFromGSInstalled".
         */
        val DownloadGameFromGalaxyStore =
            Event(this, "1815", "DLGameFromGS")
        val DownloadGameFromGalaxyStoreInstalled =
            Event(this, "18002", "DLGameFromGSInstalled")
        val GoToTop = Event(this, "1816", "GoToTop")
        val RunInstantGame = Event(this, "1817", "RunInstantGame")
    }

    /**
     * Uses the same event names as Search, with its own screen and ids. InstantSearch.Search and
     * Search.Search are distinct instances, logged as "InstantSearch_Search" and "Search_Search".
     */
    object InstantSearch : Screen("147", "InstantSearch") {
        val PageOpen = Event(this, "47001", "PageOpen")
        val VoiceSearch = Event(this, "4702", "VoiceSearch")
        val SuggestedSearchWords = Event(this, "4703", "SuggestedSearchWords")
        val RecentSearchWords = Event(this, "4704", "RecentSearchWords")
        val DeleteSearchWords = Event(this, "4705", "DeleteSearchWords")
        val ClearSearchHistory = Event(this, "4706", "ClearSearchHistory")
        val ClearQuery = Event(this, "4707", "ClearQuery")
        val AutoCompleteWords = Event(this, "4708", "AutoCompleteWords")
        val Search = Event(this, "4709", "Search")
    }

    object InstantSearchResults : Screen("148", "InstantSearchResults") {
        val PageOpen = Event(this, "48001", "PageOpen")
        val ClearQuery = Event(this, "4801", "ClearQuery")
        val RunInstantGame = Event(this, "4802", "RunInstantGame")
        /**
         * RunInstantGame, SearchResults.RunInstantGame and InstantRecord.RunInstantGame are three
         * separate instances, told apart only by their screen prefix.
         */
        val RunSuggestedInstantGame =
            Event(this, "4803", "RunSuggestedInstantGame")
        val GoToTop = Event(this, "4804", "GoToTop")
        val NavigateUp = Event(this, "4805", "NavigateUp")
    }

    /**
     * Three events, each with an id, logged under the "DeveloperGamesList" prefix.
     */
    object DeveloperGamesList : Screen("119", "DeveloperGamesList") {
        val PageOpen = Event(this, "19001", "PageOpen")
        val NavigateUp = Event(this, "1901", "NavigateUp")
        val GameDetails = Event(this, "1902", "GameDetails")
    }

    /**
     * EditProfile, PlayTime and Categories are Events here that share names with screen objects,
     * and inside this body those bare names mean the Events. For example, PlayTime logs as
     * "PlayHistory_PlayTime", while the PlayTime screen's PageOpen logs as "PlayTime_PageOpen".
     */
    object PlayHistory : Screen("111", "PlayHistory") {
        val PageOpen = Event(this, "11001", "PageOpen")
        val NavigateUp = Event(this, "1101", "NavigateUp")
        val PlayTime = Event(this, "1102", "PlayTime")
        val GameDetails = Event(this, "1103", "GameDetails")
        val Categories = Event(this, "1104", "Categories")
        val AccessUsageData = Event(this, "1105", "AccessUsageData")
        val AccessUsageDataCancel = Event(this, "1106", "AccessUsageDataCancel")
        val AccessUsageDataOK = Event(this, "1107", "AccessUsageDataOK")
        val EditProfile = Event(this, "1108", "EditProfile")
        val AchievmentsDetails = Event(this, "1109", "AchievmentsDetails")
        val Badge = Event(this, "1110", "Badge")
        val Mission = Event(this, "1111", "Mission")
        val PopUpShown = Event(this, "1112", "PopUpShown")
        val NicknameSet = Event(this, "1113", "NicknameSet")
        val NicknameCancel = Event(this, "1114", "NicknameCancel")
        val SignIn = Event(this, "1115", "SignIn")
        val AchievementsStart = Event(this, "1116", "AchievementsStart")
        val InstantMain = Event(this, "1117", "InstantMain")
        val RecordDetails = Event(this, "1118", "RecordDetails")
        // Koin-era events: their codes are not in the tree, so the id is the member's name.
        val gamification = Event(this, "gamification", "gamification")
    }

    /**
     * Save logs as "EditProfile_Save"; Preview.Save is a different instance with the "Preview"
     * prefix.
     */
    object EditProfile : Screen("150", "EditProfile") {
        val PageOpen = Event(this, "15001", "PageOpen")
        val Save = Event(this, "1501", "Save")
    }

    /**
     * These popup events are separate instances from PlayHistory.PopUpShown and log under the
     * "Achievements" prefix.
     */
    object Achievements : Screen("152", "Achievements") {
        val PageOpen = Event(this, "52001", "PageOpen")
        val OpenDetails = Event(this, "5201", "OpenDetails")
        val CloseDetails = Event(this, "5202", "CloseDetails")
        val CompletePopup = Event(this, "5203", "CompletePopup")
        val PopupDismiss = Event(this, "5204", "PopupDismiss")
        val PopupClick = Event(this, "5205", "PopupClick")
    }

    /**
     * Sort here and Categories.Sort are different Events, and Key.Sort is a String with the same
     * text; none of the three compare equal to another.
     */
    object InstantRecord : Screen("149", "InstantRecord") {
        val PageOpen = Event(this, "49001", "PageOpen")
        val RecordDetails = Event(this, "4901", "RecordDetails")
        val NavigateUp = Event(this, "4902", "NavigateUp")
        val Sort = Event(this, "4903", "Sort")
        val GameDetails = Event(this, "4904", "GameDetails")
        val RunInstantGame = Event(this, "4905", "RunInstantGame")
    }

    /**
     * LongPress, SelectAll, SelectedGames, Delete and the two popup outcomes each have their own
     * instance. GameNotifications defines several events with the same names, which log under its
     * own prefix.
     */
    object PlayTime : Screen("114", "PlayTime") {
        val PageOpen = Event(this, "14001", "PageOpen")
        val NavigateUp = Event(this, "1401", "NavigateUp")
        val GameRun = Event(this, "1402", "GameRun")
        val GameDetail = Event(this, "1403", "GameDetail")
        val LongPress = Event(this, "1404", "LongPress")
        val SelectAll = Event(this, "1405", "SelectAll")
        val SelectedGames = Event(this, "1406", "SelectedGames")
        val Delete = Event(this, "1407", "Delete")
        val DeletePopupCancel = Event(this, "1408", "DeletePopupCancel")
        val DeletePopDelete = Event(this, "1409", "DeletePopDelete")
        val More = Event(this, "1410", "More")
    }

    /**
     * Four events under the "Categories" prefix. GameDetail here has no "s", unlike the
     * GameDetails events on other screens, so its fbEventName is "Categories_GameDetail".
     */
    object Categories : Screen("116", "Categories") {
        val PageOpen = Event(this, "16001", "PageOpen")
        val NavigateUp = Event(this, "1601", "NavigateUp")
        val GameDetail = Event(this, "1603", "GameDetail")
        val Sort = Event(this, "1604", "Sort")
    }

    object GalaxyRanking : Screen("105", "GalaxyRanking") {
        val PageOpen = Event(this, "05001", "PageOpen")
        val NavigateUp = Event(this, "0501", "NavigateUp")
        @JvmField
        val RankingListShown = Event(this, "05002", "RankingListShown")
        @JvmField
        val RankingListClicked = Event(this, "0502", "RankingListClicked")
        @JvmField
        val GameDetails = Event(this, "0503", "GameDetails")
        @JvmField
        val RankingIconShown = Event(this, "05003", "RankingIconShown")
        @JvmField
        val DownloadGame = Event(this, "0504", "DownloadGame")
        val DownloadGameInstalled = Event(this, "05004", "DownloadGameInstalled")
        @JvmField
        val PlayGame = Event(this, "0505", "PlayGame")
        val BannerShown = Event(this, "05006", "BannerShown")
        val BannerClicked = Event(this, "0506", "BannerClicked")
        val BannerInstalled = Event(this, "0507", "BannerInstalled")
    }

    object Benefits : Screen("143", "Benefits") {
        val PageOpen = Event(this, "43001", "PageOpen")
        val NavigateUp = Event(this, "4301", "NavigateUp")
        val BenefitClicked = Event(this, "4302", "BenoefitClicked")
    }

    /**
     * Its selection and delete events mirror PlayTime's names but are separate instances with
     * their own ids and the "GameNotifications" prefix.
     */
    object GameNotifications : Screen("121", "GameNotifications") {
        val PageOpen = Event(this, "21001", "PageOpen")
        val NavigateUp = Event(this, "2101", "NavigateUp")
        val More = Event(this, "2103", "More")
        val NotiClicked = Event(this, "2112", "NotiClicked")
        val LongPress = Event(this, "2104", "LongPress")
        val ByDate = Event(this, "2105", "ByDate")
        val ByGames = Event(this, "2106", "ByGames")
        val SelectAll = Event(this, "2107", "SelectAll")
        val Delete = Event(this, "2109", "Delete")
        val DeletePopupCancel = Event(this, "2110", "DeletePopupCancel")
        val DeletePopDelete = Event(this, "2111", "DeletePopDelete")
        val SmarttipClicked = Event(this, "2113", "SmarttipClicked")
        val NotiAccessCancel = Event(this, "2114", "NotiAccessCancel")
        val NotiAccessGoToSettings =
            Event(this, "2115", "NotiAccessGoToSettings")
    }

    object GameNotiSettings : Screen("123", "GameNotiSettings") {
        val PageOpen = Event(this, "23001", "PageOpen")
        val NavigateUp = Event(this, "2301", "NavigateUp")
        @JvmField
        val Both = Event(this, "2302", "Both")
        @JvmField
        val GameLaucherOnly = Event(this, "2303", "GameLaucherOnly")
        @JvmField
        val NotiPanelOnly = Event(this, "2304", "NotiPanelOnly")
    }

    /**
     * Each lab item has a switch event and a matching Liked event. Key defines Strings with the
     * same text as several of these names, such as "Pet" and "NewPlayTime", but those are key
     * names, not Events.
     */
    object Labs : Screen("141", "Labs") {
        val PageOpen = Event(this, "41001", "PageOpen")
        val NavigateUp = Event(this, "4101", "NavigateUp")
        val Pet = Event(this, "4102", "Pet")
        val PetLiked = Event(this, "4103", "PetLiked")
        val NewPlayTime = Event(this, "4104", "NewPlayTime")
        val NewPlayTimeLiked = Event(this, "4105", "NewPlayTimeLiked")
        val CustomLib = Event(this, "4106", "CustomLib")
        val CustomLibLiked = Event(this, "4107", "CustomLibLiked")
        /** The gotcha item's switch and like; their codes are not in the tree: id = the name. */
        val Gotcha = Event(this, "Gotcha", "Gotcha")
        val GotchaLiked = Event(this, "GotchaLiked", "GotchaLiked")
    }

    /** The gamelab gotcha (mini game) main screen; its codes are not in the tree: id = the member's name. */
    object MiniGame : Screen("MiniGame", "MiniGame") {
        /**
         * Logs as "MiniGame_pageOpen". The lowercase name makes its fbEventName differ in case
         * from the PageOpen events elsewhere.
         */
        val pageOpen = Event(this, "pageOpen", "pageOpen")
    }

    /**
     * The member names end in Action but the names passed do not, so SystemNotiPositiveAction logs
     * as "SystemNotifications_SystemNotiPositive". This screen has no PageOpen event.
     */
    object SystemNotifications : Screen("127", "SystemNotifications") {
        val SystemNotiShown = Event(this, "27001", "SystemNotiShown")
        val SystemNotiPositiveAction = Event(this, "2701", "SystemNotiPositive")
        val SystemNotiNegativeAction = Event(this, "2702", "SystemNotiNegative")
        val SystemNotiNeutralAction = Event(this, "2703", "SystemNotiNeutral")
    }

    /**
     * IndividualGameSettings here is an Event that shadows the screen object of that name inside
     * this body; reach the screen as LogData.IndividualGameSettings.
     */
    object GamePerformance : Screen("129", "GamePerformance") {
        val PageOpen = Event(this, "29001", "PageOpen")
        val NavigateUp = Event(this, "2901", "NavigateUp")
        val Apply = Event(this, "2902", "Apply")
        val IndividualGameSettings =
            Event(this, "2904", "IndividualGameSettings")
        val GameDetails = Event(this, "2905", "GameDetails")
        val Cancel = Event(this, "2906", "Cancel")
        val OK = Event(this, "2907", "OK")
    }

    /**
     * The constructors span several lines but build ordinary Events; ApplyOK and ApplyCancel log
     * as "IndividualGameSettings_ApplyOK" and "IndividualGameSettings_ApplyCancel".
     */
    object IndividualGameSettings : Screen("130", "IndividualGameSettings") {
        val PageOpen = Event(this, "30001", "PageOpen")
        val NavigateUp =
            Event(this, "3001", "NavigateUp")
        val ApplyOK = Event(
            this,
            "3002",
            "ApplyOK"
        )
        val ApplyCancel = Event(
            this,
            "3003",
            "ApplyCancel"
        )
    }

    /**
     * Three events under the "Announcement" prefix, each with an id.
     */
    object Announcement : Screen("122", "Announcement") {
        val PageOpen = Event(this, "22001", "PageOpen")
        val NavigateUp = Event(this, "2201", "NavigateUp")
        val AnnouncementDetails =
            Event(this, "2202", "AnnouncementDetails")
    }

    /**
     * About and ErasePersonalData are Events here that shadow the screen objects of those names
     * inside this body; the screens must be written as LogData.About and
     * LogData.ErasePersonalData.
     */
    object Settings : Screen("124", "Settings") {
        val PageOpen = Event(this, "24001", "PageOpen")
        val NavigateUp = Event(this, "2401", "NavigateUp")
        val UpdateRemove = Event(this, "2402", "UpdateRemove")
        val Update = Event(this, "2403", "Update")
        /**
         * Logs as "Settings_HideGames", because fbEventName follows the name argument, not the
         * member name DisplayGameApps.
         */
        val DisplayGameApps = Event(this, "2404", "HideGames")
        val SaveMobileData = Event(this, "2405", "SaveMobileData")
        val AppNotification = Event(this, "2406", "AppNotification")
        val MarketingInformation = Event(this, "2407", "MarketingInformation")
        val About = Event(this, "2408", "About")
        val NotiBadge = Event(this, "2409", "NotiBadge")
        val HidePlayTime = Event(this, "2412", "HidePlayTime")
        val ErasePersonalData = Event(this, "2413", "ErasePersonalData")
        val ContactUs = Event(this, "2414", "ContactUs")
        val SamsungAccount = Event(this, "2415", "SamsungAccount")
        val DataProcess = Event(this, "2416", "DataProcess")
        val Continue = Event(this, "2417", "Continue")
        val AdsPrivacySettings = Event(this, "2418", "AdsPrivacySettings")
        val AdPrivacyNotice = Event(this, "2419", "AdPrivacyNotice")
    }

    /**
     * PageOpen plus two choice events, logged as "DisplayGame_HomeAndApps" and
     * "DisplayGame_GameLauncher".
     */
    object DisplayGame : Screen("140", "DisplayGame") {
        val PageOpen = Event(this, "40001", "PageOpen")
        val HomeAndApps = Event(this, "4001", "HomeAndApps")
        val GameLauncher = Event(this, "4002", "GameLauncher")
    }

    /**
     * Erase is followed by a popup whose two outcomes are separate events, so one erase flow can
     * log Erase and then one of ErasePopupCancel or ErasePopupErase.
     */
    object ErasePersonalData : Screen("126", "ErasePersonalData") {
        val PageOpen = Event(this, "26001", "PageOpen")
        val NavigateUp = Event(this, "2601", "NavigateUp")
        val Erase = Event(this, "2602", "Erase")
        val ErasePopupCancel = Event(this, "2603", "ErasePopupCancel")
        val ErasePopupErase = Event(this, "2604", "ErasePopupErase")
    }

    /**
     * Update here and Settings.Update are distinct instances, logged as "About_Update" and
     * "Settings_Update".
     */
    object About : Screen("125", "About") {
        val PageOpen = Event(this, "25001", "PageOpen")
        val NavigateUp = Event(this, "2501", "NavigateUp")
        val AppInfo = Event(this, "2502", "AppInfo")
        val Update = Event(this, "2503", "Update")
        val ToC = Event(this, "2504", "ToC")
        val PP = Event(this, "2505", "PP")
        val OpenSourceLicenses =
            Event(this, "2506", "OpenSourceLicenses")
        val Retry = Event(this, "2507", "Retry")
        val Download = Event(this, "2508", "Download")
        val PreviousVersion = Event(this, "2509", "PreviousVersion")
    }

    /**
     * Two events, logged as "LegalHistory_PageOpen" and "LegalHistory_ViewPrevious".
     */
    object LegalHistory : Screen("151", "LegalHistory") {
        val PageOpen = Event(this, "51001", "PageOpen")
        val ViewPrevious = Event(this, "5101", "ViewPrevious")
    }

    /**
     * This screen has no PageOpen; its five events each have an id and log under the
     * "EnableLauncher" prefix.
     */
    object EnableLauncher : Screen("104", "EnableLauncher") {
        val OOBE = Event(this, "0401", "OOBE")
        val FirstOpen = Event(this, "0402", "FirstOpen")
        val FirstUpdateOpen = Event(this, "0403", "FirstUpdateOpen")
        val FirstUpdateActiveUser = Event(this, "0404", "FirstUpdateActiveUser")
        val FirstUpdateReturnUser = Event(this, "0405", "FirstUpdateReturnUser")
    }

    /**
     * Inside this body the bare name YouTube means this screen's Event. Main.YouTubeMore is an
     * Event of Main that logs as "Main_YouTubeMore"; it is not this screen.
     */
    object YouTubeMore : Screen("135", "YouTubeMore") {
        val PageOpen = Event(this, "35001", "PageOpen")
        val YouTube = Event(this, "3501", "YouTube")
        val YouTubeShown = Event(this, "35002", "YouTubeShown")
        val NavigateUp = Event(this, "3502", "NavigateUp")
        val GoToTop = Event(this, "3503", "GoToTop")
    }

    /**
     * Events are grouped by section. The NowPlaying, RecentlyPlayed and PopularServer groups each
     * have shown and clicked events, a DiscordAppInstalled event and an Empty event.
     * NowPlayingDmClicked, RecentlyPlayedDmClicked and PopularServerClicked are the instances in
     * clickEventSet.
     */
    object DiscordMain : Screen("133", "DiscordMain") {
        @JvmField
        val PageOpen = Event(this, "33001", "PageOpen")
        @JvmField
        val GotoDiscordApp = Event(this, "3301", "GotoDiscordApp")
        @JvmField
        val More = Event(this, "3302", "More")
        val NetworkRetry = Event(this, "3318", "NetworkRetry")

        val NowPlayingVoiceChatShown = Event(this, "33003", "NowPlayingVoiceChatShown")
        val NowPlayingVoiceChatClicked = Event(this, "3306", "NowPlayingVoiceChatClicked")
        val NowPlayingExpand = Event(this, "3307", "NowPlayingExpand")
        val NowPlayingDmShown = Event(this, "33004", "NowPlayingDmShown")
        val NowPlayingDmClicked = Event(this, "3308", "NowPlayingDmClicked")
        val NowPlayingDiscordAppInstalled = Event(this, "33005", "NowPlayingDiscordAppInstalled")
        val NowPlayingPlayGame = Event(this, "3309", "NowPlayingPlayGame")
        val NowPlayingDetailPage = Event(this, "3310", "NowPlayingDetailPage")
        @JvmField
        val Refresh = Event(this, "33002", "Refresh")

        val RecentlyPlayedGameShown = Event(this, "33006", "RecentlyPlayedGameShown")
        val RecentlyPlayedGameClicked = Event(this, "3311", "RecentlyPlayedGameClicked")
        val RecentlyPlayedExpand = Event(this, "3312", "RecentlyPlayedExpand")
        val RecentlyPlayedDmShown = Event(this, "33007", "RecentlyPlayedDmShown")
        val RecentlyPlayedRunGame = Event(this, "3313", "RecentlyPlayedRunGame")
        val RecentlyPlayedDmClicked = Event(this, "3314", "RecentlyPlayedDmClicked")
        val RecentlyPlayedDiscordAppInstalled =
            Event(this, "33008", "RecentlyPlayedDiscordAppInstalled")

        val PopularServerShown = Event(this, "33009", "PopularServerShown")
        val PopularServerClicked = Event(this, "3315", "PopularServerClicked")
        val PopularServerDiscordAppInstalled =
            Event(this, "33010", "PopularServerDiscordAppInstalled")

        val NowPlayingEmpty = Event(this, "33011", "NowPlayingEmpty")
        val RecentlyPlayedEmpty = Event(this, "33012", "RecentlyPlayedEmpty")
        val PopularServerEmpty = Event(this, "33013", "PopularServerEmpty")

        @JvmField
        val SignupforDiscord = Event(this, "3316", "SignupforDiscord")
        @JvmField
        val SignIn = Event(this, "3317", "SignIn")

        /**
         * The EU- and NU-prefixed events form two parallel sets with their own ids. They are
         * separate instances and log separately, for example "DiscordMain_EUSSOLoggedin".
         */
        @JvmField
        val EUSSOLoggedin = Event(this, "33014", "EUSSOLoggedin")
        @JvmField
        val EUSSONewLogin = Event(this, "33015", "EUSSONewLogin")
        @JvmField
        val EUDiscordAppCheck = Event(this, "33016", "EUDiscordAppCheck")
        @JvmField
        val EULinkingWeb = Event(this, "33017", "EULinkingWeb")

        /**
         * Marked deprecated, so any Kotlin use draws a deprecation warning. It still exists, with
         * a null id, and logs as "DiscordMain_EULinkingWebDone".
         */
        @JvmField
        @Deprecated("Deleted 3CR version")
        val EULinkingWebDone =
            Event(
                this,
                null,
                "EULinkingWebDone"
            )
        @JvmField
        val NUSSOLoggedin = Event(this, "33020", "NUSSOLoggedin")
        @JvmField
        val NUSSONewLogin = Event(this, "33021", "NUSSONewLogin")
        @JvmField
        val NUDiscordAppCheck = Event(this, "33022", "NUDiscordAppCheck")
        val NUDiscordAppInstalled = Event(this, "33023", "NUDiscordAppInstalled")
    }

    object QuickPanel : Screen("137", "QuickPanel") {
        val PageOpen = Event(this, "37001", "PageOpen")
        val DSharingStatusAlertShown = Event(this, "37001", "DSharingStatusAlertShown")
        @JvmField
        val DSharingStatusAlertClicked = Event(this, "3701", "DSharingStatusAlertClicked")
    }

    object DiscordSettings : Screen("136", "DiscordSettings") {
        @JvmField
        val PageOpen = Event(this, "36001", "PageOpen")
        @JvmField
        val ShareMyInfo = Event(this, "3601", "ShareMyInfo")
        @JvmField
        val UnlinkDiscord = Event(this, "3602", "UnlinkDiscord")
        @JvmField
        val UnlinkPopupCancel = Event(this, "3603", "UnlinkPopupCancel")
        @JvmField
        val UnlinkPopupOK = Event(this, "3604", "UnlinkPopupOK")
    }

    /**
     * ConnectAccount and NotNow are both in clickEventSet, so either outcome counts as a click.
     * PageOpen is in neither set.
     */
    object ConnectPartner : Screen("134", "ConnectPartner") {
        @JvmField
        val PageOpen = Event(this, "34001", "PageOpen")
        @JvmField
        val ConnectAccount = Event(this, "3401", "ConnectAccount")
        @JvmField
        val NotNow = Event(this, "3402", "NotNow")
    }

    /**
     * The LibraryontheStartscreen, IconSize and SetLocation events each have a matching Choose
     * event. IconSizePropertyGroup and SetLocationPropertyGroup below share names with two of them
     * and define their own preset values.
     */
    object LibrarySettings : Screen("139", "LibrarySettings") {
        val PageOpen = Event(this, "39001", "PageOpen")
        val LibraryontheStartscreen = Event(this, "3901", "LibraryontheStartscreen")
        val IconSize = Event(this, "3902", "IconSize")
        val SetLocation = Event(this, "3903", "SetLocation")
        val NavigateUp = Event(this, "3904", "NavigateUp")
        val ChooseLibraryontheStart = Event(this, "3905", "ChooseLibraryontheStart")
        val ChooseIconSize = Event(this, "3906", "ChooseIconSize")
        val ChooseSetLocation = Event(this, "3907", "ChooseSetLocation")
    }

    object GameLauncher : Screen("199", "GameLauncher") {
        val Open = Event(this, "9901", "Open")
        @JvmField
        val TCFPopup = Event(this, "9932", "TCFPopup")
        @JvmField
        val TCFPopupAgree = Event(this, "9933", "TCFPopupAgree")
        val MbaPopup = Event(this, "9902", "MbaPopup")
        val MbaPopupOK = Event(this, "9903", "MbaPopupOK")
        val MbaPopupSettings = Event(this, "9904", "MbaPopupSettings")
        val MbaPopupSettingsOK = Event(this, "9905", "MbaPopupSettingsOK")
        val MbaPopupCancel = Event(this, "9906", "MbaPopupCancel")
    }

    /**
     * The screen id is the text "FB", and its only event has a null id, so Unknown.Unknown logs as
     * "Unknown_Unknown". Inside this body the bare name Unknown means that Event.
     */
    object Unknown : Screen("FB", "Unknown") {
        val Unknown = Event(this, null, "Unknown")
    }

    /**
     * A Session, not a Screen: its fbEventName is given directly as "MainSession" instead of being
     * derived, and it defines no events.
     */
    object MainSession : Session("106", "MainSession")

    /**
     * Unlike Event, the logged name is taken exactly as passed, with no prefix. The class is open
     * so that objects such as MainSession can subclass it.
     */
    open class Session(val id: String, val fbEventName: String)

    /**
     * Holds a screen id and the prefix that each Event of the screen puts before its name. Both
     * are constructor vals, so they are set before a subclass object's body runs, which is what
     * lets that body pass this to Event. Nothing here checks that ids are unique across screens.
     */
    open class Screen(val id: String, val fbNamePrefix: String)

    /**
     * Links a name and an optional id to one screen. There is no equals or hashCode override, so
     * two Events are equal only when they are the same instance, which showEventSet and
     * clickEventSet rely on. id may be null; name may not.
     */
    open class Event(val screen: Screen, val id: String?, val name: String) {
        /**
         * Computed once at construction from the screen's prefix: for Main.BannerTap it is "Main"
         * + "_" + "BannerTap" = "Main_BannerTap". It reads screen.fbNamePrefix at that moment,
         * which works because every Event is built inside its screen object after the Screen
         * constructor has run.
         */
        val fbEventName = "${screen.fbNamePrefix}_$name"
    }

    /** Koin-era screens: their codes are not in the tree, so each id is the member's name. */
    object Gamification : Screen("Gamification", "Gamification") {
        val pageOpen = Event(this, "pageOpen", "pageOpen")
        val missionClicked = Event(this, "missionClicked", "missionClicked")
        val tutorialStart = Event(this, "tutorialStart", "tutorialStart")
        val tutorialStep1 = Event(this, "tutorialStep1", "tutorialStep1")
        val tutorialStep2 = Event(this, "tutorialStep2", "tutorialStep2")
        val tutorialStep3 = Event(this, "tutorialStep3", "tutorialStep3")
        val tutorialStep4 = Event(this, "tutorialStep4", "tutorialStep4")
        val tutorialDone = Event(this, "tutorialDone", "tutorialDone")
        val eggs = Event(this, "eggs", "eggs")
        val creatures = Event(this, "creatures", "creatures")
        val accelerator = Event(this, "accelerator", "accelerator")
        val acceleratorInfo = Event(this, "acceleratorInfo", "acceleratorInfo")
        val hatch = Event(this, "hatch", "hatch")
    }

    /**
     * Two events, logged as "Eggs_pageOpen" and "Eggs_eggClicked".
     */
    object Eggs : Screen("Eggs", "Eggs") {
        val pageOpen = Event(this, "pageOpen", "pageOpen")
        val eggClicked = Event(this, "eggClicked", "eggClicked")
    }

    /**
     * The popup events log as "Creatures_creaturePopUpShown", "Creatures_creaturePopupOK" and
     * "Creatures_creaturePopupProfile"; the names differ in case ("PopUp" against "Popup"), and
     * that text is sent as written.
     */
    object Creatures : Screen("Creatures", "Creatures") {
        val pageOpen = Event(this, "pageOpen", "pageOpen")
        val creaturePopUpShown = Event(this, "creaturePopUpShown", "creaturePopUpShown")
        val creaturePopupOK = Event(this, "creaturePopupOK", "creaturePopupOK")
        val creaturePopupProfile = Event(this, "creaturePopupProfile", "creaturePopupProfile")
    }

    /**
     * A single event, logged as "Bookmarks_delete".
     */
    object Bookmarks : Screen("Bookmarks", "Bookmarks") {
        val delete = Event(this, "delete", "delete")
    }

    /**
     * A single event, logged as "AddBookmark_save", separate from Main.bookmarkAdd.
     */
    object AddBookmark : Screen("AddBookmark", "AddBookmark") {
        val save = Event(this, "save", "save")
    }

    /**
     * historyClicked here logs as "GamerHistory_historyClicked"; Main.historyClicked is a
     * different instance that logs as "Main_historyClicked".
     */
    object GamerHistory : Screen("GamerHistory", "GamerHistory") {
        val historyClicked = Event(this, "historyClicked", "historyClicked")
    }

    /**
     * A single event, logged as "SelectGame_select".
     */
    object SelectGame : Screen("SelectGame", "SelectGame") {
        val select = Event(this, "select", "select")
    }

    /** The play-time share preview (its codes are not in the tree either). */
    object Preview : Screen("Preview", "Preview") {
        @JvmField val PageOpen = Event(this, "PageOpen", "PageOpen")
        @JvmField val Share = Event(this, "Share", "Share")
        @JvmField val Save = Event(this, "Save", "Save")
        @JvmField val BadgeShown = Event(this, "BadgeShown", "BadgeShown")
        @JvmField val ShareVia = Event(this, "ShareVia", "ShareVia")
    }

    /**
     * The group name is the string passed ("AgreetoTNCPN"), not the object name. Its Yes and No
     * values are created once, when this object first initializes.
     */
    object AgreetoTNCPNPropertyGroup : UserPropertyGroup("AgreetoTNCPN") {
        val Yes = getUserProperty("Yes")
        val No = getUserProperty("No")
    }

    /**
     * Two fixed values, Normal and Small, made once; compare against these instances, since a
     * fresh getUserProperty("Normal") is a different object.
     */
    object IconSizePropertyGroup : UserPropertyGroup("IconSize") {
        val Normal = getUserProperty("Normal")
        val Small = getUserProperty("Small")
    }

    /**
     * Two fixed values for the "SetLocation" group, made once when the object initializes.
     */
    object SetLocationPropertyGroup : UserPropertyGroup("SetLocation") {
        val AddAtTheBeginning = getUserProperty("AddAtTheBeginning")
        val AddAtTheEnd = getUserProperty("AddAtTheEnd")
    }

    object DiscordLinkedPropertyGroup : UserPropertyGroup("DiscordLinked") {
        @JvmField
        val Yes = getUserProperty("Yes")
        @JvmField
        val No = getUserProperty("No")
        val Default = getUserProperty("Default")
    }

    object ShareMyInfoPropertyGroup : UserPropertyGroup("ShareMyInfo") {
        @JvmField
        val Enable = getUserProperty("Enable")
        @JvmField
        val Disable = getUserProperty("Disable")
    }

    /**
     * These groups define no preset values, so a UserProperty for them exists only when a caller
     * builds one with getUserProperty and a detail string of its choosing, and each such call
     * makes a new instance.
     */
    object FavoriteGameNumPropertyGroup : UserPropertyGroup("FavoriteGameNum")
    object MncPropertyGroup : UserPropertyGroup("MNC")
    object MccPropertyGroup : UserPropertyGroup("MCC")
    object UserCountryPropertyGroup : UserPropertyGroup("UserCountry")
    object DeviceBuildVersionPropertyGroup : UserPropertyGroup("DeviceBuildVersion")
    object DevicePropertyGroup : UserPropertyGroup("Device")
    object ProjectPropertyGroup : UserPropertyGroup("Project")
    object OSPropertyGroup : UserPropertyGroup("OS")

    /**
     * An open base for the groups above, with name as the group's text. It keeps no registry, so a
     * group does not know which UserProperty values were made from it.
     */
    open class UserPropertyGroup(val name: String) {
        /**
         * Builds a new UserProperty on every call, with no caching and no check of detail. Two
         * calls with "Yes" give two objects that are not == to each other, so compare against the
         * stored members, or compare group and property directly.
         */
        fun getUserProperty(detail: String) = UserProperty(this, detail)
    }

    /**
     * A plain class, not a data class, so equality is by identity and toString shows no fields.
     * group is the owning group and property is the detail text, which may be any string,
     * including an empty one.
     */
    class UserProperty(val group: UserPropertyGroup, val property: String)
}
