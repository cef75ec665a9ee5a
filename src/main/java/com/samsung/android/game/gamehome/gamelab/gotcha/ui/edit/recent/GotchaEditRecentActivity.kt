/*
 * Shows recent files as a grid of thumbnails and returns the one the user taps to the caller.
 * onCreate builds the grid, starts loading the file paths and sets a cancelled result up front.
 * When the paths arrive, showFiles hides the progress view, shows the empty-state views if there
 * are none, and hands file URIs to the adapter. Each bound cell loads its own thumbnail. A tap
 * goes through OnRecentPickListener, which sets RESULT_OK with the URI as the intent data and
 * finishes.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.edit.recent

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.gamelab.GamelabDimens
import com.samsung.android.game.gamehome.gamelab.GamelabIds
import com.samsung.android.game.gamehome.gamelab.GamelabLayouts
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.RecentFilesSource
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.ThumbnailLoader
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaBaseActivity
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.GotchaLadderResultView
import com.samsung.android.game.gamehome.gamelab.utility.DimensionHelper
import com.samsung.android.game.gamehome.utility.extension.observe
import com.samsung.android.game.gamehome.utility.extension.observeForever
import java.io.File
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewAdapter
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder

class GotchaEditRecentActivity : GotchaBaseActivity() {
    /**
     * Null until setupRecycler runs; showFiles uses a safe call, so results arriving earlier would
     * be dropped.
     */
    private var recyclerBinding: RecyclerViewAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(GamelabLayouts.activity_gotcha_edit_recent)
        initToolbar(GamelabIds.gotcha_edit_recent_toolbar)
        setupRecycler()
        loadRecentFiles()

        // Leaving without picking yields RESULT_CANCELED; onPicked later overwrites this with
        // RESULT_OK before finish().
        setResult(Activity.RESULT_CANCELED)
    }

    private fun setupRecycler() {
        val size = resources.getDimensionPixelSize(GamelabDimens.gotcha_recent_item_size)
        val space = resources.getDimensionPixelSize(GamelabDimens.gotcha_recent_item_space)
        // The item size doubles as the column width, so the span count becomes the available width
        // divided by that size.
        val layoutManager = GotchaRecentGridLayoutManager(this, size)
        val adapter = RecentAdapter(size, space, object : OnRecentPickListener {
            override fun onPicked(uri: Uri) {
                setResult(Activity.RESULT_OK, createResultIntent(uri))
                finish()
            }
        })
        val recyclerView = findViewById<RecyclerView>(GamelabIds.gotcha_edit_recent_list)
        recyclerBinding = RecyclerViewBuilder(recyclerView)
            .addViewBinder(adapter)
            .build()
        recyclerView.layoutManager = layoutManager
    }

    /**
     * Runs on every delivered list. It hides the progress view each time but only ever shows the
     * no-data title and image; nothing here hides them again.
     */
    private fun updateEmptyState(hasFiles: Boolean) {
        val containerView = findViewById<View>(GamelabIds.gotcha_edit_recent_progress)
        DimensionHelper.hide(containerView)
        if (hasFiles.not()) {
            val titleView = findViewById<View>(GamelabIds.gotcha_edit_recent_no_data_title)
            DimensionHelper.show(titleView)
            val imageView = findViewById<View>(GamelabIds.gotcha_edit_recent_no_data_img)
            DimensionHelper.show(imageView)
        }
    }

    private fun loadRecentFiles() {
        // Runs after setupRecycler in onCreate, so recyclerBinding already exists when showFiles
        // receives the paths.
        val task = RecentFilesSource(Unit).asLiveData()
        observe(task, this, ::showFiles)
    }

    private fun showFiles(filePaths: List<String>) {
        updateEmptyState(filePaths.isNotEmpty())
        val fileUris = ArrayList<Uri>()
        filePaths.forEach { filePath ->
            val file = File(filePath)
            val fileUri = Uri.fromFile(file)
            fileUris.add(fileUri)
        }
        recyclerBinding?.setDataList(fileUris)
    }

    private class RecentAdapter(
        private val itemWidth: Int,
        private val itemSpacing: Int,
        private val listener: OnRecentPickListener
    ) : ItemViewBinder<Uri>(GamelabLayouts.item_gotcha_edit_recent) {
        /**
         * Every bind starts a new thumbnail load. The view is tagged with the URI it now shows,
         * and a result is applied only if that tag still matches. A recycled holder that was
         * rebound to another URI therefore ignores the older load's result.
         */
        override fun bind(viewHolder: ViewHolder, data: Uri) {
            val thumbnailRequest = ThumbnailLoader.ThumbnailRequest(viewHolder.context, data, itemWidth, itemSpacing)
            val request = ThumbnailLoader(thumbnailRequest)
            val thumbnailTask = request.asLiveData()
            val resultView = viewHolder.get<GotchaLadderResultView>(GamelabIds.gotcha_edit_recent_item_result)
            resultView.setTag(GamelabIds.gotcha_edit_recent_item_result, data)
            observeForever(thumbnailTask) { result ->
                if (resultView.getTag(GamelabIds.gotcha_edit_recent_item_result) == data) {
                    bindItem(viewHolder, this@RecentAdapter, data, result)
                }
            }
        }

        companion object {
            /**
             * Makes the cell visible only once a thumbnail result exists, then wires the click to
             * this cell's URI and sets the image and info.
             */
            private fun bindItem(viewHolder: ViewHolder, adapter: RecentAdapter, data: Uri, result: ThumbnailLoader.ImageLoadResult) {
                val view = viewHolder.get<GotchaLadderResultView>(GamelabIds.gotcha_edit_recent_item_result)
                DimensionHelper.show(view)
                view.setOnClickListener { onItemClicked(adapter, data, it) }
                view.setContent(result.image, result.info)
            }

            private fun onItemClicked(adapter: RecentAdapter, data: Uri, view: View) {
                adapter.listener.onPicked(data)
            }
        }
    }

    private interface OnRecentPickListener {
        fun onPicked(uri: Uri)
    }

    companion object {
        /**
         * The picked URI travels only as the intent's data field, with no extras.
         */
        private fun createResultIntent(uri: Uri): Intent {
            return Intent().apply { data = uri }
        }
    }
}
