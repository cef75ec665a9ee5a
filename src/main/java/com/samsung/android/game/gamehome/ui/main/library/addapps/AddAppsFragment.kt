/*
 * Shows an app-selection screen whose whole state lives in a view model shared with the hosting
 * activity. onCreateView only inflates and looks up views. onActivityCreated configures the
 * toolbar, list, search box and bottom bar, then bindUi subscribes to three view-model streams:
 * the filtered-app resource picks which layout is visible, the query text keeps the search box and
 * row binder in step, and the selected count drives the title and the add button.
 * setupRecyclerView must run before bindUi, because the observers use adapter and viewBinder.
 */
package com.samsung.android.game.gamehome.ui.main.library.addapps

import android.app.SearchManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.ui.search.SearchUtil
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.util.recyclerview.applySeslItemDecoration
import com.samsung.android.game.gamehome.utility.HandlerUtil
import com.samsung.android.game.gamehome.utility.ToastUtil
import com.samsung.android.game.gamehome.utility.resource.Status

import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import androidx.recyclerview.widget.seslSetGoToTopEnabled
import androidx.recyclerview.widget.seslSetOnGoToTopClickListener
import androidx.recyclerview.widget.seslSetFastScrollerEnabled
import androidx.recyclerview.widget.seslSetFastScrollerEventListener

class AddAppsFragment : Fragment(), KoinComponent {

    companion object {
        fun newInstance() = AddAppsFragment()
        /**
         * Used here only as the number inserted into the text-limit warning.
         */
        const val MAX_QUERY_LENGTH = 50
    }

    /**
     * Every lateinit view below is assigned in onCreateView, so reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    
    internal lateinit var searchView: SearchView
    private lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var progress: View
    private lateinit var noResult: View
    private lateinit var noItem: View

    private lateinit var addMenu: MenuItem
    private lateinit var adapter: ViewAdapter
    /**
     * Non-null from the moment a warning is created until the delayed reset about 3 seconds later;
     * checkAndShowTextLimitToast uses it as a gate so warnings do not stack.
     */
    private var textLimitToast: Toast? = null
    
    private lateinit var viewBinder: AddAppsViewBinder

    /**
     * Koin's sharedViewModel scopes this to the activity, so the same instance is seen by anything
     * else in that activity that asks for it.
     */
    internal val viewModel: AddAppsViewModel by sharedViewModel()
    
    private val toastUtil: ToastUtil by inject()
    internal val searchUtil: SearchUtil by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_addapps, container, false)

        toolbar = view.findViewById(R.id.toolbar)
        recyclerView = view.findViewById(R.id.list)
        searchView = view.findViewById(R.id.search_view)
        bottomNavigationView = view.findViewById(R.id.bottom_bar)
        progress = view.findViewById(R.id.progress)
        noResult = view.findViewById(R.id.no_result)
        noItem = view.findViewById(R.id.no_item)
        addMenu = bottomNavigationView.menu.findItem(R.id.menu_add)

        return view
    }

    /**
     * All lookups from onCreateView are done by now; the setup calls come before bindUi so its
     * callbacks find adapter and viewBinder ready.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        ViewUtil.setListHorizontalMargin(searchView)
        ViewUtil.setListHorizontalMargin(recyclerView)
        ViewUtil.setListHorizontalMargin(bottomNavigationView)

        setupToolbar()
        setupRecyclerView()
        setupSearchView()
        setupBottomNavigationView()

        bindUi()
    }

    override fun onResume() {
        super.onResume()
        activity?.let { BigData.setCurrentScreen(it, LogData.AddGame) }
        BigData.logEvent(LogData.AddGame.PageOpen)
    }

    override fun onPause() {
        super.onPause()
        // The field is not cleared here; the delayed runnable still resets it, so a new warning
        // cannot appear until that has run.
        textLimitToast?.cancel()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ViewUtil.setListHorizontalMargin(searchView)
        ViewUtil.setListHorizontalMargin(recyclerView)
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop delivering once the fragment's view
     * is destroyed.
     */
    private fun bindUi() = with(viewModel) {
        observeFilteredApps(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.LOADING -> showProgress()
                Status.SUCCESS -> {
                    hideProgress()
                    val data = resource.data
                    // Null or empty data counts as no search result and keeps the search box
                    // usable, whereas ERROR hides everything but the no-item view.
                    if (data.isNullOrEmpty()) {
                        showNoSearchResultLayout()
                    } else {
                        adapter.apply {
                            // One AddAppsBottomDummy is appended as the last row, e.g. 5 matching
                            // apps become 6 rows; the item decoration below treats that row as a
                            // subheader.
                            setDataList(data.plus(AddAppsBottomDummy()))
                        }
                        showItemsLayout()
                    }
                    // Called on every success because the content description also includes
                    // totalCount.
                    setToolbarTitle()
                }
                Status.ERROR -> {
                    hideProgress()
                    showNoItemLayout()
                }
            }
        }

        observeQueryText(viewLifecycleOwner) { queryText ->
            if (searchView.query.toString() != queryText) {
                searchView.setQuery(queryText, false)
            }
            viewBinder.queryText = queryText
        }

        observeSelectedCount(viewLifecycleOwner) {
            setToolbarTitle()
            // The add button is enabled only with at least one selection, e.g. a count of 0
            // disables it and 3 enables it.
            addMenu.isEnabled = it != 0
        }
    }

    private fun setupToolbar() = activity?.let { activity ->
        if (activity is AppCompatActivity) {
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.apply {
                title = ""
                setBackgroundDrawable(
                    ColorDrawable(
                        resources.getColor(
                            R.color.basic_actionbar_background_color,
                            null
                        )
                    )
                )
            }
        }
    }

    /**
     * A count of 0 or less shows the no-item title as both title and description; otherwise the
     * title is the plural "selected" text and the description carries both counts, e.g. 3 and a
     * total of 12.
     */
    private fun setToolbarTitle() = with(viewModel) {
        toolbar.apply {
            val selectedCount = viewModel.selectedCount
            if (selectedCount <= 0) {
                getString(R.string.addapps_no_item_title).let { noItem ->
                    title = noItem
                    contentDescription = noItem
                }
            } else {
                title = resources.getQuantityString(
                    R.plurals.number_selected,
                    selectedCount,
                    selectedCount
                )
                contentDescription = getString(
                    R.string.addapps_title_description,
                    selectedCount,
                    totalCount
                )
            }
        }
    }

    private fun setupRecyclerView() {

        val color = resources.getColor(R.color.search_result_highlight, null)
        // The fragment holds no selection of its own; it forwards the clicked item to
        // selectPackage and reads the count back through observeSelectedCount.
        viewBinder = AddAppsViewBinder(color).apply {
            onClickItem = {
                viewModel.selectPackage(it)
            }
        }

        // Two binders are registered, one for app rows and one for the trailing dummy row; the
        // cast throws ClassCastException if build returns any other adapter type.
        adapter = RecyclerViewBuilder(recyclerView)
            .addViewBinder(viewBinder)
            .addViewBinder(AddAppsBottomDummyViewBinder())
            .build() as ViewAdapter

        recyclerView.applySeslItemDecoration(
            subheaderChecker = { _, data -> data is AddAppsBottomDummy }
        )

        recyclerView.apply {
            seslSetGoToTopEnabled(true)
            seslSetFastScrollerEnabled(true)
            // Returning false leaves the touch unconsumed, so the list still scrolls and clicks
            // still reach the rows; the only side effect is dropping focus from the search box.
            setOnTouchListener { _: View, _: MotionEvent ->
                searchView.clearFocus()
                false
            }
            seslSetFastScrollerEventListener(AddAppsFastScrollerEventListener())
            seslSetOnGoToTopClickListener(AddAppsGoToTopClickListener)
        }
    }

    private fun setupSearchView() {

        searchView.run {
            // Both calls keep the field expanded instead of collapsed to an icon, and clearFocus
            // afterwards stops it from taking focus when the screen opens.
            isIconified = false
            setIconifiedByDefault(false)
            queryHint = getString(R.string.search_title)
            clearFocus()
            setOnQueryTextListener(AddAppsQueryTextListener(searchView, this@AddAppsFragment))
            setOnQueryTextFocusChangeListener(AddAppsFocusChangeListener)
        }

        setupVoiceSearch()
    }

    /**
     * If makeToast returns null, the field stays null and nothing is shown, so the next call tries
     * again; while a warning is held, every further call does nothing.
     */
    internal fun checkAndShowTextLimitToast(view: View) {
        if (textLimitToast == null) {
            textLimitToast = toastUtil.makeToast(
                requireContext(),
                getString(R.string.addapps_enter_warning_more_characters, MAX_QUERY_LENGTH)
            )?.apply {
                // Allow the warning to be shown again once it has gone away
                HandlerUtil.postDelayed(object : Runnable {
                    override fun run() {
                        textLimitToast = null
                        HandlerUtil.removeCallback(this)
                    }
                }, 3000L)
            }
            textLimitToast?.show()
        }
    }

    private fun setupVoiceSearch() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.let { activity ->
            val searchManager = activity.getSystemService(Context.SEARCH_SERVICE) as SearchManager

            searchView.setSearchableInfo(
                searchManager.getSearchableInfo(activity.componentName)
            )

            val voiceSearchButton = searchView.findViewById<View>(R.id.search_voice_btn)
            voiceSearchButton.apply {
                // The button's visibility is decided once here, from the activity.
                if (searchUtil.isEnableVoiceSearch(activity)) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            voiceSearchButton.setOnClickListener(
                AddAppsVoiceSearchClickListener(searchManager, activity, activity, this)
            )
        }
    }

    private fun setupBottomNavigationView() {

        // Sets the starting state from the count already in the shared view model, before the
        // count observer has delivered anything.
        val selected = viewModel.selectedCount == 0
        addMenu.isEnabled = !selected

        bottomNavigationView.setOnNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_add -> {
                    // The progress view is hidden again by the filtered-app observer when it next
                    // receives SUCCESS or ERROR; returning true marks the item as handled.
                    showProgress()
                    viewModel.requestToAddApps()
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    private fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        progress.visibility = View.GONE
    }

    /**
     * Inside with(searchView), the bare visibility is the search view's own.
     */
    private fun showItemsLayout() = with(searchView) {
        visibility = View.VISIBLE
        recyclerView.visibility = View.VISIBLE
        bottomNavigationView.visibility = View.VISIBLE
        noResult.visibility = View.GONE
        noItem.visibility = View.GONE
    }

    /**
     * The search box is hidden here as well, unlike the no-result layout, so no query can be typed
     * in this state.
     */
    private fun showNoItemLayout() {
        searchView.visibility = View.GONE
        recyclerView.visibility = View.GONE
        bottomNavigationView.visibility = View.GONE
        noResult.visibility = View.GONE
        noItem.visibility = View.VISIBLE

        noItem.findViewById<TextView>(R.id.empty_item_text).text =
            getString(R.string.addapps_no_item)

        noItem.findViewById<TextView>(R.id.empty_item_subtext).apply {
            // The subtext is made visible here because its own visibility in the layout may
            // differ.
            text = getString(R.string.addapps_no_item_sub)
            visibility = View.VISIBLE
        }
    }

    private fun showNoSearchResultLayout() {
        // Clears the old rows so that the hidden list holds no stale matches; the search box stays
        // visible so the query can be changed.
        adapter.clearData()

        searchView.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        noItem.visibility = View.GONE
        noResult.visibility = View.VISIBLE
    }

}
