/*
 * Shows a list of three bookmark kinds (web page, image, app shortcut) separated by subheader
 * rows, and starts the matching flow when one is tapped. The web page and app kinds open their
 * screens directly under REQ_BOOKMARK. The image kind first opens the gallery picker under
 * REQ_IMAGE, then passes the picked URI to the image bookmark screen under REQ_BOOKMARK. When any
 * REQ_BOOKMARK screen returns RESULT_OK this activity finishes, so a completed bookmark also
 * closes this list. Type choices and the up button are logged through BigDataLogger.
 */
package com.samsung.android.game.gamehome.ui.bookmark.add

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.bigdata.BigDataEventCodes
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.data.type.BookmarkType
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader as BasicItem
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheaderViewBinder as BasicItemBinder
import com.samsung.android.game.gamehome.ui.bookmark.BookmarkLogHelper
import com.samsung.android.game.gamehome.ui.bookmark.app.select.BookmarkAppSelectActivity
import com.samsung.android.game.gamehome.ui.bookmark.image.BookmarkImageActivity
import com.samsung.android.game.gamehome.ui.bookmark.web.BookmarkWebPageActivity
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.util.recyclerview.RecyclerViewPadding
import com.samsung.android.game.gamehome.utility.GalleryUtil
import evvevex.lib.recyclerview.RecyclerViewBuilder

class BookmarkAddActivity : BaseActivity() {

    /**
     * Bookmark rows alternate with BasicItem subheaders, giving five entries in order: web,
     * subheader, image, subheader, app; DividerItemPredicate later picks out the subheaders by
     * their class.
     */
    private fun buildItems(): MutableList<Any> {
        val items = mutableListOf<Any>()
        items.add(BookmarkAddItem(BookmarkType.WEB_URL, R.drawable.ic_internet_web, R.string.webpage))
        items.add(BasicItem())
        items.add(BookmarkAddItem(BookmarkType.IMAGE_URL, R.drawable.ic_image, R.string.bookmark_image))
        items.add(BasicItem())
        items.add(BookmarkAddItem(BookmarkType.APP, R.drawable.ic_app_opened, R.string.app_shortcut))
        return items
    }

    private fun createAdapter(): BookmarkAddViewBinder {
        val binder = BookmarkAddViewBinder()
        // Each bookmark type starts its own flow; any other type falls through to Unit.
        binder.onBookmarkItemClicked = { type ->
            when (type) {
                BookmarkType.WEB_URL -> startActivityForResult(BookmarkWebPageActivity.createIntent(this), REQ_BOOKMARK)
                BookmarkType.APP -> startActivityForResult(Intent(this, BookmarkAppSelectActivity::class.java), REQ_BOOKMARK)
                BookmarkType.IMAGE_URL -> GalleryUtil.startPickerActivityForResult(this, REQ_IMAGE)
                else -> Unit
            }
            val label = BookmarkLogHelper.getBookmarkTypeValue(type)
            BigDataLogger.logEvent(BigDataEventCodes.Bookmark.typeSelected(), label)
        }
        return binder
    }

    private fun setupRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        val binder = createAdapter()
        val basicBinder = BasicItemBinder()
        val items = buildItems()

        // Two binders are registered, one for each item class that buildItems produces.
        RecyclerViewBuilder(recyclerView).addViewBinder(binder)
            .addViewBinder(basicBinder)
            .build(items)

        // DividerItemPredicate is passed as the matcher so the padding step can tell subheader
        // rows from bookmark rows; bottom padding is left out here.
        RecyclerViewPadding.applyPadding(
            recyclerView,
            includeBottom = false,
            matcher = DividerItemPredicate
        )
        ViewUtils.applyNavigationBarPadding(recyclerView)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setTitle(R.string.bookmark_add_title)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * setContentView must run before the two setup calls because both look up views by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bookmark_add)
        setupToolbar()
        setupRecyclerView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any non-OK result is ignored, so a cancelled picker or bookmark screen leaves this list
        // open.
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            REQ_IMAGE -> {
                // A picker result without a URI is logged and the list stays open.
                val uri = data?.data
                if (uri == null) {
                    Logger.e("Null data from picker")
                    return
                }
                val intent = BookmarkImageActivity.createIntent(this, uri)
                // The image screen reports back under REQ_BOOKMARK, so the image path finishes
                // through the same branch as the other two.
                startActivityForResult(intent, REQ_BOOKMARK)
            }

            REQ_BOOKMARK -> finish()
        }
    }

    /**
     * The up button finishes and logs; all other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            BigDataLogger.logEvent(BigDataEventCodes.Bookmark.up())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val REQ_BOOKMARK = 1075
        private const val REQ_IMAGE = 1476
    }
}
