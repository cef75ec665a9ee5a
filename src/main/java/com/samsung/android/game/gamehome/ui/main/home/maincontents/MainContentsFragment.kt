/*
 * Builds the home screen's scrolling list from a fixed set of card binders and fills it with
 * whatever list MainContentsViewModel emits. Clicks and events from each card go back to view
 * models, launcher settings, analytics logging or new activities. onCreateView builds the
 * RecyclerView adapter first. onActivityCreated then subscribes to reload events, the content
 * list, game-install events and the top banner, and creates the inline cue timer. onResume asks
 * for the recent-games list again. Tip popups are kept in one list so onDestroy can dismiss them,
 * and the inline cue and anchor fields link the mode-icon callbacks to the change-to-library tip.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents

import android.content.Intent
import com.samsung.android.game.gamehome.bigdata.LogData
import android.os.Bundle
import android.os.Handler
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.utility.AccountUtil
import com.samsung.android.game.gamehome.bigdata.BigDataEventCodes
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.domain.interactor.GetGosGamePackageNameListTask
import com.samsung.android.game.gamehome.fragment.BaseFragment
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.ui.bookmark.add.BookmarkAddActivity
import com.samsung.android.game.gamehome.app.bookmark.BookmarkActivity
import com.samsung.android.game.gamehome.ui.main.LiveDataBusHelper
import com.samsung.android.game.gamehome.ui.main.home.MainViewModel
import com.samsung.android.game.gamehome.ui.main.home.maincontents.bookmark.BookmarkCardItemViewBinder
import com.samsung.android.game.gamehome.ui.main.home.maincontents.itemdecoration.MainContentItemDecoration
import com.samsung.android.game.gamehome.ui.main.home.maincontents.mygames.MyGamesActivity
import com.samsung.android.game.gamehome.ui.main.home.maincontents.notification.NotificationCardItemViewBinder
import com.samsung.android.game.gamehome.ui.main.home.maincontents.util.ContentsItemAnimator
import com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder.BannerCardItemViewBinder
import com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder.InstantGamesContentItemViewBinder
import com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder.InstantGamesHeaderItemViewBinder
import com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder.InstantGamesTagContentItemViewBinder
import com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder.InlineCueItemViewBinder
import com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder.InstantGameTagHeaderItemViewBinder
import com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder.MainContentsBottomDummyItemViewBinder
import com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder.MyGamesCardItemViewBinder
import com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder.NoNetworkItemViewBinder
import com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder.PlayHistoryCardItemViewBinder
import com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder.PromotionMessagesContentItemViewBinder
import com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder.RecentGamesContentItemViewBinder
import com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder.RecentGamesHeaderViewBinder
import com.samsung.android.game.gamehome.ui.main.home.top.TopBannerViewModel
import com.samsung.android.game.gamehome.ui.main.util.MainTopBannerHelper
import com.samsung.android.game.gamehome.ui.notification.NotificationListActivity
import com.samsung.android.game.gamehome.ui.playhistory.PlayHistoryActivity
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.DeviceInfo
import com.samsung.android.game.gamehome.bigdata.InstantGameLogger
import com.samsung.android.game.gamehome.utility.DeviceUtil
import com.samsung.android.game.gamehome.utility.InlineCueTimer
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.TelephonyUtil
import com.samsung.android.game.gamehome.utility.ToastUtils
import com.samsung.android.game.gamehome.utility.WindowUtils
import com.samsung.android.game.gamehome.utility.extension.observeOnce
import androidx.recyclerview.widget.seslSetHoverBottomPadding
import com.samsung.android.widget.SemTipPopup
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Home fragment showing the main contents list: top banner, my games, bookmarks,
 * recent games, notifications and play history.
 */
class MainContentsFragment : BaseFragment() {
    /**
     * Obtained with sharedViewModel, so it is scoped to the host activity and shared with other
     * fragments there; library-open events and reload signals pass through it.
     */
    private val homeViewModel: MainViewModel by sharedViewModel()
    /**
     * Scoped to this fragment; it owns the content list, game launching and inline cue state.
     */
    private val mainContentsViewModel: MainContentsViewModel by viewModel()
    private val topBannerViewModel: TopBannerViewModel by viewModel()
    private val launcherSettings: GameLauncherSettings by inject()
    /**
     * Null until onCreateView runs, and stays null if the layout has no list with that id; every
     * use goes through a safe call.
     */
    private var contentsRecyclerView: RecyclerView? = null
    private var mainContentsAdapter: ViewAdapter? = null
    /**
     * Replaced each time the My games card reports that its mode icon appeared, so it always holds
     * the most recent anchor.
     */
    private var changeToLibraryAnchorView: View? = null
    private var modeBackgroundViewStub: View? = null
    /**
     * Stays null until the change-to-library tip has been triggered once; after that the non-null
     * value stops later tips from being shown, and a mode toggle hides it.
     */
    private var inlineCueView: View? = null
    /**
     * Null if no context was available at init; then the `!= true` check in the banner timer
     * treats it as not completed, so the inline cue is refreshed on every tick.
     */
    private var inlineCueTimer: InlineCueTimer? = null
    /**
     * Holds every popup shown through showTip on devices that support tips, so they can all be
     * dismissed together in onDestroy.
     */
    private val tipPopups = mutableListOf<SemTipPopup>()

    /**
     * Returns without showing anything if the fragment is detached or tips are unsupported.
     * Otherwise it shows the tip and publishes a library-open event whenever the popup's listener
     * reports state 0.
     */
    private fun showChangeToLibraryTip(anchorView: View) {
        val context = context ?: return

        if (!isPriorityEnabled()) {
            return
        }

        val message =
            context.getString(R.string.main_home_my_games_tab_here_to_change_to_library_view)
        showTip(anchorView, message).setOnStateChangeListener { state ->
            if (state == 0) {
                homeViewModel.publishLibraryOpenEvent()
            }
        }
    }

    /**
     * The same support check gates both help tips and trackTip, so any tip that gets shown is also
     * tracked.
     */
    private fun isPriorityEnabled(): Boolean = DeviceInfo.isSemTipSupported()

    /**
     * The click is logged before the duplicate check, so every tap is counted even when the dialog
     * is already open. The fragment-tag lookup keeps a second dialog from stacking on the first.
     * Confirming turns no-interruption on and reloads recent games so the cards show the new
     * state.
     */
    private fun showPriorityPopup(anchorView: View) {
        BigDataLogger.logEvent(BigDataEventCodes.MainContents.clickPriority())

        val fragmentManager = parentFragmentManager
        if (fragmentManager.findFragmentByTag(TAG_PRIORITY_APP_FRAGMENT) != null) {
            return
        }
        PriorityModeDialogFragment.newInstance {
            launcherSettings.setNoInterruption(true)
            requestMyGamesRefresh()
        }.show(fragmentManager, TAG_PRIORITY_APP_FRAGMENT)
    }


    /**
     * Chooses between the tablet and phone wording by checking the anchor view's context, but
     * reads the string through the fragment's context.
     */
    private fun showGameMuteHelpTip(anchorView: View) {
        val context = context ?: return

        if (!isPriorityEnabled()) {
            return
        }

        val anchorViewContext = anchorView.context
        val isTablet = DeviceUtil.isTablet(anchorViewContext)
        val message = if (isTablet) {
            context.getString(R.string.main_contents_recent_games_header_game_mute_help_tablet)
        } else {
            context.getString(R.string.main_contents_recent_games_header_game_mute_help_phone)
        }
        showTip(anchorView, message)
    }

    /**
     * Shows the popup before returning it, so callers such as showChangeToLibraryTip attach their
     * listener to a popup that is already visible.
     */
    private fun showTip(anchorView: View, message: String): SemTipPopup {
        val tipPopup = SemTipPopup(anchorView, 1).also {
            it.setMessage(message)
            it.setExpanded(true)
            it.show(-1)
        }
        trackTip(tipPopup)
        return tipPopup
    }

    /**
     * A view at x = 0 and y = 0 is taken to be not yet positioned, so no tip is anchored to it.
     */
    private fun isAnchorAtOrigin(anchorView: View): Boolean {
        return anchorView.x == 0F && anchorView.y == 0F
    }

    private fun trackTip(tipPopup: SemTipPopup) {
        if (DeviceInfo.isSemTipSupported()) {
            tipPopups.add(tipPopup)
        }
    }

    /**
     * Each card type needs its binder added here; the footer and bottom dummy binders are added
     * last. The hover bottom padding comes from a different dimension depending on whether the top
     * banner is supported. The scroll listener is set up even when no list was found, and then
     * does nothing.
     */
    private fun setupRecyclerView(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.contents_recycler_view)
        contentsRecyclerView = recyclerView
        if (recyclerView != null) {
            mainContentsAdapter = RecyclerViewBuilder(recyclerView)
                .addViewBinder(createTopBannerBinder())
                .addViewBinder(createMyGamesBinder())
                .addViewBinder(createBookmarkBinder())
                .addViewBinder(createRecentGamesHeaderBinder())
                .addViewBinder(createRecentGamesBinder())
                .addViewBinder(createInlineCueBinder())
                .addViewBinder(createNotificationBinder())
                .addViewBinder(createPlayHistoryBinder())
                .addViewBinder(PromotionMessagesContentItemViewBinder(viewLifecycleOwner.lifecycle))
                .addViewBinder(InstantGamesHeaderItemViewBinder())
                .addViewBinder(createInstantGamesBinder())
                .addViewBinder(InstantGameTagHeaderItemViewBinder())
                .addViewBinder(InstantGamesTagContentItemViewBinder())
                .addViewBinder(createFooterBinder())
                .addViewBinder(MainContentsBottomDummyItemViewBinder())
                .addItemDecoration(MainContentItemDecoration(recyclerView.context))
                .setItemAnimator(ContentsItemAnimator())
                .setViewAppearingEventEnabled(true)
                .build()
            recyclerView.seslSetHoverBottomPadding(
                if (MainTopBannerHelper.isTopBannerSupported(recyclerView)) {
                    recyclerView.resources.getDimensionPixelSize(R.dimen.main_contents_recycler_view_hover_bottom_padding_with_top_banner)
                } else {
                    recyclerView.resources.getDimensionPixelSize(R.dimen.main_contents_recycler_view_hover_bottom_padding)
                }
            )
        }
        setupRecyclerViewScroll()
    }

    private fun setupRecyclerViewScroll() {
        contentsRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var scrollOffset = 0

            // The offset adds up the vertical deltas and never goes below zero; for example,
            // deltas of +30 then -50 leave it at 0, not -20.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollOffset += dy
                if (scrollOffset < 0) {
                    scrollOffset = 0
                }

                // The scroll-to-end event fires only on a downward scroll that can go no further,
                // and only when the top banner is not supported.
                if (dy > 0) {
                    // scrolling down
                    if (!recyclerView.canScrollVertically(1)) {
                        // reached the bottom
                        val context = context ?: return
                        if (!MainTopBannerHelper.isTopBannerSupported(context)) {
                            BigDataLogger.logEvent(LogData.Main.ScrollToEnd)
                        }
                    }
                }
            }
        })
    }

    /**
     * Does nothing unless the top banner is supported. Emitted banners are pushed into the main
     * contents view model. Each timer tick advances the banner and also refreshes the inline cue
     * until the cue timer reports completion. The final refresh call starts the first load.
     */
    private fun observeTopBanner() {
        val context = requireContext()
        if (!MainTopBannerHelper.isTopBannerSupported(context)) {
            return
        }

        topBannerViewModel.apply {
            observeBanners(viewLifecycleOwner) { banners ->
                mainContentsViewModel.updateTopBanner(banners)
            }
            observeTimer(viewLifecycleOwner) {
                mainContentsViewModel.onBannerTimer()
                if (inlineCueTimer?.isCompleted != true) {
                    mainContentsViewModel.refreshInlineCue()
                }
            }
            refresh(viewLifecycleOwner)
        }
    }

    /**
     * The binder gets the banner timer's start and stop functions as references, so it can pause
     * and resume rotation without holding the view model.
     */
    private fun createTopBannerBinder(): BannerCardItemViewBinder {
        return BannerCardItemViewBinder(viewLifecycleOwner).apply {
            enableTimer = topBannerViewModel::startTimer
            disableTimer = topBannerViewModel::stopTimer
        }
    }

    /**
     * Opens My games and separately starts an asynchronous count of installed games for logging.
     */
    private fun openMyGames(view: View) {
        startActivity(Intent(view.context, MyGamesActivity::class.java))
        fetchInstalledGameList()
    }

    private fun createMyGamesBinder(): MyGamesCardItemViewBinder {
        return MyGamesCardItemViewBinder(viewLifecycleOwner).apply {
            onHeaderClicked = { view ->
                openMyGames(view)
            }
            // The mode is toggled before the log value is read, so the new mode is logged:
            // switching from Recent logs "Library". Any inline cue view is then hidden and a
            // library-open event is published.
            onModeIconClicked = {
                launcherSettings.setMyGamesModeRecent(!launcherSettings.isMyGamesModeRecent())
                BigDataLogger.with(BigDataEventCodes.MainContents.changeViewType()).put(
                    "ViewType",
                    if (launcherSettings.isMyGamesModeRecent()) {
                        VIEW_TYPE_RECENT
                    } else {
                        VIEW_TYPE_LIBRARY
                    }
                ).logEvent()

                inlineCueView?.visibility = View.GONE

                homeViewModel.publishLibraryOpenEvent()
            }
            // Stores the anchor and the mode background stub, then waits for layout so the
            // anchor's position is real. The tip is only considered while inlineCueView is still
            // null, and it waits for the first emission of the inline cue state.
            onModeIconAppeared = { anchorView, modeBackgroundViewStub ->
                changeToLibraryAnchorView = anchorView
                this@MainContentsFragment.modeBackgroundViewStub = modeBackgroundViewStub

                // Runs now if the anchor is already laid out, otherwise after its next layout
                changeToLibraryAnchorView?.doOnLayout { view ->
                    if (isAnchorAtOrigin(view)) {
                        // Nothing is shown in this case and inlineCueView stays null, so a later
                        // appearance of the icon can try again.
                        Logger.error("ChangeToLibraryPopup invalid view error")
                    } else if (inlineCueView == null) {
                        val owner = viewLifecycleOwner
                        mainContentsViewModel.inlineCueState().observeOnce(owner) {
                            // Assigning the stub here is what marks the tip as triggered; it
                            // happens even if showChangeToLibraryTip then returns early because
                            // tips are unsupported.
                            inlineCueView = this@MainContentsFragment.modeBackgroundViewStub
                            showChangeToLibraryTip(view)
                        }
                    }
                }
            }
            onMuteIconClicked = ::requestGameMuteTip
            // If "don't show again" is set or no-interruption is already on, the setting is
            // toggled directly and recent games are reloaded. Otherwise it is off, and the dialog
            // is shown, which turns it on when confirmed. For example, with the setting off and no
            // opt-out, a tap opens the dialog.
            onPriorityIconClicked = { anchorView ->
                if (launcherSettings.isPriorityDontShowAgain() || launcherSettings.isNoInterruptionOn()) {
                    launcherSettings.setNoInterruption(!launcherSettings.isNoInterruptionOn())
                    requestMyGamesRefresh()
                } else {
                    showPriorityPopup(anchorView)
                }
            }
            onItemClicked = { itemView, packageName ->
                mainContentsViewModel.launchGame(itemView, packageName)
            }
        }
    }

    /**
     * The view model decides the outcome; only the first callback does anything, showing the help
     * tip, and the second is empty.
     */
    private fun requestGameMuteTip(anchorView: View) {
        mainContentsViewModel.onGameMuteClicked(
            { showGameMuteHelpTip(anchorView) },
            { }
        )
    }

    private fun createBookmarkBinder(): BookmarkCardItemViewBinder {
        return BookmarkCardItemViewBinder(viewLifecycleOwner).apply {
            onHeaderClicked = { view ->
                startActivity(Intent(view.context, BookmarkActivity::class.java))
            }
            onBookmarkAddClicked = { view ->
                startActivity(Intent(view.context, BookmarkAddActivity::class.java))
            }
        }
    }

    /**
     * The header and mute handlers are the same ones the My games card uses, so both entry points
     * behave identically.
     */
    private fun createRecentGamesHeaderBinder(): RecentGamesHeaderViewBinder {
        return RecentGamesHeaderViewBinder(viewLifecycleOwner).apply {
            onHeaderClicked = ::openMyGames
            onMuteClicked = ::requestGameMuteTip
        }
    }

    private fun createRecentGamesBinder(): RecentGamesContentItemViewBinder {
        return RecentGamesContentItemViewBinder(viewLifecycleOwner).apply {
            onItemClick = { view, item ->
                mainContentsViewModel.launchGame(view, item.packageName)
            }
        }
    }

    /**
     * On "yes", the view model handles the cue type, then the callback shows a long toast only
     * when buildInlineCueMessage returns text. When the fragment is detached or the operator is
     * unsupported, no toast appears.
     */
    private fun createInlineCueBinder(): InlineCueItemViewBinder {
        return InlineCueItemViewBinder().apply {
            onYesClick = { cueType ->
                mainContentsViewModel.onClickInlineCueYes(cueType) {
                    val message = buildInlineCueMessage() ?: return@onClickInlineCueYes
                    ToastUtils.showToast(context, message, Toast.LENGTH_LONG)
                }
            }
            onNotNowClick = mainContentsViewModel::onClickInlineCueClose
        }
    }

    /**
     * The video feature flag is read once, when the binder is created. Auto-play and icon hiding
     * are passed as function references, so their current values are read each time the binder
     * calls them.
     */
    private fun createInstantGamesBinder(): InstantGamesContentItemViewBinder {
        return InstantGamesContentItemViewBinder(
            InstantGameLogger(viewLifecycleOwner),
            mainContentsViewModel.isInstantGamesVideoFeatureOn
        ).apply {
            isVideoAutoPlayEnabled = mainContentsViewModel::getVideoAutoPlayEnabled
            isGameIconHidden = mainContentsViewModel::isGameIconHiddenEnabled
        }
    }

    private fun createNotificationBinder(): NotificationCardItemViewBinder {
        return NotificationCardItemViewBinder(viewLifecycleOwner).apply {
            onHeaderClicked = { view ->
                startActivity(Intent(view.context, NotificationListActivity::class.java))
            }
            // Taps on notifications that point at this app itself are ignored. Games that are not
            // installed only produce a toast; installed games are launched through the view model.
            onNotiItemClicked = notiItemClicked@{ anchorView, notificationItem ->
                val context = anchorView.context
                val packageName = notificationItem.packageName

                if (packageName == context.packageName) {
                    Logger.info("Ignore launching itself.")
                    return@notiItemClicked
                }

                if (PackageUtil.isAppInstalled(context, packageName)) {
                    mainContentsViewModel.launchGame(anchorView, packageName)
                } else {
                    ToastUtils.showToast(context, R.string.notificationlist_cannot_find_game)
                }
            }
        }
    }

    private fun createPlayHistoryBinder(): PlayHistoryCardItemViewBinder {
        return PlayHistoryCardItemViewBinder(viewLifecycleOwner).apply {
            onHeaderClicked = { view ->
                startActivity(Intent(view.context, PlayHistoryActivity::class.java))
                BigDataLogger.logEvent(BigDataEventCodes.MainContents.clickPlayHistory())
            }
        }
    }

    /**
     * The retry button in the no-network footer asks the view model to fetch the network contents
     * again.
     */
    private fun createFooterBinder(): NoNetworkItemViewBinder {
        return NoNetworkItemViewBinder().apply {
            onRetryClick = {
                mainContentsViewModel.retryNetworkContents()
            }
        }
    }

    /**
     * initialize runs before the content list is observed. Game install events reload the
     * recent-games list so a newly installed game can appear.
     */
    private fun observeViewModels() {
        mainContentsViewModel.apply {
            initialize(viewLifecycleOwner)
            mainContentList.observe(viewLifecycleOwner) {
                refreshMainContents(it)
            }
        }

        LiveDataBusHelper.subscribeGameInstallEvent(viewLifecycleOwner) {
            mainContentsViewModel.sendGetRecentPlayGameListTaskEvent()
        }
    }

    /**
     * A no-argument Handler posts to the current thread's looper, so the list update runs on a
     * later turn of the message loop instead of inside the observer callback. If the adapter was
     * never built, the update is dropped.
     */
    private fun refreshMainContents(newContents: List<Any>) {
        Logger.debug("refreshMainContents size ${newContents.size}")
        val handler = Handler()
        handler.post {
            mainContentsAdapter?.setDataList(newContents)
        }
    }

    /**
     * Each reload signal rebinds every item without changing the list.
     */
    private fun observeLifecycleState() {
        homeViewModel.needToReload.observe(viewLifecycleOwner) {
            contentsRecyclerView?.adapter?.notifyDataSetChanged()
        }
    }

    private fun requestMyGamesRefresh() {
        mainContentsViewModel.sendGetRecentPlayGameListTaskEvent()
    }

    /**
     * Builds the marketing-consent toast from the app name, today's date with its year, and the
     * settings screen name. It returns null when the fragment is detached or the operator check
     * fails.
     */
    private fun buildInlineCueMessage(): String? {
        val context = context ?: return null
        return if (TelephonyUtil.isSupportedOperator()) {
            val appName = context.getString(R.string.app_name)
            val datetime = DateUtils.formatDateTime(
                context,
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
            )
            val settingsName = context.getString(R.string.game_launcher_settings)
            context.getString(
                R.string.main_contents_inline_cue_marketing_agree_toast,
                appName, datetime, settingsName
            )
        } else {
            null
        }
    }

    /**
     * Logs only on success, and a null result list counts as zero games.
     */
    private fun fetchInstalledGameList() {
        UseCaseRunner.execute(GetGosGamePackageNameListTask(Unit)) { result ->
            if (result.isSuccess()) {
                val size = result.data?.size ?: 0
                BigDataLogger.with(BigDataEventCodes.MainContents.installedGameNum()).put(
                    "InstalledGameNum", size
                ).logEvent()
            }
        }
    }

    /**
     * No timer is created when the fragment has no context, and inlineCueTimer stays null.
     */
    private fun initInlineCue() {
        context?.let {
            inlineCueTimer = InlineCueTimer { it }
        }
    }

    /**
     * Cancels the cue timer and dismisses any open tips when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        inlineCueTimer?.cancel()
        dismissTips()
    }

    /**
     * Each dismissal is wrapped in its own try, so a popup that throws does not stop the rest from
     * closing. The list is cleared afterwards so popups are not dismissed twice.
     */
    private fun dismissTips() {
        if (!DeviceInfo.isSemTipSupported()) {
            return
        }

        for (tip in tipPopups) {
            try {
                tip.dismiss(false)
            } catch (e: RuntimeException) {
                Logger.debug("semTipPopup dismiss")
            }
        }
        tipPopups.clear()
    }

    /**
     * Runs after onCreateView, so the view lifecycle owner and the adapter that these observers
     * rely on already exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        observeLifecycleState()
        observeViewModels()
        observeTopBanner()
        initInlineCue()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_main_contents, container, false)
        setupRecyclerView(view)
        return view
    }

    /**
     * Reloads recent games each time the fragment resumes, for example after returning from a
     * launched game or one of the opened activities.
     */
    override fun onResume() {
        super.onResume()
        mainContentsViewModel.sendGetRecentPlayGameListTaskEvent()
    }

    companion object {
        /**
         * Tag used to find an already-open priority dialog.
         */
        private const val TAG_PRIORITY_APP_FRAGMENT = "priority"
        /**
         * These values are logged under "ViewType" when the My games mode is toggled.
         */
        private const val VIEW_TYPE_LIBRARY = "Library"
        private const val VIEW_TYPE_RECENT = "Recent"
    }
}
