package app.main.gamelist

import app.foryou.SpacingItemDecoration
import app.gamelist.GameDisplayItem
import app.gamelist.Landscape4Item
import app.support.GameCardTracker
import app.ui.binding2.CurationCardBinding
import com.samsung.android.game.gamehome.app.main.curation.viewbinder.CurationCardBindHelper
import evvevex.lib.recyclerview.c_2
import evvevex.lib.recyclerview.g_2
import evvevex.lib.recyclerview.m_2
import evvevex.lib.recyclerview.t_2
import evvevex.lib.recyclerview.u_2

/**
 * Binds a curation card whose games are split into pairs, each pair shown by GameGroupAdapter.
 */
internal class CurationPairAdapter(private val actions: GameCardTracker) :
    c_2<Landscape4Item, CurationCardBinding>() {
    override fun f(viewHolder: t_2, data: Landscape4Item) {
        val binding = g_2.e(viewHolder) as CurationCardBinding
        CurationCardBindHelper.bindCurationCard(binding, actions, data)
        CurationCardBindHelper.playHighlightEffect(g_2.e(viewHolder) as CurationCardBinding, h(viewHolder), data)
        CurationCardBindHelper.applyListPadding(g_2.e(viewHolder) as CurationCardBinding, data)
        val binding2 = g_2.e(viewHolder) as CurationCardBinding
        val itemList = data.itemList
        // Group the items in pairs, one group per list entry
        val groupedList = LinkedHashMap<Int, ArrayList<GameDisplayItem>>()
        for (entity in itemList.mapIndexed { index, item ->
            Pair(
                index,
                item
            )
        }) {
            // Index divided by 2 puts items 0 and 1 in group 0 and items 2 and 3 in group 1; an
            // odd count leaves a final group of one.
            val groupKey = entity.first / 2
            val groupList = groupedList[groupKey].takeIf { it != null } ?: ArrayList<GameDisplayItem>().also {
                groupedList[groupKey] = it
            }
            groupList.add(entity.second)
        }
        // LinkedHashMap keeps insertion order, so the groups follow the items' original order.
        val recyclerViewData = groupedList.map { GameGroup(it.value) }
        m_2(binding2.recyclerView).apply {
            b(GameGroupAdapter(actions, data.position, data.rcuId))

            a(
                SpacingItemDecoration(
                    4,
                )
            )

            e(false)
            h((viewHolder as u_2).i.k)
            d(recyclerViewData)
        }
    }
}
