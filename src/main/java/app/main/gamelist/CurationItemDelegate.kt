package app.main.gamelist

import app.foryou.SpacingItemDecoration
import app.gamelist.Portrait3Item
import app.support.GameCardTracker
import app.ui.binding2.CurationCardBinding
import com.samsung.android.game.gamehome.app.main.curation.viewbinder.CurationCardBindHelper
import evvevex.lib.recyclerview.c_2
import evvevex.lib.recyclerview.g_2
import evvevex.lib.recyclerview.m_2
import evvevex.lib.recyclerview.t_2
import evvevex.lib.recyclerview.u_2

/**
 * 포트레이트3 Curation 아이템
 */
class CurationItemDelegate(private val actions: GameCardTracker) : c_2<Portrait3Item, CurationCardBinding>() {
    /**
     * The header is bound through the shared helper. The card's recyclerView then gets a
     * GameItemDelegate with this card's sectionId and rcuId, so every game impression is logged
     * under that section.
     */
    override fun f(viewHolder: t_2, item: Portrait3Item) {
        val binding = g_2.e(viewHolder) as CurationCardBinding
        CurationCardBindHelper.bindCurationCard(binding, actions, item)
        CurationCardBindHelper.playHighlightEffect(g_2.e(viewHolder) as CurationCardBinding, h(viewHolder), item)
        CurationCardBindHelper.applyListPadding(g_2.e(viewHolder) as CurationCardBinding, item)
        // 게임 리스트
        m_2((g_2.e(viewHolder) as CurationCardBinding).recyclerView)
                .b(GameItemDelegate(actions, item.sectionId, item.rcuId))
                .a(SpacingItemDecoration(5))
                .e(false)
                .h((viewHolder as u_2).i.k)
                .d(item.itemList)
    }
}
