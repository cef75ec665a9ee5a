/*
 * Lets the user add a web bookmark or edit an existing one, using an address field and a name
 * field backed by BookmarkAddWebViewModel. Each text change is posted into the view model's
 * address and name live data. The observers registered in onViewCreated write values coming back
 * into the fields only when they differ from the current text, which stops edits from echoing back
 * on themselves. Save goes through the view model, and its result event either closes the screen
 * with a fragment result or shows a failure toast. The up button and the back key leave at once
 * when nothing changed; otherwise they open a confirm dialog.
 */
package com.samsung.android.game.gamehome.app.bookmark.addWeb

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import app.ui.binding2.BookmarkAddWebFragmentBinding
import app.util8.DeviceUtils2
import logging.AppLog
import app.flow.switching.SettingsRepositoryOps
import app.bookmark2.LengthLimitTextWatcher
import app.popup.applyHorizontalMargin
import javax.inject.Inject
import com.samsung.android.view.semSetRoundedCorners
import com.samsung.android.view.semSetRoundedCornerColor

class BookmarkAddWebFragment : Hilt_BookmarkAddWebFragment() {

    /**
     * isEditMode picks the toolbar title and whether initialize or setInitialValues runs.
     * isInAppDeeplink decides, at every exit, between finishing the activity and navigating within
     * the graph.
     */
    val navArgs: BookmarkAddWebFragmentArgs by navArgs()
    val viewModel: BookmarkAddWebViewModel by viewModels()

    /**
     * Assigned in onCreateView, so any use must come after the view is created.
     */
    lateinit var binding: BookmarkAddWebFragmentBinding

    @Inject
    lateinit var settingProvider: SettingsRepositoryOps

    @Inject lateinit var bigData: BigData

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BookmarkAddWebFragmentBinding.inflateWithAttach(inflater, container, false)

        (activity as? AppCompatActivity)?.let { activity ->
            activity.setSupportActionBar(binding.toolbar)
            activity.supportActionBar?.let {
                it.setTitle(
                    if (navArgs.isEditMode) R.string.bookmark_web_page_edit_title
                    else R.string.bookmark_web_page_add_title
                )
                it.setDisplayHomeAsUpEnabled(true)
            }
            // Registered only when the host is an AppCompatActivity; this is what lets
            // onOptionsItemSelected receive the home item.
            setHasOptionsMenu(true)
        }

        binding.bottomBar.apply {
            cancelButton.setOnClickListener {
                // Cancel leaves without consulting hasChanges, unlike the up button and the back
                // key, so edits are dropped without a dialog.
                if (navArgs.isInAppDeeplink) activity?.finish() else findNavController().navigateUp()
                bigData.trackEvent(BigDataEvents.AddBookmarkScreen.cancel)
            }
            // The outcome arrives later through the getSaveBookmarkResultLiveData observer, not
            // from this call.
            saveButton.setOnClickListener { viewModel.onSaveClicked() }
        }

        binding.container.run {
            val context = context
            // Rounded corners are applied only when DeviceUtils2 accepts the platform; otherwise
            // the container keeps its default shape.
            if (DeviceUtils2.isPlatformAtLeast10(context)) {
                semSetRoundedCornerColor(
                    15,
                    context.getColor(R.color.basic_round_and_bg_color)
                )
                semSetRoundedCorners(15)
            }
        }

        binding.container.applyHorizontalMargin(false)

        binding.inputFieldAddress.run {
            // A title is fetched only when the address loses focus with a non-blank address and a
            // still-blank title; the title observer hides the progress bar and restores the hint.
            setOnFocusChangeListener { _, hasFocus ->
                val url = viewModel.getWebAdr()
                if (!hasFocus && url.isNotBlank() && viewModel.getBookmarkName().isBlank()) {
                    binding.inputFieldName.clearFocus()
                    binding.progressBarName.root.visibility = View.VISIBLE
                    // The hint stays empty while the title loads, until the name observer next
                    // fires and restores it.
                    binding.inputFieldName.setHint("")
                    viewModel.loadWebPageTitle(url)
                }
            }
            // Every change posts the text to webAdrLiveData. When the observer receives it, the
            // field already holds that text, so contentEquals matches and setText is skipped,
            // which avoids an endless loop.
            addTextChangedListener(
                LengthLimitTextWatcher(
                    binding.inputLayoutAddress, { }, this, { url ->
                        viewModel.webAdrLiveData.postValue(url as String)
                    }, 0
                )
            )
        }
        binding.inputFieldName.run {
            // Works like the address watcher, but feeds bookmarkNameLiveData.
            addTextChangedListener(
                LengthLimitTextWatcher(
                    binding.inputLayoutName, { }, this, { title ->
                        viewModel.bookmarkNameLiveData.postValue(title as String)
                    }, 0
                )
            )
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)

        // Focus the address field when a new bookmark is being added.
        if (savedInstanceState == null && !navArgs.isEditMode) focusAddressField()

        viewModel.webAdrLiveData.observe(viewLifecycleOwner) { webUrl ->
            // A blank URL is ignored; the text is replaced only when it differs.
            if (!webUrl.isNullOrBlank()) {
                binding.inputFieldAddress.text?.let { editable ->
                    if (!editable.contentEquals(webUrl)) {
                        binding.inputFieldAddress.setText(webUrl)
                        focusAddressField()
                    }
                }
            }
        }
        // Any emission ends the loading state started by the address focus listener. A blank value
        // keeps the current text but still moves focus to the name field.
        viewModel.bookmarkNameLiveData.observe(viewLifecycleOwner) { titleStr ->
            if (!titleStr.isNullOrBlank()) {
                binding.inputFieldName.text?.let { editable ->
                    if (!editable.contentEquals(titleStr)) {
                        binding.inputFieldName.setText(titleStr)
                        focusNameField()
                    }
                }
            } else {
                focusNameField()
            }
            binding.progressBarName.root.visibility = View.GONE
            binding.inputFieldName.setHint(R.string.bookmark_common_name_text_field_hint)
        }
        // The view model alone decides when saving is allowed; the button only mirrors that value.
        viewModel.getSaveEnableLiveData().observe(viewLifecycleOwner) { enable ->
            binding.bottomBar.saveButton.isEnabled = enable
        }

        // getContentIfNotHandled returns null for an event already consumed, and the null branch
        // ignores it. This stops the toast or navigation from repeating when the view re-observes
        // the result.
        viewModel.getSaveBookmarkResultLiveData().observe(viewLifecycleOwner) { event ->
            when (event.getContentIfNotHandled()) {
                // Success: hide the keyboard, report "Updated" to the list, and return to it.
                true -> {
                    activity?.currentFocus?.let { focusedView ->
                        val imm = focusedView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
                    }
                    // Set before leaving, so a listener registered on the parent fragment manager
                    // under this key can read the flag. popBackStack with false keeps
                    // BookmarkListFragment and removes only the screens above it.
                    parentFragmentManager.setFragmentResult("1075", android.os.Bundle().apply { putBoolean("Updated", true) })
                    if (navArgs.isInAppDeeplink) activity?.finish()
                    else findNavController().popBackStack(R.id.BookmarkListFragment, false)
                }
                false -> com.samsung.android.game.gamehome.utility.ToastHelper.showToast(
                    requireContext(), R.string.bookmark_web_page_add_toast_fail
                )
                null -> {}
            }
        }

        // Edit mode hands the stored bookmark id to the view model. Add mode passes the navigation
        // arguments instead. In both cases the observers above copy whatever the view model
        // publishes into the fields.
        if (navArgs.isEditMode) {
            viewModel.initialize(navArgs.editModeBookmarkId)
        } else {
            val url = navArgs.webAdr
            val title = navArgs.bookmarkName
            // The view model outlives configuration changes, so this flag makes the prefill from
            // navigation arguments run once; otherwise a rotation would overwrite the user's edits
            // with the original arguments.
            // Blank title or URL arguments are skipped; the view model takes them once.
            viewModel.setInitialValues(url, title)
        }
    }

    /**
     * Selecting the whole text means the next keystroke replaces it. SHOW_IMPLICIT asks for the
     * keyboard without forcing it. focusAddressField does the same for the address field.
     */
    fun focusNameField() {
        binding.inputFieldName.run {
            requestFocus()
            setSelection(0, text?.length ?: 0)
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun focusAddressField() {
        binding.inputFieldAddress.run {
            requestFocus()
            setSelection(0, text?.length ?: 0)
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Only the up path hides the keyboard before the dialog; the back callback in
                // onCreate goes straight to showExitConfirmDialog.
                if (viewModel.hasChanges()) {
                    val currentActivity: Activity? = requireActivity()
                    if (currentActivity == null) {
                        AppLog.error("activity is null")
                    } else {
                        currentActivity.currentFocus?.let { focusedView ->
                            val imm = currentActivity.getSystemService(
                                Context.INPUT_METHOD_SERVICE
                            ) as InputMethodManager
                            imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
                        }
                    }
                    // Clearing focus from the address field fires its focus listener. With a
                    // non-blank address and a blank name, that starts a title fetch while the
                    // dialog is open.
                    binding.inputFieldName.clearFocus()
                    binding.inputFieldAddress.clearFocus()
                    showExitConfirmDialog()
                } else {
                    if (navArgs.isInAppDeeplink) {
                        activity?.finish()
                    } else {
                        findNavController().navigateUp()
                    }
                    // Recorded only on a direct exit, not when the confirm dialog is shown.
                    bigData.trackEvent(BigDataEvents.AddBookmarkScreen.navigateUp)
                }
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * The dialog receives isInAppDeeplink under "is_in_app_deep_link". It is shown on this
     * fragment's child fragment manager, tagged with its class name.
     */
    fun showExitConfirmDialog() {
        val isDeepLinkFromInApp = navArgs.isInAppDeeplink
        Bundle().apply {
            putBoolean("is_in_app_deep_link", isDeepLinkFromInApp)
        }.let {
            BookmarkAddWebConfirmDialogFragment().apply {
                arguments = it
            }.show(
                this@BookmarkAddWebFragment.childFragmentManager,
                BookmarkAddWebConfirmDialogFragment::class.simpleName
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment as lifecycle owner, so it intercepts back only while the fragment
        // is started and is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this
        ) {
            // Leave at once only when nothing changed; any edit brings up the confirm dialog.
            if (!viewModel.hasChanges()) {
                if (navArgs.isInAppDeeplink) activity?.finish() else findNavController().navigateUp()
            } else {
                showExitConfirmDialog()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 5339 is handled, and only while a context is attached.
        if (requestCode == 5339 &&
            context != null
        ) {
            val repository = settingProvider as GameLauncherSettingRepositoryImpl
            // Leave the screen when the privacy notice is still unread after returning.
            if (repository.getPpReadVersion() <= 0) {
                findNavController().navigateUp()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Recorded on every resume, including each return from another activity, not only on the
        // first open.
        bigData.trackEvent(BigDataEvents.AddBookmarkScreen.pageOpen)
    }
}
