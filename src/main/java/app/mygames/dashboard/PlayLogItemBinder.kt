/*
 * Binds play log items to an empty-item layout. bind only casts the item and sets nothing on the
 * view.
 */
package app.mygames.dashboard

import app.ui.binding2.EachPlayLogDetailEmptyItemBinding
import playlog.PlayLogItem
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.BindableViewHolder
class PlayLogItemBinder : ItemViewBinder2<PlayLogItem, EachPlayLogDetailEmptyItemBinding>() {
    override fun bind(viewHolder: BindableViewHolder, item: PlayLogItem) {
        item as PlayLogItem
    }
}
