/*
 * Shows the detail screen of an instant-play game inside a full-screen window. onActivityCreated
 * sets up the window, the toolbar and the list, then binds data, in that order. bindData feeds
 * viewAdapter, which setupRecyclerView builds. The view model is shared with the host activity and
 * supplies the game and a loading resource. When the game arrives, its icon is loaded as a
 * two-color gradient. The gradient tints the background, the navigation bar and the list's rounded
 * item decoration. Scrolling fades in the toolbar title.
 */
package com.samsung.android.game.gamehome.ui.instantplays.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.ui.detail.DetailItemDecoration
import com.samsung.android.game.gamehome.ui.detail.viewbinder.PlayTimeViewBinder
import com.samsung.android.game.gamehome.ui.detail.viewbinder.RoundedBottomPaddingViewBinder
import com.samsung.android.game.gamehome.ui.main.detail.viewbinder.YouTubePlayerViewBinder
import com.samsung.android.game.gamehome.ui.instantplays.detail.viewbinder.InstantPlayGameBasicViewBinder
import com.samsung.android.game.gamehome.ui.instantplays.detail.viewbinder.InstantPlayGameInfoViewBinder
import com.samsung.android.game.gamehome.ui.instantplays.detail.viewbinder.InstantPlaysDailyPlayTimeViewBinder
import com.samsung.android.game.gamehome.ui.instantplays.detail.viewbinder.PersonalBestViewBinder
import com.samsung.android.game.gamehome.ui.instantplays.detail.viewbinder.VideoPlayerViewBinder
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.PlatformUtil
import com.samsung.android.game.gamehome.utility.ResourceUtil
import com.samsung.android.game.gamehome.utility.WindowUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import com.samsung.android.game.gamehome.utility.resource.NetworkErrorType
import com.samsung.android.game.gamehome.utility.resource.Status
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import androidx.recyclerview.widget.seslSetGoToTopEnabled
import androidx.recyclerview.widget.SeslOnGoToTopClickListener
import androidx.recyclerview.widget.seslSetOnGoToTopClickListener

class InstantPlaysDetailFragment : Fragment(), View.OnApplyWindowInsetsListener {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments of that activity
     * share the same instance and its LiveData.
     */
    private val viewModel: InstantPlaysDetailViewModel by sharedViewModel()

    /**
     * Assigned only in setupRecyclerView and only when the recycler view was found; it must exist
     * before the detail observer delivers data.
     */
    private lateinit var viewAdapter: ViewAdapter

    /**
     * The view references below are looked up once in onCreateView and stay null if the layout
     * lacks an id.
     */
    private var root: View? = null
    private var toolbar: Toolbar? = null
    private var progress: View? = null
    private var noItem: View? = null
    private var recyclerView: RecyclerView? = null
    private var itemDecoration: DetailItemDecoration? = null

    /**
     * Both colors stay 0, fully transparent, until the icon gradient loads; setupBackground then
     * overwrites them.
     */
    private var topGradientColor: Int = 0
    private var bottomGradientColor: Int = 0

    companion object {
        /**
         * Cap for the title alpha, so the title reaches full opacity after 255 pixels of vertical
         * scroll.
         */
        private const val ALPHA_MAX = 255

        fun newInstance() = InstantPlaysDetailFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_detail, container, false).also {
            root = it.findViewById(R.id.root_layout)
            toolbar = it.findViewById(R.id.toolbar)
            progress = it.findViewById(R.id.progress)
            noItem = it.findViewById(R.id.no_item)
            recyclerView = it.findViewById(R.id.recyclerview)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without this the options-menu callbacks below are never invoked for this fragment.
        setHasOptionsMenu(true)

        setupWindow()
        setupToolbar()
        setupRecyclerView()
        bindData()
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // Runs on every resume, so returning to the screen logs a page open again.
            viewModel.logger?.openPage(it, "Instant")
        }
    }

    /**
     * The layout is fullscreen, so the top system inset becomes the toolbar's top margin. An 84 px
     * status bar gives an 84 px margin, with the bottom margin forced to 0. The insets are then
     * passed on to the view's default handling.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        (toolbar?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.setMargins(it.marginStart, insets.systemWindowInsetTop, it.marginEnd, 0)
        }
        return view.onApplyWindowInsets(insets)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) =
        inflater.inflate(R.menu.menu_detail, menu)

    /**
     * Before the game is loaded the menu keeps its inflated item visibility; once it is known,
     * share is hidden and add-shortcut shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        if (viewModel.instantGame.value != null) {
            menu.findItem(R.id.menu_share).isVisible = false
            menu.findItem(R.id.menu_add).isVisible = true
        }
    }

    /**
     * Handled items return true to stop further dispatch; others fall back to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.menu_share -> {
            viewModel.startShare()
            viewModel.logger?.clickShareButton()
            true
        }
        R.id.menu_add -> {
            viewModel.addShortcut()
            BigData.with(LogData.GameDetails.AddShortcut)
                .putPackageName(viewModel.contentId)
                .logEvent()
            true
        }
        android.R.id.home -> {
            // Finishes the whole activity rather than popping a back stack entry.
            activity?.finish()
            viewModel.logger?.clickNavigationUp()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun setupWindow() {
        activity?.also { activity ->
            val window: Window = activity.window
            val decorView = window.decorView
            // Together these flags let content draw under the status bar; the listener registered
            // below supplies the inset that keeps the toolbar clear of it.
            val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            ViewUtil.hideRoundedCorner(decorView)
            decorView.systemUiVisibility = option
            decorView.setOnApplyWindowInsetsListener(this)
            // Cutout modes exist only from API 28. Landscape keeps content out of the cutout area,
            // while portrait extends into the short edges.
            if (PlatformUtil.overPie()) {
                val displayCutoutMode = if (ViewUtil.isLandscapeMode(activity))
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
                else
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                WindowUtil.setWindowDisplayCutoutMode(window, displayCutoutMode)
            }
        }

    }

    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                // The action bar title is blanked here. The toolbar title, set later from the game
                // name, starts transparent and is revealed by updateToolbarOpacity.
                title = ""
                setDisplayHomeAsUpEnabled(true)
            }
            toolbar?.navigationIcon?.let {
                ResourceUtil.setColorFilter(it, ContextCompat.getColor(this, R.color.common_fafafa_100))
            }
            // A transparent toolbar background lets the gradient on root show through.
            val transparent = getColor(android.R.color.transparent)
            toolbar?.apply {
                setTitleTextColor(transparent)
                setBackgroundColor(transparent)
            }
        }
    }

    private fun setupRecyclerView() {
        val gameListener = InstantPlayGameBasicViewBinder().apply {
            launchGame = {
                viewModel.startGame(it)
                viewModel.logger?.startGame()
            }
        }

        // The cast is unchecked, so the host must be an AppCompatActivity.
        val activity = activity as AppCompatActivity
        val youtubeListener = YouTubePlayerViewBinder(
            activity, get<GameLauncherSettingProvider>()
        ).apply {
            onClickItem = { video, _ ->
                viewModel.playVideo(video)
                viewModel.logger?.clickYouTube(video.videoId)
            }
            onFullScreenVideo = { video, _ ->
                viewModel.playVideo(video)
                viewModel.logger?.onClickFullScreen(video.videoId)
            }
            onClickMore = {
                viewModel.viewMoreVideos()
                viewModel.logger?.clickYouTubeMore(it)
            }
        }

        // Created with the current colors, which are 0 until setupBackground reapplies the loaded
        // gradient.
        itemDecoration = DetailItemDecoration(requireContext()).also {
            it.setRoundedColor(topGradientColor, bottomGradientColor)
        }

        recyclerView?.let { recyclerView ->
            viewAdapter = RecyclerViewBuilder(recyclerView)
                .addViewBinder(gameListener)
                .addViewBinder(PersonalBestViewBinder())
                .addViewBinder(PlayTimeViewBinder())
                .addViewBinder(InstantPlaysDailyPlayTimeViewBinder())
                .addViewBinder(youtubeListener)
                .addViewBinder(VideoPlayerViewBinder(get<GameLauncherSettingProvider>()))
                .addViewBinder(InstantPlayGameInfoViewBinder())
                .addViewBinder(RoundedBottomPaddingViewBinder())
                .addItemDecoration(itemDecoration!!)
                .build()

            ViewUtil.setListHorizontalMargin(recyclerView)
        }

        recyclerView?.also { recyclerView ->
            recyclerView.seslSetGoToTopEnabled(true)
            // Only logs the tap and returns false.
            recyclerView.seslSetOnGoToTopClickListener(object : SeslOnGoToTopClickListener {
                override fun onGoToTopClick(recyclerView: RecyclerView): Boolean {
                    viewModel.logger?.clickGoToTop()
                    return false
                }
            })
            // Every scroll event recomputes the title color, so the fade tracks the scroll
            // position in both directions.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateToolbarOpacity()
                }
            })
        }
    }

    /**
     * Alpha equals the scroll offset, capped at ALPHA_MAX. For example, an offset of 100 gives
     * alpha 100 and an offset of 600 gives 255; a missing recycler view counts as 0.
     */
    private fun updateToolbarOpacity() {
        context?.also { context ->
            val alpha = (recyclerView?.computeVerticalScrollOffset() ?: 0).coerceAtMost(ALPHA_MAX)
            val color = ColorUtils.setAlphaComponent(
                ContextCompat.getColor(context, R.color.common_fafafa_100), alpha
            )
            toolbar?.setTitleTextColor(color)
        }
    }

    private fun bindData() {
        // Each emitted game sets the toolbar title and starts an icon load for the background.
        viewModel.instantGame.observe(viewLifecycleOwner, Observer {
            toolbar?.title = it.name
            setupBackground(it.iconUrl)
        })

        // LOADING only shows the progress view. SUCCESS and ERROR are treated alike, and whether
        // data is present decides the outcome.
        viewModel.observeDetailInfo(viewLifecycleOwner, Observer { res ->
            when (res.status) {
                Status.LOADING -> progress?.visibility = View.VISIBLE
                Status.SUCCESS,
                Status.ERROR -> {
                    progress?.visibility = View.GONE
                    // An ERROR that still carries data shows that data. A SUCCESS with null data
                    // falls through to the error text.
                    res.data?.let { data ->
                        noItem?.visibility = View.GONE
                        viewAdapter.setDataList(data)
                    } ?: run {
                        GLog.e(res.error.getName())
                        // Only NETWORK_NO_NETWORK selects the network message; any other error
                        // shows the no-data text.
                        val isNetworkError = (NetworkErrorType.NETWORK_NO_NETWORK == res.error)
                        showErrorText(isNetworkError)
                    }
                }
            }
        })
    }

    /**
     * The callback runs after the icon is loaded. It replaces the root background, stores the two
     * colors, then applies them to the navigation bar and the item decoration.
     */
    private fun setupBackground(iconUrl: String) {
        recyclerView?.also { recyclerView ->
            ImageLoader.loadImageFromUrlAsGradientInfo(
                recyclerView.context, iconUrl
            ) { gradient ->
                root?.background = gradient.drawable
                setGradientColor(gradient.colors)
                setNavigationBarColor(bottomGradientColor)
                itemDecoration?.setRoundedColor(topGradientColor, bottomGradientColor)
            }
        }
    }

    /**
     * Expects at least two colors: index 0 is the top color and index 1 the bottom.
     */
    private fun setGradientColor(colors: IntArray) {
        topGradientColor = colors[0]
        bottomGradientColor = colors[1]
    }

    private fun setNavigationBarColor(color: Int) {
        // The navigation bar color is left unchanged in landscape on mobile.
        if (!ViewUtil.isLandscapeAndMobile(context)) {
            activity?.window?.let {
                it.setNavigationBarColor(color)
            }
        }
    }

    /**
     * Makes the empty view visible without hiding the list, so rows bound earlier stay in place
     * beneath it.
     */
    private fun showErrorText(isNetworkError: Boolean) {
        noItem?.visibility = View.VISIBLE
        noItem?.apply {
            findViewById<TextView>(R.id.empty_item_text)?.apply {
                setText(if (isNetworkError) R.string.network_error else R.string.detail_no_data)
                setTextColor(
                    resources.getColor(R.color.common_fafafa_70, null)
                )
            }
        }
    }
}
