/*
 * Lists image source strings in a RecyclerView, one row per string. Both diff checks compare the
 * strings for equality, so an edited string counts as a removal plus an insertion, and each bound
 * row passes its string to ImageViewHolder.loadImage.
 */
package com.samsung.android.game.gamehome.app.detail.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class ImageListAdapter : ListAdapter<String, ImageViewHolder>(object : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
        oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = getItem(position)
        holder.loadImage(item)
    }
}
