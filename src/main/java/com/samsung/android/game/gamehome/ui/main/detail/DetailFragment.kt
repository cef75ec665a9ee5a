/*
 * Builds a game detail screen as a fragment over a DetailViewModel: onCreateView finds the views,
 * then onActivityCreated lays the window out under the status bar, sets the toolbar, builds one
 * RecyclerView adapter from a fixed set of view binders and starts observing the view model. Each
 * binder's callbacks pass clicks to the view model and record events through DetailLogger. When
 * detail rows arrive they replace the adapter's data, and a GameInfo in the first row starts a
 * second observation that inserts related-game groups. Window insets set the list's top padding
 * and the toolbar's margin, and the scroll offset fades the toolbar background.
 */
package com.samsung.android.game.gamehome.ui.main.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager.LayoutParams
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.ui.main.detail.viewbinder.BasicViewBinder
import com.samsung.android.game.gamehome.ui.main.detail.viewbinder.DailyPlayTimeViewBinder
import com.samsung.android.game.gamehome.ui.main.detail.viewbinder.GalaxyGamersViewBinder
import com.samsung.android.game.gamehome.ui.main.detail.viewbinder.GameGroupViewBinder
import com.samsung.android.game.gamehome.ui.main.detail.viewbinder.NotificationViewBinder
import com.samsung.android.game.gamehome.ui.main.detail.viewbinder.PlayTimeViewBinder
import com.samsung.android.game.gamehome.ui.main.detail.viewbinder.PromotionViewBinder
import com.samsung.android.game.gamehome.ui.main.detail.viewbinder.RankViewBinder
import com.samsung.android.game.gamehome.ui.main.detail.viewbinder.RankingBottomViewBinder
import com.samsung.android.game.gamehome.ui.main.detail.viewbinder.RankingGameViewBinder
import com.samsung.android.game.gamehome.ui.main.detail.viewbinder.RankingGamesTitleViewBinder
import com.samsung.android.game.gamehome.ui.main.detail.viewbinder.YouTubePlayerViewBinder
import com.samsung.android.game.gamehome.util.AnimationUtil
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.PlatformUtil
import com.samsung.android.game.gamehome.utility.ResourceUtil
import com.samsung.android.game.gamehome.utility.WindowUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo
import com.samsung.android.game.gamehome.utility.resource.NetworkErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Status

import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter

import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import androidx.recyclerview.widget.seslSetOutlineStrokeEnabled
import androidx.recyclerview.widget.seslSetGoToTopEnabled
import androidx.recyclerview.widget.seslSetOnGoToTopClickListener
import androidx.recyclerview.widget.SeslOnGoToTopClickListener

/**
 * Acts as its own insets listener so the decor view hands it status-bar insets; onActivityCreated
 * relies on the views found in onCreateView, so that order must hold.
 */
class DetailFragment : Fragment(), View.OnApplyWindowInsetsListener {
    /**
     * sharedViewModel() resolves the view model through Koin scoped to the host activity, so
     * fragments of the same activity share one instance.
     */
    val viewModel: DetailViewModel by sharedViewModel()
    /**
     * Assigned in setupRecyclerView; the observers from bindUi and detailInfoObserver read it,
     * which is why setupRecyclerView has to run before bindUi.
     */
    lateinit var viewAdapter: ViewAdapter
    /**
     * Kept as a field so the install-state observer can flip its isInstalled flag and refresh row
     * 0.
     */
    private lateinit var basicViewBinder: BasicViewBinder
    /**
     * Kept as a field so bindRelatedGames can hand it the ranking group's title.
     */
    private lateinit var rankingGameViewBinder: RankingGameViewBinder
    /**
     * Set when the image URL is blank; the next successful image load then fades in through
     * AnimationUtil once and clears the flag.
     */
    private var enabledBackgroundAnimation = false

    lateinit var toolbar: Toolbar
    lateinit var toolbarBackground: View
    private lateinit var recyclerView: RecyclerView
    /**
     * Public, like noItem, because detailInfoObserver toggles them through the fragment it is
     * given.
     */
    lateinit var progress: View
    lateinit var noItem: View

    companion object {
        /**
         * 0xB3 is 179, and 179 / 255 is about 0.70; DetailScrollListener also uses it as the cap,
         * in pixels, on the scroll offset.
         */
        private const val ALPHA_70 = 0xB3
        private const val ALPHA_MAX = 0xFF

        /**
         * Milliseconds, as postDelayed takes them, waited before the smooth scroll in
         * scrollToPosition.
         */
        private const val DELAY_FOR_SCROLL = 100

        fun newInstance(): DetailFragment {
            return DetailFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.fragment_detail, container, false)
        toolbar = rootView.findViewById(R.id.toolbar)
        toolbarBackground = rootView.findViewById(R.id.toolbar_background)
        progress = rootView.findViewById(R.id.progress)
        noItem = rootView.findViewById(R.id.no_item)
        recyclerView = rootView.findViewById(R.id.recyclerview)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Without this the options-menu callbacks below are never called for this fragment.
        setHasOptionsMenu(true)

        activity?.let {
            it.window.decorView.let { decorView ->
                ViewUtil.hideRoundedCorner(decorView)
                // These flags let the content draw under the status bar; onApplyWindowInsets then
                // pushes the list and toolbar back down by the inset.
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                // Routes the decor view's insets to onApplyWindowInsets of this fragment.
                decorView.setOnApplyWindowInsetsListener(this)
            }

            if (PlatformUtil.overPie()) {
                // Display-cutout modes exist from API 28; in landscape the window never uses the
                // cutout area, in portrait it may draw into short-edge cutouts so the toolbar
                // background reaches the top.
                var mode =
                    if (ViewUtil.isLandscapeMode(it)) LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER else LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                WindowUtil.setWindowDisplayCutoutMode(it.window, mode)
            }
        }

        // Order matters: setupRecyclerView creates viewAdapter and the binders, and bindUi's
        // observers use both.
        setupToolbar()
        setupRecyclerView()
        bindUi()
    }

    override fun onResume() {
        super.onResume()

        activity?.let {
            DetailLogger.openPage(it)
        }

        // Play history is updated only for an installed origin package, and the event is sent only
        // once that update reports back through the observer.
        if (viewModel.isInstalledOriginPackage) {
            viewModel.updatePlayHistory(Observer {
                viewModel.sendEvent()
            })
        }
    }

    /**
     * Called on each image URL emission; the first background that gets set wins, because later
     * calls return here.
     */
    private fun setupBackground() {
        if (recyclerView.background != null) {
            GLog.d("background is already set")
            return
        }

        // An installed game takes its gradient from the app icon, and nothing is set if
        // packageName is null; otherwise the gradient comes from the image URL.
        if (viewModel.isInstalledGame()) {
            viewModel.packageName?.let {
                setAppIconGradientBackground(recyclerView, it)
            }
        } else {
            setImageGradientBackground(recyclerView, viewModel.imageUrl)
        }
    }

    private fun setAppIconGradientBackground(view: View, packageName: String) {
        // The drawable is set asynchronously in the callback, so recyclerView.background stays
        // null until the icon is loaded.
        ImageLoader.loadAppIconAsGradientInfo(
            view.context,
            packageName,
            infoCallback = { gradientInfo ->
                view.background = gradientInfo.drawable
            }
        )
    }

    private fun setImageGradientBackground(view: View, imageUrl: String?) {
        // With a blank URL nothing loads and the background stays null, so the next emission
        // reaches this method again; for example null then a real URL gives one animated fade-in.
        if (imageUrl.isNullOrBlank()) {
            enabledBackgroundAnimation = true
            GLog.e("image url is null / packageName : ${viewModel.packageName}")
            return
        }

        ImageLoader.loadImageFromUrlAsGradientInfo(
            view.context,
            imageUrl,
            infoCallback = { gradientInfo ->
                val drawable = gradientInfo.drawable
                if (enabledBackgroundAnimation) {
                    enabledBackgroundAnimation = false
                    AnimationUtil.showBackgroundAnimation(view, drawable)
                } else {
                    view.background = drawable
                }
            })
    }

    /**
     * Only an AppCompatActivity gets the support action bar; other hosts leave the toolbar
     * untouched.
     */
    private fun setupToolbar() {
        activity?.let {
            if (it is AppCompatActivity) {
                it.setSupportActionBar(toolbar)
                it.supportActionBar?.let { actionBar ->
                    actionBar.title = ""
                    actionBar.setDisplayHomeAsUpEnabled(true)
                }

                toolbar.navigationIcon?.let { navigationIcon ->
                    ResourceUtil.setColorFilter(
                        navigationIcon,
                        ContextCompat.getColor(
                            it,
                            R.color.common_fafafa_100
                        )
                    )
                }

                // The toolbar stays transparent so the separate toolbarBackground view, faded by
                // the scroll listener, supplies its colour.
                toolbar.setBackgroundColor(
                    resources.getColor(
                        android.R.color.transparent,
                        null
                    )
                )
            }
        }
    }

    /**
     * Builds every binder with its callbacks, then one adapter over all of them, and hooks
     * go-to-top and scroll handling onto the list.
     */
    private fun setupRecyclerView() {
        basicViewBinder =
            BasicViewBinder(viewModel.originalPackageName).apply {
                isInstalled = viewModel.isInstalledGame()
                onClickPlay = {
                    viewModel.startGame(it)
                    DetailLogger.startGame(it)
                }
                // The click is logged only when the view model has a package name, while the link
                // is opened either way.
                onClickDownLoad = {
                    viewModel.startLink(it)
                    viewModel.packageName?.let { packageName ->
                        DetailLogger.clickDownload(packageName, it)
                    }
                }
                onShow = { packageName, link ->
                    basicShowListener(packageName, link)
                }
            }

        val promotionViewBinder =
            PromotionViewBinder().apply {
                // A person promotion opens person_link, any other opens link.
                onClick = {
                    val promotion = it.promotion
                    val link = if (promotion.isPersonPromotion)
                        promotion.person_link
                    else
                        promotion.link
                    viewModel.startLink(link)
                    it.packageName?.let { packageName ->
                        DetailLogger.clickPromotion(packageName, promotion)
                    }
                }
                onAppeared = {
                    promotionAppearedListener(it)
                }
                onRemove = { promotionData, position ->
                    if (position > 0) {
                        viewAdapter.removeData(position)
                        viewModel.deletePromotion(promotionData.promotion)
                    }
                    promotionData.packageName?.let { packageName ->
                        DetailLogger.removePromotion(packageName, promotionData.promotion)
                    }
                }
            }

        val notificationViewBinder =
            NotificationViewBinder().apply {
                // A notification click launches the game by package name and marks the
                // notification read when it has an id.
                onClick = { item, packageName ->
                    viewModel.startGame(packageName)
                    item.id?.let {
                        viewModel.setReadNotification(it)
                    }
                    DetailLogger.clickNotification(packageName)
                }

                onShow = {
                    notificationAppearedListener(it)
                }

                onRemove = { item, position, isRemovedByUser ->
                    if (position > 0) {
                        viewAdapter.removeData(position)
                        item.id?.let {
                            viewModel.setReadNotification(it)
                        }

                        if (isRemovedByUser) {
                            DetailLogger.removeNotification(item.packageName)
                        }
                    }
                }
            }

        val rankViewBinder =
            RankViewBinder().apply {
                // Both rank callbacks open the ranking list; the second argument is true for a
                // single rank click and false for the see-all click.
                onClickRank = { rank ->
                    viewModel.startRankingList(rank, true)
                    DetailLogger.clickRank(
                        viewModel.originalPackageName,
                        rank.rankTitle,
                        rank.ranking
                    )
                }

                onClickAll = { rank ->
                    viewModel.startRankingList(rank, false)
                    DetailLogger.clickAllRank(
                        viewModel.originalPackageName,
                        rank.rankTitle,
                        rank.ranking
                    )
                }

                onAppeared = { rankTitle, scrollY ->
                    DetailLogger.showRank(viewModel.originalPackageName, rankTitle, scrollY)
                }
            }

        val playTimeViewBinder =
            PlayTimeViewBinder().apply {
                onClickShare = {
                    viewModel.showPlayTimeShareDialog(it)
                }

                onClick = {
                    DetailLogger.clickTotalPlayTime(viewModel.originalPackageName)
                }

                onAppeared = {
                    DetailLogger.showTotalPlayTime(viewModel.originalPackageName)
                }
            }

        val dailyPlayTimeViewBinder =
            DailyPlayTimeViewBinder().apply {
                onAppeared = {
                    DetailLogger.showDailyPlayTime(viewModel.originalPackageName)
                }

                onScrolled = {
                    DetailLogger.clickDailyPlayTime(viewModel.originalPackageName)
                }
            }

        // Resolved from Koin by its type and handed to the binder.
        val gameLauncherSettingProvider: GameLauncherSettingProvider = getKoin().get()
        val galaxyGamersViewBinder =
            GalaxyGamersViewBinder(gameLauncherSettingProvider).apply {
                onSelected = { period ->
                    DetailLogger.selectGalaxyGamersSpinner(viewModel.originalPackageName, period)
                }

                onAppeared = {
                    DetailLogger.showGalaxyGamers(viewModel.originalPackageName)
                }
            }

        val youTubePlayerViewBinder =
            YouTubePlayerViewBinder(getActivity() as AppCompatActivity, getKoin().get()).apply {
                onClickItem = { videoData, position ->
                    viewModel.playVideo(videoData, position)
                    DetailLogger.clickYouTube(viewModel.originalPackageName, videoData.videoId)
                }

                onAppearedItem = { videoData, position, scrollY ->
                    val (videoId, logKey, thumbnailUrl) = videoData
                    DetailLogger.showYouTube(
                        viewModel.originalPackageName,
                        videoId,
                        logKey,
                        position,
                        thumbnailUrl,
                        scrollY
                    )
                }

                onClickMore = { scrollY ->
                    viewModel.viewMoreVideos()
                    DetailLogger.clickYouTubeMore(viewModel.originalPackageName, scrollY)
                }

                onWatchVideo = {
                    viewModel.markUpWatchingVideo(it)
                }

                // Watch progress is logged with the percent the binder reports on pause.
                onPauseVideo = { logKey, videoId, isFullscreen, totalProgressPercent ->
                    DetailLogger.watchedYouTubeVideo(
                        logKey,
                        viewModel.originalPackageName,
                        videoId,
                        isFullscreen,
                        totalProgressPercent
                    )
                }

                onFullScreenVideo = { videoData, currentSec ->
                    viewModel.playVideo(videoData, currentSec)
                    DetailLogger.onClickFullScreen(viewModel.originalPackageName, videoData.videoId)
                }
            }

        val rankingGamesTitleViewBinder =
            RankingGamesTitleViewBinder().apply {
                onClick = {
                    viewModel.startGroup(it)
                    DetailLogger.clickRankingGamesTitle(it.title)
                }
            }

        // Unlike the other binders this one is a field, since bindRelatedGames later sets its
        // rankingTitle.
        rankingGameViewBinder =
            RankingGameViewBinder().apply {
                onClick = { game, position ->
                    viewModel.startDetail(game)
                    DetailLogger.clickRankingGame(
                        game.packageName,
                        viewModel.rankingTitle,
                        game.link,
                        position
                    )
                }
                onClickButton = { game, isInstalled ->
                    val packageName = game.packageName
                    val rankingTitle = viewModel.rankingTitle
                    if (isInstalled) {
                        viewModel.startGame(packageName)
                        DetailLogger.playRankingGame(packageName, rankingTitle)
                    } else {
                        viewModel.startLink(game.link)
                        DetailLogger.downloadRankingGame(packageName, rankingTitle)
                    }
                }
                onAppeared = { game, position ->
                    DetailLogger.showRankingGame(
                        game.packageName,
                        viewModel.rankingTitle,
                        game.link,
                        position
                    )
                }
            }

        val gameGroupViewBinder =
            GameGroupViewBinder().apply {
                onClick = { game, group, position ->
                    viewModel.startDetail(game)
                    DetailLogger.clickRelatedGame(
                        game.packageName,
                        viewModel.originalPackageName,
                        game.link,
                        group.logKey,
                        group.groupType,
                        group.title,
                        position
                    )
                }
                onAppeared = { game, group, position ->
                    DetailLogger.showRelatedGame(
                        game.packageName,
                        viewModel.originalPackageName,
                        game.link,
                        group.logKey,
                        group.groupType,
                        group.title,
                        position
                    )
                }
            }

        val rankingBottomViewBinder = RankingBottomViewBinder()

        // One adapter serves every row type; each row is drawn by the binder registered for its
        // data.
        viewAdapter =
            RecyclerViewBuilder(recyclerView)
                .setViewAppearingEventEnabled(true)
                .addViewBinder(basicViewBinder)
                .addViewBinder(promotionViewBinder)
                .addViewBinder(notificationViewBinder)
                .addViewBinder(rankViewBinder)
                .addViewBinder(playTimeViewBinder)
                .addViewBinder(dailyPlayTimeViewBinder)
                .addViewBinder(youTubePlayerViewBinder)
                .addViewBinder(galaxyGamersViewBinder)
                .addViewBinder(gameGroupViewBinder)
                .addViewBinder(rankingGamesTitleViewBinder)
                .addViewBinder(rankingGameViewBinder)
                .addViewBinder(rankingBottomViewBinder)
                .build()

        // The list gets a go-to-top button whose click goes to goToTopClickListener, and a scroll
        // listener that fades the toolbar background.
        recyclerView.seslSetOutlineStrokeEnabled(false)
        recyclerView.seslSetGoToTopEnabled(true)
        recyclerView.seslSetOnGoToTopClickListener(goToTopClickListener)
        recyclerView.addOnScrollListener(DetailScrollListener(recyclerView, this))
    }

    private fun bindUi() {
        viewModel.observeIsInstalledGame(viewLifecycleOwner, Observer {
            // Before any rows exist there is no row 0 to refresh, so install changes that come
            // early are dropped here.
            if (viewAdapter.hasData()) {
                basicViewBinder.isInstalled = it
                // Only row 0 is refreshed, tagged changeInstallState, after the binder's flag is
                // updated.
                viewAdapter.updateData(0, "changeInstallState")
            }
        })
        viewModel.observeShareUrl(viewLifecycleOwner, Observer {
            // Invalidating makes the menu be prepared again, so onPrepareOptionsMenu can show the
            // share item once a URL exists.
            activity?.invalidateOptionsMenu()
        })
        viewModel.observerDetailInfo(viewLifecycleOwner, detailInfoObserver(viewModel, this))
        // Each image URL emission retries the background until one has been set.
        viewModel.observeImageUrl(viewLifecycleOwner, Observer {
            setupBackground()
        })
    }

    /**
     * Each call registers a new observer under the view lifecycle; every successful result inserts
     * its groups into the adapter.
     */
    fun bindRelatedGames(packageName: String, gameId: String, genre: String) {
        viewModel.observerRelatedGames(
            packageName,
            gameId,
            genre,
            viewLifecycleOwner,
            Observer {
                if (it.isSuccess()) {
                    it.data?.forEach { groupInfo ->
                        // "RK" groups are shown as a ranking list: title, games and bottom padding
                        if (TextUtils.equals(groupInfo.groupType, "RK")) {
                            // The title is stored both in the view model and in the ranking
                            // binder, so click and appearance logs carry it.
                            viewModel.rankingTitle = groupInfo.title
                            rankingGameViewBinder.rankingTitle = groupInfo.title
                            viewAdapter.insertData(RankingGames(groupInfo))
                            viewAdapter.insertData(groupInfo.gameList)
                            viewAdapter.insertData(RankingPaddingBottom())
                        } else
                            viewAdapter.insertData(groupInfo)
                    }
                }
            })
    }

    /**
     * Valid positions run from 0 to the row count minus one; with 8 rows, 7 scrolls and 8 or -1
     * are ignored.
     */
    fun scrollToPosition(pos: Int) {
        val maxPos = viewAdapter.getDataCount() - 1
        if (pos >= 0 && maxPos >= pos) {
            // The scroll is posted with a 100 ms delay rather than run at once.
            recyclerView.postDelayed({
                recyclerView.smoothScrollToPosition(pos)
            }, DELAY_FOR_SCROLL.toLong())
            // Cleared only when a scroll was posted, so an out-of-range position leaves the flag
            // set and the next detail emission tries again.
            viewModel.hasToScrollToGalaxyGamers = false
        }
    }

    fun showErrorText(isNetworkError: Boolean) {
        // The text tells a missing network from missing data; the progress view is hidden by the
        // caller.
        noItem.visibility = View.VISIBLE
        val view = noItem.findViewById<TextView>(R.id.empty_item_text)
        view.setText(if (isNetworkError) R.string.network_error else R.string.detail_no_data)
        view.setTextColor(view.resources.getColor(R.color.common_fafafa_70, null));
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_detail, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Assumes the share item is the first item of menu_detail; it is shown once shareUrl is
        // non-null and is never hidden again here.
        viewModel.shareUrl?.let {
            menu.getItem(0).isVisible = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up finishes the host activity instead of popping a back stack, and returning true
            // consumes the event.
            android.R.id.home -> {
                activity?.let {
                    it.finish()
                }
                DetailLogger.clickNavigationUp()
                true
            }
            R.id.menu_share -> {
                // Share goes through the view model; the log takes the package name even when it
                // is null.
                viewModel.startShare()
                DetailLogger.clickShareButton(viewModel.packageName)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * These three listeners only log what appeared; promotions without a package name are not
     * logged.
     */
    private fun basicShowListener(packageName: String, link: String) {
        DetailLogger.showDownload(packageName, link)
    }

    private fun promotionAppearedListener(promotionData: PromotionData) {
        promotionData.packageName?.let { packageName ->
            DetailLogger.showPromotion(packageName, promotionData.promotion)
        }
    }

    private fun notificationAppearedListener(packageName: String) {
        DetailLogger.showNotification(packageName)
    }

    /** The go-to-top button only logs its click; returning false lets the list scroll up. */
    private val goToTopClickListener = object : SeslOnGoToTopClickListener {
        override fun onGoToTopClick(recyclerView: RecyclerView): Boolean {
            DetailLogger.clickGoToTop()
            return false
        }
    }

    /**
     * Shows the detail rows. An ERROR that still carries rows is shown like SUCCESS; without rows the
     * error text tells a missing network from missing data. The first row is the game's GameInfo,
     * whose related games are asked for next; a pending scroll to Galaxy Gamers runs once the rows are in.
     */
    private fun detailInfoObserver(viewModel: DetailViewModel, fragment: DetailFragment) =
        Observer<Resource<List<Any>>> { resource ->
            when (resource.status) {
                // LOADING shows the progress view but leaves noItem as it was.
                Status.LOADING -> fragment.progress.visibility = View.VISIBLE
                Status.SUCCESS, Status.ERROR -> {
                    fragment.progress.visibility = View.GONE
                    // Data, not status, decides the outcome here: a SUCCESS with null data still
                    // shows the no-data text.
                    val data = resource.data
                    if (data == null) {
                        fragment.showErrorText(NetworkErrorType.NETWORK_NO_NETWORK == resource.error)
                        return@Observer
                    }
                    fragment.noItem.visibility = View.GONE
                    // setDataList replaces all rows, and related groups are inserted after it by
                    // bindRelatedGames.
                    fragment.viewAdapter.setDataList(data)
                    (data.firstOrNull() as? GameInfo)?.let {
                        // Every emission whose first row is a GameInfo asks for related games
                        // again with its package name, id and genre.
                        fragment.bindRelatedGames(it.packageName, it.gameId, it.gameGenre)
                    }
                    if (viewModel.hasToScrollToGalaxyGamers) {
                        // The target position comes from the view model's search of the new rows,
                        // and scrollToPosition checks it against the adapter's count.
                        fragment.scrollToPosition(viewModel.getGalaxyGamersPosition(data))
                    }
                }
            }
        }

    /** Fades the toolbar's background in over the first pixels of scrolling, up to 70 % opacity. */
    private class DetailScrollListener(
        private val recyclerView: RecyclerView,
        private val fragment: DetailFragment
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
            // The offset in pixels is clamped to 0..179 and divided by 255; an offset of 90 gives
            // about 0.35, and 500 is clamped to 179, giving about 0.70.
            val alpha = recyclerView.computeVerticalScrollOffset().coerceIn(0, ALPHA_70)
            fragment.toolbarBackground.alpha = alpha / ALPHA_MAX.toFloat()
        }
    }

    override fun onApplyWindowInsets(viewRoot: View, insets: WindowInsets): WindowInsets {
        // The list's top padding is the status-bar inset plus the action bar height; for example
        // 24 plus 56 gives 80, so the first row starts below the toolbar.
        var toolbarHeight =
            insets.systemWindowInsetTop + ResourceUtil.getActionBarHeight(activity)

        recyclerView.setPaddingRelative(0, toolbarHeight, 0, 0)

        toolbar.layoutParams.let {
            if (it is ConstraintLayout.LayoutParams) {
                // Only a ConstraintLayout toolbar gets its top margin set to the status-bar inset,
                // with the bottom margin forced to 0; the start and end margins are kept.
                it.setMargins(
                    it.marginStart,
                    insets.systemWindowInsetTop,
                    it.marginEnd,
                    0
                )
            }
        }

        // The insets are passed on to the view's default handling, and its result is returned
        // unchanged.
        return viewRoot.onApplyWindowInsets(insets)
    }
}
