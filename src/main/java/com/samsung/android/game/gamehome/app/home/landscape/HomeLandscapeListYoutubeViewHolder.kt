/*
 * Shows a game item's video entry in a landscape list row: the title is turned from HTML into
 * plain text, the thumbnail is loaded with Glide, and a tap on the row passes the whole item to
 * the home actions. An item with no video entry leaves the row blank, with no image and no click
 * handling.
 */
package com.samsung.android.game.gamehome.app.home.landscape

import android.text.Html
import android.view.View
import androidx.lifecycle.h
import com.bumptech.glide.Glide
import com.samsung.android.game.gamehome.app.home.HomeActions
import com.samsung.android.game.gamehome.util.ViewClickUtils
import databinding.HomeLandscapeYoutubeItemBinding
import model.GameItem
import viewholder.BindingViewHolder

class HomeLandscapeListYoutubeViewHolder(
    binding: HomeLandscapeYoutubeItemBinding,
    private val homeActions: HomeActions
) : BindingViewHolder(binding), View.OnAttachStateChangeListener, h {

    /**
     * Casts the holder's binding on every access; the constructor only takes this binding type, so
     * the cast holds for rows built here.
     */
    private val viewBinding: HomeLandscapeYoutubeItemBinding
        get() = (binding as HomeLandscapeYoutubeItemBinding)

    override fun bind(gameItem: GameItem) {
        val subItem = gameItem.videoItem
        viewBinding.apply {
            // Hidden first so that a recycled row that last showed a video does not keep that
            // image when the new item has no video.
            thumbnail.visibility = View.GONE
            if (subItem == null) {
                titleText.text = ""
                container.setOnClickListener(null)
                return
            }
            thumbnail.visibility = View.VISIBLE
            val title = Html.fromHtml(subItem.title, Html.FROM_HTML_MODE_LEGACY).toString()
            titleText.text = title
            val imageUrl = subItem.imageUrl
            Glide.with(thumbnail.context)
                .load(imageUrl)
                .E(Glide.with(thumbnail.context).load(imageUrl))
                .into(thumbnail)
        }
        ViewClickUtils.setOnClickListener(viewBinding.container) { homeActions.onItemClicked(gameItem) }
    }

    override fun onViewAttachedToWindow(v: View) {
        throw NotImplementedError()
    }

    override fun onViewDetachedFromWindow(v: View) {
        throw NotImplementedError()
    }
}
