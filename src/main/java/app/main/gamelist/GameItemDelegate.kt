/*
 * Binds one game row inside a Portrait3 curation card. It loads the banner, picks a type icon from
 * the kind of game info, shows an age badge, and shows or hides the rank block depending on
 * whether the row is ranked. onStart logs an impression under the card's sectionId whenever the
 * holder starts. bind also wires the thumbnail and header clicks along with their accessibility
 * text.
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
import com.samsung.android.game.gamehome.databinding.PortraitCurationCardBinding
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.logger.UrecaLogger2
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
/**
 * 포트레이트3 게임 리스트 아이템 뷰 바인더
 */
class GameItemDelegate(private val actions: GameCardTracker, private val sectionId: Int, private val rcuId: String) : ItemViewBinder2<GameDisplayItem, PortraitCurationCardBinding>() {
    override fun onStart(viewHolder: Bindable, data: GameDisplayItem) {
        super.onStart(viewHolder, data)
        // Impression event.
        (actions.dependencies.logger as UrecaLogger2).logImpression(sectionId, data)
    }

    override fun bind(viewHolder: BindableViewHolder, item: GameDisplayItem) {
        val gameInfo = item.image
        val binding = ItemViewBinder2.bindingOf(viewHolder) as PortraitCurationCardBinding
        AppIconLoader.loadGlideUrl(binding.thumbnail, item.bannerUrl)
        // Used as an expression without an else, this when must be exhaustive, so Download,
        // InstantPlays1 and InstantPlays2 are the only kinds item.image can hold.
        binding.typeIcon.setImageResource(when (gameInfo) {
            is DownloadItem -> R.drawable.ic_download_arrow_down_to_line
            is InstantPlays1 -> R.drawable.instantplay
            is InstantPlays2 -> R.drawable.ic_welcome_message_cloud
        })
        // The badge shows from 18 up: an age of 17 hides it, while 18 shows it.
        binding.adultBadge.visibility = if (gameInfo.restrictedAge >= 18) View.VISIBLE else View.GONE
        binding.title.text = gameInfo.title
        // Both branches set both views, because a recycled holder would otherwise keep the rank
        // block of the row it showed before.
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
        // Each listener gets this binder and the item plus an integer, 3 for the thumbnail and 9
        // for the header; only the thumbnail listener also receives the binding.
        binding.thumbnailContainer.setOnClickListener(com.samsung.android.mas.internal.ui.n(this, item, binding, 3))
        binding.thumbnailContainer.contentDescription = gameInfo.title
        binding.header.setOnClickListener(MultiClickListener(9, this, item))
        binding.header.accessibilityDelegate = SwitchableAccessibilityDelegate(1)
        // Spoken text is the title, a comma, then the localized game-details string.
        binding.header.contentDescription = gameInfo.title + ", " + binding.header.context.getString(R.string.main_contents_game_item_game_details)
    }
}
