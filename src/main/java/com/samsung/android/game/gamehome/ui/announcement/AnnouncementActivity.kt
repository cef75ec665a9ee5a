/*
 * Shows announcements as a list in a preference fragment and opens the detail screen of a single
 * announcement. onCreate binds the views and the fragment, then subscribes to two view model
 * streams. The list stream fills the fragment with one clickable preference per notice, or shows
 * the empty view on an error, a null resource or an empty list. A deep-link id read from the
 * launch intent opens the matching notice's detail screen instead of the list, and returning from
 * another activity clears that id and reloads the list. A click logs an analytics event and marks
 * an unread notice as read through the view model.
 */
package com.samsung.android.game.gamehome.ui.announcement

import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice
import com.samsung.android.game.gamehome.util.DeepLinkUtil
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.util.sesl.ProgressBarUtils
import com.samsung.android.game.gamehome.utility.WindowUtils
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AnnouncementActivity : BaseActivity() {

    private val viewModel: AnnouncementViewModel by viewModel()
    private val bigDataAnalytics: BigDataLogger by inject()
    /**
     * This is empty when the intent has no deep-link id. It is cleared in onActivityResult so that
     * later reloads list the notices instead of opening the same detail again.
     */
    private lateinit var deepLinkAnnouncementId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_announcement)
        deepLinkAnnouncementId = DeepLinkUtil.getId(intent)

        // The views and the fragment must be bound before the observers are registered and before
        // the progress bar is shown, because both use these lateinit fields.
        setupList()
        bindViews()
        bindFragment()
        setupToolbar()
        observeViewModel()

        // The spinner stays up through LOADING and is hidden only when the list or the empty view
        // is shown.
        ProgressBarUtils.show(progressBar)
    }

    private lateinit var announcementFragment: AnnouncementFragment

    private fun bindFragment() {
        announcementFragment =
            supportFragmentManager.findFragmentById(R.id.announcement_list) as AnnouncementFragment
    }

    private lateinit var toolbar: Toolbar
    private lateinit var collapsingToolbar: CollapsingToolbarLayout
    private lateinit var appBar: AppBarLayout
    private lateinit var progressBar: View
    private lateinit var announcementNoItemView: View

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With the id cleared, the refreshed list from updateAnnouncementList is shown through
        // handleNotices instead of launching the deep-linked detail again.
        deepLinkAnnouncementId = ""
        viewModel.updateAnnouncementList()
    }

    override fun onBackPressed() {
        super.onBackPressed()

        viewModel.onBackNavigation()
    }

    private fun setupToolbar() {
        val title = getString(R.string.announcement_header)
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_app_bar).title = title
        findViewById<Toolbar>(R.id.collapsing_toolbar).also {
            it.title = title
            setSupportActionBar(it)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The app bar starts out collapsed.
        findViewById<AppBarLayout>(R.id.app_bar)?.setExpanded(false)
    }

    private fun observeViewModel() {
        viewModel.apply {
            getAnnouncementListLiveData().observe(this@AnnouncementActivity, ::handleNotices)
            updateAnnouncementStatusLivaData().observe(this@AnnouncementActivity, ::onUpdateStatus)
        }
    }

    /**
     * A null resource is handled like an error and shows the empty view, while LOADING leaves the
     * progress bar in place.
     */
    private fun handleNotices(resourceNotice: Resource2<List<Notice>>?) {
        if (resourceNotice != null) {
            when (resourceNotice.status) {
                ResourceStatus.SUCCESS -> {
                    handleNoticeList(resourceNotice.data)
                }
                ResourceStatus.ERROR -> {
                    Logger.e("Announcement error ${resourceNotice.error}")
                    showNoItems()
                }
                else -> {
                    //nothing to do
                }
            }
        }else{
            showNoItems()
        }
    }


    /**
     * Only errors are logged, so the result of a read-state update never changes the screen.
     */
    private fun onUpdateStatus(resourceUpdateNotice: Resource2<*>?) {
        if (resourceUpdateNotice != null) {
            when (resourceUpdateNotice.status) {
                ResourceStatus.ERROR -> {
                    Logger.e("Announcement update status error ${resourceUpdateNotice.error}")
                }
                else -> {
                    //nothing to do
                }
            }
        }
    }

    private fun setupList() {
        val view = findViewById<View>(R.id.announcement_list).also {
            ViewUtils.applyDefaultStyle(it)
        }
        WindowUtils.applyWindowInsets(this, view)
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    private fun trackScreen() {
        val screen = LogData.Announcement
        // This runs on every resume, so coming back from a detail screen logs another page open.
        BigDataLogger.setCurrentScreen(this, screen)
        BigDataLogger.logEvent(screen.PageOpen)
    }

    private fun handleNoticeList(notices: List<Notice>?) {
        if (notices == null) {
            showNoItems()
        } else {
            val isEmpty = notices.isEmpty()
            if (isEmpty) {
                showNoItems()
            } else {
                // A notice requested by deep link is opened directly instead of listing all
                val deepLinkNotice = findDeepLinkNotice(notices)
                if (deepLinkNotice != null) {
                    openDetail(deepLinkNotice)
                } else {
                    showNotices(notices)
                }
            }
        }
    }

    private fun showNotices(notices: List<Notice>) {
        hideProgress()
        // Removing the old entries first keeps a reload from adding each notice twice.
        announcementFragment.preferenceScreen?.removeAll()
        notices.forEach { notice ->
            addNoticePreference(notice)
        }
        // This is called after every preference is added so that the padding lands on the last
        // one.
        announcementFragment.setLastItemPadding()
    }

    private fun findDeepLinkNotice(
        notices: List<Notice>
    ): Notice? {
        return if (deepLinkAnnouncementId.isNotEmpty()) {
            // If several notices share the id, the first one wins: with id "42" and notices 41 and
            // 42, notice 42 is returned.
            notices.filter { it.id == deepLinkAnnouncementId }.firstOrNull()
        } else {
            null
        }
    }

    private fun openDetail(notice: Notice) {
        AnnouncementDetailActivity.launch(this, notice)
    }


    private fun addNoticePreference(notice: Notice) {
        // If the fragment has no preference screen, the notice is skipped without any message.
        announcementFragment.preferenceScreen?.let {
            // Wrapping the activity in PreferenceThemeOverlay gives each created preference the
            // preference theme.
            ContextThemeWrapper(this, R.style.PreferenceThemeOverlay).also { context ->
                val noticePreference = AnnouncementPreference(context, notice).also { preference ->
                    preference.onPreferenceClickListener =
                        Preference.OnPreferenceClickListener { _ ->
                            return@OnPreferenceClickListener onNoticePreferenceClick(notice)
                        }
                }

                it.addPreference(noticePreference)
            }
        }
    }


    private fun onNoticePreferenceClick(notice: Notice): Boolean {
        openDetail(notice)
        BigDataLogger.logEvent(
            LogData.Announcement.AnnouncementDetails,
            notice.id
        )
        // Only unread notices are marked and sent to the view model, so tapping the same notice
        // again sends no further updates.
        if (!notice.isReadState()) {
            notice.setStateAsRead()
            viewModel.updateReadState(notice)
        }
        // Returning true tells the preference framework that the click was handled.
        return true
    }


    private fun showNoItems() {
        hideProgress()
        announcementNoItemView.setBackgroundColor(ViewUtils.getBackgroundColor(this))
        announcementNoItemView.findViewById<TextView>(R.id.empty_item_text)
            ?.setText(R.string.announcement_no_items)
    }

    private fun hideProgress() {
        ProgressBarUtils.hide(progressBar)
    }

    private fun bindViews() {
        toolbar = findViewById(R.id.collapsing_toolbar)
        collapsingToolbar = findViewById(R.id.collapsing_app_bar)
        appBar = findViewById(R.id.app_bar)
        progressBar = findViewById(R.id.progress_bar)
        announcementNoItemView = findViewById(R.id.announcement_no_item)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Calling super.onBackPressed skips this class's own override, so onBackNavigation
                // runs once here rather than twice.
                super.onBackPressed()
                BigDataLogger.logEvent(LogData.Announcement.NavigateUp)
                viewModel.onBackNavigation()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
