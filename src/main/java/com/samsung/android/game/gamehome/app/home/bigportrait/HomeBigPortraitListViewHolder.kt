/*
 * Binds one game card in the horizontal big-portrait row. It sets the title and badge, loads a
 * resized poster into poster169 and a bottom-cropped, transformed poster into ivPoster, loads the
 * logo, and adds an underlined detail link. The container and the logo both call onGameClick, and
 * the link calls onDetailClick. Each bind first reports the item through onItemBound, so this runs
 * again every time a recycled holder is rebound.
 */
package com.samsung.android.game.gamehome.app.home.bigportrait

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.extension.doOnLayout
import com.samsung.android.game.gamehome.app.home.action.HomeActions
import com.samsung.android.game.gamehome.app.home.model.GameCardItem
import com.samsung.android.game.gamehome.databinding.HomeBigPortraitItemBinding
import com.samsung.android.game.gamehome.util.ImageUrlHelper
import com.samsung.android.game.gamehome.util.setOnSingleClickListener
import com.samsung.android.game.gamehome.utility.DisplayUtils
import jp.wasabeef.glide.transformations.CropTransformation
import jp.wasabeef.glide.transformations.b

class HomeBigPortraitListViewHolder(
    private val binding: HomeBigPortraitItemBinding,
    private val actions: HomeActions
) : RecyclerView.ViewHolder(binding.rootLayout) {

    companion object {
        fun create(parent: ViewGroup, actions: HomeActions): HomeBigPortraitListViewHolder {
            val binding = HomeBigPortraitItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return HomeBigPortraitListViewHolder(binding, actions)
        }
    }

    fun bind(item: GameCardItem) {
        actions.onItemBound(item)
        binding.container.setOnSingleClickListener { actions.onGameClick(item) }
        binding.tvGameTitle.text = item.title

        binding.tvDiscount.visibility = if (item.hasBadge) View.VISIBLE else View.GONE

        binding.poster169.apply {
            binding.ivPoster.visibility = View.GONE
            // The requested image width is the screen width divided by the column count resource.
            // For example, a 1080 px screen with 2 columns passes 540 to resizeUrl.
            val columnCount = context.resources.getInteger(R.integer.home_big_portrait_item_count)
            val screenWidth = DisplayUtils.screenWidth(context)
            val itemWidth = screenWidth / columnCount

            val url = ImageUrlHelper.resizeUrl(item.imageUrl, itemWidth)
            // The original imageUrl loads as a thumbnail and shows until the resized image
            // arrives.
            Glide.with(context)
                .load(url)
                .thumbnail(Glide.with(context).load(item.imageUrl))
                .into(this)

            binding.ivPoster.visibility = View.VISIBLE
        }

        binding.ivPoster.run {
            // This poster asks resizeUrl for a width of 0, not the per-column width used above.
            val url = ImageUrlHelper.resizeUrl(item.imageUrl, 0)

            // Loads the poster cropped from the bottom to the given view's measured size
            fun drawDimImage(view: View) =
                Glide.with(context)
                    .load(url)
                    .thumbnail(Glide.with(context).load(item.imageUrl))
                    .apply(RequestOptions.bitmapTransform(
                        MultiTransformation(
                            CropTransformation(
                                view.measuredWidth,
                                view.measuredHeight,
                                CropTransformation.CropType.BOTTOM
                            ),
                            b()
                        )
                    ))
                    .into(binding.ivPoster)

            // A measuredWidth of 0 means the view has not been measured yet, which would give the
            // crop a 0×0 size. In that case loading waits for the app's doOnLayout extension to
            // supply the laid-out view.
            if (measuredWidth == 0) {
                doOnLayout {
                    drawDimImage(it)
                }
            } else {
                drawDimImage(this)
            }

        }

        binding.ivLogo.apply {
            Glide.with(context)
                .load(item.thumbnailUrl)
                .into(this)

            // A tap on the logo leads to the same onGameClick as a tap on the card container.
            setOnSingleClickListener { actions.onGameClick(item) }
        }

        with(binding.tvNextGames) {
            val nextGamesText = context.getString(R.string.main_home_my_games_recent_game_detail)
            text = SpannableString(nextGamesText).apply {
                // The UnderlineSpan covers the whole string, from 0 to its length, with no span
                // flags.
                this.setSpan(UnderlineSpan(), 0, this.length, 0)
            }
            // Screen readers get the game title followed directly by the link label, with no
            // separator.
            contentDescription = "${item.title}${nextGamesText}"
            setOnSingleClickListener { actions.onDetailClick(item) }
        }
    }
}
