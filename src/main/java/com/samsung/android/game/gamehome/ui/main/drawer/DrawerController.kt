/*
 * Builds and drives the start-side navigation drawer of the main screen. It sizes the drawer
 * panel, wires the toolbar toggle and fills a RecyclerView with menu rows. It keeps row badges and
 * descriptions in step with several background tasks and settings, and launches the screen a
 * tapped row points to. The menu constants double as positions in the adapter list, so getMenuList
 * fills every slot in index order and unsupported rows become empty placeholders instead of being
 * dropped, which keeps later updates by index on the right row. Construction runs setLayout,
 * initToggle, initMenu and then syncData; syncData reads the adapter created in initMenu, so that
 * order must hold, and the settings observer registered at construction is removed by release.
 */
package com.samsung.android.game.gamehome.ui.main.drawer

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.domain.interactor.GetAnnounceItemListTask
import com.samsung.android.game.gamehome.domain.interactor.GetHistoryTotalPlayTimeTask
import com.samsung.android.game.gamehome.domain.interactor.GetNewReadBenefitItemCountTask
import com.samsung.android.game.gamehome.domain.interactor.GetNewReadNotiItemCountTask
import com.samsung.android.game.gamehome.domain.interactor.UpdateGameLauncherConfigTask
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.PartnerApp
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.PartnerType
import com.samsung.android.game.gamehome.ui.announcement.AnnouncementActivity
import com.samsung.android.game.gamehome.ui.benefit.BenefitActivity
import com.samsung.android.game.gamehome.ui.gamerprofile.GamerProfileActivity
import com.samsung.android.game.gamehome.ui.labs.LabsActivity
import com.samsung.android.game.gamehome.ui.main.drawer.viewbinder.DividerViewBinder
import com.samsung.android.game.gamehome.ui.main.drawer.viewbinder.DrawerEmptyMenuViewBinder
import com.samsung.android.game.gamehome.ui.main.drawer.viewbinder.DrawerGamerProfileMenuViewBinder
import com.samsung.android.game.gamehome.ui.main.drawer.viewbinder.DrawerMenuViewBinder
import com.samsung.android.game.gamehome.ui.main.drawer.viewbinder.DrawerPartnerMenuViewBinder
import com.samsung.android.game.gamehome.ui.main.home.MainViewModel
import com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking.GalaxyRankingActivity
import com.samsung.android.game.gamehome.ui.notification.NotificationListActivity
import com.samsung.android.game.gamehome.app.performance.PerformanceActivity
import com.samsung.android.game.gamehome.ui.search.SearchActivity
import com.samsung.android.game.gamehome.ui.settings.SettingsActivity
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.util.DeepLinkUtil
import com.samsung.android.game.gamehome.util.FormatUtil
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.GalaxyStoreUtil
import com.samsung.android.game.gamehome.utility.IntentUtil
import com.samsung.android.game.gamehome.utility.MuseUtil
import com.samsung.android.game.gamehome.utility.ResourceUtil
import com.samsung.android.game.gamehome.utility.ThemeUtil
import com.samsung.android.game.gamehome.utility.resource.Status
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Takes the host activity and its views from the caller; jumpMenu runs before every navigation
 * from a row, and the two optional callbacks are handed to the toggle for drawer open and close.
 */
class DrawerController(
    private val activity: AppCompatActivity,
    private val viewModel: MainViewModel,
    private val mainLayout: View,
    private val mainToolbar: Toolbar,
    private val drawerLayout: DrawerLayout,
    private val jumpMenu: () -> Unit,
    private var onOpenDrawer: (() -> Unit)? = null,
    private var onCloseDrawer: (() -> Unit)? = null
) : KoinComponent {

    /**
     * Row positions in the adapter list: each value from 0 to 14 is both the row's identity and
     * its index, so the values must stay contiguous and match the insertion order in getMenuList
     * and addPartnerMenu. MENU_SETTING is -1 because the settings icon sits outside the list.
     */
    companion object {
        const val MENU_SETTING = -1
        const val MENU_FIRST_DIVIDER = 0
        const val MENU_GAMER_PROFILE = 1
        const val MENU_SECOND_DIVIDER = 2
        const val MENU_GALAXY_RANKING = 3
        const val MENU_GAME_NOTIFICATION = 4
        const val MENU_BENEFIT = 5
        const val MENU_SEARCH = 6
        const val MENU_GAME_PERFORMANCE = 7
        const val MENU_LABS = 8
        const val MENU_GALAXY_STORE = 9
        const val MENU_PARTNER_DIVIDER = 10
        const val MENU_PARTNER = 11
        const val MENU_THIRD_DIVIDER = 12
        const val MENU_COMMUNITY = 13
        const val MENU_NOTICE = 14

        /**
         * getPartnerAppList keeps PARTNER_MAX_COUNT - 1 apps from settings, leaving one place for
         * the Galaxy Store entry that addPartnerMenu appends.
         */
        const val PARTNER_MAX_COUNT = 3

        /**
         * Implicit action used by jumpGamePerformancePage when devicePerformanceSupportType is 2.
         */
        const val ACTION_GAME_BOOSTER_SETTINGS =
            "com.samsung.android.game.gametools.action.TOOLSSETTING"
        /**
         * Extra key and value sent with that action so the Game Booster settings screen can mark
         * the performance entry.
         */
        const val KEY_HIGHLIGHT_MENU = "highlight_menu"
        const val VALUE_GAME_PERFORMANCE = "key_game_performance"
    }

    /**
     * Both providers are injected lazily through Koin; the property initializers just below call
     * gameLauncherSettingProvider, so it resolves during construction.
     */
    private val gameLauncherSettingProvider: GameLauncherSettingProvider by inject()
    private val featureProvider: FeatureProvider by inject()

    /**
     * Cached copies of settings; the observers in syncData compare new values against them and
     * redraw the affected row only when a value actually changes.
     */
    private var hidePlayTimeEnabled = gameLauncherSettingProvider.isHidePlayTimeEnabled()
    private var isSearchSupported = gameLauncherSettingProvider.isSearchSupported()
    /**
     * Computed at construction and recomputed only after UpdateGameLauncherConfigTask reports a
     * changed config; it never holds the Galaxy Store entry, and the Discord entry addPartnerMenu
     * may create is added to a copy, not to this list.
     */
    private var partnerAppList = getPartnerAppList()
    /**
     * Set by addPartnerMenu to the Discord entry shown in the partner row, or null when Discord is
     * not supported; setDiscordPartnerAppBadgeText writes through it.
     */
    private var discordPartnerApp: PartnerApp? = null

    /**
     * Each task is created once here and observed in syncData for the controller's whole life.
     */
    private val getHistoryTotalPlayTimeTask = GetHistoryTotalPlayTimeTask(Unit)
    private val getNewReadNotificationItemListTask = GetNewReadNotiItemCountTask(Unit)

    private val getNoticeItemListTask = GetAnnounceItemListTask(Unit)
    private val getNewReadBenefitItemCountTask = GetNewReadBenefitItemCountTask(Unit)

    /**
     * Badge flags for rows and for the toggle; the getters fall back to false when a LiveData
     * holds no value, so getMenu can read them before any task reports.
     */
    private val hasNewUpdateVersionLiveData = MutableLiveData(false)
    private val hasNewNoticeLiveData = MutableLiveData(false)
    private val hasNewNotice get() = hasNewNoticeLiveData.value ?: false

    private val hasUnreadNotificationLiveData = MutableLiveData(false)
    private val hasUnreadNotification get() = hasUnreadNotificationLiveData.value ?: false

    private val hasNewBenefitLiveData = MutableLiveData(false)
    private val hasNewBenefit get() = hasNewBenefitLiveData.value ?: false

    /**
     * Last unread count reported by the notification task; zero or less removes the row
     * description.
     */
    private var unreadNotificationCount = 0

    /**
     * Looked up from drawerLayout at construction; these declarations must stay above the init
     * block, because Kotlin runs initializers and init blocks in declaration order and setLayout
     * and initMenu use them.
     */
    private val menuRecyclerView: RecyclerView = drawerLayout.findViewById(R.id.drawer_menu_list)
    /**
     * Assigned in initMenu; reading it earlier throws, which is why syncData runs last in init.
     */
    private lateinit var drawerViewAdapter: ViewAdapter
    private var customActionBarDrawerToggle: CustomActionBarDrawerToggle? = null
    private var profileMenu: DrawerGamerProfileMenu? = null

    /**
     * Kept even while play time is hidden, so switching the setting off again can rebuild the
     * profile description.
     */
    private var totalPlayTime: Long = 0

    internal val drawerMain: ConstraintLayout = drawerLayout.findViewById(R.id.drawer_main)

    /**
     * Registers the settings observer that release later removes, then builds the views before
     * syncData starts the observers that read drawerViewAdapter.
     */
    init {
        gameLauncherSettingProvider.registerSettingObserver()

        setLayout()
        initToggle()
        initMenu()

        syncData()
    }

    private fun setLayout() {
        // Drawer width is the screen width times a resource fraction; for example a 1080 px screen
        // with a fraction of 0.8 gives 864 px, and toInt drops any fractional pixel.
        val widthRatio = activity.resources.let {
            it.displayMetrics.widthPixels * ResourceUtil.getFraction(
                activity,
                R.fraction.drawer_width_ratio
            )
        }
        drawerMain.run {
            layoutParams = DrawerLayout.LayoutParams(
                widthRatio.toInt(),
                DrawerLayout.LayoutParams.MATCH_PARENT,
                GravityCompat.START
            )
            // Tints the existing background drawable so its shape is kept, and clipToOutline clips
            // the content to that shape.
            background.setTint(getDrawerBackgroundColor(activity))
            clipToOutline = true
        }
        drawerLayout.setScrimColor(activity.getColor(R.color.drawer_dim_bg_color))
    }

    /**
     * Changes only the top margin of drawerMain, in the pixel value the caller passes.
     */
    fun updateDrawerLayoutTopMargin(marginTop: Int) {
        ViewUtil.MarginHelper(drawerMain).setTop(marginTop)
    }

    fun updateDrawerIconForTopBanner(isTopBannerExpanded: Boolean) {
        customActionBarDrawerToggle?.updateDrawerIconForTopBanner(isTopBannerExpanded)
    }

    /**
     * In night mode the window background color is used when ThemeUtil returns one; a null result
     * falls back to the same resource the day mode uses.
     */
    private fun getDrawerBackgroundColor(context: Context): Int {
        return if (ThemeUtil.isNightMode(context)) {
            // background color for night mode
            ThemeUtil.getWindowBackgroundColorForNightMode(context)
                ?: context.getColor(R.color.drawer_background_color)
        } else {
            // background color for day mode
            context.getColor(R.color.drawer_background_color)
        }
    }

    private fun initToggle() {
        // Wraps the caller's open callback so partner impression logs are sent on every open, even
        // when onOpenDrawer is null.
        val onOpenCallback = {
            onOpenDrawer?.invoke()
            sendPartnerAppImpressionEventLog()
        }

        val drawerToggle = CustomActionBarDrawerToggle(
            activity, drawerLayout, mainToolbar,
            R.string.discord_content_description_open,
            R.string.discord_content_description_close,
            mainLayout,
            onOpenCallback,
            onCloseDrawer
        ) {
            // Supplies the navigation bar color each time the toggle asks for it: the view model's
            // library color when ViewUtil says the bar must follow it, otherwise a fixed resource
            // color.
            val context = drawerLayout.context
            if (ViewUtil.needToUpdateNavigationBarColor(context)) {
                viewModel.libraryColor.value
            } else {
                context.getColor(R.color.main_navigation_color)
            }
        }

        customActionBarDrawerToggle = drawerToggle
        drawerLayout.addDrawerListener(drawerToggle)

        // Defers the first sync until layout has run, because drawerMain.width is zero before then
        // and setMainLayoutPosition needs the real width.
        drawerLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the listener runs once; leaving it would reposition the main
                // layout on every later layout pass.
                drawerLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Passes the current open state so the main layout starts at the matching position
                // if the drawer is already open at first layout.
                val isDrawerVisible = drawerLayout.isDrawerOpen(GravityCompat.START)
                customActionBarDrawerToggle?.run {
                    syncState()
                    setMainLayoutPosition(drawerMain.width, isDrawerVisible)
                }
            }
        })
    }

    private fun initMenu() {
        // Settings and profile are prepared first: the settings icon lives outside the list, and
        // getMenu returns the profileMenu object built here for MENU_GAMER_PROFILE.
        initSettingMenu()
        initProfileMenu()

        // Binders are registered for every item type getMenuList can produce: rows, dividers,
        // placeholders, the profile row and the partner row.
        val menuViewAdapter = RecyclerViewBuilder(menuRecyclerView)
            .addViewBinder(DrawerMenuViewBinder())
            .addViewBinder(DividerViewBinder())
            .addViewBinder(DrawerEmptyMenuViewBinder())
            .addViewBinder(DrawerGamerProfileMenuViewBinder(activity))
            .addViewBinder(DrawerPartnerMenuViewBinder())
            .build(getMenuList())
        drawerViewAdapter = menuViewAdapter
    }

    private fun initSettingMenu() {
        val settingIcon = drawerLayout.findViewById<ImageView>(R.id.drawer_menu_setting)

        ViewUtil.applyViewTooltipText(settingIcon, R.string.talkback_settings)

        // Logs the tap and then navigates through jumpPage, which also runs jumpMenu.
        settingIcon.setOnClickListener {
            BigData.logEvent(LogData.Drawer.Settings)
            jumpPage(MENU_SETTING)
        }

        ViewUtil.applyMaterialTouchTargetSpecs(settingIcon)
    }

    private fun initProfileMenu() {
        // With play time hidden the description starts as null, while updateGamerProfileMenu later
        // uses an empty string for the same state; totalPlayTime is still 0 here, so a visible
        // description shows a zero time until the history task reports.
        val profileDescription =
            if (hidePlayTimeEnabled) null else getGamerProfileDescription(totalPlayTime)
        val title = activity.getString(R.string.drawer_menu_gamer_profile)
        profileMenu = DrawerGamerProfileMenu(
            title,
            profileDescription,
            onClick = {
                BigData.logEvent(LogData.Drawer.PlayHistory)

                jumpPage(MENU_GAMER_PROFILE)
            }
        )
    }

    /**
     * Inserts at explicit indices in ascending order, so each add lands at the end and every
     * item's final index equals its constant; addPartnerMenu fills slots 9 to 11 between LABS and
     * the third divider. An index larger than the current size throws, so reordering these calls
     * breaks the list.
     */
    private fun getMenuList(): MutableList<Any> {
        return mutableListOf<Any>().apply {
            add(MENU_FIRST_DIVIDER, DrawerDividerItem())
            add(MENU_GAMER_PROFILE, getMenu(MENU_GAMER_PROFILE))
            add(MENU_SECOND_DIVIDER, DrawerDividerItem())
            add(MENU_GALAXY_RANKING, getMenu(MENU_GALAXY_RANKING))
            add(MENU_GAME_NOTIFICATION, getMenu(MENU_GAME_NOTIFICATION))
            add(MENU_BENEFIT, getMenu(MENU_BENEFIT))
            add(MENU_SEARCH, getMenu(MENU_SEARCH))
            add(MENU_GAME_PERFORMANCE, getMenu(MENU_GAME_PERFORMANCE))
            add(MENU_LABS, getMenu(MENU_LABS))
            addPartnerMenu(this)
            add(MENU_THIRD_DIVIDER, DrawerDividerItem())
            add(MENU_COMMUNITY, getMenu(MENU_COMMUNITY))
            add(MENU_NOTICE, getMenu(MENU_NOTICE))
        }
    }

    /**
     * Unsupported rows come back as DrawerEmptyMenu so the slot still exists and indices stay
     * aligned.
     */
    private fun getMenu(menuIndex: Int): Any {
        if (!isMenuSupported(menuIndex)) {
            return DrawerEmptyMenu()
        }

        return when (menuIndex) {
            MENU_GALAXY_RANKING -> {
                val title = activity.getString(R.string.drawer_menu_galaxy_ranking)

                DrawerMenu(
                    R.drawable.cp_priority_high,
                    title,
                    onClick = {
                        BigData.logEvent(LogData.Drawer.GalaxyRanking)
                        jumpPage(MENU_GALAXY_RANKING)
                    }
                )
            }
            MENU_GAME_NOTIFICATION -> {
                val title = activity.getString(R.string.drawer_menu_game_notifications)

                // Description and badge are read from the current unread count and flag, so a list
                // rebuilt later keeps them.
                DrawerMenu(
                    R.drawable.event,
                    title,
                    getUnreadNotificationDescription(),
                    hasUnreadNotification,
                    onClick = {
                        BigData.logEvent(LogData.Drawer.GalaxyNotifications)
                        jumpPage(MENU_GAME_NOTIFICATION)
                    }
                )
            }
            MENU_BENEFIT -> {
                val title = activity.getString(R.string.benefit_title)

                DrawerMenu(
                    R.drawable.marketing,
                    title,
                    null,
                    hasNewBenefit,
                    onClick = {
                        BigData.logEvent(LogData.Drawer.Benefits)
                        jumpPage(MENU_BENEFIT)
                    }
                )
            }
            MENU_SEARCH -> {
                val title = activity.getString(R.string.drawer_menu_search)

                DrawerMenu(
                    R.drawable.search,
                    title,
                    onClick = {
                        BigData.logEvent(LogData.Drawer.Search)
                        jumpPage(MENU_SEARCH)
                    }
                )
            }
            MENU_GAME_PERFORMANCE -> {
                val title = activity.getString(R.string.drawer_menu_performance)

                DrawerMenu(
                    R.drawable.performance,
                    title,
                    onClick = {
                        BigData.logEvent(LogData.Drawer.GamePerformance)
                        jumpPage(MENU_GAME_PERFORMANCE)
                    }
                )
            }
            MENU_LABS -> {
                val title = activity.getString(R.string.drawer_menu_labs)

                DrawerMenu(
                    R.drawable.labs,
                    title,
                    onClick = {
                        BigData.logEvent(LogData.Drawer.Labs)
                        jumpPage(MENU_LABS)
                    }
                )
            }
            MENU_COMMUNITY -> {
                val title = activity.getString(R.string.drawer_menu_community)

                DrawerMenu(
                    R.drawable.community,
                    title,
                    onClick = {
                        BigData.logEvent(LogData.Drawer.Community)
                        jumpPage(MENU_COMMUNITY)
                    }
                )
            }
            MENU_NOTICE -> {
                val title = activity.getString(R.string.drawer_menu_notice)

                DrawerMenu(
                    R.drawable.notice,
                    title,
                    null,
                    hasNewNotice,
                    onClick = {
                        BigData.logEvent(LogData.Drawer.Notice)
                        jumpPage(MENU_NOTICE)
                    }
                )
            }
            MENU_GALAXY_STORE -> {
                val title = activity.getString(R.string.drawer_menu_galaxy_store)

                DrawerMenu(
                    R.drawable.store,
                    title,
                    onClick = {
                        BigData.logEvent(LogData.Drawer.GalaxyStore)
                        jumpPage(MENU_GALAXY_STORE)
                    }
                )
            }
            MENU_GAMER_PROFILE -> {
                // Returns the instance built in initProfileMenu, so initProfileMenu must have run;
                // a null profileMenu makes this cast throw.
                profileMenu as Any
            }
            else -> DrawerEmptyMenu()
        }
    }

    /**
     * Performance, labs and community depend on runtime checks and search on a cached setting; the
     * other listed indices are always supported, and any unlisted index is not.
     */
    private fun isMenuSupported(menuIndex: Int): Boolean = when (menuIndex) {
        MENU_GAME_PERFORMANCE -> {
            featureProvider.isPerformanceSupported
        }
        MENU_LABS -> {
            featureProvider.isLabsSupported
        }
        MENU_COMMUNITY -> {
            MuseUtil.isCommunityAvailable(activity)
        }
        MENU_GAMER_PROFILE,
        MENU_GALAXY_RANKING,
        MENU_GAME_NOTIFICATION,
        MENU_BENEFIT,
        MENU_NOTICE,
        MENU_PARTNER_DIVIDER,
        MENU_PARTNER,
        MENU_GALAXY_STORE,
        MENU_FIRST_DIVIDER,
        MENU_SECOND_DIVIDER,
        MENU_THIRD_DIVIDER,
        MENU_SETTING -> {
            true
        }
        MENU_SEARCH -> isSearchSupported
        else -> false
    }

    /**
     * Galaxy Store entries from settings are dropped because addPartnerMenu appends its own; take
     * keeps the first PARTNER_MAX_COUNT - 1, so three remaining apps become the first two.
     */
    private fun getPartnerAppList() =
        gameLauncherSettingProvider.getPartnerAppList()
            .filterNot { it.type == PartnerType.GalaxyStore }
            .take(PARTNER_MAX_COUNT - 1)

    private fun addPartnerMenu(menuList: MutableList<Any>) {
        // With no partners and no Discord, the store becomes an ordinary row in slot 9, and slots
        // 10 and 11 hold placeholders so indices stay fixed.
        if (partnerAppList.isEmpty() && !featureProvider.isDiscordSupported) {
            menuList.add(MENU_GALAXY_STORE, getMenu(MENU_GALAXY_STORE))
            menuList.add(MENU_PARTNER_DIVIDER, DrawerEmptyMenu())
            menuList.add(MENU_PARTNER, DrawerEmptyMenu())

            return
        }

        // Works on a copy so the Discord and store additions never change partnerAppList, which
        // the impression log reads.
        val modifiedAppList = partnerAppList.toMutableList()

        if (featureProvider.isDiscordSupported) {
            // Reuses a Discord entry from settings when one exists; otherwise builds one with a
            // drawable from this package and the app's Discord deep link.
            var discord = modifiedAppList.find { partnerApp ->
                partnerApp.packageName == "com.discord"
            }

            if (discord == null) {
                discord = PartnerApp(
                    PartnerType.Others,
                    "com.discord",
                    "",
                    "android.resource://com.samsung.android.game.gamehome/${R.drawable.discord}",
                    "Discord",
                    DeepLinkUtil.getUriAsString(DeepLinkUtil.Path.Discord),
                    ""
                )
                modifiedAppList.add(discord)
            }

            discordPartnerApp = discord
        } else {
            // With the feature off, every Discord entry from settings is removed from the row.
            modifiedAppList.removeIf { partnerApp ->
                partnerApp.packageName == "com.discord"
            }
            discordPartnerApp = null
        }

        // The store entry is appended after all other partners and carries only its type.
        modifiedAppList.add(getGalaxyStorePartnerMenu())

        // Slot 9 becomes a placeholder because the store now appears inside the partner row.
        menuList.add(MENU_GALAXY_STORE, DrawerEmptyMenu())
        menuList.add(MENU_PARTNER_DIVIDER, DrawerDividerItem())
        menuList.add(MENU_PARTNER, DrawerPartnerMenu(modifiedAppList))
    }

    private fun getGalaxyStorePartnerMenu() = PartnerApp(
        PartnerType.GalaxyStore,
        "",
        "",
        "",
        "",
        "",
        ""
    )

    /**
     * Has no effect while discordPartnerApp is null; otherwise sets the badge LiveData of the
     * Discord entry, storing a null text as given.
     */
    fun setDiscordPartnerAppBadgeText(text: String?) {
        discordPartnerApp?.run {
            this.getBadgeText().value = text
        }
    }

    /**
     * Every observer is bound to the activity lifecycle; task results set the badge LiveData, and
     * separate observers on those LiveData push each change into the matching row.
     */
    private fun syncData() {
        getNewReadNotificationItemListTask.run {
            asLiveData().observe(
                activity,
                {
                    when (it.status) {
                        Status.SUCCESS -> {
                            GLog.d("Get unread notification count success")
                            // A null count counts as zero; for example 3 sets the flag true and 0
                            // sets it false.
                            unreadNotificationCount = it.data ?: 0
                            hasUnreadNotificationLiveData.value = unreadNotificationCount > 0
                        }
                        Status.LOADING -> {
                            GLog.d("Get unread notification count loading")
                        }
                        Status.ERROR -> {
                            hasUnreadNotificationLiveData.value = false
                            GLog.e("Get unread notification count failed")
                        }
                    }
                }
            )
        }

        // Refreshes both the description and the badge in place; the cast holds because
        // isMenuSupported always accepts the notification row.
        hasUnreadNotificationLiveData.observe(
            activity,
            {
                val menu = drawerViewAdapter.getData(MENU_GAME_NOTIFICATION) as DrawerMenu

                menu.description = getUnreadNotificationDescription()
                menu.needToShowBadge = it

                drawerViewAdapter.updateData(MENU_GAME_NOTIFICATION, menu)
            }
        )

        getHistoryTotalPlayTimeTask.run {
            asLiveData().observe(
                activity,
                {
                    when (it.status) {
                        Status.SUCCESS -> {
                            GLog.d("Get history total play time success")

                            // Only the first value of the task's pair is used; null data gives 0.
                            val totalTimeInMillis = it.data?.first ?: 0L

                            updateTotalPlayTime(totalTimeInMillis)
                        }
                        Status.LOADING -> {
                            GLog.d("Get history total play time loading")
                        }
                        Status.ERROR -> {
                            GLog.e("Get history total play time failed")
                        }
                    }
                }
            )
        }
        // A LiveData delivers its current value when first observed, and the comparison keeps that
        // echo or any repeated value from rebuilding the row.
        gameLauncherSettingProvider.getHidePlayTimeEnabledAsLiveData().observe(
            activity,
            { enabled ->
                if (hidePlayTimeEnabled != enabled) {
                    hidePlayTimeEnabled = enabled

                    updateGamerProfileMenu()
                }
            }
        )

        getNoticeItemListTask.run {
            asLiveData().observe(
                activity,
                {
                    when (it.status) {
                        Status.SUCCESS -> {
                            GLog.d("Get announcement item list success")

                            val list = it.data
                            // The badge shows when at least one announcement is in the new state;
                            // a null or empty list clears it.
                            hasNewNoticeLiveData.value =
                                list?.any { item -> item.isNewState() } ?: false
                        }
                        Status.LOADING -> {
                            GLog.d("Get announcement item list loading")
                        }
                        Status.ERROR -> {
                            GLog.d("Get announcement item list failed")
                            hasNewNoticeLiveData.value = false
                        }
                    }
                }
            )
        }

        hasNewNoticeLiveData.observe(
            activity,
            {
                updateDrawerMenuBadge(MENU_NOTICE, it)
            }
        )

        getNewReadBenefitItemCountTask.run {
            asLiveData().observe(
                activity,
                {
                    when (it.status) {
                        Status.SUCCESS -> {
                            GLog.d("Get new benefit count success")

                            val count = it.data
                            // Null or zero clears the badge; for example a count of 2 sets it.
                            val hasBenefit = count != null && count > 0
                            hasNewBenefitLiveData.value = hasBenefit
                        }
                        Status.LOADING -> {
                            GLog.d("Get new benefit count loading")
                        }
                        Status.ERROR -> {
                            GLog.d("Get new benefit count error")
                            hasNewBenefitLiveData.value = false
                        }
                    }
                }
            )
        }

        hasNewBenefitLiveData.observe(
            activity,
            { hasNewBenefit ->
                updateDrawerMenuBadge(MENU_BENEFIT, hasNewBenefit)
            }
        )

        gameLauncherSettingProvider.getSearchSupportedAsLiveData().observe(
            activity,
            { isSupported ->
                if (isSearchSupported != isSupported) {
                    isSearchSupported = isSupported

                    updateSearchMenu()
                }
            }
        )

        // Checked once at start; the toggle badge picks this flag up through the merged LiveData
        // below.
        if (gameLauncherSettingProvider.canGameLauncherUpdate()) {
            hasNewUpdateVersionLiveData.value = true
            showSettingNewBadge(true)
        }

        // Shows the toggle badge whenever the merged flag is true and hides it otherwise.
        getNeedToShowToggleNewBadgeLiveData().observe(activity) {
            showToggleNewBadge(it)
        }

        // Runs the config update once; only a true result means a change, and then the partner
        // list and the whole menu list are rebuilt, with badge flags read back through the
        // getters.
        UpdateGameLauncherConfigTask(Unit).observeResultOnce {
            if (it.isSuccess() && it.data == true) {
                partnerAppList = getPartnerAppList()
                drawerViewAdapter.setDataList(getMenuList())
            }
        }

        viewModel.getUserProfileTaskAsLiveData.observe(
            activity,
            { userProfileResource ->
                if (!userProfileResource.isLoading()) {
                    val userProfile = userProfileResource.data

                    if (userProfileResource.isSuccess() && userProfile != null) {
                        profileMenu?.imageResIndex?.postValue(userProfile.profileImage)
                    } else {
                        profileMenu?.imageResIndex?.postValue(-1)
                    }
                }
            }
        )

        viewModel.needToShowGamerProfileBadge.observe(
            activity,
            {
                profileMenu?.run {
                    // Reuses the same profile object, so its click handler and image LiveData stay
                    // attached.
                    needToShowBadge = it

                    drawerViewAdapter.updateData(MENU_GAMER_PROFILE, this)
                }
            }
        )
    }

    /**
     * Guards against an index past the list and against a placeholder in the slot, so an
     * unsupported row is left alone.
     */
    private fun updateDrawerMenuBadge(itemCode: Int, showBadge: Boolean) {
        if (itemCode >= drawerViewAdapter.getDataCount()) return

        val drawerMenuItem = drawerViewAdapter.getData<Any?>(itemCode)
        if (drawerMenuItem is DrawerMenu) {
            drawerMenuItem.needToShowBadge = showBadge
            drawerViewAdapter.updateData(itemCode, drawerMenuItem)
        }
    }

    /**
     * Merges five flags by OR, and every change rescans all sources: notice true with the rest
     * false or unset gives true, and when notice turns false again the result is false. The
     * mediator has no value until one source emits.
     */
    private fun getNeedToShowToggleNewBadgeLiveData(): LiveData<Boolean> {
        val mediator = MediatorLiveData<Boolean>()

        val liveDataList = listOf(
            viewModel.needToShowGamerProfileBadge,
            hasNewUpdateVersionLiveData,
            hasUnreadNotificationLiveData,
            hasNewBenefitLiveData,
            hasNewNoticeLiveData
        )

        for (liveData in liveDataList) {
            mediator.addSource(liveData) {
                var hasBadged = false

                for (it in liveDataList) {
                    if (it.value == true) {
                        hasBadged = true
                        break
                    }
                }

                mediator.value = hasBadged
            }
        }

        return mediator
    }

    private fun showToggleNewBadge(isVisible: Boolean) {
        val badge = drawerLayout.findViewById<TextView>(R.id.drawer_toggle_badge)
        badge.visibility = if (isVisible) View.VISIBLE else View.GONE

        // While the badge is visible the accessibility text is the drawer text, a comma and the
        // badge text; when hidden it reverts to the plain drawer text.
        val description = activity.getString(R.string.drawer).let { originalDescription ->
            if (isVisible) {
                val badgeDescription = activity.getString(R.string.drawer_new_badge_description)

                "$originalDescription, $badgeDescription"
            } else {
                originalDescription
            }
        }
        mainToolbar.setNavigationContentDescription(description)
    }

    private fun showSettingNewBadge(isVisible: Boolean) {
        drawerLayout
            .findViewById<TextView>(R.id.drawer_menu_setting_badge)
            .apply {
                visibility = if (isVisible) View.VISIBLE else View.GONE
                contentDescription =
                    activity.getString(R.string.drawer_new_badge_description)
            }
    }

    /**
     * Returns true only when a close was requested; an already closed drawer gives false and no
     * call.
     */
    fun closeDrawer(showAnimation: Boolean = true): Boolean {
        return if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START, showAnimation)
            true
        } else {
            false
        }
    }

    /**
     * Mirrors closeDrawer: true only when an open was requested.
     */
    fun openDrawer(showAnimation: Boolean = true): Boolean {
        return if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.openDrawer(GravityCompat.START, showAnimation)
            true
        } else {
            false
        }
    }

    /**
     * Locked closed blocks opening by swipe; unlockDrawer restores normal behaviour.
     */
    fun lockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    fun unlockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    fun updateNavigationBarColor() {
        customActionBarDrawerToggle?.updateNavigationBarColor()
    }

    /**
     * Replaces the row with a fresh one from getMenu, which yields a placeholder when search is
     * not supported.
     */
    private fun updateSearchMenu() {
        drawerViewAdapter.changeData(MENU_SEARCH, getMenu(MENU_SEARCH))
    }

    /**
     * Changes the existing profile object so its click handler and image LiveData stay attached;
     * hidden play time gives an empty description.
     */
    private fun updateGamerProfileMenu() {
        val menu = drawerViewAdapter.getData(MENU_GAMER_PROFILE) as DrawerGamerProfileMenu

        menu.description =
            if (hidePlayTimeEnabled) "" else getGamerProfileDescription(totalPlayTime)

        drawerViewAdapter.changeData(MENU_GAMER_PROFILE, menu)
    }

    /**
     * The time is stored even while hidden, so a later unhide can show it.
     */
    private fun updateTotalPlayTime(totalPlayTime: Long) {
        this.totalPlayTime = totalPlayTime

        if (!hidePlayTimeEnabled) {
            val menu = drawerViewAdapter.getData(MENU_GAMER_PROFILE) as DrawerGamerProfileMenu

            menu.description = getGamerProfileDescription(this.totalPlayTime)
            drawerViewAdapter.updateData(MENU_GAMER_PROFILE, menu)
        }
    }

    private fun updateNoticeMenu(needToShowBadge: Boolean) {
        val menu = drawerViewAdapter.getData(MENU_NOTICE) as DrawerMenu

        menu.needToShowBadge = needToShowBadge
        drawerViewAdapter.updateData(MENU_NOTICE, menu)
    }

    private fun updateUnreadNotificationCount(count: Int) {
        unreadNotificationCount = count
        val menu = drawerViewAdapter.getData(MENU_GAME_NOTIFICATION) as DrawerMenu
        // The badge shows for one or more unread items.
        val needToShowBadge = unreadNotificationCount >= 1

        menu.description = getUnreadNotificationDescription()
        menu.needToShowBadge = needToShowBadge
        drawerViewAdapter.updateData(MENU_GAME_NOTIFICATION, menu)
    }

    /**
     * For a count of 3 the string resource is formatted with 3; a count of 0 or less gives null,
     * so the row shows no description.
     */
    private fun getUnreadNotificationDescription(): String? =
        if (unreadNotificationCount >= 1) {
            activity.getString(
                R.string.drawer_menu_game_notifications_unread,
                unreadNotificationCount
            )
        } else {
            null
        }

    private fun updateNewBenefitItem(needToShowBadge: Boolean) {
        val menu = drawerViewAdapter.getData(MENU_BENEFIT) as DrawerMenu

        menu.needToShowBadge = needToShowBadge
        drawerViewAdapter.updateData(MENU_BENEFIT, menu)
    }

    /**
     * jumpMenu runs before every destination, including indices with no branch and store launches
     * that fail.
     */
    private fun jumpPage(menuIndex: Int) {
        jumpMenu()

        when (menuIndex) {
            MENU_COMMUNITY -> {
                MuseUtil.goToCommunity(activity)
            }
            MENU_NOTICE -> {
                val intent = Intent(activity, AnnouncementActivity::class.java)
                activity.startActivity(intent)
            }
            MENU_GAMER_PROFILE -> {
                val intent = Intent(activity, GamerProfileActivity::class.java)
                activity.startActivity(intent)
            }
            MENU_GALAXY_RANKING -> {
                val intent = Intent(activity, GalaxyRankingActivity::class.java)
                activity.startActivity(intent)
            }
            MENU_GAME_NOTIFICATION -> {
                val intent = Intent(activity, NotificationListActivity::class.java)
                activity.startActivity(intent)
            }
            MENU_BENEFIT -> {
                val intent = Intent(activity, BenefitActivity::class.java)
                activity.startActivity(intent)
            }
            MENU_SEARCH -> {
                val intent = Intent(activity, SearchActivity::class.java)
                activity.startActivity(intent)
            }
            MENU_GAME_PERFORMANCE -> {
                jumpGamePerformancePage()
            }
            MENU_LABS -> {
                val intent = Intent(activity, LabsActivity::class.java)
                activity.startActivity(intent)
            }
            MENU_GALAXY_STORE -> {
                jumpGalaxyAppsGamePage()
            }
            MENU_SETTING -> {
                val intent = Intent(activity, SettingsActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }

    private fun jumpGamePerformancePage() {
        // Any support type other than 1 or 2 only logs an error.
        when (featureProvider.devicePerformanceSupportType) {
            // performance page of this app
            1 -> {
                val intent = Intent(activity, PerformanceActivity::class.java)
                activity.startActivity(intent)
            }
            // performance page in the Game Booster settings
            2 -> {
                val settingsIntent = Intent().apply {
                    this.action = ACTION_GAME_BOOSTER_SETTINGS
                    putExtra(KEY_HIGHLIGHT_MENU, VALUE_GAME_PERFORMANCE)
                }

                // The Game Booster intent is implicit, so it starts only when some activity
                // resolves it, then with FLAG_ACTIVITY_NEW_TASK; otherwise nothing happens and
                // nothing is logged.
                if (IntentUtil.canResolve(activity, settingsIntent)) {
                    activity.startActivity(settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
            else -> {
                GLog.e("Performance is not supported. Menu must be invisible")
            }
        }
    }

    private fun jumpGalaxyAppsGamePage() {
        val intent = GalaxyStoreUtil.intentToGoGameTab

        // Checks resolution first, so a device without a handler for the store intent only logs an
        // error.
        if (IntentUtil.canResolve(activity, intent)) {
            activity.startActivity(intent)
        } else {
            GLog.e("Jump SamsungApps game tab is failed.")
        }
    }

    /**
     * Produces the label, a spaced colon and the play time text formatted by FormatUtil.
     */
    private fun getGamerProfileDescription(totalPlayTime: Long) =
        "${activity.getString(R.string.drawer_menu_gamer_profile_description)} : ${
            FormatUtil.getTimeHoursAndDateString(
                activity,
                totalPlayTime
            )
        }"

    /**
     * Logs only the partners from settings, not the Discord or store entries added to the row,
     * with the zero-based indexOf result as the position.
     */
    private fun sendPartnerAppImpressionEventLog() {
        partnerAppList.forEach {
            val packageName = it.packageName
            val position = partnerAppList.indexOf(it)

            BigData.with(LogData.Drawer.PartnerShown)
                .putPackageName(packageName)
                .putLink(it.link)
                .put("Position", position)
                .logEvent()

            BigData.sendPromotionImpressionEvent(
                "PARTNER_KEY",
                "main",
                packageName,
                position,
                it.link,
                null
            )
        }
    }

    /**
     * Undoes the setting observer registration made in init.
     */
    fun release() {
        gameLauncherSettingProvider.unregisterSettingObserver()
    }
}
