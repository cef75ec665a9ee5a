/*
 * Binds a game card: the names, up to two info tags and the click action come straight from the
 * item, while both images go through loadImage. loadImage first cancels the view's pending Glide
 * request, then takes one of four paths: a blank URL shows the placeholder, bitmap requests and
 * content URIs load through Glide, and any other URL goes to AppIconLoader.
 */
package app.main.card

import android.net.Uri
import android.view.View
import android.widget.ImageView
import app.image.AppIconLoader
import com.bumptech.glide.Glide
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.main.MainContentsCardActions
import app.ui.binding2.MainContentsStellaPlayonItemBinding
import game.card.StellaPlayOnCardItem as PlayOnCardItem
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.BindableViewHolder
import sa.h_2

class GameCardAdapter(
    val actions: MainContentsCardActions,
) : ItemViewBinder2<PlayOnCardItem, MainContentsStellaPlayonItemBinding>() {

    override fun bind(viewHolder: BindableViewHolder, data: PlayOnCardItem) {
        val binding = ItemViewBinder2.bindingOf(viewHolder) as MainContentsStellaPlayonItemBinding
        val gameCard = data
        binding.blurBackground.clipToOutline = true
        binding.gameIcon.clipToOutline = true
        binding.characterIcon.clipToOutline = true

        loadImage(
            view = binding.gameIcon,
            url = gameCard.gameIconUrl,
            loadAsBitmap = false,
            placeholderRes = R.drawable.ic_deleted_game,
        )
        binding.gameName.text = gameCard.gameName

        loadImage(
            view = binding.characterIcon,
            url = gameCard.characterIconUrl,
            loadAsBitmap = true,
            placeholderRes = R.drawable.stella_playon_character_placeholder,
        )

        binding.characterName.text = gameCard.characterName

        // set max width of text view
        binding.primaryInfoText.maxWidth =
            binding.primaryInfoText.resources.getDimensionPixelSize(
                if (gameCard.gameInfoList.size > 1) {
                    R.dimen.stella_playon_primary_tag_max_width
                } else {
                    R.dimen.stella_playon_text_container_width
                }
            )

        val infoViews = listOf(
            binding.primaryInfoText,
            binding.secondaryInfoText,
        )
        infoViews.forEachIndexed { index, textView ->
            val textContent = gameCard.gameInfoList.getOrNull(index) as? String ?: ""
            textView.text = textContent
            textView.visibility = if (textContent.isBlank()) View.GONE else View.VISIBLE
        }
        // The container is hidden only when the list is empty; a list of blank strings hides both
        // texts yet leaves the container visible.
        binding.tagContainer.visibility = if (gameCard.gameInfoList.isEmpty()) View.GONE else View.VISIBLE

        binding.contentLayout.setOnClickListener {
            actions.onClickGameCard(gameCard)
        }
    }

    companion object {
        @JvmStatic
        fun loadImage(
            view: ImageView,
            url: String,
            loadAsBitmap: Boolean,
            placeholderRes: Int,
        ) {
            // Cancelling first, even before the placeholder path, stops a late earlier load from
            // overwriting the image set now.
            Glide.with(view).clear(view)

            if (url.isBlank()) {
                view.setImageResource(placeholderRes)
                return
            }

            val glideKey = h_2.b

            if (loadAsBitmap) {
                Glide.with(view)
                    .load(url)
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                    .s()
                    .d(glideKey)
                    .into(view)
                return
            }

            // Content URIs are loaded as a parsed Uri, and only those whose authority matches the
            // string below also get the s() and d() calls that the bitmap path uses.
            if (url.startsWith("content://", false)) {
                val uri = Uri.parse(url)
                val request = Glide.with(view)
                    .load(uri)
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                if (uri.authority == "com.samsung.android.stella.agent.images") {
                    request.s().d(glideKey)
                }
                request.into(view)
                return
            }

            // Any other non-blank URL is passed to AppIconLoader together with the placeholder.
            AppIconLoader.loadImageUrl(
                view,
                placeholderRes,
                url,
            )
        }
    }
}
