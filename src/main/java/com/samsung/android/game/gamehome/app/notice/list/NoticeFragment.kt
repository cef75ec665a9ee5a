/*
 * Shows the notice list screen and opens a notice's detail page when it is tapped or when its id
 * arrives in the fragment arguments. The view model's uiState flow drives the screen: a progress
 * bar stays until an emission is no longer loading, and after that each emission either fills the
 * adapter or shows the shared message view. Error flags can then replace that message text. Taps
 * go through the inner click listener, which navigates, records an analytics event and marks the
 * notice read. When the fragment is destroyed, all notices are marked read.
 */
package com.samsung.android.game.gamehome.app.notice.list

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ui.state.NoticeUiState
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.dialog.AppUnavailableDialog
import com.samsung.android.game.gamehome.app.extension.finishIfNoBackStack
import com.samsung.android.game.gamehome.app.extension.getColorOf
import com.samsung.android.game.gamehome.app.extension.navigateFragmentWithDirections
import com.samsung.android.game.gamehome.app.recyclerview.setupRecyclerView
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.databinding.NoticeFragmentBinding
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.util.fadeInView
import com.samsung.android.game.gamehome.util.hideView
import com.samsung.android.game.gamehome.utility.PackageUtils
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import javax.inject.Inject

class NoticeFragment : BaseNoticeFragment() {

    private lateinit var binding: NoticeFragmentBinding

    @Inject
    lateinit var bigData: BigData

    // Notice requested through the arguments, opened once the list is loaded
    private var noticeId: String? = null

    private val viewModel by viewModels<NoticeViewModel>()

    /**
     * Created with the fragment; the inner listener lets row taps reach this fragment's
     * showNotice, bigData and viewModel.
     */
    private val adapter = NoticeAdapter(NoticeItemClickListener())

    //region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = NoticeFragmentBinding.inflate(inflater, container, false)

        // Read before collection starts in onViewCreated, so the first loaded list can already be
        // matched against it.
        noticeId = arguments?.getString(Build.ID)

        setupRecyclerView()
        setupToolbar()

        binding.progressBarLayout.progressBar.fadeInView()

        return binding.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputed here because a configuration change such as rotation changes the screen width
        // without recreating the view.
        ViewUtil.setListHorizontalMargin(binding.noticeList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            finishIfNoBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress bar stays while the first load runs; then the list, the empty text or the
        // error text shows.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect {
                // While isLoading is true the list and progress bar are left alone.
                // handleLoadError runs on every emission after handleNoticeList, so an error
                // message overwrites the no-items text.
                if (!it.isLoading) handleNoticeList(it.items.toMutableList())
                handleLoadError(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        bigData.trackEvent(BigDataEvents.AnnouncementScreen.pageOpen)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, whether or not the list ever loaded.
        viewModel.markAllAsRead()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            bigData.trackEvent(BigDataEvents.AnnouncementScreen.navigateUp)
            finishIfNoBackStack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    //endregion

    private fun setupToolbar() {
        val activity = activity as? AppCompatActivity ?: return
        val appName = getString(R.string.announcement_header)
        binding.collapsingAppBar.title = appName
        binding.collapsingToolbar.title = appName
        activity.setSupportActionBar(binding.collapsingToolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Done after setDisplayHomeAsUpEnabled, which installs the navigation icon; before that
        // the icon can be null and the safe call would skip the tint.
        binding.collapsingToolbar.navigationIcon?.setTint(getColorOf(R.color.basic_token_sys_on_surface_container_highest))
        // The app bar starts collapsed, with the title shown in the toolbar.
        binding.appBar.setExpanded(false)
        setHasOptionsMenu(true)
    }

    private fun setupRecyclerView() {
        with(binding.noticeList) {
            ViewUtil.setListHorizontalMargin(this)
            // Turns off change animations so that updateItems redraws rows directly.
            itemAnimator = null
            setupRecyclerView(true)
            adapter = this@NoticeFragment.adapter
        }
    }

    private fun handleNoticeList(noticeList: MutableList<Notice>?) {
        hideProgressBar()

        // hideLoadingView runs only in the non-empty branch, so the message view hides only once
        // items exist.
        if (noticeList.isNullOrEmpty()) {
            binding.noticeList.visibility = View.GONE
            showMessage(R.string.announcement_no_items)
        } else {
            binding.noticeList.visibility = View.VISIBLE
            hideLoadingView()
            adapter.updateItems(noticeList)
        }

        // For example, with list ids "a" and "b" and noticeId "b", notice b opens and noticeId is
        // cleared, so later emissions do not reopen it. If nothing matches, noticeId is kept and a
        // later list containing it still opens it.
        val noticeToOpen = noticeList?.firstOrNull { it.id == noticeId }
        if (noticeToOpen != null) {
            showNotice(noticeToOpen)
            noticeId = null
        }
    }

    private fun handleLoadError(state: NoticeUiState) {
        when {
            // Network error is checked first, so if both flags are set, only the network message
            // shows.
            state.isNetworkError -> showMessage(R.string.network_error)
            state.isUnknownError -> showMessage(R.string.something_went_wrong_try_again_later)
        }
    }

    private fun showNotice(notice: Notice) {
        // When WebView is not enabled, a dialog names the WebView package and navigation is
        // skipped.
        if (!PackageUtils.isWebViewEnabled(activity)) {
            AppUnavailableDialog.showAppUnavailableDialog(
                binding.root.context,
                "com.google.android.webview"
            )
            return
        }

        // Formatted here and passed as a string together with the title, description and text-type
        // flag.
        val noticeDate = notice.getFormattedPostStartDate()

        val action = NoticeFragmentDirections.actionNoticeFragmentToNoticeDetailFragment(
            notice.title,
            noticeDate,
            notice.description,
            notice.isTextType()
        )
        navigateFragmentWithDirections(action)
    }

    private fun hideLoadingView() {
        binding.noticeNoItem.root.visibility = View.GONE
    }

    private fun hideProgressBar() {
        binding.progressBarLayout.progressBar.hideView()
    }

    private fun showMessage(@StringRes idString: Int) {
        with(binding.noticeNoItem) {
            root.visibility = View.VISIBLE
            // The background is reset on every call, because the same view shows empty and error
            // texts.
            root.setBackgroundColor(ViewUtil.getSeslRoundedCornerColor(root.context))
            emptyItemText.setText(idString)
        }
    }

    //region Internal Classes
    inner class NoticeItemClickListener {
        /**
         * The analytics event and read marking happen even when showNotice skipped navigation.
         * Only unread notices are changed locally and then sent to the view model, one notice at a
         * time.
         */
        fun onNoticeClick(notice: Notice) {
            showNotice(notice)
            bigData.trackEventWithValue(
                BigDataEvents.AnnouncementScreen.announcementDetails,
                notice.id
            )

            if (!notice.isReadState()) {
                notice.setStateAsRead()
                viewModel.updateReadState(listOf(notice))
            }
        }
    }
    //endregion
}
