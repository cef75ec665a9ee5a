/*
 * Keeps its own copy of the notices and binds each one to a row. updateItems replaces the whole
 * copy. A tap hands the notice to the listener and then rebinds that row, so its badge is
 * recomputed from isReadState after the listener has run.
 */
package com.samsung.android.game.gamehome.app.notice.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.databinding.NoticeListItemViewBinding
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice

/**
 * The notice list: each row shows the title and the post date, with the badge on notices not yet
 * read; a tap goes to the fragment's click listener.
 */
class NoticeAdapter(
    private val clickListener: NoticeFragment.NoticeItemClickListener,
) : RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder>() {
    private val items = mutableListOf<Notice>()

    /**
     * Clears and refills the adapter's own list instead of keeping the caller's list, so later
     * changes to that list do not reach the adapter; an empty list leaves no rows.
     */
    fun updateItems(notices: List<Notice>) {
        items.clear()
        items.addAll(notices)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeViewHolder =
        NoticeViewHolder(NoticeListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: NoticeViewHolder, position: Int) {
        val notice = items[position]
        with(holder.binding) {
            noticeTitle.text = notice.title
            noticeSummary.text = notice.getFormattedPostStartDate()
            badgeFrame.visibility = if (notice.isReadState()) View.GONE else View.VISIBLE
            root.setOnClickListener {
                clickListener.onNoticeClick(notice)
                // Reads bindingAdapterPosition when the tap happens, not the bound position,
                // because the row may have moved since it was bound.
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }

    class NoticeViewHolder(val binding: NoticeListItemViewBinding) : RecyclerView.ViewHolder(binding.root)
}
