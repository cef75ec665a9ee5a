/*
 * No view model holds state here. Both fields are read only when save is pressed, then trimmed and
 * checked: the address first, then the name. A failing check shows its toast and saves nothing. A
 * valid pair becomes a web BookmarkItem written once through the task. A loading result is
 * skipped, success logs the save, hides the keyboard and returns RESULT_OK, and failure shows a
 * toast and leaves the screen open so the user can retry.
 */
package com.samsung.android.game.gamehome.ui.bookmark.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputEditText
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.bigdata.BigDataEventCodes
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import com.samsung.android.game.gamehome.domain.interactor.bookmark.AddOrUpdateBookmarkItemTask
import com.samsung.android.game.gamehome.ui.bookmark.BookmarkLogHelper
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.utility.ToastUtils

/**
 * Adds a web-page bookmark: an address and a name, saved through AddOrUpdateBookmarkItemTask as
 * the image and app screens save theirs. Written for BookmarkAddActivity, which opens it for a
 * result; the bottom bar's save and cancel buttons end it.
 */
class BookmarkWebPageActivity : BaseActivity() {

    /**
     * These fields are read only at save time, so whatever they hold then is what gets saved.
     */
    private lateinit var addressField: TextInputEditText
    private lateinit var nameField: TextInputEditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bookmark_add_web_fragment)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setTitle(R.string.bookmark_web_page_add_title)
            setDisplayHomeAsUpEnabled(true)
        }
        addressField = findViewById(R.id.input_field_address)
        nameField = findViewById(R.id.input_field_name)
        // Cancel closes without any unsaved-changes check and logs the cancel event.
        findViewById<View>(R.id.cancel_button).setOnClickListener {
            finish()
            BigDataLogger.logEvent(BigDataEventCodes.Bookmark.cancel())
        }
        findViewById<View>(R.id.save_button).setOnClickListener { save() }
    }

    private fun save() {
        // Trimming comes first, so a field holding only spaces counts as empty; orEmpty covers a
        // null Editable.
        val address = addressField.text?.toString()?.trim().orEmpty()
        val name = nameField.text?.toString()?.trim().orEmpty()
        if (address.isEmpty()) {
            ToastUtils.show(this, R.string.bookmark_web_page_toast_enter_address)
            return
        }
        if (name.isEmpty()) {
            ToastUtils.show(this, R.string.bookmark_common_toast_enter_title)
            return
        }
        val item = BookmarkItem.createWebItem(name, address, null)
        // Loading updates are skipped, and the next result decides between success and failure.
        AddOrUpdateBookmarkItemTask(item).observeResultOnce {
            if (it.isLoading()) return@observeResultOnce
            if (it.isSuccess()) {
                // The save is logged only on success, using the item that was written.
                with(BookmarkLogHelper) { item.logSaveEvent(LogData.AddBookmark.save) }
                ViewUtils.hideKeyboard(this)
                setResult(RESULT_OK)
                finish()
            } else {
                ToastUtils.show(this, R.string.bookmark_web_page_add_toast_fail)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up closes just as cancel does, but logs the up event instead.
            finish()
            BigDataLogger.logEvent(BigDataEventCodes.Bookmark.up())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the screen logs the screen view again.
        BigDataLogger.setCurrentScreen(this, BigDataEventCodes.Bookmark)
        BigDataLogger.logEvent(BigDataEventCodes.Bookmark.screen())
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, BookmarkWebPageActivity::class.java)
    }
}
