package app.main.gamelist

import app.gamelist.VideoGameItem
import app.gamelist.VideoItem
import app.support.GameCardTracker
import app.ui.binding2.CurationCardBinding
import com.samsung.android.game.gamehome.app.main.curation.viewbinder.CurationCardBindHelper
import evvevex.lib.recyclerview.c_2
import evvevex.lib.recyclerview.g_2
import evvevex.lib.recyclerview.m_2
import evvevex.lib.recyclerview.t_2
import evvevex.lib.recyclerview.u_2

/**
 * 유튜브
 */
class CurationListDelegate(private val actions: GameCardTracker) : c_2<VideoItem, CurationCardBinding>() {
    /**
     * Binds the card header and highlight, then gives every video the ids of all videos in this
     * card before the list is shown.
     */
    override fun f(viewHolder: t_2, item: VideoItem) {
        val binding = g_2.e(viewHolder) as CurationCardBinding
        CurationCardBindHelper.bindCurationCard(binding, actions, item)
        CurationCardBindHelper.playHighlightEffect(g_2.e(viewHolder) as CurationCardBinding, h(viewHolder), item)
        // 비디오 리스트
        val dataList = item.itemList
        val idMapList = ArrayList<String?>(dataList.size)
        for (game in dataList) {
            // Every entry is cast to VideoGameItem, so any other type in itemList throws
            // ClassCastException; a null id is kept as is.
            idMapList.add((game as VideoGameItem).videoInfo.id)
        }
        // Every item shares the ids of all videos in the card
        val videoIdList = ArrayList<String?>(idMapList)
        // All items share one list instance, in itemList order; a change made through one item is
        // seen by all.
        for (game in dataList) {
            (game as VideoGameItem).videoIdList = videoIdList
        }
        m_2((g_2.e(viewHolder) as CurationCardBinding).recyclerView)
                .b(YoutubeItemDelegate(actions, item.sectionId))
                .a(app.foryou.SpacingItemDecoration(7))
                .e(false)
                .h((viewHolder as u_2).i.k)
                .d(item.itemList)
    }
}
