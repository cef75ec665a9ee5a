/*
 * The screen state lives in the view model so that it survives recreation: the typed name, whether
 * the first-bind selection has already happened, and whether the unsaved-changes dialog was open,
 * which onCreate reopens. Each edit of the name field is copied into the view model, and the view
 * model's canSaveBookmarkItem drives whether the save item is enabled. A save starts only when the
 * name is not blank. Its outcome arrives as an Event, which either returns RESULT_OK and closes
 * the screen or shows a failure toast. Back with changes asks whether to save, discard or stay,
 * while cancel and Up close without asking.
 */
package com.samsung.android.game.gamehome.ui.bookmark.image

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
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
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.utility.ToastUtils
import com.samsung.android.game.gamehome.utility.lifecycle.Event
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Adds an image bookmark for the picked image (the intent's data): the image and a name, which
 * starts as the image's file name. Written for BookmarkAddActivity, which opens it with the
 * picker's URI; it saves through BookmarkImageViewModel, as BookmarkAppActivity does for apps.
 */
class BookmarkImageActivity : BaseActivity() {

    /**
     * Koin ties this view model to the activity, so it outlives configuration changes and carries
     * the state that onCreate restores.
     */
    private val viewModel: BookmarkImageViewModel by viewModel()

    private lateinit var inputTextView: TextInputEditText
    /**
     * Null until onCreate finds it in the bottom bar; the canSaveBookmarkItem observer writes
     * through it.
     */
    private var saveButton: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageUri = intent?.data
        // Without an image there is nothing to show, so the screen closes before any layout is
        // set.
        if (imageUri == null) {
            Logger.e("Invalid intent : $intent")
            finish()
            return
        }
        setContentView(R.layout.activity_bookmark_app)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setTitle(R.string.bookmark_image_add_title)
            setDisplayHomeAsUpEnabled(true)
        }
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_bar)
        saveButton = bottomNavigationView.menu.findItem(R.id.menu_save)
        // Other items return false and stay unselected. Cancel closes and logs without checking
        // for unsaved changes.
        bottomNavigationView.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.menu_cancel -> {
                    finish()
                    BigDataLogger.logEvent(BigDataEventCodes.Bookmark.cancel())
                }
                R.id.menu_save -> save()
                else -> return@setOnItemSelectedListener false
            }
            true
        }
        ViewUtils.applyNavigationBarPadding(findViewById(R.id.container))

        inputTextView = findViewById(R.id.input_field)
        // Each edit, length-limited by the helper, is copied into bookmarkName, which save() and
        // isBookmarkValueChanged read. The error callback here is empty.
        BookmarkNameEditTextHelper.setCharacterSizeLimiter(
            textInputEditText = inputTextView,
            textInputLayout = findViewById<TextInputLayout>(R.id.input_layout),
            onChangedText = { name -> viewModel.bookmarkName = name },
            onError = {}
        )

        // This runs before sourceImageUri and bookmarkName are read below, and before the
        // observers are attached.
        viewModel.initialize(this, imageUri)
        viewModel.canSaveBookmarkItem.observe(this) { saveButton?.isEnabled = it }
        viewModel.bookmarkSaveEvent.observe(this) { handleSaveResult(it) }

        findViewById<ImageView>(R.id.image).setImageURI(viewModel.sourceImageUri)
        // The name is restored from the view model, so after a rotation the field shows what was
        // typed.
        inputTextView.setText(viewModel.bookmarkName)
        // On the first bind only, the whole name is selected so that typing replaces it. The view
        // model's flag keeps a rotation from selecting it again.
        if (viewModel.isPageFirstBind) {
            inputTextView.requestFocus()
            inputTextView.setSelection(0, inputTextView.text?.length ?: 0)
            viewModel.isPageFirstBind = false
        }
        if (viewModel.isConfirmDialogShowing) {
            showUnsavedDialog()
        }
    }

    private fun handleSaveResult(result: Event<Boolean>) {
        val saved = result.getContentIfNotHandled() ?: return
        if (saved) {
            // The keyboard is hidden before finishing so it does not stay up once the screen
            // closes.
            ViewUtils.hideKeyboard(this)
            // RESULT_OK tells the opener that a bookmark was added. A failed save keeps the screen
            // open with a toast so the user can try again.
            setResult(RESULT_OK)
            finish()
        } else {
            ToastUtils.show(this, R.string.bookmark_image_add_toast_fail)
        }
    }

    private fun save() {
        // isBlank also rejects names made only of spaces; in that case a toast asks for a title
        // and nothing is saved.
        if (viewModel.bookmarkName.isBlank()) {
            ToastUtils.show(this, R.string.bookmark_common_toast_enter_title)
            return
        }
        // The outcome comes back later through bookmarkSaveEvent and is handled by
        // handleSaveResult.
        viewModel.saveBookmarkImage(viewModel.sourceImageUri)
    }

    /**
     * Save runs the same checked save() as the bottom bar, so a blank name still gets its toast.
     * Cancel only dismisses the dialog, and Discard closes the screen.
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
        // The flag is set after show(). The dismiss listener clears it whichever button closes the
        // dialog.
        viewModel.isConfirmDialogShowing = true
    }

    override fun onBackPressed() {
        // Only changes that the view model reports raise the dialog; otherwise back closes the
        // screen at once.
        if (viewModel.isBookmarkValueChanged()) {
            showUnsavedDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            // Up closes without the unsaved-changes check that back makes.
            BigDataLogger.logEvent(BigDataEventCodes.Bookmark.up())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        BigDataLogger.setCurrentScreen(this, BigDataEventCodes.Bookmark)
        BigDataLogger.logEvent(BigDataEventCodes.Bookmark.screen())
    }

    companion object {
        /**
         * The image goes in as the intent's data, which onCreate requires; without it the screen
         * closes at once.
         */
        fun createIntent(context: Context, imageUri: Uri): Intent {
            return Intent(context, BookmarkImageActivity::class.java).setData(imageUri)
        }
    }
}
