/*
 * Shows a list of apps the user can pick to add, with a search field that filters it, and reports
 * what was added back to the hosting activity. onCreateView builds the toolbar, list, search field
 * and voice button. onViewCreated then either finishes a close that is already under way or
 * observes the view model and calls loadFilteredApps. The selected count in messageLiveData drives
 * both the toolbar title and whether addMenu is enabled. Because the view model outlives the view,
 * lastSelectedId carries a pending close across view recreation. bigData and settingRepository are
 * lateinit and must be set before onResume or before a result arrives.
 */
package com.samsung.android.game.gamehome.app.library

import addapp.AddAppListActions
import addapp.RecentCollapseAdapter
import addapp.SearchFocusListener
import addapp.SheetTouchListener
import addapp.VoiceButtonClickListener
import addapp.VoiceSearchResultCallback

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.U_2
import androidx.fragment.app.viewModels

import animation.ViewAnimations

import apps.AppUtil

import base.BaseFragment

import app.popup.applyHorizontalMargin
import com.bumptech.glide.f_2

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataTracker

import common.FragmentRunnable

import databinding.LibraryAddAppBinding

import device.DeviceUtil

import logging.Logger

import multiselect.MultiSelectListener

import app.consent3.NavigationHelper

import screen.AddAppScreen

import search.QueryTextListener

import selection.SelectionCallback

import repository.GameLauncherSettingRepository

class LibraryAddAppFragment : BaseFragment(4) {

    companion object {
        /**
         * Key of the extra that holds the confirmation text put on the activity result when apps
         * are added.
         */
        const val EXTRA_ADD_APP_TOAST = "extra_add_app_toast"
    }

    /**
     * Assigned in onCreateView, so onConfigurationChanged, onViewCreated and the observers all
     * rely on onCreateView having run first.
     */
    lateinit var binding: LibraryAddAppBinding

    /**
     * Scoped to the fragment, so lastSelectedId and the LiveData values survive when only the view
     * is recreated.
     */
    val viewModel by viewModels<LibraryAddAppViewModel>()
    /**
     * Created on first use; its query is kept equal to the search text by the addableAppsLiveData
     * observer.
     */
    val _addAppListActions by lazy { AddAppListActions(this) }
    lateinit var listAdapter: RecentCollapseAdapter

    lateinit var bigData: BigDataTracker

    lateinit var settingRepository: GameLauncherSettingRepository

    /**
     * Cancelled in onPause so a pending message does not stay up after the screen leaves the
     * foreground.
     */
    var toast: Toast? = null
    /**
     * The R.id.search_app item of the bottom bar, enabled only while the selected count is
     * nonzero.
     */
    lateinit var addMenu: MenuItem

    /**
     * Registered in onCreateView only when an activity is attached.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * A null count counts as 0. For example, a count of 0 shows the select-apps prompt; a count of
     * 3 with 2 entries in selectedApps uses the plural title for 3 and a description built from 3
     * and 2.
     */
    private fun updateToolbarTitle() {
        val count = viewModel.messageLiveData.value ?: 0
        binding.toolbar.run {
            if (count <= 0) {
                getString(R.string.game_library_detail_select_apps).apply {
                    title = this
                    contentDescription = this
                }
            } else {
                viewModel.selectedApps.size.let { added ->
                    title =
                        resources.getQuantityString(R.plurals.bp_items_added, count, count)
                    contentDescription = getString(
                        R.string.bp_apps_added_cd, count, added
                    )
                }
            }
        }
    }

    /**
     * The non-animated path is used when a pending close is resumed, so the progress view appears
     * at once.
     */
    fun showProgress(animated: Boolean) {
        if (animated) {
            ViewAnimations.show(binding.progress)
        } else {
            binding.progress.visibility = View.VISIBLE
        }
    }

    /**
     * Re-applies the same margins as onCreateView to the same three views, since the available
     * width can change with the configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyHorizontalMargin(binding.searchView, false)
        applyHorizontalMargin(binding.recyclerView, false)
        applyHorizontalMargin(binding.bottomBar, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LibraryAddAppBinding.inflate(inflater, container, false).also {
            addMenu = it.bottomBar.menu.findItem(R.id.search_app)
            applyHorizontalMargin(it.searchView, false)
            applyHorizontalMargin(it.recyclerView, false)
            applyHorizontalMargin(it.bottomBar, false)
        }

        (activity as? AppCompatActivity)?.apply {
            // Making the toolbar the support action bar routes the home button to
            // onOptionsItemSelected.
            setSupportActionBar(binding.toolbar)
            binding.toolbar.e0 =
                this@LibraryAddAppFragment.resources.getDimension(R.dimen.toolbar_title_margin_start).toInt()
            supportActionBar?.apply {
                // The title is cleared here; updateToolbarTitle sets the toolbar text once data
                // arrives.
                title = ""
                setBackgroundDrawable(
                    ColorDrawable(
                        this@LibraryAddAppFragment.resources.getColor(
                            R.color.gamehome_background_dark,
                            null
                        )
                    )
                )
                setDisplayHomeAsUpEnabled(true)
            }
            // Needed so that onOptionsItemSelected receives the home item.
            setHasOptionsMenu(true)
        }

        listAdapter = RecentCollapseAdapter(_addAppListActions)
        binding.recyclerView.run {
            // With no item animator, rows change without animation each time a new list is
            // submitted.
            itemAnimator = null
            f_2.b(this, false, 2)
            adapter = listAdapter
            D0()
            setOnTouchListener(SheetTouchListener(this@LibraryAddAppFragment, 0))
            A0 = MultiSelectListener(this@LibraryAddAppFragment, 2)
            P0 = SelectionCallback(this@LibraryAddAppFragment, 7)
        }

        binding.searchView.run {
            // Keeps the search field expanded; clearFocus stops it from starting out focused.
            isIconified = false
            setIconifiedByDefault(false)
            queryHint = getString(R.string.bp_search_app)
            clearFocus()
            setOnQueryTextListener(QueryTextListener(this@LibraryAddAppFragment, this))
            setOnQueryTextFocusChangeListener(SearchFocusListener(this@LibraryAddAppFragment, 0))
        }
        activity?.let { hostActivity ->
            val searchManager = hostActivity.getSystemService(Context.SEARCH_SERVICE) as SearchManager
            val isGQuickSearch = DeviceUtil.getVersionCode(hostActivity) >= 160000
            // This flag, and not the version check alone, picks the launcher callback, the voice
            // button icon and part of its visibility rule.
            val isGQuickTipMode = binding.searchView.x(isGQuickSearch)
            val searchableInfo = searchManager.getSearchableInfo(hostActivity.componentName)
            binding.searchView.setSearchableInfo(searchableInfo)

            // Registered during onCreateView, before the fragment is started, as
            // registerForActivityResult requires.
            activityResultLauncher =
                registerForActivityResult(
                    U_2(3),
                    VoiceSearchResultCallback(isGQuickTipMode, this, hostActivity, 0)
                )

            // The !! throws if the search view layout has no view with this id.
            binding.searchView.findViewById<View>(com.samsung.android.game.gamehome.R.id.search_voice_btn_samsung)!!.apply {
                // Hidden when neither tip mode nor a Google voice package is available
                visibility =
                    if (!isGQuickTipMode
                        && !AppUtil.isPackageInstalled(
                            hostActivity,
                            "com.google.android.googlequicksearchbox"
                        )
                        && !AppUtil.isPackageInstalled(
                            hostActivity,
                            "com.google.android.tts"
                        )
                    ) View.GONE else View.VISIBLE
                (this as? ImageView)?.apply {
                    setImageResource(
                        if (isGQuickTipMode) R.drawable.bp_ic_voice else R.drawable.bp_ic_gesture
                    )
                }
                setOnClickListener(
                    VoiceButtonClickListener(
                        hostActivity,
                        isGQuickTipMode,
                        this,
                        this@LibraryAddAppFragment,
                        0
                    )
                )
            }
        }

        // Sets the initial state from the current count; the messageLiveData observer keeps it in
        // step afterwards.
        addMenu.isEnabled = (viewModel.messageLiveData.value ?: 0) != 0

        binding.bottomBar.setOnNavigationItemSelectedListener(ToolbarRouter(this))
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up navigation goes through NavigationHelper instead of the default handling.
                NavigationHelper.navigateUp(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        toast?.cancel()
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // The screen is logged only with an attached activity, but the page view is logged on
            // every resume.
            bigData.logScreen(
                it,
                AddAppScreen
            )
        }
        bigData.logPageView(AddAppScreen.pageId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.run {
            // A positive value is the time recorded when a result was handled in an earlier view.
            // For example, if apps were added at 10000 ms and the view is rebuilt at 10500 ms, the
            // close runs after 1500 ms.
            if (viewModel.lastSelectedId > 0L) {
                showProgress(false)
                // Wait only for what is left of the delay started when the apps were added
                val delay = 2000L - (System.currentTimeMillis() - viewModel.lastSelectedId)
                postDelayed(FragmentRunnable(this@LibraryAddAppFragment, 1), delay)
            } else {
                showProgress(true)
                // An empty list shows the empty view and leaves the bottom bar as it was; a
                // non-empty list also reveals the bottom bar.
                viewModel.progressLiveData.observe(viewLifecycleOwner) {
                    ViewAnimations.hide(binding.progress)
                    if (it.isEmpty()) {
                        listAdapter.submitList(listOf())
                        binding.searchView.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                        binding.loadingView.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                        listAdapter.submitList(listOf())
                    } else {
                        listAdapter.submitList(it)
                        binding.searchView.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.bottomBar.visibility = View.VISIBLE
                        binding.emptyView.visibility = View.GONE
                        binding.loadingView.visibility = View.GONE
                    }
                    updateToolbarTitle()
                }
                // Only true changes the views; false leaves them until progressLiveData delivers a
                // list.
                viewModel.loading.observe(viewLifecycleOwner) {
                    if (it) {
                        ViewAnimations.hide(binding.progress)
                        binding.searchView.visibility = View.GONE
                        binding.recyclerView.visibility = View.GONE
                        binding.bottomBar.visibility = View.GONE
                        binding.emptyView.visibility = View.GONE
                        binding.loadingView.visibility = View.VISIBLE
                    }
                }
                // The value is a query string. It is written back to the search view only when it
                // differs from the current text, so matching text is left untouched, and the
                // adapter always gets it.
                viewModel.addableAppsLiveData.observe(viewLifecycleOwner) { str ->
                    if (binding.searchView.query.toString() != str) {
                        binding.searchView.y(str)
                    }
                    _addAppListActions.query = str
                }
                viewModel.messageLiveData.observe(viewLifecycleOwner) { c ->
                    updateToolbarTitle()
                    addMenu.isEnabled = c != 0
                }
                // The list comes through getContentIfNotHandled, and a null result skips the whole
                // block.
                viewModel.resultLiveData.observe(viewLifecycleOwner) { res ->
                    res.getContentIfNotHandled()?.also { list ->
                        Logger.info("Success add apps")
                        if (list.isNotEmpty()) {
                            val appName = AppUtil.getAppName(requireContext(), list[0])
                            val size = list.size
                            // For example, 3 added apps gives remains = 2, so the plural text
                            // names the first app and the count 2.
                            val text = when (size) {
                                1 -> this@LibraryAddAppFragment.getString(
                                    R.string.bp_apps_added,
                                    appName
                                )
                                else -> {
                                    val remains = size - 1
                                    this@LibraryAddAppFragment.resources.getQuantityString(
                                        R.plurals.bp_apps_added_other,
                                        remains,
                                        appName, remains
                                    )
                                }
                            }
                            val data = Intent().putExtra(EXTRA_ADD_APP_TOAST, text)
                            // A result is set only for a non-empty list, but the close is
                            // scheduled either way.
                            requireActivity().setResult(Activity.RESULT_OK, data)
                        }
                        // The repository decides between a 2000 ms wait and closing at once.
                        val delay = if (settingRepository.shouldDelayClose()) 2000L else 0L
                        binding.root.postDelayed(FragmentRunnable(this@LibraryAddAppFragment, 1), delay)
                        // Records the time the close was scheduled, which onViewCreated uses to
                        // shorten the wait if the view is recreated.
                        viewModel.lastSelectedId = System.currentTimeMillis()
                    }
                }
                // Called only on a fresh start, after all observers are attached, so no emitted
                // value is missed.
                viewModel.loadFilteredApps()
            }
        }
    }
}
