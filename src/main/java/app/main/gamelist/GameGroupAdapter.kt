/*
 * Binds one GameGroup into a row of two landscape game slots. onStart logs an impression for every
 * game in the group with the card's position. bind walks the two slot bindings and hides any slot
 * without a game; otherwise it fills the thumbnail, type icon, adult badge and title, plus the
 * rank for ranked games. Each filled slot gets a thumbnail click listener and a header whose click
 * starts navigation for that game.
 */
package app.main.gamelist

import android.view.View
import app.click.MultiClickListener
import app.foryou.SwitchableAccessibilityDelegate
import app.gamelist.NormalGameItem
import app.gamelist.RankedGameItem
import app.image.AppIconLoader
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo.Download as DownloadItem
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo.InstantPlays1
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo.InstantPlays2
import app.support.GameCardTracker
import com.samsung.android.game.gamehome.databinding.MainContentsCurationCardLandscape3GroupViewBinding
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.logger.UrecaLogger2
import com.samsung.android.mas.internal.ui.n
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
internal class GameGroupAdapter(
    private val actions: GameCardTracker,
    private val position: Int,
    private val rcuId: String
) : ItemViewBinder2<GameGroup, MainContentsCurationCardLandscape3GroupViewBinding>() {
    override fun onStart(viewHolder: Bindable, dataList: GameGroup) {
        super.onStart(viewHolder, dataList)
        // Every game in the group is logged separately, each tagged with the enclosing card's
        // position.
        for (gameItem in dataList.data) {
            (actions.dependencies.logger as UrecaLogger2).logGameImpression(position, gameItem)
        }
    }

    override fun bind(viewHolder: BindableViewHolder, data: GameGroup) {
        val binding = ItemViewBinder2.bindingOf(viewHolder) as MainContentsCurationCardLandscape3GroupViewBinding
        val listOf = listOf(binding.landscapeItem1, binding.landscapeItem2)
        var i = 0
        for (landscapeItem in listOf) {
            // i++ hands out indices 0 and then 1, so a group of one game leaves the second slot
            // without data and it is hidden.
            val gameItem = data.data.getOrNull(i++)
            if (gameItem == null) {
                landscapeItem.root.visibility = View.GONE
            } else {
                landscapeItem.root.visibility = View.VISIBLE
                val item = gameItem.getImage()
                AppIconLoader.loadGlideUrl(landscapeItem.thumbnail, gameItem.getBannerUrl())
                // The when has no else branch, so it compiles only because these three cases cover
                // every type getImage can return.
                val icon = when (item) {
                    is DownloadItem -> R.drawable.ic_download_arrow_down_to_line
                    is InstantPlays1 -> R.drawable.instantplay
                    is InstantPlays2 -> R.drawable.ic_welcome_message_cloud
                }
                landscapeItem.typeIcon.setImageResource(icon)
                // The badge shows for a restricted age of 18 or more and stays hidden below that.
                landscapeItem.adultBadge.visibility =
                    if (item.getRestrictedAge() >= 18) View.VISIBLE else View.GONE
                landscapeItem.title.text = item.getTitle()
                // Both branches set the visibility explicitly, because RecyclerView reuses slot
                // views between groups.
                if (gameItem is NormalGameItem) {
                    landscapeItem.topPadding.visibility = View.GONE
                    landscapeItem.rankContainer.visibility = View.GONE
                } else if (gameItem is RankedGameItem) {
                    landscapeItem.topPadding.visibility = View.VISIBLE
                    landscapeItem.rankContainer.visibility = View.VISIBLE
                    landscapeItem.rank.text = gameItem.rank.toString()
                } else {
                    throw NoWhenBranchMatchedException()
                }
                val thumbnailContainer = landscapeItem.thumbnailContainer
                thumbnailContainer.setOnClickListener(n(this, gameItem, landscapeItem, 2))
                thumbnailContainer.contentDescription = item.getTitle()
                val header = landscapeItem.header
                header.setOnClickListener(MultiClickListener {
                    actions.dependencies.startNavigation(it, gameItem)
                })
                header.accessibilityDelegate = SwitchableAccessibilityDelegate(1)
                // The spoken label joins the title and the game-details text with a comma.
                header.contentDescription =
                    "${item.getTitle()}, ${header.context.getString(R.string.main_contents_game_item_game_details)}"
            }
        }
    }
}
