/*
 * Screen for adding or editing an app bookmark, driven by BookmarkAddAppViewModel and the
 * navigation arguments. The toolbar, cancel and save buttons, image and text field are wired to
 * BookmarkAddAppClickListener and BookmarkAddAppCallback instances that take this fragment and
 * distinct numbers. Four view model LiveData streams are observed through the same callback type.
 * The up button opens BookmarkAddAppConfirmDialogFragment only when the view model reports
 * changes, while the system back press goes to its own callback.
 */
package com.samsung.android.game.gamehome.app.bookmark.addApp

import androidx.fragment.app.seslSetPredictiveBackEnabled
import app.analytics.events.AddBookmarkEvents
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import bookmark.BookmarkAddAppCallback
import bookmark.BookmarkAddAppClickListener
import bookmark.BookmarkAddAppFragmentArgs
import bookmark.FunctionCallbackAdapter
import androidx.navigation.fragment.findNavController
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding2.BookmarkAddAppFragmentBinding
import javax.inject.Inject
import logging.Logger
import app.popup.applyHorizontalMargin
import app.bookmark2.LengthLimitTextWatcher
import app.util8.DeviceUtils2
import com.samsung.android.view.semSetRoundedCorners
import com.samsung.android.view.semSetRoundedCornerColor

@AndroidEntryPoint
class BookmarkAddAppFragment : HiltBookmarkAddAppFragment() {

    /**
     * The navigation arguments decide both the toolbar title and which initialize overload the
     * view model receives.
     */
    internal val args by navArgs<BookmarkAddAppFragmentArgs>()

    internal lateinit var binding: BookmarkAddAppFragmentBinding

    internal val viewModel: BookmarkAddAppViewModel by viewModels()

    @Inject
    lateinit var bigData: BigDataLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callback = BookmarkAddAppCallback(this, 0)
        // With the fragment as lifecycle owner the back handler is enabled only while the fragment
        // is at least started and is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this) { callback(null) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is replaced on every view creation, and reading it before onCreateView
        // throws because it is lateinit.
        binding = BookmarkAddAppFragmentBinding.inflateWithParent(inflater, container, false)

        (activity as? AppCompatActivity)?.let { activity ->
            activity.setSupportActionBar(binding.toolbar)
            activity.supportActionBar?.apply {
                setTitle(
                    if (args.isEditMode || args.isEditSelectMode) {
                        R.string.bookmark_app_edit_title
                    } else {
                        R.string.bookmark_app_add_title
                    }
                )
                setDisplayHomeAsUpEnabled(true)
            }
            // Without an options menu the home button click would not reach onOptionsItemSelected.
            setHasOptionsMenu(true)
        }

        binding.bottomBar.apply {
            cancelButton.setOnClickListener(BookmarkAddAppClickListener(this@BookmarkAddAppFragment, 0))
            saveButton.setOnClickListener(BookmarkAddAppClickListener(this@BookmarkAddAppFragment, 1))
        }

        binding.container.apply {
            // Rounded corners are applied only where isPlatformAtLeast10 holds; elsewhere the
            // container keeps its default corners.
            if (DeviceUtils2.isPlatformAtLeast10(context)) {
                semSetRoundedCornerColor(
                    0xF,
                    context.getColor(R.color.basic_round_and_bg_color)
                )
                semSetRoundedCorners(0xF)
            }

        }
        applyHorizontalMargin(binding.container, false)

        binding.image.apply {
            clipToOutline = true
            setOnClickListener(BookmarkAddAppClickListener(this@BookmarkAddAppFragment, 2))
        }

        binding.inputField.apply {
            addTextChangedListener(
                LengthLimitTextWatcher(
                    binding.inputLayout,
                    { },
                    this,
                    BookmarkAddAppCallback(this@BookmarkAddAppFragment, 1),
                    0
                )
            )
        }

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // hasChanges compares the inputs with the values recorded at initialize, so in add
                // mode any input other than an empty string counts as a change.
                val hasChanges = viewModel.hasChanges()

                if (hasChanges) {
                    // The keyboard is hidden and focus cleared before the dialog opens so the soft
                    // input does not stay over it.
                    val activity: Activity? = requireActivity()
                    if (activity == null) {
                        Logger.e("activity is null")
                    } else {
                        activity.currentFocus?.let { view ->
                            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                .hideSoftInputFromWindow(view.windowToken, 0)
                        }
                    }
                    binding.inputField.clearFocus()
                    BookmarkAddAppConfirmDialogFragment().show(
                        childFragmentManager,
                        BookmarkAddAppConfirmDialogFragment::class.simpleName
                    )
                } else {
                    // With nothing changed the screen closes at once and the up navigation is
                    // logged.
                    findNavController().navigateUp()
                    bigData.logEventWithoutDetail(AddBookmarkEvents.navigateUp)
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back from the background counts as another page open.
        bigData.logEventWithoutDetail(AddBookmarkEvents.pageOpen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)

        // Bound to viewLifecycleOwner, these observers are dropped with the view and do not pile
        // up when the view is recreated.
        viewModel.titleInput.observe(viewLifecycleOwner, FunctionCallbackAdapter(0, BookmarkAddAppCallback(this, 2)))
        viewModel.packageInput.observe(viewLifecycleOwner, FunctionCallbackAdapter(0, BookmarkAddAppCallback(this, 3)))
        viewModel.combinedInputs.observe(viewLifecycleOwner, FunctionCallbackAdapter(0, BookmarkAddAppCallback(this, 4)))
        viewModel.pendingState.observe(viewLifecycleOwner, FunctionCallbackAdapter(0, BookmarkAddAppCallback(this, 5)))

        // The view model ignores repeated initialize calls, so a recreated view keeps the user's
        // edits instead of resetting them to the arguments.
        if (!args.isEditMode && !args.isEditSelectMode) {
            viewModel.initialize(
                packageName = args.packageName,
                bookmarkName = args.bookmarkName
            )
        } else {
            viewModel.initialize(
                bookmarkId = args.editModeBookmarkId,
                packageName = args.packageName,
                bookmarkName = args.bookmarkName
            )
        }
    }
}
