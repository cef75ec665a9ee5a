package app.main.gamelist

import app.gamelist.Square3Item
import app.support.GameCardTracker
import app.ui.binding2.CurationCardBinding
import com.samsung.android.game.gamehome.app.main.curation.viewbinder.CurationCardBindHelper
import evvevex.lib.recyclerview.c_2
import evvevex.lib.recyclerview.g_2
import evvevex.lib.recyclerview.m_2
import evvevex.lib.recyclerview.t_2
import evvevex.lib.recyclerview.u_2

/**
 * Square3 Curation 아이템
 */
class CurationBannerDelegate(private val actions: GameCardTracker) : c_2<Square3Item, CurationCardBinding>() {
    /**
     * Binds the Square3 card header, then fills its recyclerView with GameListItemDelegate rows.
     * Each row carries this card's sectionId and rcuId, so impressions are logged per section.
     */
    override fun f(viewHolder: t_2, item: Square3Item) {
        val binding = g_2.e(viewHolder) as CurationCardBinding
        CurationCardBindHelper.bindCurationCard(binding, actions, item)
        CurationCardBindHelper.playHighlightEffect(g_2.e(viewHolder) as CurationCardBinding, h(viewHolder), item)
        CurationCardBindHelper.applyListPadding(g_2.e(viewHolder) as CurationCardBinding, item)
        // 게임 리스트
        m_2((g_2.e(viewHolder) as CurationCardBinding).recyclerView)
                .b(GameListItemDelegate(actions, item.sectionId, item.rcuId))
                .a(app.foryou.SpacingItemDecoration(6))
                .e(false)
                .h((viewHolder as u_2).i.k)
                .d(item.itemList)
    }
}
