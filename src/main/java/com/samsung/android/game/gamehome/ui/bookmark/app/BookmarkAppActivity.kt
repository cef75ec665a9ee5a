/*
 * Lets the user name an app bookmark, either creating one for a package name or editing an
 * existing one by bookmark id. The mode depends only on whether the intent carries a bookmark id
 * other than -1. Text edits are written into BookmarkAppViewModel, and three observed streams from
 * it drive the save button's enabled state, the outcome of a save and the outcome of loading an
 * existing bookmark. Flags held in the view model (first bind, confirm dialog showing) carry UI
 * state across recreation. Save, cancel, up, discard and a failed load each end by finishing.
 */
package com.samsung.android.game.gamehome.ui.bookmark.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.bigdata.BigDataEventCodes
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.ui.bookmark.BookmarkNameEditTextHelper
import com.samsung.android.game.gamehome.ui.bookmark.app.select.BookmarkAppSelectActivity
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.utility.DeviceInfo
import com.samsung.android.game.gamehome.utility.ToastUtils
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import com.samsung.android.game.gamehome.utility.lifecycle.Event
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.samsung.android.view.semSetRoundedCorners
import com.samsung.android.view.semSetRoundedCornerColor

class BookmarkAppActivity : BaseActivity() {

    /**
     * Obtained through Koin's viewModel(), so it outlives configuration changes; this is why the
     * first-bind and dialog flags live there rather than in activity fields.
     */
    private val viewModel: BookmarkAppViewModel by viewModel()

    /**
     * These lateinit views are assigned in setupBottomBar and setupViews, so anything that touches
     * them must run after those calls.
     */
    private lateinit var imageView: ImageView
    private lateinit var inputTextView: TextInputEditText
    private lateinit var saveButton: MenuItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A launch is accepted when it has a package name extra or a bookmark id; an intent with
        // neither finishes before setContentView, so none of the lateinit views are ever touched.
        val hasIntent = intent?.getPackageName() != null || isEditMode(intent)
        if (!hasIntent) {
            Logger.e("Invalid intent : $intent")
            finish()
            return
        }

        setContentView(R.layout.activity_bookmark_app)

        setupToolbar()
        setupBottomBar()
        setupViews()
        // Must follow setupBottomBar and setupViews, because its observers write to saveButton and
        // its load callback binds inputTextView.
        loadBookmark()
        // Binds whatever the view model holds now; in edit mode the loaded values are bound again
        // when bookmarkLoadEvent reports success.
        bindBookmark()

        // Focus and selection happen only on the first creation, not after recreation; in edit
        // mode they wait for handleBookmarkLoaded instead.
        if (viewModel.isPageFirstBind) {
            if (!isEditMode(intent)) {
                focusAndSelectName()
            }
            viewModel.isPageFirstBind = false
        }

        // Reopens the unsaved-changes dialog if it was open before the activity was recreated.
        if (viewModel.isConfirmDialogShowing) {
            showUnsavedDialog()
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            val titleRes = if (isEditMode(intent)) R.string.bookmark_app_edit_title else R.string.bookmark_app_add_title
            setTitle(titleRes)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun setupBottomBar() {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_bar)
        saveButton = bottomNavigationView.menu.findItem(R.id.menu_save)
        bottomNavigationView.setOnItemSelectedListener { onBottomItemSelected(it) }
    }

    /**
     * Returns true for cancel and save to mark the item handled, and false for any other id;
     * cancel finishes without the unsaved-changes prompt that back shows.
     */
    private fun onBottomItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.menu_cancel -> {
                finish()
                BigDataLogger.logEvent(BigDataEventCodes.Bookmark.cancel())
            }
            R.id.menu_save -> save()
            else -> return false
        }
        return true
    }

    private fun setupViews() {
        val container = findViewById<View>(R.id.container)
        // Rounded corners are applied only on devices that DeviceInfo reports as having them.
        if (DeviceInfo.hasRoundedCorners(this)) {
            container.semSetRoundedCornerColor(15, getColor(R.color.basic_round_and_bg_color))
            container.semSetRoundedCorners(15)
        }
        ViewUtils.applyNavigationBarPadding(container)

        imageView = findViewById<ImageView>(R.id.image).apply {
            clipToOutline = true
            // Tapping the icon opens the app picker so a different app can be chosen.
            setOnClickListener { launchAppSelect() }
        }

        inputTextView = findViewById(R.id.input_field)
        val inputLayout = findViewById<TextInputLayout>(R.id.input_layout)
        // Each text change is written to viewModel.bookmarkName, which save() checks and
        // bindBookmark reads back after recreation.
        BookmarkNameEditTextHelper.setCharacterSizeLimiter(
            textInputEditText = inputTextView,
            textInputLayout = inputLayout,
            onChangedText = { name -> viewModel.bookmarkName = name },
            onError = {}
        )
    }

    private fun launchAppSelect() {
        val selectIntent = Intent(this, BookmarkAppSelectActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        // The picker's result comes back under REQ_APP_SELECT.
        startActivityForResult(selectIntent, REQ_APP_SELECT)
    }

    /**
     * Edit mode loads by id; add mode starts from the package name extra, or an empty string if it
     * is absent, though onCreate only gets here when one of the two is present.
     */
    private fun loadBookmark() {
        if (isEditMode(intent)) {
            viewModel.initializeAsEditMode(this, intent.getBookmarkId())
        } else {
            viewModel.initialize(this, intent?.getPackageName().orEmpty())
        }

        // The observers are bound to this activity's lifecycle, so each recreation registers them
        // again on the same view model.
        viewModel.canSaveBookmarkItem.observe(this) { updateSaveButton(it) }
        viewModel.bookmarkSaveEvent.observe(this) { handleSaveResult(this, it) }
        viewModel.bookmarkLoadEvent.observe(this) { handleBookmarkLoaded(it) }
    }

    private fun updateSaveButton(canSave: Boolean) {
        saveButton.isEnabled = canSave
    }

    /**
     * A null content stops handling here. On success the toast depends on the mode, and RESULT_OK
     * is set before finishing so a caller that started this screen for a result sees the success;
     * on failure only a toast is shown and the screen stays open for another try.
     */
    private fun handleSaveResult(activity: BaseActivity, result: Event<Boolean>) {
        val saved = result.getContentIfNotHandled() ?: return
        if (saved) {
            val messageRes = if (isEditMode(intent)) {
                R.string.bookmark_common_edit_toast_success
            } else {
                R.string.bookmark_app_add_toast_success
            }
            ToastUtils.show(activity, messageRes)
            ViewUtils.hideKeyboard(activity)
            setResult(RESULT_OK)
            finish()
        } else {
            ToastUtils.show(activity, R.string.bookmark_app_add_toast_fail)
        }
    }

    /**
     * A failed load finishes the screen, since there is no bookmark to edit.
     */
    private fun handleBookmarkLoaded(result: Event<Boolean>) {
        val loaded = result.getContentIfNotHandled() ?: return
        if (loaded) {
            bindBookmark()
            focusAndSelectName()
        } else {
            Logger.e("Failed to load bookmark with bookmark id : " + intent.getBookmarkId())
            finish()
        }
    }

    private fun bindBookmark() {
        inputTextView.setText(viewModel.bookmarkName)
        ImageLoader.loadAppIcon(imageView, viewModel.appPackageName)
    }

    private fun focusAndSelectName() {
        inputTextView.requestFocus()
        // Selects the whole name so that typing replaces it; for "Maps" the range is 0 to 4, and
        // null text gives 0 to 0.
        inputTextView.setSelection(0, inputTextView.text?.length ?: 0)
    }

    /**
     * Discard finishes, Cancel only closes the dialog, and Save calls save(), which can still stop
     * at the blank-name check and leave the screen open.
     */
    private fun showUnsavedDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.save_or_discard_dialog_description)
            .setNegativeButton(R.string.button_discard) { _, _ ->
                finish()
                BigDataLogger.logEvent(BigDataEventCodes.Bookmark.unsavedDialog(), "Discard")
            }
            .setNeutralButton(R.string.button_cancel) { dialog, _ ->
                dialog.dismiss()
                BigDataLogger.logEvent(BigDataEventCodes.Bookmark.unsavedDialog(), "Cancel")
            }
            .setPositiveButton(R.string.button_save) { _, _ ->
                save()
                BigDataLogger.logEvent(BigDataEventCodes.Bookmark.unsavedDialog(), "Save")
            }
            .setOnDismissListener { viewModel.isConfirmDialogShowing = false }
            .create()
            .show()
        // Remembered so the dialog is shown again after recreation
        viewModel.isConfirmDialogShowing = true
    }

    /**
     * isBlank rejects both "" and "   ". The save itself only starts here; its outcome is handled
     * in handleSaveResult when bookmarkSaveEvent fires.
     */
    private fun save() {
        if (viewModel.bookmarkName.isBlank()) {
            ToastUtils.show(this, R.string.bookmark_common_toast_enter_title)
            return
        }
        if (isEditMode(intent)) {
            viewModel.editBookmarkApp(intent.getBookmarkId())
        } else {
            viewModel.saveBookmarkApp()
        }
    }

    /**
     * The prompt appears only when the view model reports a changed value; otherwise back behaves
     * normally.
     */
    override fun onBackPressed() {
        if (viewModel.isBookmarkValueChanged()) {
            showUnsavedDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            BigDataLogger.logEvent(BigDataEventCodes.Bookmark.up())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The screen is set and logged on every resume, including returning from the app picker.
     */
    override fun onResume() {
        super.onResume()
        BigDataLogger.setCurrentScreen(this, BigDataEventCodes.Bookmark)
        BigDataLogger.logEvent(BigDataEventCodes.Bookmark.screen())
    }

    companion object {
        private const val EXTRA_BOOKMARK_ID = "bookmark_id"
        private const val EXTRA_PACKAGE_NAME = "package_name"
        private const val REQ_APP_SELECT = 1075

        /**
         * Intent for add mode: it has a package name and no bookmark id.
         */
        fun createPackageIntent(context: Context, packageName: String): Intent {
            return Intent(context, BookmarkAppActivity::class.java)
                .putExtra(EXTRA_PACKAGE_NAME, packageName)
        }

        /**
         * Intent for edit mode: isEditMode becomes true for any id other than -1.
         */
        fun createBookmarkIntent(context: Context, bookmarkId: Long): Intent {
            return Intent(context, BookmarkAppActivity::class.java)
                .putExtra(EXTRA_BOOKMARK_ID, bookmarkId)
        }

        private fun Intent.getBookmarkId(): Long {
            return getLongExtra(EXTRA_BOOKMARK_ID, -1L)
        }

        private fun Intent.getPackageName(): String? {
            return getStringExtra(EXTRA_PACKAGE_NAME)
        }

        /**
         * -1 is the missing-id value: createBookmarkIntent(ctx, 7) gives edit mode, while
         * createPackageIntent has no id extra, so it reads -1 and gives add mode; a null intent
         * also gives add mode.
         */
        private fun isEditMode(intent: Intent?): Boolean {
            return (intent?.getBookmarkId() ?: -1L) != -1L
        }
    }
}
