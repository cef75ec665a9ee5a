/*
 * Binds one GroupInfo to a card with a title and a nested horizontal list of the group's games.
 * Each bind builds a fresh RecyclerViewBuilder over group.gameList. It hands the group and this
 * binder's current onClick and onAppeared values to a new GameViewBinder, so child rows report
 * clicks and appearances with their parent group. Item spacing comes from dimension resources read
 * on every bind.
 */
package com.samsung.android.game.gamehome.ui.main.detail.viewbinder

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.ui.main.home.recentgame.util.ViewPagerFakeDragEventEmitter
import com.samsung.android.game.gamehome.utility.ResourceUtil

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder
import evvevex.lib.recyclerview.itemdecoration.LinearLayoutItemDecoration
import androidx.recyclerview.widget.seslSetOutlineStrokeEnabled

class GameGroupViewBinder : ItemViewBinder<GroupInfo>(R.layout.view_detail_related_games) {

    /**
     * Read only inside bind, so the callbacks must be set before rows are bound. Changing them
     * later does not reach rows that are already bound, because GameViewBinder keeps the values it
     * was given.
     */
    var onClick: ((game: GroupGameInfo, category: GroupInfo, position: Int) -> Unit)? = null
    var onAppeared: ((game: GroupGameInfo, category: GroupInfo, position: Int) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, group: GroupInfo) {
        ViewPagerFakeDragEventEmitter.attachTo(viewHolder.root)

        val title = viewHolder.get<TextView>(R.id.title)
        title.text = group.title

        val recyclerView = viewHolder.get<RecyclerView>(R.id.recyclerview)

        // A new child binder is built on each bind, so the nested list always carries the group
        // and callbacks of the item being bound rather than those of a recycled row.
        RecyclerViewBuilder(recyclerView)
                .addViewBinder(GameViewBinder(group, onClick, onAppeared))
                .setHorizontalLinearLayout(false)
                .setViewAppearingEventEnabled(true)
                .addItemDecoration(getItemDecoration(viewHolder.context))
                .build(group.gameList)

        // These are applied after build, on the same RecyclerView the builder was given.
        recyclerView.seslSetOutlineStrokeEnabled(false)
        recyclerView.setHasFixedSize(true)
    }

    /**
     * Builds a horizontal decoration from two dimension resources. The side padding is passed as
     * both the first and third spacing value, and the item end margin is passed as the middle one.
     */
    private fun getItemDecoration(context: Context): RecyclerView.ItemDecoration {
        val paddingHorizontal = ResourceUtil.getDimension(context, R.dimen.detail_related_games_list_padding_side)
        val marginEnd = ResourceUtil.getDimension(context, R.dimen.detail_related_games_item_margin_end)
        return LinearLayoutItemDecoration(context).apply {
            setOrientation(LinearLayoutItemDecoration.Orientation.HORIZONTAL)
            setSpace(paddingHorizontal, marginEnd, paddingHorizontal)
        }
    }
}
