/*
 * Shows the Discord main screen, deciding from the account-link status whether to load linked
 * data, unlinked suggestions or an error panel. onCreate checks feature support, then builds the
 * views and starts observing the view model. Loads are triggered by window focus, retry and
 * swipe-refresh, the view model's refresh signal and changes to the game list, and all of these
 * pass through populateToken. populateToken makes one link check and sends the result to
 * loadMainData, loadUnlinkedData or an error view. updateLoadingState keeps the progress bar,
 * retry button, swipe layout and content visibility in step with each load.
 */
package com.samsung.android.game.gamehome.discord.ui.main

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.discord.R
import com.samsung.android.game.gamehome.discord.domain.DiscordCommonInterface
import com.samsung.android.game.gamehome.discord.domain.SaExtendedResult
import com.samsung.android.game.gamehome.discord.domain.GetDiscordMainDataTask
import com.samsung.android.game.gamehome.discord.ui.BaseDiscordActivity
import com.samsung.android.game.gamehome.discord.ui.main.list.DiscordViewBinderImp
import com.samsung.android.game.gamehome.discord.utils.DiscordUtils
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.HandlerUtil
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.TopGuilds
import evvevex.lib.recyclerview.RecyclerViewAdapter
import evvevex.lib.recyclerview.RecyclerViewBuilder
import kotlinx.coroutines.launch
import java.util.Arrays
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DiscordMainActivity : BaseDiscordActivity() {

    private val discordCommonInterface: DiscordCommonInterface by inject()

    private val mDiscordLinker: DiscordLinker by inject()

    private val typedValue = TypedValue()

    private val featureProvider: FeatureProvider by inject()

    /**
     * Provides the game list, the main and unlinked data streams and the refresh signal that
     * drives periodic reloads; enableRefresh and disableRefresh follow window focus.
     */
    val viewModel: DiscordMainViewModel by viewModel()

    private lateinit var mRecyclerView: RecyclerView
    private var errorContainer: ViewGroup? = null
    private var retryButton: Button? = null
    private var swipeRefreshLayout: DiscordSwipeRefreshLayout? = null

    /**
     * Has three states. Null means no link check has finished yet. Otherwise it records whether
     * the first finished check found the account unlinked (true) or linked (false). It is read
     * once in onMainDataResult to decide whether to log DiscordFriendsExisting.
     */
    private var isNotLinkedInStart: Boolean? = null
    private var adapter: RecyclerViewAdapter? = null

    /**
     * discordCommonInterface sees every result first, and only then is the request code matched
     * here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.debug("onActivityResult: ")
        discordCommonInterface.onActivityResult(this, requestCode, resultCode, data)
        // 789 is the request code used to start DiscordSettingsActivity. An "unlinked" extra means
        // the link was removed there, so the cached link status is reset and the stored token is
        // cleared asynchronously.
        if (requestCode == 789) {
            if (data != null && data.hasExtra("unlinked")) {
                authRepository.resetLinkStatusCache()
                lifecycleScope.launch { getDiscordRepository().clearToken() }
            }
        } else if (requestCode == 351) {
            Logger.debug("linking from web: " + resultCode + " " + data)
            // A missing intent and a missing extra both give -1, which matches neither branch, so
            // nothing is logged.
            val linkedResult = if (data == null) -1 else data.getIntExtra("linked_success", -1)
            if (linkedResult == 0) {
                BigData.logEvent(LogData.DiscordMain.EULinkingWebDone, "No")
            } else if (linkedResult == 1) {
                BigData.logEvent(LogData.DiscordMain.EULinkingWebDone, "Yes")
            }
        } else if (requestCode == mDiscordLinker.requestCode) {
            // The refresh is re-enabled only when the linker returns RESULT_OK while the activity
            // is in multi-window mode.
            if (resultCode == RESULT_OK && isInMultiWindowMode) {
                viewModel.enableRefresh()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateRecyclerStyle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the base class is already finishing, no views are built and no observers are
        // registered.
        if (isFinishing) {
            return
        }
        // initViews must finish before observeDataSources. The observer callbacks use adapter!!,
        // errorContainer!! and the other view fields that initViews assigns.
        lifecycleScope.launch {
            mDiscordLinker.setActivity(this@DiscordMainActivity)
            val featureAvailable = featureProvider.isDiscordSupported
            if (!featureAvailable) {
                Logger.warn("not supported")
                finish()
                return@launch
            }
            initViews()
            observeDataSources()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.discord_main_menu, menu)
        // The menu exists only after inflation, so menu visibility is set again here. Earlier
        // calls to setMenuItemVisible only log a warning.
        updateToolBar()
        return true
    }

    /**
     * The link status is read inside a coroutine, and the menu is updated when the read completes.
     */
    private fun updateToolBar() {
        lifecycleScope.launch {
            val linked = getDiscordRepository().isDiscordLinked()
            updateMenuItems(linked)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.main_menu_app) {
            BigData.logEvent(LogData.DiscordMain.GotoDiscordApp, DiscordUtils.getInstallStatus(this))
            if (DiscordUtils.isDiscordInstalled(this)) {
                DiscordUtils.goToDiscordApp(this)
            } else {
                DiscordUtils.openDiscordStore(this)
            }
            return true
        } else if (item.itemId == R.id.settings_menu_settings) {
            BigData.logEvent(LogData.DiscordMain.More, "DiscordSettings")
            val intent = Intent(baseContext, DiscordSettingsActivity::class.java)
            intent.putExtra("From", "More")
            // Started for result with code 789, so an unlink made in settings returns to
            // onActivityResult.
            startActivityForResult(intent, 789)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        Logger.debug("Permission: " + Arrays.toString(permissions) +
                ", results: " + Arrays.toString(grantResults))

        if (requestCode == 404) {
            // An empty grantResults array, as when the request is cancelled, is treated as a
            // denial and clears the pending join id.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DiscordUtils.rejoinPendingVoice(this)
            } else {
                DiscordUtils.clearPendingJoinId()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.trace()
        lifecycleScope.launch {
            // The login change is validated before the link status is read for the PageOpen event,
            // so that event reflects any change.
            getDiscordRepository().validateSaLoginChanged()

            BigData.setCurrentScreen(this@DiscordMainActivity, LogData.DiscordMain)
            val buil = BigData.with(LogData.DiscordMain.PageOpen)
            val linked = getDiscordRepository().isDiscordLinked()

            buil.put(
                    "Linked",
                    if (linked) "Yes" else "No"
            )
            .put(
                    "DiscordAppInstalled",
                    DiscordUtils.getInstallStatus(this@DiscordMainActivity)
            )
            .logEvent()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // On regaining focus, a pending external link is first marked done and the cached link
        // status is reset, so populateToken makes a fresh check. While the window has no focus,
        // the view model's refresh is disabled.
        if (hasFocus) {
            if (mDiscordLinker.isLinkPending()) {
                mDiscordLinker.setLinkPending(false)
                authRepository.resetLinkStatusCache()
            }
            populateToken()
            viewModel.enableRefresh()
            setSwipeRefreshEnabled(true)
        } else {
            viewModel.disableRefresh()
        }
    }

    private fun onNavigationBackClick(v: View) {
        onBackPressed()
    }

    /**
     * Unlike the swipe-refresh path, a retry also shows the progress bar right away and hides the
     * content and error views.
     */
    private fun onRetryClick(v: View) {
        retryLoad()
        updateLoadingState(true, false)
    }

    private fun onRefresh() {
        retryLoad()
    }

    /**
     * Called for each emission of the main-data stream. It ends the loading state and replaces the
     * adapter's whole list.
     */
    private fun onMainDataResult(it: GetDiscordMainDataTask.ResultInfo) {
        val status = it.resultStatus
        Logger.info("populate data result status = $status")
        updateLoadingState(false, false)
        val list = buildListModel(this, it)
        adapter!!.setDataList(list)

        // For status 4 or 5, the friends event is logged at most once per activity instance. It is
        // logged only if the account was unlinked at the first check or no check had finished.
        // Status 5 logs "Yes" and status 4 logs "No". The open-from extras are then removed so
        // later loads don't repeat that request.
        if (status == 4 || status == 5) {
            val notLinkedInStart = isNotLinkedInStart
            if (notLinkedInStart == null || notLinkedInStart) {
                Logger.debug("send bigdata $status")
                isNotLinkedInStart = false
                BigData.logEvent(
                        LogData.Main.DiscordFriendsExisting,
                        if (status == 5) "Yes" else "No"
                )
            }
            clearOpenFromIntent()
        }
    }

    private fun onUnlinkedDataResult(listInfos: List<TopGuilds>?) {
        Logger.info("populate unlinked data")
        updateLoadingState(false, false)
        // A null list from the view model is passed on as null and is not replaced with an empty
        // list.
        val list = buildUnlinkedModelData(listInfos?.toMutableList())
        adapter!!.setDataList(list)
    }

    private fun onTaskScheduled(aVoid: kotlin.Unit) {
        Logger.info("run: task scheduler")
        populateToken()
    }

    private fun showProgressDelayed() {
        setProgressVisible(true)
    }

    private fun showServerErrorToast() {
        Toast.makeText(this, com.samsung.android.game.gamehome.R.string.discord_500_try_later, Toast.LENGTH_LONG).show()
    }

    private fun initViews() {
        // Several steps here have an order. The content view must be set before any findViewById,
        // and the adapter must exist before the data observers are registered in
        // observeDataSources.
        initSystemUiVisibility()
        setContentView(R.layout.activity_discord_main)

        val toolbar: Toolbar = findViewById(R.id.discord_main_toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(this::onNavigationBackClick)
        setTitle(R.string.main_menu_discord)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val appBar: AppBarLayout = findViewById(R.id.discord_main_app_bar)
        appBar.setExpanded(false)

        retryButton = findViewById(R.id.button_retry)
        retryButton!!.setOnClickListener(this::onRetryClick)

        errorContainer = findViewById(R.id.error_container)

        swipeRefreshLayout = findViewById(R.id.discord_main_swipe_refresh_layout)
        swipeRefreshLayout!!.setOnRefreshListener(this::onRefresh)

        mRecyclerView = findViewById(R.id.recycler_view)
        // The single view binder receives mDiscordLinker, so list items can start the linking
        // flow.
        adapter = RecyclerViewBuilder(mRecyclerView)
                .setViewAppearingEventEnabled(true)
                .addViewBinder(DiscordViewBinderImp(mDiscordLinker))
                .setExpandable(true)
                .build()
        updateToolBar()
        updateRecyclerStyle()
        setDarkThemeState()
    }

    private fun loadUnlinkedData() {
        Logger.trace()
        updateMenuItems(false)
        viewModel.getDiscordUnlinkedData().observe(this) { this.onUnlinkedDataResult(it) }
    }

    private fun loadMainData() {
        Logger.debug("isNotLinkedInStart: $isNotLinkedInStart")
        updateMenuItems(true)
        setProgressVisible(false)
        // A new observer is registered on each call, and the request comes from the launch
        // intent's open-from extras.
        viewModel.getDiscordMainData(createRequestFromIntent())
                .observe(this) { this.onMainDataResult(it) }
    }

    /**
     * The cached link status is reset so that populateToken asks again instead of reusing a stale
     * answer.
     */
    private fun retryLoad() {
        BigData.logEvent(LogData.DiscordMain.Refresh)
        authRepository.resetLinkStatusCache()
        populateToken()
    }

    private fun populateToken() {
        Logger.debug(" ")
        // isLinked returns a LiveData that is observed forever. The observer removes itself on the
        // first value, so each call handles exactly one link result.
        lifecycleScope.launch {
            val data = discordCommonInterface.isLinked()
            data.observeForever(object : Observer<SaExtendedResult?> {
                override fun onChanged(it: SaExtendedResult?) {
                    data.removeObserver(this)
                    Logger.debug("linked check: " + it + " , isNotLinkedInStart = " + isNotLinkedInStart)
                    // There are four outcomes. True refreshes the token and loads linked data.
                    // Null or NoConnection shows the network error. Error155 shows the server
                    // error. Any other value shows unlinked data and then lets
                    // checkStatusForAction react to the code.
                    when {
                        SaExtendedResult.True == it -> {
                            showRecyclerView()
                            if (isNotLinkedInStart == null) {
                                isNotLinkedInStart = false
                            }
                            lifecycleScope.launch {
                                discordCommonInterface.refreshToken(Observer<SaExtendedResult> { tokenResult ->
                                    Logger.debug(" token $tokenResult")
                                    // Error999 from the refresh shows the server-error toast. Any
                                    // other non-True result falls back to unlinked data.
                                    if (tokenResult == SaExtendedResult.Error999) {
                                        checkStatusForAction(tokenResult)
                                    } else if (tokenResult != SaExtendedResult.True) {
                                        loadUnlinkedData()
                                    } else {
                                        viewModel.enableRefresh()
                                        loadMainData()
                                    }
                                })
                            }
                        }
                        it == null || SaExtendedResult.NoConnection == it -> {
                            showNoNetworkError()
                        }
                        SaExtendedResult.Error155 == it -> {
                            showServerError()
                        }
                        else -> {
                            showRecyclerView()
                            if (isNotLinkedInStart == null) {
                                isNotLinkedInStart = true
                            }

                            loadUnlinkedData()
                            checkStatusForAction(it)
                        }
                    }
                }

            } )
        }
    }

    /**
     * Package names from the last game list seen. The map is compared with each new list to decide
     * whether a reload is needed.
     */
    private var previousMap: MutableMap<String, GameEntity>? = null

    private fun observeDataSources() {
        // The first non-null list only stores its map and does not load. A later list triggers
        // populateToken only if its packages or its size differ from the stored map. For example,
        // with {a,b} stored, [a,b] does nothing, [a] reloads because the size differs, and [a,c]
        // reloads because c is new. A null list reloads only if the stored map was non-empty, and
        // it empties the map first.
        viewModel.getDexGameItemList().observe(this, Observer<List<GameEntity>> {
            list ->
            if (list != null) {
                val map = HashMap<String, GameEntity>()
                var isSame = true
                for (item in list) {
                    if (isSame && previousMap != null) {
                        val prev: Map<String, GameEntity>? = previousMap
                        if (prev != null) {
                            isSame = prev.containsKey(item.packageName)
                        }
                    }
                    map[item.packageName] = item
                }
                if (isSame && previousMap != null) {
                    val prev: Map<String, GameEntity>? = previousMap
                    if (list.size == prev!!.size) {
                        if (previousMap == null) previousMap = map
                        return@Observer
                    }
                } else if (previousMap == null) {
                    previousMap = map
                    return@Observer
                }
                previousMap = map
                populateToken()
            } else if (previousMap != null && !previousMap!!.isEmpty()) {
                previousMap!!.clear()
                populateToken()
            }
        })
        viewModel.enableRefresh()
        // Each refresh tick from the view model runs onTaskScheduled, which repeats the link check
        // and load.
        viewModel.observeRefresh(this) { onTaskScheduled(Unit) }
    }

    /**
     * Exactly one of the list and the error container is visible. The loading state always ends
     * here, which stops the swipe spinner and re-enables retry.
     */
    private fun setContentVisibility(visible: Boolean) {
        if (visible) {
            mRecyclerView.visibility = View.VISIBLE
            errorContainer!!.visibility = View.INVISIBLE
        } else {
            mRecyclerView.visibility = View.INVISIBLE
            errorContainer!!.visibility = View.VISIBLE
        }
        updateLoadingState(false, false)
    }

    private fun setProgressVisible(visible: Boolean) {
        findViewById<View>(R.id.progress_bar).visibility =
                if (visible) View.VISIBLE else View.GONE
    }

    fun showNoNetworkError() {
        setContentVisibility(false)
        val view: TextView = errorContainer!!.findViewById(R.id.discord_error_text)
        view.setText(com.samsung.android.game.gamehome.R.string.main_recent_no_network_description)
    }

    private fun showRecyclerView() {
        setContentVisibility(true)
    }

    private fun showServerError() {
        setContentVisibility(false)
        val view: TextView = errorContainer!!.findViewById(R.id.discord_error_text)
        view.setText(com.samsung.android.game.gamehome.R.string.detail_server_error)
    }

    private fun setMenuItemVisible(menuId: Int, visible: Boolean) {
        val toolbar: Toolbar = findViewById(R.id.discord_main_toolbar)
        // The item is looked up in the toolbar's menu. Before onCreateOptionsMenu inflates it,
        // findItem returns null and only a warning is logged.
        val mainApp: MenuItem? = toolbar.menu.findItem(menuId)
        if (mainApp != null) {
            mainApp.isVisible = visible
        } else {
            Logger.warn("menu item is null $menuId")
        }
    }

    /**
     * Any pending delayed show is cancelled first, so only the latest call decides the progress
     * bar. With isDelay the bar appears after 1000 ms. Otherwise it is set at once. The retry
     * button is disabled while loading, and a true argument also hides both the list and the error
     * container.
     */
    fun updateLoadingState(shouldShowProgress: Boolean, isDelay: Boolean) {
        Logger.debug("$shouldShowProgress")
        HandlerUtil.remove(showProgressRunnable)
        if (isDelay) {
            HandlerUtil.postDelayed(showProgressRunnable, 1000)
        } else {
            setProgressVisible(shouldShowProgress)
        }
        setSwipeRefreshEnabled(shouldShowProgress)
        setRetryEnabled(shouldShowProgress)
        if (!shouldShowProgress && swipeRefreshLayout!!.isRefreshing) {
            swipeRefreshLayout!!.isRefreshing = false
        }
        if (shouldShowProgress) {
            mRecyclerView.visibility = View.INVISIBLE
            errorContainer!!.visibility = View.INVISIBLE
        }
    }

    /**
     * One shared Runnable instance, so HandlerUtil.remove cancels the same delayed post that
     * postDelayed queued.
     */
    private val showProgressRunnable: Runnable = Runnable { this.showProgressDelayed() }

    private fun updateRecyclerStyle() {
    }

    /**
     * The Discord app entry and the settings entry are shown only when the account is linked.
     */
    private fun updateMenuItems(linked: Boolean) {
        Logger.debug("discordLinked $linked")
        setMenuItemVisible(R.id.main_menu_app, linked)
        setMenuItemVisible(R.id.settings_menu_settings, linked)
    }

    private fun setRetryEnabled(loading: Boolean) {
        retryButton!!.isEnabled = !loading
    }

    private fun setSwipeRefreshEnabled(enabled: Boolean) {
        Logger.debug("$enabled")
        // The layout is enabled with the opposite of the argument, so true disables
        // swipe-to-refresh and false enables it.
        swipeRefreshLayout!!.isEnabled = !enabled
    }

    /**
     * Error 602 re-launches the sign-in flow only when the repository reports the account as
     * linked and its token as invalid. Error500 and Error999 end loading and post a toast. Any
     * other code does nothing here.
     */
    private fun checkStatusForAction(it: SaExtendedResult) {
        if (SaExtendedResult.Eror602 == it) {
            Logger.debug("initiate again web link: 602 status")
            updateLoadingState(false, false)

            lifecycleScope.launch {
                if (getDiscordRepository().isDiscordLinked()) {
                    if (!getDiscordRepository().isDiscordTokenValid()) {
                        HandlerUtil.post { mDiscordLinker.onDiscordSignInClick() }
                    }
                }
            }
        } else if (SaExtendedResult.Error500 == it || SaExtendedResult.Error999 == it) {
            updateLoadingState(false, false)
            HandlerUtil.post { this.showServerErrorToast() }
        }
    }

    private fun clearOpenFromIntent() {
        val intent = intent
        // The three open-from extras are removed together, but only when the package-name extra is
        // present.
        if (intent.hasExtra("KEY_OPEN_FROM_MAIN_PACKAGE_NAME")) {
            intent.removeExtra("KEY_OPEN_FROM_MAIN_PACKAGE_NAME")
            intent.removeExtra("KEY_OPEN_FROM_ACTION")
            intent.removeExtra("KEY_OPEN_FROM_MAIN_DATA")
        }
    }

    private fun createRequestFromIntent(): GetDiscordMainDataTask.InitInfo {
        val intent = intent
        val action = intent.getIntExtra("KEY_OPEN_FROM_ACTION", -1)
        // A missing action extra gives -1, which produces an InitInfo with all three fields null.
        // Otherwise the package name and data strings are passed along, and either may be null.
        if (action == -1) {
            return GetDiscordMainDataTask.InitInfo(null, null, null)
        }
        val data = intent.getStringExtra("KEY_OPEN_FROM_MAIN_DATA")
        val packageName = intent.getStringExtra("KEY_OPEN_FROM_MAIN_PACKAGE_NAME")
        return GetDiscordMainDataTask.InitInfo(packageName, data, action)
    }

    companion object Launcher {

        @JvmStatic
        fun startDiscordMainActivity(context: Context, data: Bundle?) {
            val intent = Intent()
            intent.setClass(context, DiscordMainActivity::class.java)
            if (data != null) {
                intent.putExtras(data)
            }
            context.startActivity(intent)
        }
    }
}
