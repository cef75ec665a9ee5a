/*
 * Binds a VideoItem to a curation card and fills its inner RecyclerView with video rows bound by
 * YoutubeItemDelegate. Before the list is set, every entry is cast to VideoGameItem and its video
 * id is collected. The resulting id list is then assigned to every entry. Unlike the two game-card
 * binders, no list padding is applied here, and no rcuId is passed to the row binder.
 */
package app.main.gamelist

import app.gamelist.VideoGameItem
import app.gamelist.VideoItem
import app.support.GameCardTracker
import com.samsung.android.game.gamehome.databinding.MainContentsCurationCardViewBinding
import com.samsung.android.game.gamehome.app.main.curation.viewbinder.CurationCardBindHelper
import evvevex.lib.recyclerview.ViewHolderStateBinder
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
/**
 * 유튜브
 */
class CurationListDelegate(private val actions: GameCardTracker) : ViewHolderStateBinder<VideoItem, MainContentsCurationCardViewBinding>() {
    override fun bindData(viewHolder: Bindable, item: VideoItem) {
        val binding = ItemViewBinder2.bindingOf(viewHolder) as MainContentsCurationCardViewBinding
        CurationCardBindHelper.bindCurationCard(binding, actions, item)
        CurationCardBindHelper.playHighlightEffect(ItemViewBinder2.bindingOf(viewHolder) as MainContentsCurationCardViewBinding, viewHolder.scopeOf(), item)
        // 비디오 리스트
        val dataList = item.itemList
        // Sized to the entry count, and ids may be null. An empty itemList leaves both loops with
        // nothing to do. An entry that is not a VideoGameItem makes the cast throw.
        val idMapList = ArrayList<String?>(dataList.size)
        for (game in dataList) {
            idMapList.add((game as VideoGameItem).videoInfo.id)
        }
        // Every item shares the ids of all videos in the card
        val videoIdList = ArrayList<String?>(idMapList)
        // All entries get the same list object, not separate copies: with videos a, b and c, each
        // of the three items holds that one [a, b, c] list.
        for (game in dataList) {
            (game as VideoGameItem).videoIdList = videoIdList
        }
        RecyclerViewBuilder((ItemViewBinder2.bindingOf(viewHolder) as MainContentsCurationCardViewBinding).recyclerView)
                .registerViewBinder(YoutubeItemDelegate(actions, item.sectionId))
                .addItemDecoration(app.foryou.SpacingItemDecoration(7))
                .setHorizontalLinear(false)
                .bindLifecycle((viewHolder as BindableViewHolder).adapter.lifecycleOwner)
                .setDataList(item.itemList)
    }
}
