/*
 * Shows achievement headers that expand into mission rows under a collapsing app bar. onCreate
 * binds the views, sets up the toolbar, subscribes to the view model with the badge id from the
 * launch intent, and then builds the expandable adapter. Each list the view model emits is logged
 * as a page open and handed to the adapter through setData. Expand and collapse clicks go back to
 * the view model for click logging. When the screen is destroyed, the view model is asked to mark
 * every achievement item as read.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.achievement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseAppCompatActivity
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.util.recyclerview.applySeslItemDecoration
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AchievementActivity : BaseAppCompatActivity() {
    /**
     * Koin resolves the view model on first access rather than when the activity object is
     * constructed.
     */
    private val achievementViewModel by lazy {
        getViewModel<AchievementViewModel>()
    }
    /**
     * Stays null until initRecyclerView builds it, and setData silently drops any list that
     * arrives while it is still null.
     */
    private var viewAdapter: ViewAdapter? = null
    private lateinit var collapsingToolBar: Toolbar
    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var appbarLayout: AppBarLayout
    private lateinit var recyclerView: RecyclerView

    companion object {
        private const val BADGE_ID = "badge_id"
        /**
         * A null badgeId is still stored under BADGE_ID, so bundleBadgeId then reads back null.
         */
        fun startActivity(context: Context, badgeId: String? = null) {
            val intent = Intent(context, AchievementActivity::class.java)
            intent.putExtra(BADGE_ID, badgeId)
            return context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_achievement)
        // Must run before initExtendedAppbar, because that method reads the lateinit views
        // assigned here and would otherwise throw UninitializedPropertyAccessException.
        initialize()
        initExtendedAppbar()
        initViewModel()
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        BigData.setCurrentScreen(this, LogData.Achievements)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled in initExtendedAppbar, and pressing it only
        // finishes this screen.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Items are marked read only when the screen is destroyed, so they keep their unread state
        // while the list is visible.
        achievementViewModel.setAllAchievementItemToRead()
    }

    private fun initialize() {
        collapsingToolBar = findViewById(R.id.collapsing_toolbar)
        collapsingToolbarLayout = findViewById(R.id.collapsing_app_bar)
        appbarLayout = findViewById(R.id.app_bar)
    }

    private fun initExtendedAppbar() {
        setSupportActionBar(collapsingToolBar)
        val title = getString(R.string.gamer_profile_achievements)
        collapsingToolbarLayout.title = title
        supportActionBar?.run {
            this.title = title
            setDisplayHomeAsUpEnabled(true)
        }
        // The app bar starts collapsed, with the title already set on both the layout and the
        // action bar.
        appbarLayout.setExpanded(false)
    }

    private fun initViewModel() {
        achievementViewModel.observeAchievementItem(
            this,
            bundleBadgeId,
            Observer { contentsList ->
                achievementViewModel.sendPageOpenLogEvent(contentsList)
                setData(contentsList)
            })
    }

    /**
     * Reads the current intent on every access, and yields null when the activity was launched
     * without a badge id.
     */
    private val bundleBadgeId: String?
        get() = intent.extras?.getString(BADGE_ID)

    private fun initRecyclerView() {
        recyclerView = findViewById<RecyclerView>(R.id.achievements_recycler_view).apply {
            // The builder result is cast to ViewAdapter so that setData can call setDataList; any
            // other adapter type would throw ClassCastException here.
            viewAdapter = RecyclerViewBuilder(this)
                .addViewBinder(achievementExpandableItemViewBinder)
                .setExpandable(true)
                .build() as ViewAdapter

            applySeslItemDecoration(false)
            ViewUtil.setListHorizontalMargin(this)
        }
    }

    /**
     * Each access builds a new binder, and its click callback casts the clicked data to
     * AchievementHeaderItem.
     */
    private val achievementExpandableItemViewBinder: AchievementExpandableItemBinder
        get() = AchievementExpandableItemBinder().apply {
            onClick = { isExpanded, data ->
                achievementViewModel.sendClickLogEvent(
                    isExpanded,
                    this@AchievementActivity,
                    data as AchievementHeaderItem
                )
            }
        }

    fun setData(contentsList: List<AchievementHeaderItem>) {
        viewAdapter?.apply {
            setDataList(contentsList)
        }
    }
}
