/*
 * Binds a titled group of related games into a horizontal nested RecyclerView. Each bind builds
 * the inner list afresh from group.gameList. It uses a GameViewBinder that receives the group and
 * the current onClick and onAppeared values. The callbacks therefore have to be assigned before a
 * group is bound to reach its games. Spacing comes from a horizontal LinearLayoutItemDecoration
 * built from two dimension resources.
 */
package com.samsung.android.game.gamehome.ui.detail.viewbinder

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.utility.ResourceUtil

import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder
import evvevex.lib.recyclerview.itemdecoration.LinearLayoutItemDecoration

class GameGroupViewBinder : ItemViewBinder<GroupInfo>(R.layout.view_detail_related_games) {

    /**
     * The value is passed into GameViewBinder at bind time, so reassigning it later affects only
     * groups bound afterwards.
     */
    var onClick: ((GroupGameInfo, GroupInfo, Int) -> Unit)? = null
    var onAppeared: ((GroupGameInfo, GroupInfo, Int) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, group: GroupInfo) {
        viewHolder.get<TextView>(R.id.title).text = group.title
        val recyclerView = viewHolder.get<RecyclerView>(R.id.recyclerview)
        RecyclerViewBuilder(recyclerView)
            .addViewBinder(GameViewBinder(group, onClick, onAppeared))
            .setHorizontalLinearLayout(false)
            .setViewAppearingEventEnabled(true)
            .addItemDecoration(getItemDecoration(viewHolder.context))
            .build(group.gameList)
        // Tells the RecyclerView that content changes do not alter its own size, so it can skip a
        // relayout.
        recyclerView.setHasFixedSize(true)
    }

    private fun getItemDecoration(context: Context): RecyclerView.ItemDecoration {
        val paddingSide = ResourceUtil.getDimension(context, R.dimen.detail_related_games_list_padding_side)
        val itemGap = ResourceUtil.getDimension(context, R.dimen.detail_related_games_item_margin_end)
        return LinearLayoutItemDecoration(context).apply {
            setOrientation(LinearLayoutItemDecoration.Orientation.HORIZONTAL)
            // The same side padding is passed in the outer positions, with the item gap between
            // them.
            setSpace(paddingSide, itemGap, paddingSide)
        }
    }
}
