/*
 * Shows a searchable list of apps that the user can select and add, then closes the screen once
 * the add succeeds. onCreateView inflates the binding and wires the toolbar, list, search view and
 * bottom bar. onViewCreated then either resumes a pending finish, if an add was recorded recently,
 * or starts observing the view model. The view model's LiveData decides which of the list,
 * no-result or no-item views is visible, and it also drives the toolbar title and whether the add
 * button is enabled. The current query reaches the adapter through QueryState, and lastQueryTime
 * records when the last add happened until the finish runs.
 */
package com.samsung.android.game.gamehome.app.mygames.addapps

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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.extension.finishIfNoBackStack
import com.samsung.android.game.gamehome.app.extension.finishSafely
import com.samsung.android.game.gamehome.app.recyclerview.setupRecyclerView
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.databinding.LibraryAddAppFragmentBinding
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.account.utility.AccountUtil
import androidx.appcompat.widget.seslSetSamsungVoiceInputEnabled
import androidx.recyclerview.widget.SeslFastScrollerEventListener
import androidx.recyclerview.widget.SeslOnGoToTopClickListener
import androidx.recyclerview.widget.seslSetFastScrollerEnabled
import androidx.recyclerview.widget.seslSetFastScrollerEventListener
import androidx.recyclerview.widget.seslSetGoToTopEnabled
import androidx.recyclerview.widget.seslSetOnGoToTopClickListener
import com.samsung.android.game.gamehome.util.SpeechRecognitionHelper
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.util.sesl.hideView
import com.samsung.android.game.gamehome.util.sesl.showViewWithFade
import com.samsung.android.game.gamehome.utility.DateUtil
import com.samsung.android.game.gamehome.utility.MainThread
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils
import com.samsung.android.game.gamehome.utility.ToastHelper
import javax.inject.Inject

class LibraryAddAppFragment : LibraryAddHiltFragment() {

    @Inject
    lateinit var bigData: BigData

    @Inject
    lateinit var settingRepository: SettingsRepositoryOps

    companion object {
        /**
         * Milliseconds to wait before finishing after a successful add when signed in;
         * showDelayedIfRecent also treats it as the total wait, counted from lastQueryTime.
         */
        private const val DELAY = 2000L
        /**
         * Search text longer than this is cut to its first 50 characters, and a warning toast is
         * shown.
         */
        const val MAX_ENTER_SIZE = 50
    }

    private var _binding: LibraryAddAppFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!
    private val viewModel: LibraryAddAppViewModel by viewModels()
    /**
     * Created lazily and shared with the adapter; the searchQuery observer keeps query current,
     * and row selection toggles pass through it to the view model.
     */
    val queryState by lazy { QueryState() }
    private lateinit var listAdapter: AddAppsAdapter
    private lateinit var voiceResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var addMenu: MenuItem
    /**
     * While toast is non-null no new warning is shown; this runnable clears both fields after
     * three seconds so a later warning can appear.
     */
    private var toastRunnable: Runnable? = null
    var toast: Toast? = null

    inner class QueryState() {
        var query: String = ""
        fun toggleSelection(packageName: String) {
            viewModel.toggleAppSelection(packageName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LibraryAddAppFragmentBinding.inflate(inflater, container, false)
        // Must be looked up before setupBottomBar and the selection observer, which both toggle
        // its enabled state.
        addMenu = binding.bottomBar.menu.findItem(R.id.menu_add)

        ViewUtil.adjustForNavigationBar(binding.searchView)
        ViewUtil.adjustForNavigationBar(binding.recyclerView)
        ViewUtil.adjustForNavigationBar(binding.bottomBar)
        setupToolbar()
        setupList()
        setupSearchView()
        setupBottomBar()

        return binding.root
    }

    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.apply {
                title = ""
                setBackgroundDrawable(ColorDrawable(this@LibraryAddAppFragment.resources.getColor(R.color.basic_round_and_bg_color, null)))
                setDisplayHomeAsUpEnabled(true)
            }
            // Lets onOptionsItemSelected receive the home-up item enabled above.
            setHasOptionsMenu(true)
        } ?: return
    }

    private fun setupVoiceSearch() {
        activity?.let { activity ->
            val searchManager = activity.getSystemService(Context.SEARCH_SERVICE) as SearchManager
            // Samsung voice input is only requested on platform level 16 or later; the value
            // returned by the search view, not this request, decides which voice path is used
            // below.
            val shouldBeSvi = SamsungPlatformUtils.isSemPlatformAtLeast16(activity)
            val useSvi = binding.searchView.seslSetSamsungVoiceInputEnabled(shouldBeSvi)
            val searchableInfo = searchManager.getSearchableInfo(activity.componentName)
            binding.searchView.setSearchableInfo(searchableInfo)

            voiceResultLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                    val data: Intent = result.data ?: return@registerForActivityResult
                    // The text is parsed from the same kind of intent that the click handler below
                    // launched, so both branches must stay in step.
                    val resultText: String? = if (useSvi) {
                        data.getStringExtra(SearchManager.QUERY)
                    } else {
                        SpeechRecognitionHelper.getSpeechResultText(data)
                    }

                    resultText?.let {
                        viewModel.updateSearchQuery(it)
                    }
                    ViewUtil.hideKeyboard(activity)
                }


            binding.searchView.findViewById<View>(R.id.search_voice_btn)!!.apply {
                // The button is shown if Samsung voice input is in use or any voice search service
                // exists; otherwise it is removed from layout.
                visibility = if (useSvi || SpeechRecognitionHelper.hasVoiceSearchService(activity)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                (this as? ImageView)?.setImageResource(if (useSvi) R.drawable.searchview_voice_svi_icon else R.drawable.searchview_voice_gvi_icon)

                setOnClickListener {
                    ViewUtil.hideKeyboard(activity)

                    val intent = if (useSvi) {
                        Intent("samsung.honeyboard.honeyvoice.action.RECOGNIZE_SPEECH")
                    } else {
                        SpeechRecognitionHelper.createSpeechRecognizerIntent(context)
                    }

                    voiceResultLauncher.launch(intent)
                    bigData.trackEvent(BigDataEvents.AddGameScreen.voiceSearch)
                }
            }
        }
    }

    private fun showProgress(animation: Boolean = true) {
        if (animation) {
            binding.progress.showViewWithFade()
        } else {
            binding.progress.visibility = View.VISIBLE
        }
    }

    private fun hideProgress() {
        binding.progress.hideView()
    }

    /**
     * The search view stays visible so the user can change a query that matched nothing; the
     * bottom bar is left as it was.
     */
    private fun showNoResult() {
        listAdapter.submitList(emptyList())
        with(binding) {
            searchView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            noItem.visibility = View.GONE
            noResult.visibility = View.VISIBLE
        }
    }

    /**
     * Used while isLoading is true; search and bottom bar are hidden because there is nothing to
     * filter or add.
     */
    private fun showClearAppList() {
        with(binding) {
            searchView.visibility = View.GONE
            recyclerView.visibility = View.GONE
            bottomBar.visibility = View.GONE
            noResult.visibility = View.GONE
            noItem.visibility = View.VISIBLE
        }
    }

    private fun showList() {
        with(binding) {
            searchView.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
            bottomBar.visibility = View.VISIBLE
            noResult.visibility = View.GONE
            noItem.visibility = View.GONE
        }
    }

    /**
     * For example, 3 selected of 20 apps gives the plural title for 3 and a description built from
     * 3 and 20; with none selected the no-item string serves as both title and description.
     */
    fun updateTitle() {
        val selectedCount = viewModel.getSelectedCount()
        val totalCount = viewModel.appCount
        binding.toolbar.apply {
            if (selectedCount > 0) {
                title = resources.getQuantityString(R.plurals.number_selected, selectedCount, selectedCount)
                contentDescription = getString(R.string.addapps_title_description, selectedCount, totalCount)
            } else {
                val str = getString(R.string.addapps_no_item_title)
                title = str
                contentDescription = str
            }
        }
    }

    fun setupList() {
        listAdapter = AddAppsAdapter(queryState)
        binding.recyclerView.apply {
            // With no item animator, the full-range payload updates sent on each query change
            // rebind rows without change animations.
            itemAnimator = null
            setupRecyclerView()
            adapter = listAdapter
            seslSetFastScrollerEnabled(true)
            seslSetGoToTopEnabled(true)
            // Touching the list drops search focus; returning false leaves the touch for the list
            // to scroll as normal.
            setOnTouchListener { _, _ ->
                binding.searchView.clearFocus()
                false
            }
            seslSetFastScrollerEventListener(
                object : SeslFastScrollerEventListener {
                    override fun onPressed(scrollY: Float) {
                        bigData.trackEvent(BigDataEvents.AddGameScreen.fastScroller)
                    }

                    override fun onReleased(scrollY: Float) {
                    }
                },
            )

            seslSetOnGoToTopClickListener(object : SeslOnGoToTopClickListener {
                override fun onGoToTopClick(recyclerView: RecyclerView): Boolean {
                    bigData.trackEvent(BigDataEvents.AddGameScreen.goToTop)
                    return false
                }
            })
        }
    }

    fun setupSearchView() {
        binding.searchView.apply {
            // Keeps the search field expanded permanently, then clears focus so it does not start
            // focused.
            isIconified = false
            setIconifiedByDefault(false)
            queryHint = getString(R.string.search_title)
            clearFocus()

            setOnQueryTextListener(
                object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        viewModel.updateSearchQuery(query)
                        clearFocus()
                        return true
                    }

                    // For example, pasting 60 characters shows the warning and sends the first 50
                    // to the view model; the searchQuery observer then sees a different string and
                    // sets the 50-character text, which comes back here within the limit.
                    override fun onQueryTextChange(newText: String): Boolean {
                        var text = newText
                        if (text.length > MAX_ENTER_SIZE) {
                            showEnterWarning(binding.searchView)
                            text = text.substring(0, MAX_ENTER_SIZE)
                        }
                        viewModel.updateSearchQuery(text)
                        return true
                    }
                },
            )

            // Only gaining focus is tracked, not losing it.
            setOnQueryTextFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    bigData.trackEvent(BigDataEvents.AddGameScreen.search)
                }
            }

            setupVoiceSearch()
        }
    }

    fun setupBottomBar() {
        // Sets the initial enabled state; later changes come from the selectedCountLiveData
        // observer.
        val isDisabled = viewModel.getSelectedCount() == 0
        addMenu.setEnabled(!isDisabled)
        binding.bottomBar.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.menu_add -> {
                    // The progress stays visible, since a successful add leads to finishing
                    // instead of hiding it.
                    showProgress()
                    viewModel.requestToAddApps()
                    true
                }
                else -> false
            }
        }
    }

    fun observeViewModel() {
        // The progress shows until the first filtered list arrives.
        showProgress()
        viewModel.filteredApps.observe(viewLifecycleOwner) { list ->
            hideProgress()
            // An empty result shows the no-result state with the search still usable; otherwise
            // the list and bottom bar are shown.
            if (list.isEmpty()) {
                showNoResult()
                listAdapter.submitList(emptyList())
            } else {
                listAdapter.submitList(list)
                showList()
            }
            updateTitle()
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                hideProgress()
                showClearAppList()
            }
        }

        viewModel.searchQuery.observe(viewLifecycleOwner) { newQuery ->
            if (binding.searchView.query.toString() != newQuery) {
                binding.searchView.setQuery(newQuery, false)
            }
            queryState.query = newQuery
            // The payload lets every row update for the new query instead of being fully rebound.
            listAdapter.notifyItemRangeChanged(0, listAdapter.itemCount, "PAYLOAD_QUERY_TEXT_CHANGED")
        }

        viewModel.selectedCountLiveData.observe(viewLifecycleOwner) { count ->
            updateTitle()
            // A null count is not treated as zero, so the button stays enabled.
            val isDisabled = count != null && count == 0
            addMenu.setEnabled(!isDisabled)
        }
        viewModel.addResult.observe(viewLifecycleOwner) {
            onAddSuccess()
        }

        // Loading starts only after every observer is registered, so the first emission is not
        // missed.
        viewModel.loadFilteredApps()
    }

    private fun showEnterWarning(aView: View) {
        // Only one warning at a time; the field is cleared by the runnable after 3000 ms or in
        // onDestroyView.
        if (toast == null) {
            with(aView.context) {
                toast =
                    ToastHelper.createTextToast(this, resources.getString(R.string.addapps_enter_warning_more_characters, MAX_ENTER_SIZE))
                // If no toast was created, no reset is scheduled, so the next over-long input
                // tries again.
                if (toast != null) {
                    toastRunnable = Runnable {
                        toast = null
                        toastRunnable = null
                    }
                    toastRunnable?.let {
                        MainThread.postDelayed2(it, 3000L)
                    }
                }
                toast?.show()
            }
        }
    }

    /**
     * For example, an add recorded at time T and a view recreated at T+500 give remained 500, so
     * the finish is posted after 1500 ms with the progress shown at once and true is returned; a
     * lastQueryTime of 0 or -1 returns false.
     */
    fun showDelayedIfRecent(view: View): Boolean {
        val remained = (DateUtil.getCurrentTime() - viewModel.lastQueryTime)
        if (viewModel.lastQueryTime > 0) {
            showProgress(false)
            postFinishDelayed(view, DELAY - remained)
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When a finish is already pending, the observers and the list load are skipped.
        if (!showDelayedIfRecent(binding.root)) {
            observeViewModel()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Uses the nullable field because this can arrive while no view exists.
        _binding?.apply {
            ViewUtil.adjustForNavigationBar(searchView)
            ViewUtil.adjustForNavigationBar(recyclerView)
        }
    }

    /**
     * Cancels the toast and its pending reset, detaches every listener and the adapter set up in
     * onCreateView, then drops the binding last, since the steps before it still read it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        toast?.cancel()
        toast = null
        toastRunnable?.let { MainThread.cancelMainTask(it) }
        toastRunnable = null
        // Clear listeners
        binding.searchView.apply {
            setOnQueryTextListener(null)
            setOnQueryTextFocusChangeListener(null)
            findViewById<View>(R.id.search_voice_btn)?.setOnClickListener(null)
        }

        binding.recyclerView.apply {
            adapter = null
            setOnTouchListener(null)
            seslSetFastScrollerEventListener(null)
            seslSetOnGoToTopClickListener(null)
        }

        binding.bottomBar.setOnNavigationItemSelectedListener(null)

        _binding = null
    }

    override fun onResume() {
        super.onResume()
        bigData.trackEvent(BigDataEvents.AddGameScreen.pageOpen)
    }

    override fun onPause() {
        super.onPause()
        // The toast field is kept, so no new warning appears until the scheduled reset clears it.
        toast?.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Home-up finishes the screen only when there is no back stack to pop.
                finishIfNoBackStack()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Signed-in users wait DELAY ms before the finish; otherwise it runs on the next post. The
     * recorded time lets a recreated view continue the remaining wait through showDelayedIfRecent.
     */
    fun onAddSuccess() {
        AppLogger2.log("Success add apps")
        val isLoggedIn = AccountUtil.isSignedIn(requireContext())
        val delay = if (isLoggedIn) DELAY else 0L
        postFinishDelayed(binding.root, delay)
        viewModel.lastQueryTime = DateUtil.getCurrentTime()
    }

    /**
     * Posts on the given view, so the finish runs only while that view is attached; resetting
     * lastQueryTime to -1 afterwards makes showDelayedIfRecent return false again.
     */
    fun postFinishDelayed(view: View, delay: Long) {
        view.postDelayed({
            finishSafely()
            viewModel.lastQueryTime = -1L
        }, delay)
    }
}
