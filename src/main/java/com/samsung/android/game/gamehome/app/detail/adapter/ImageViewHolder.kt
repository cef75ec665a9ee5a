/*
 * Holds one screenshot row and fills its image view through Glide. create inflates the row with
 * attachToRoot false, since RecyclerView attaches rows itself, and loadImage asks Glide for the
 * given source with a thumbnail request built from that same source, loaded into the row's image
 * view.
 */
package com.samsung.android.game.gamehome.app.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.samsung.android.game.gamehome.databinding.ScreenShotItemBinding

class ImageViewHolder(private val binding: ScreenShotItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun loadImage(info: String) {
        binding.apply {
            val imageView = binding.imageView
            Glide.with(imageView.context).load(info)
                .thumbnail(Glide.with(imageView.context).load(info)).into(imageView)
        }
    }

    companion object {
        fun create(parent: ViewGroup): ImageViewHolder {
            val binding =
                ScreenShotItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ImageViewHolder(binding)
        }
    }
}
