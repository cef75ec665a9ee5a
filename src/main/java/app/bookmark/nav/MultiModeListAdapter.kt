/*
 * A RecyclerView adapter that serves two kinds of list from one class, with mode fixed by the
 * public constructor. A ComponentHolder gives bookmark rows, and a LibraryItemClickHandler gives
 * game rows backed by HomeMyGameInfo. Every callback branches on mode and casts the holder, the
 * item and clickListener to that mode's types. The private primary constructor is what keeps mode
 * and listener matched. Rows are read by position from the inherited items list, each mode with
 * its own DiffCallback.
 */
package app.bookmark.nav

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.flow.DiffCallback
import app.list.GameListController
import app.model.playlog.HomeMyGameInfo
import app.mygames.drag.GameViewHolder
import com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListViewHolder
import com.samsung.android.game.gamehome.app.mygames.LibraryItemClickHandler

class MultiModeListAdapter private constructor(
    val mode: Int, // 0=bookmark, 1=libraryGameItem
    val clickListener: Any,
    callback: DiffCallback
) : GameListController(callback) {

    /**
     * ▶ 북마크 전용 생성자: ComponentHolder
     */
    constructor(clickListener: ComponentHolder) : this(0, clickListener, DiffCallback(1))

    /**
     * ▶ 라이브러리 게임 전용 생성자: LibraryItemClickHandler
     */
    constructor(clickListener: LibraryItemClickHandler) : this(1, clickListener, DiffCallback(8))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val d = holder as BookmarkListViewHolder
                val item = (items as ArrayList<*>)[position]
                d.bind(item)
            }
            else -> {
                val vh = holder as GameViewHolder
                val element = (items as ArrayList<*>)[position] as HomeMyGameInfo
                vh.bind(element)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (mode) {
            1 -> {
                val vh = holder as GameViewHolder
                // A select_mode payload refreshes only the selection state. Any other payload list
                // is left to the base class.
                if (payloads.contains("select_mode")) {
                    val element = (items as ArrayList<*>)[position] as HomeMyGameInfo
                    vh.bindSelectMode(element)
                } else {
                    super.onBindViewHolder(vh, position, payloads)
                }
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return when (mode) {
            // Each holder receives the adapter's listener, so row clicks reach the owner.
            0 -> BookmarkListViewHolder(parent, clickListener as ComponentHolder)
            else -> GameViewHolder(parent, clickListener as LibraryItemClickHandler)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (mode) {
            0 -> {
                val d = holder as BookmarkListViewHolder
                super.onViewRecycled(d)
                // Bookmark holders release their recycleTarget after the base recycling has run.
                d.recycle(d.recycleTarget)
            }
            else -> super.onViewRecycled(holder)
        }
    }
}
