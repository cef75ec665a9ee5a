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
import androidx.recyclerview.widget.b0_2
import bookmark3.HiltComponentProvider
import bookmark3.SelectAppAdapter
import bookmark3.SelectAppArgs
import bookmark3.SelectAppFocusListener
import bookmark3.SelectAppResultHandler
import bookmark3.SelectAppTouchListener
import bookmark3.VoiceSearchClickListener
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
import packages.isAppEnabled
import preconditions.Preconditions
import searchquery.SearchQueryListener
import searchscroll.SearchScrollRunnable
import app.dispatch2.RoutedRunnable
import app.ui2.ViewEffectUtils
import app.ui2.WindowInsetUtils
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import util.getSemPlatformInt
import visibility.hide
import visibility.show

/**
 * Hilt-style host: injection, the context wrapper and the view-model factory all go through the
 * component built by generatedComponent().
 */
class BookmarkSelectAppFragment : BaseBookmarkSelectAppFragment() {

    private val args: SelectAppArgs by navArgs()
    private lateinit var binding: BookmarkAppSelectFragmentBinding

    private var toast: Toast? = null
    lateinit var voiceResultLauncher: ActivityResultLauncher<Intent>

    private val viewModel: BookmarkSelectAppViewModel by viewModels()

    private val adapter by lazy {
        SelectAppAdapter(viewModel)
    }

    /**
     * Runs only when searchView.b() is true. The scroll is posted with postOnAnimation so it
     * measures the views on the next frame, after layout.
     */
    @SuppressLint("RestrictedApi")
    private fun scrollSearchView() {
        binding.searchView
            .also { searchView ->
                if (!searchView.b()) {
                    return
                }
            }
            .also { searchView ->
                val islandRect = Rect()
                val searchViewRect = Rect()
                val scrollY = Ref.IntRef()
                searchView.postOnAnimation(
                    SearchScrollRunnable(
                        searchView,
                        islandRect,
                        scrollY,
                        searchViewRect,
                        2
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
            val title = if (args.isEdit) {
                getString(R.string.bookmark_app_edit_title)
            } else {
                getString(R.string.bookmark_app_add_title)
            }

            binding.collapsingAppBar.title = title

            componentContext.setSupportActionBar(binding.toolbar)
            componentContext.supportActionBar?.apply {
                r(title)
                n(true)
            }
            setHasOptionsMenu(true)
            // The app bar starts collapsed, whichever title is used.
            binding.appBar.setExpanded(false)
            WindowInsetUtils.setupAppBarInsets(
                binding.root,
                binding.appBar,
                binding.seslFloatingToolbarLayout,
                binding.recyclerView
            )
        }

        binding.searchView.apply {
            // The field is shown expanded, but focus is cleared so the keyboard does not open as
            // the screen appears.
            setIconified(false)
            setIconifiedByDefault(false)
            setQueryHint(getString(R.string.search_title))
            clearFocus()

            setOnQueryTextListener(SearchQueryListener(17, this@BookmarkSelectAppFragment, this))
            setOnQueryTextFocusChangeListener(SelectAppFocusListener(0, this, this@BookmarkSelectAppFragment))
        }

        scrollSearchView()

        binding.floatingSearchContainer.apply {
            setRecyclerView(binding.recyclerView)
            setFloatingViews(
                listOf(binding.searchView)
            )
        }

        activity?.let { searchableActivities ->
            val searchManager = searchableActivities.getSystemService(Context.SEARCH_SERVICE)
                    as SearchManager
            // Platforms below this level never get the SVI path; the result then decides both the
            // icon and the click handling.
            val isSVIsupported = getSemPlatformInt(searchableActivities) >= 160000
            val shouldLaunchSVI = binding.searchView.w(isSVIsupported)

            val info = searchManager.getSearchableInfo(searchableActivities.componentName)
            binding.searchView.apply { setSearchableInfo(info) }

            // registerForActivityResult must be called before the fragment reaches STARTED, so it
            // is done here during view creation.
            voiceResultLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                SelectAppResultHandler(shouldLaunchSVI, this, searchableActivities)
            )

            // The !! throws if the search view layout has no voice button.
            binding.searchView.findViewById<View>(R.id.search_voice_btn)!!.apply {
                // The button stays visible if SVI can be launched or either Google voice app is
                // enabled. Otherwise it is hidden.
                visibility = if (shouldLaunchSVI || isAppEnabled(
                        searchableActivities,
                        "com.google.android.googlequicksearchbox"
                    ) || isAppEnabled(
                        searchableActivities,
                        "com.google.android.tts"
                    )
                ) View.VISIBLE else View.GONE
                if (this is ImageView) setImageResource(
                    if (shouldLaunchSVI) R.drawable.searchview_voice_svi_icon
                    else R.drawable.searchview_voice_gvi_icon
                )

                setOnClickListener(
                    VoiceSearchClickListener(
                        searchableActivities, shouldLaunchSVI, this, this@BookmarkSelectAppFragment
                    )
                )
            }
        }

        binding.recyclerView.apply {
            setOnTouchListener(SelectAppTouchListener(this@BookmarkSelectAppFragment, 0))
            setAdapter(this@BookmarkSelectAppFragment.adapter)
            G0(true)
            F0()

            // Rounded corners take the theme's roundedCornerColor, or 0 when it is not set
            val typedValue = TypedValue()
            context.theme.resolveAttribute(R.attr.roundedCornerColor, typedValue, true)
            ViewEffectUtils.setRoundedCorners(
                this,
                15,
                if (typedValue.resourceId <= 0) 0
                else context.resources.getColor(typedValue.resourceId, null)
            )

            i(CornerOffsetDecoration())
            b0_2(context)
                .also { divider ->
                    activity?.getDrawable(R.drawable.common_list_divider)
                        ?.let { divider.a = it }
                    i(divider)
                }
        }

        binding.apply {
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
                NavHostFragment.findNavController(this).navigateUp()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Scroll state goes to the view model because the binding is rebuilt when the view is
        // recreated.
        viewModel.savedSelection = binding.recyclerView.layoutManager?.onSaveInstanceState()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        seslSetPredictiveBackEnabled(true)

        viewLifecycleOwner.lifecycleScope.launch {

            viewModel.searchTextState.flow.collect { keywordText -> binding.searchView.x(keywordText) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.appsFlow.collectLatest { list ->
                if (list == null) return@collectLatest
                if (list.isEmpty()) {
                    // The search container stays visible on an empty result so the query can still
                    // be edited.
                    binding.floatingSearchContainer.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    binding.noResult.visibility = View.VISIBLE
                    binding.noItem.visibility = View.GONE
                    scrollSearchView()
                } else {
                    adapter.submitList(list)
                    binding.floatingSearchContainer.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.noResult.visibility = View.GONE
                    binding.noItem.visibility = View.GONE
                    scrollSearchView()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadingFlow.collectLatest { value ->
                if (value.take() == true) {
                    binding.floatingSearchContainer.visibility = View.GONE
                    binding.recyclerView.visibility = View.GONE
                    binding.noResult.visibility = View.GONE
                    binding.noItem.visibility = View.VISIBLE
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.searchingState.collectLatest {
                if (it) {
                    binding.progress.show()
                } else {
                    binding.progress.hide()
                }
            }
        }

        // The stored query is also applied directly here, not only through the collector above.
        binding.searchView.x(viewModel.searchTextState.flow.value)
        binding.recyclerView.post(
            RoutedRunnable(18, this, binding.recyclerView)
        )
    }

    /**
     * Generated component manager
     */

}
