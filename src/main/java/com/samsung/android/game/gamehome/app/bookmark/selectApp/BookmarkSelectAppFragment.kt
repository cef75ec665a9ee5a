/*
 * Shows a searchable list of apps to choose for a bookmark and passes the chosen package name on
 * to the add-app screen. onCreateView builds the toolbar, the search field, the voice input button
 * and the list. onViewCreated then collects the view model's search text, app list, event and
 * loading flows and decides which of the list, no-result, no-item and progress views are visible.
 * Typed text goes to the view model, and its results come back through appListFlow into the
 * adapter. The view model holds the list scroll state from onPause to the next onViewCreated, and
 * the search text across view recreation.
 */
package com.samsung.android.game.gamehome.app.bookmark.selectApp

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.annotation.SuppressLint
import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.seslSetFastScrollerEnabled
import androidx.recyclerview.widget.seslSetGoToTopEnabled
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.seslSetSamsungVoiceInputEnabled
import android.speech.RecognizerIntent
import android.view.inputmethod.InputMethodManager
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils.getSemPlatformInt
import com.samsung.android.game.gamehome.R
import dagger.hilt.internal.GeneratedComponentManager
import androidx.activity.result.ActivityResultLauncher
import com.samsung.android.game.gamehome.databinding.BookmarkAppSelectFragmentBinding
import app.decoration.CornerOffsetDecoration
import dagger.hilt.android.flags.FragmentGetContextFix
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.popup.applyHorizontalMargin
import androidx.navigation.fragment.NavHostFragment
import app.ui2.ViewEffectUtils
import app.ui2.WindowInsetUtils
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/**
 * The nav args say whether the screen opened in edit mode and, if so, which bookmark id is being
 * edited; both only pass through to the next screen.
 */
class BookmarkSelectAppFragment : BaseBookmarkSelectAppFragment() {

    private val args: BookmarkSelectAppFragmentArgs by navArgs()
    /**
     * Assigned in onCreateView; onPause and every flow collector read it, so they depend on the
     * view already existing.
     */
    private lateinit var binding: BookmarkAppSelectFragmentBinding

    private var toast: Toast? = null
    /**
     * Assigned only when the fragment has an activity during onCreateView. The voice button
     * launches it, and its callback writes the recognized phrase into the search field.
     */
    lateinit var voiceResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Scoped to the fragment rather than its view, so the search text and saved list state outlive
     * a view recreation.
     */
    private val viewModel: BookmarkSelectAppViewModel by viewModels()

    /**
     * Built on first use in onCreateView and kept for the fragment's lifetime; it gets the view
     * model and the click listener that navigates on a tap.
     */
    private val adapter by lazy {
        BookmarkSelectAppAdapter(viewModel, AppClickListener())
    }

    /** A tapped app goes on to the add-app screen, in the edit mode this screen was opened with. */
    inner class AppClickListener {
        /**
         * Every nav arg is forwarded unchanged, so the add-app screen keeps the same edit context;
         * the tapped package name is the only new value.
         */
        fun onAppSelected(packageName: String) {
            NavHostFragment.findNavController(this@BookmarkSelectAppFragment).navigate(
                BookmarkSelectAppDirections.actionToAddApp(
                    isEditMode = args.isEditMode,
                    isEditSelectMode = args.isEditMode,
                    editModeBookmarkId = args.editModeBookmarkId,
                    packageName = packageName
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The toolbar, title and insets are set up only when the host activity is an AppCompatActivity;
        // otherwise they are left untouched.
        binding = BookmarkAppSelectFragmentBinding.inflate(inflater, container, false)
        (activity as? AppCompatActivity)?.let { componentContext ->
            val title = if (args.isEditMode) {
                getString(R.string.bookmark_app_edit_title)
            } else {
                getString(R.string.bookmark_app_add_title)
            }

            // The same title goes on both the collapsing bar and the support action bar, so it
            // shows expanded and collapsed.
            binding.collapsingAppBar.title = title

            componentContext.setSupportActionBar(binding.toolbar)
            componentContext.supportActionBar?.apply {
                setTitle(title)
                setDisplayHomeAsUpEnabled(true)
            }
            // Without this, the fragment would not receive the home/up item handled in
            // onOptionsItemSelected.
            setHasOptionsMenu(true)
            // The app bar starts collapsed each time the view is created.
            binding.appBar.setExpanded(false)
            WindowInsetUtils.setupAppBarInsets(
                binding.root,
                binding.appBar,
                binding.seslFloatingToolbarLayout,
                binding.recyclerView
            )
        }

        binding.searchView.apply {
            // The field is kept expanded with no search icon state, and focus is cleared so the
            // keyboard does not open on entry.
            setIconified(false)
            setIconifiedByDefault(false)
            setQueryHint(getString(R.string.search_title))
            clearFocus()

            // Both callbacks push text into the view model, so results update on every keystroke.
            // A submit also drops focus to close the keyboard.
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    viewModel.onSearchTextChanged(query)
                    clearFocus()
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    viewModel.onSearchTextChanged(newText)
                    return true
                }
            })
        }


        binding.floatingSearchContainer.apply {
            setRecyclerView(binding.recyclerView)
            setFloatingViews(
                listOf(binding.searchView)
            )
        }

        activity?.let { searchableActivities ->
            val searchManager = searchableActivities.getSystemService(Context.SEARCH_SERVICE)
                    as SearchManager
            // The platform value must be 160000 or more before Samsung voice input is requested.
            // shouldLaunchSVI is whatever the search view returns for that request, not the
            // comparison alone.
            val isSVIsupported = getSemPlatformInt(searchableActivities) >= 160000
            val shouldLaunchSVI = binding.searchView.seslSetSamsungVoiceInputEnabled(isSVIsupported)

            // Binds the search view to the host activity's searchable configuration.
            val info = searchManager.getSearchableInfo(searchableActivities.componentName)
            binding.searchView.apply { setSearchableInfo(info) }

            voiceResultLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                // A result without data leaves the search text; only the first phrase is used.
                result.data?.let { resultData ->
                    val query = if (shouldLaunchSVI) resultData.getStringExtra(SearchManager.QUERY)
                    else resultData.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
                    // With SVI the text comes from SearchManager.QUERY; otherwise it is the first
                    // entry of EXTRA_RESULTS. A null or empty list gives null, so the field keeps
                    // its text, but the keyboard is still hidden.
                    query?.let { binding.searchView.setQuery(it, false) }
                    hideKeyboard(searchableActivities)
                }
            }

            // The `!!` throws if the search view's layout has no search_voice_btn. The button
            // shows when SVI is on or either of two named packages is installed and enabled. For
            // example, with SVI off and neither package enabled, it is GONE.
            binding.searchView.findViewById<View>(R.id.search_voice_btn)!!.apply {
                visibility = if (shouldLaunchSVI || isAppEnabled(
                        searchableActivities,
                        "com.google.android.googlequicksearchbox"
                    ) || isAppEnabled(
                        searchableActivities,
                        "com.google.android.tts"
                    )
                ) View.VISIBLE else View.GONE
                // The icon follows the same SVI choice as the intent launched on click.
                if (this is ImageView) setImageResource(
                    if (shouldLaunchSVI) R.drawable.searchview_voice_svi_icon
                    else R.drawable.searchview_voice_gvi_icon
                )

                setOnClickListener { view ->
                    hideKeyboard(searchableActivities)
                    // Only the standard recognizer intent gets extras: caller package, the first
                    // configured locale's tag, and one result, which matches the firstOrNull in
                    // the result callback.
                    val resultIntent = if (shouldLaunchSVI) Intent("samsung.honeyboard.honeyvoice.action.RECOGNIZE_SPEECH")
                    else Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                        putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, view.context.packageName)
                        putExtra(RecognizerIntent.EXTRA_LANGUAGE, view.context.resources.configuration.locales.get(0).toLanguageTag())
                        putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
                    }
                    voiceResultLauncher.launch(resultIntent)
                }
            }
        }

        // The listener returns false, so scrolling and item taps still reach the list after the
        // search field loses focus.
        binding.recyclerView.apply {
            // Tapping the list only drops search focus; the touch goes on to the list.
            setOnTouchListener { _, _ ->
                binding.searchView.clearFocus()
                false
            }
            setAdapter(this@BookmarkSelectAppFragment.adapter)
            seslSetFastScrollerEnabled(true)
            seslSetGoToTopEnabled(true)

            // Rounded corners take the theme's roundedCornerColor, or 0 when it is not set
            val typedValue = TypedValue()
            // resolveAttribute leaves resourceId at 0 when the attribute is missing or is a
            // literal value, which takes the 0 branch below.
            context.theme.resolveAttribute(R.attr.roundedCornerColor, typedValue, true)
            ViewEffectUtils.setRoundedCorners(
                this,
                15,
                if (typedValue.resourceId <= 0) 0
                else context.resources.getColor(typedValue.resourceId, null)
            )

            // The corner offset decoration is added before the divider, so it is applied first.
            addItemDecoration(CornerOffsetDecoration())
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                .also { divider ->
                    activity?.getDrawable(R.drawable.common_list_divider)
                        ?.let { divider.setDrawable(it) }
                    addItemDecoration(divider)
                }
        }

        binding.apply {
            // These texts are set once here. The no-item view that shows them only becomes visible
            // through the eventFlow collector.
            emptyItemText.text = getString(R.string.addapps_no_item)
            emptyItemSubtext.apply {
                text = getString(R.string.addapps_no_item_sub)
                visibility = View.VISIBLE
            }

            binding.recyclerView.applyHorizontalMargin(false)
        }

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow pops the navigation back stack instead of finishing the
                // activity.
                NavHostFragment.findNavController(this).navigateUp()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // The layout manager's scroll state is stored in the view model because the binding and
        // its list are rebuilt with the next view.
        viewModel.listState = binding.recyclerView.layoutManager?.onSaveInstanceState()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Turns on predictive back for this fragment.
        seslSetPredictiveBackEnabled(true)

        viewLifecycleOwner.lifecycleScope.launch {

            // Each emitted keyword is shown without submitting, so the field mirrors the view
            // model's text.
            viewModel.searchTextFlow.collect { keywordText -> binding.searchView.setQuery(keywordText, false) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.appListFlow.collectLatest { list ->
                if (list == null) return@collectLatest
                if (list.isEmpty()) {
                    binding.floatingSearchContainer.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    binding.noResult.visibility = View.VISIBLE
                    binding.noItem.visibility = View.GONE
                } else {
                    adapter.submitList(list)
                    binding.floatingSearchContainer.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.noResult.visibility = View.GONE
                    binding.noItem.visibility = View.GONE
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow.collectLatest { value ->
                // A failed load shows the no-item view.
                if (value.getContentIfNotHandled() == true) {
                    binding.floatingSearchContainer.visibility = View.GONE
                    binding.recyclerView.visibility = View.GONE
                    binding.noResult.visibility = View.GONE
                    binding.noItem.visibility = View.VISIBLE
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadingFlow.collectLatest {
                // The progress view follows each loading value directly: true shows it, false
                // hides it.
                binding.progress.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        // The current value is written at once, before the collector's first emission, so a
        // recreated view shows the kept text without a blank moment.
        binding.searchView.setQuery(viewModel.searchTextFlow.value, false)
        // The list's scroll state saved in onPause is restored once the list is laid out.
        binding.recyclerView.post {
            // Posting waits until the list has been attached and laid out. If no state was saved,
            // nothing is restored and the list starts at the top.
            viewModel.listState?.let { binding.recyclerView.layoutManager?.onRestoreInstanceState(it) }
        }
    }

    private fun isAppEnabled(context: Context, packageName: String): Boolean =
        runCatching { context.packageManager.getApplicationInfo(packageName, 0).enabled }.getOrDefault(false)

    private fun hideKeyboard(activity: Activity) {
        // With no focused view in the activity there is no window token to use, so nothing is
        // hidden.
        activity.currentFocus?.let {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

}
