/*
 * Shows a four-column grid of sticker images drawn from every category not in the disabled set.
 * Tapping one hands it to the shared StickerCenterViewModel and removes the panel. Each time the
 * category list changes, a new thread fetches the stickers of the enabled categories and posts the
 * combined list to the adapter on the main thread. After layout, the panel gives a host activity
 * that implements StickerPickListener its height, and it gives 0 when its view is destroyed.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.StickerRepository
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.model.Sticker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * A panel of the stickers of the Sticker Center's categories that are not disabled; a tap picks
 * one (StickerCenterViewModel) and closes the panel. While it is open the host makes room for it
 * (StickerPickListener.animateScale with the panel's height; 0 when it closes).
 */
class StickerPicker : Fragment() {

    /**
     * The host activity implements this. The panel calls it with its measured height when it opens
     * and with 0 when it closes, over ANIMATION_DURATION milliseconds each time.
     */
    interface StickerPickListener {
        fun animateScale(maxHeight: Int, duration: Long)
    }

    /**
     * This view model is scoped to the activity, so the screen that opened the picker sees the
     * same picks.
     */
    private val viewModel: StickerCenterViewModel by sharedViewModel()
    private val repository: StickerRepository by inject()
    private val adapter = StickerAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(requireContext()).apply {
            layoutManager = GridLayoutManager(context, COLUMNS)
            adapter = this@StickerPicker.adapter
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Its current value is read inside the categories observer. While it holds no value, every
        // category counts as enabled.
        val disabled = repository.observeDisabledCategories()
        repository.observeCategories().observe(viewLifecycleOwner) { categories ->
            val enabled = categories.filterNot { disabled.value?.contains(it) == true }
            // Fetching blocks, so it runs off the main thread, and the adapter is updated through
            // the main looper. For example, two enabled categories with 3 and 5 stickers give a
            // grid of 8 items in category order.
            Thread {
                val stickers = enabled.flatMap { repository.fetchStickers(it) }
                Handler(Looper.getMainLooper()).post { adapter.submit(stickers) }
            }.start()
        }
        // This is posted so that it runs after layout, when the view's height has been measured.
        view.post { (activity as? StickerPickListener)?.animateScale(view.height, ANIMATION_DURATION) }
    }

    override fun onDestroyView() {
        (activity as? StickerPickListener)?.animateScale(0, ANIMATION_DURATION)
        super.onDestroyView()
    }

    private fun onPicked(sticker: Sticker) {
        viewModel.pick(sticker)
        // Removing the fragment leads to onDestroyView, which reports a height of 0 to the host.
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    private inner class StickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var stickers: List<Sticker> = emptyList()

        fun submit(list: List<Sticker>) {
            // This replaces the whole list and redraws every row, with no diffing.
            stickers = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = stickers.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Cells are square, a quarter of the screen width each. On a screen 1080 pixels wide,
            // that is 270 by 270 pixels.
            val size = parent.resources.displayMetrics.widthPixels / COLUMNS
            val imageView = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(size, size)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            return object : RecyclerView.ViewHolder(imageView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val sticker = stickers[position]
            // Glide loads the provider uri asynchronously, with the request tied to the item view.
            Glide.with(holder.itemView).load(sticker.uri).into(holder.itemView as ImageView)
            // The listener is set on every bind, so a recycled view picks the sticker now bound to
            // it.
            holder.itemView.setOnClickListener { onPicked(sticker) }
        }
    }

    private companion object {
        const val COLUMNS = 4
        const val ANIMATION_DURATION = 200L
    }
}
