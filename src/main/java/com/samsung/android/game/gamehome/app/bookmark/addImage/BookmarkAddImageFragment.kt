/*
 * Shows a screen where the user names an image and saves it as a bookmark, either adding a new one
 * from an image URI passed in the navigation args or editing a stored bookmark by id. User input
 * goes into BookmarkAddImageViewModel: name edits, a picked image and save taps. The fragment
 * mirrors that model's LiveData back into the views: the image, the name, whether the save button
 * is enabled, and a progress overlay. Storage permission gates both the first image load and
 * saving; a denial opens a dialog that leads to the app's settings, while a grant resumes the load
 * or the save, chosen by request code. Leaving with unsaved changes, by toolbar up or by back,
 * shows a confirm dialog instead of navigating.
 */
package com.samsung.android.game.gamehome.app.bookmark.addImage

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.bookmark2.LengthLimitTextWatcher
import com.google.android.material.snackbar.Snackbar
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding2.BookmarkAddImageFragmentBinding
import logging.Logger
import app.flow.switching.SettingsRepositoryOps
import app.popup.applyHorizontalMargin
import app.util8.ClickThrottle
import app.util8.DeviceUtils2
import app.util8.TestUtils
import app.util8.Utils
import javax.inject.Inject
import com.samsung.android.view.semSetRoundedCorners
import com.samsung.android.view.semSetRoundedCornerColor

@AndroidEntryPoint
class BookmarkAddImageFragment : HiltBookmarkAddImageFragment() {

    /**
     * Carries imageUri for add mode, plus isEditMode and editModeBookmarkId for editing an
     * existing bookmark.
     */
    private val args by navArgs<BookmarkAddImageFragmentArgs>()

    private val viewModel: BookmarkAddImageViewModel by viewModels()

    /**
     * One throttle instance is shared by the cancel and save buttons.
     */
    private val disposables = ClickThrottle()

    @Inject
    lateinit var bigData: BigData

    @Inject
    lateinit var settingProvider: SettingsRepositoryOps
    /**
     * Registered in onCreate; a successful pick writes the chosen image's URI into the view model.
     */
    private lateinit var imagePickerLauncher: ActivityResultLauncher<Intent>
    /**
     * Created in onCreateView; showFailToast checks whether it is initialized because it can run
     * before the view exists.
     */
    private lateinit var binding: BookmarkAddImageFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BookmarkAddImageFragmentBinding.inflateAttached(inflater, container, false)
        val activity = activity

        // The toolbar becomes the action bar only when the host is an AppCompatActivity, and its
        // title depends on whether a bookmark is being edited.
        if (activity is AppCompatActivity) {
            activity.setSupportActionBar(binding.toolbar)
            activity.supportActionBar?.apply {
                if (args.isEditMode) {
                    setTitle(R.string.bookmark_image_edit_title)
                } else {
                    setTitle(R.string.bookmark_image_add_title)
                }
                setDisplayHomeAsUpEnabled(true)
            }

            binding.apply {
                // Needed so that the toolbar's up item reaches onOptionsItemSelected.
                setHasOptionsMenu(true)
            }
        }

        binding.bottomBar.apply {
            // Cancel navigates up at once, without the unsaved-changes dialog that back and up
            // show.
            cancelButton.setOnClickListener {
                //for double click prevention
                if (!disposables.isThrottled()) {
                    findNavController().navigateUp()
                }
            }
            // The view model validates the input and may report missing permission through
            // eventLiveData instead of saving.
            saveButton.setOnClickListener {
                //for double click prevention
                if (!disposables.isThrottled()) {
                    viewModel.save()
                }
            }
        }

        val scrollView = binding.scrollView
        if (DeviceUtils2.isPlatformAtLeast10(scrollView.context)) {
            scrollView.semSetRoundedCornerColor(
                15,
                scrollView.context.getColor(R.color.basic_round_and_bg_color)
            )
            scrollView.semSetRoundedCorners(15)
        }
        applyHorizontalMargin(binding.scrollView, false)

        binding.image.apply {
            // Clips the image to its outline shape; tapping it lets the user replace the image.
            clipToOutline = true
            setOnClickListener {
                openImagePicker()
            }
        }
        // When the watcher calls its first callback, the toast text depends on whether the field
        // is empty. The second callback pushes each text change into nameLiveData, which also
        // recomputes canSaveLiveData in the view model.
        binding.inputField.addTextChangedListener(
            LengthLimitTextWatcher(
                binding.inputLayout,
                { _ ->
                    val editText = binding.inputField
                    if (editText.text.isNullOrEmpty()) {
                        TestUtils.showToast(
                            editText.context,
                            R.string.bookmark_maxinputlength_short_toast_msg
                        )
                    } else {
                        TestUtils.showToast(
                            editText.context,
                            R.string.rename_maxinputlength_toast_msg
                        )
                    }
                },
                binding.inputField,
                { name ->
                    viewModel.nameLiveData.value = name.toString()
                },
                0
            )
        )

        return binding.root
    }

    /**
     * Picks from external image storage; only a RESULT_OK result carrying a data URI replaces the
     * image, and a cancelled pick leaves it unchanged.
     */
    private fun openImagePicker() {
        imagePickerLauncher.launch(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // With unsaved changes, the keyboard is hidden and focus cleared before the confirm
            // dialog opens. Otherwise the screen closes, and only this up path logs the navigateUp
            // event; the back path does not.
            if (viewModel.hasChanges()) {
                val activity: Activity? = requireActivity()
                if (activity == null) {
                    Logger.error(
                        "activity is null"
                    )
                } else {
                    activity.currentFocus?.let {
                        activity.getSystemService(
                            Context.INPUT_METHOD_SERVICE
                        ).let { inputMethodManager ->
                            (inputMethodManager as InputMethodManager)
                                .hideSoftInputFromWindow(it.windowToken, 0)
                        }
                    }
                }
                binding.inputField.clearFocus()
                BookmarkAddImageConfirmDialogFragment().show(childFragmentManager, BookmarkAddImageConfirmDialogFragment::class.simpleName)
            } else {
                findNavController().navigateUp()
                bigData.trackEvent(BigDataEvents.AddBookmarkScreen.navigateUp)
            }
            // Returning true marks the up item as handled.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Add mode needs a real image URI, while edit mode loads its image by id. With Uri.EMPTY
        // in add mode, the screen shows a failure snackbar and leaves before the picker or the
        // back callback is registered.
        if (args.imageUri == Uri.EMPTY && !args.isEditMode) {
            Logger.error("Invalid intent : ${args.imageUri}")
            showFailToast()
            findNavController().navigateUp()
            return
        }
        // Activity result launchers must be registered before the fragment is started, which is
        // why this happens in onCreate rather than on first use.
        imagePickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.let { viewModel.imageUriLiveData.value = it }
            }
        }

        // Passing this as the owner ties the callback to the fragment's lifecycle, so it stops
        // intercepting back once the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            binding.inputField.clearFocus()
            if (viewModel.hasChanges()) {
                BookmarkAddImageConfirmDialogFragment().show(childFragmentManager, BookmarkAddImageConfirmDialogFragment::class.simpleName)
            } else {
                findNavController().navigateUp()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //for SESL predictive back animation
        seslSetPredictiveBackEnabled(true)

        viewModel.apply {
            // Observers use viewLifecycleOwner so they are dropped with the view and re-attached
            // when the view is recreated.
            imageUriLiveData.observe(viewLifecycleOwner) { uri ->
                binding.image.setImageURI(uri)
            }
            // setText would fire the length watcher, which writes nameLiveData again. Skipping
            // identical text breaks that loop and keeps the cursor where the user left it.
            nameLiveData.observe(
                viewLifecycleOwner
            ) { name ->
                if (binding.inputField.text?.toString() != name) {
                    binding.inputField.setText(name)
                }
            }

            canSaveLiveData.observe(
                viewLifecycleOwner
            ) { canSave -> binding.bottomBar.saveButton.isEnabled = canSave }

            loadingLiveData.observe(
                viewLifecycleOwner
            ) { isLoading ->
                binding.progressLayout.isVisible = isLoading
            }

            // A non-null take() means save found the storage permission missing. Granting it
            // re-runs save through REQUEST_CODE_SAVE_IMAGE.
            eventLiveData.observe(viewLifecycleOwner) { event ->
                if (event.take() != null) requestPermissions(BookmarkImageHelper.requiredPermissions, REQUEST_CODE_SAVE_IMAGE)
            }

            //미디어 열기 권한을 확인한 뒤 이미지 BookmarkAddImageFragment에 표시함
            if (args.isEditMode) {
                // Edit mode loads the stored bookmark and needs no permission here. Add mode
                // checks only the first required permission before loading.
                val bookmarkId = args.editModeBookmarkId
                viewModel.initialize(bookmarkId)
            } else {
                val permissions = BookmarkImageHelper.requiredPermissions
                if (requireContext().checkSelfPermission(permissions[0])
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    // The receiver here is the view model, so this calls its loadImage with the
                    // image from the navigation args.
                    loadImage(args.imageUri)
                } else {
                    requestPermissions(permissions, REQUEST_CODE_GALLERY)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs on every resume, including returns from the image picker or the settings screen.
        bigData.trackEvent(BigDataEvents.AddBookmarkScreen.pageOpen)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val context = context ?: return
        when (requestCode) {
            5339 -> {
                // Only this request code is handled. The screen stays open if any of these
                // settings conditions holds, and otherwise navigates up.
                if (!settingProvider.run {
                        isLduMode() || isRduMode() || getPpReadVersion() > 0
                    }
                ) {
                    findNavController().navigateUp()
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val activityPermissions = BookmarkImageHelper.requiredPermissions
        // Each bookmark permission is matched to its result by its position in the returned array,
        // and permissions that were not in the request are skipped. An empty result means the
        // request was interrupted, so nothing is done.
        if (grantResults.isEmpty()) return
        // Example: required [A, B], returned permissions [B] and grantResults [GRANTED] give
        // indices [-1, 0], then [0], then [GRANTED], so the request counts as fully granted.
        val grantResult = activityPermissions.map {
            permissions.indexOf(it)
        }.filter { index ->
            index != -1
        }.map { index ->
            grantResults[index]
        }
        // A single denial is enough to show the dialog with the storage icon and group label. Its
        // positive button opens this app's details page in system settings. The pending load or
        // save is not retried afterwards.
        if (grantResult.contains(PackageManager.PERMISSION_DENIED)) {
            val context = context
            if (context == null) {
                Logger.error("fragment doesn't have context")
                return
            }
            val dialogView = layoutInflater.inflate(R.layout.view_bookmark_image_permission, null)
            dialogView.apply {
                findViewById<ImageView>(R.id.permission_icon).apply {
                    Utils.getStoragePermissionIcon(context).also { setImageDrawable(it) }
                }
                findViewById<TextView>(R.id.permission_name).apply {
                    Utils.getPermissionGroupLabelRes(context, Manifest.permission_group.STORAGE)
                        .also { setText(it) }
                }
            }
            AlertDialog.Builder(context)
                .setView(dialogView)
                .setMessage(R.string.bookmark_image_request_permission_message)
                .setPositiveButton(R.string.settings_top_title) { _, _ ->
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)
                        )
                    )
                }
                .setNegativeButton(R.string.button_cancel) { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
            return
        } else {
            // With every matched permission granted, the request code decides whether to load the
            // image from the args or to run the save again.
            when (requestCode) {
                REQUEST_CODE_GALLERY -> {
                    viewModel.loadImage(args.imageUri)
                }
                REQUEST_CODE_SAVE_IMAGE -> {
                    viewModel.save()
                }
            }
        }
    }

    private fun showFailToast() {
        // the binding does not exist yet when called from onCreate
        val rootView = if (::binding.isInitialized) {
            binding.bottomBar.root
        } else {
            requireActivity().findViewById<View>(android.R.id.content)
        }
        val message = rootView.context.getString(R.string.bookmark_image_add_toast_fail)
        // The snackbar's own text view is looked up so its message can be centred.
        Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).apply {
            val textView = view.findViewById<TextView>(R.id.snackbar_text)
            textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            textView.gravity = Gravity.CENTER
            show()
        }
    }

    /**
     * These codes tell the gallery-load permission request apart from the save permission request
     * in onRequestPermissionsResult.
     */
    private companion object {
        const val REQUEST_CODE_GALLERY = 0x074F
        const val REQUEST_CODE_SAVE_IMAGE = 0x0748
    }
}
