/*
 * Binds one game row inside a Square3 curation card. A banner image, a type icon and an age badge
 * are set for every row. Ranked rows show the top padding and rank number; normal rows hide both.
 * Each holder start logs an impression under the card's sectionId, while each bind resets the
 * click listeners and accessibility text for the thumbnail and header.
 */
package app.main.gamelist

import android.view.View
import app.click.MultiClickListener
import app.foryou.SwitchableAccessibilityDelegate
import app.gamelist.GameDisplayItem
import app.gamelist.NormalGameItem
import app.gamelist.RankedGameItem
import app.image.AppIconLoader
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo.Download as DownloadItem
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo.InstantPlays1
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo.InstantPlays2
import app.support.GameCardTracker
import com.samsung.android.game.gamehome.databinding.SquareCurationCardBinding
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.logger.UrecaLogger2
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
/**
 * Same row logic as GameItemDelegate, but for SquareCurationCardBinding, and it passes 4 and
 * 10 to the click listeners instead of 3 and 9.
 */
class GameListItemDelegate(private val actions: GameCardTracker, private val sectionId: Int, private val rcuId: String) : ItemViewBinder2<GameDisplayItem, SquareCurationCardBinding>() {
    override fun onStart(viewHolder: Bindable, data: GameDisplayItem) {
        super.onStart(viewHolder, data)
        // Impression event.
        (actions.dependencies.logger as UrecaLogger2).logImpression(sectionId, data)
    }

    override fun bind(viewHolder: BindableViewHolder, item: GameDisplayItem) {
        val gameInfo = item.image
        val binding = ItemViewBinder2.bindingOf(viewHolder) as SquareCurationCardBinding
        AppIconLoader.loadGlideUrl(binding.thumbnail, item.bannerUrl)
        // With no else branch, the compiler requires these three cases to cover every possible
        // type of item.image.
        binding.typeIcon.setImageResource(when (gameInfo) {
            is DownloadItem -> R.drawable.ic_download_arrow_down_to_line
            is InstantPlays1 -> R.drawable.instantplay
            is InstantPlays2 -> R.drawable.ic_welcome_message_cloud
        })
        // Age 18 or higher makes the badge visible; anything lower removes it from layout with
        // GONE.
        binding.adultBadge.visibility = if (gameInfo.restrictedAge >= 18) View.VISIBLE else View.GONE
        binding.title.text = gameInfo.title
        // Ranked and normal rows set the same two views in opposite ways, so a recycled holder
        // never keeps a stale rank; the rank number is shown as plain text, e.g. 7 becomes "7".
        when (item) {
            is NormalGameItem -> {
                binding.topPadding.visibility = View.GONE
                binding.rankContainer.visibility = View.GONE
            }
            is RankedGameItem -> {
                binding.topPadding.visibility = View.VISIBLE
                binding.rankContainer.visibility = View.VISIBLE
                binding.rank.text = item.rank.toString()
            }
        }
        // The listener is rebuilt on every bind, so it always refers to the current item and
        // binding rather than a previously recycled row.
        binding.thumbnailContainer.setOnClickListener(com.samsung.android.mas.internal.ui.n(this, item, binding, 4))
        binding.thumbnailContainer.contentDescription = gameInfo.title
        binding.header.setOnClickListener(MultiClickListener(10, this, item))
        binding.header.accessibilityDelegate = SwitchableAccessibilityDelegate(1)
        // The header text is built from the title and the localized game-details string, separated
        // by a comma and a space.
        binding.header.contentDescription = gameInfo.title + ", " + binding.header.context.getString(R.string.main_contents_game_item_game_details)
    }
}
