package app.mygames.dashboard

import app.ui.binding2.LordeBexEmptyBinding
import playlog.PlayLogItem
import evvevex.lib.recyclerview.g_2
import evvevex.lib.recyclerview.u_2

class PlayLogItemBinder : g_2<PlayLogItem, LordeBexEmptyBinding>() {
    /**
     * Binds nothing, because the layout is static. The cast only checks the item type.
     */
    override fun d(viewHolder: u_2, item: Any?) {
        item as PlayLogItem
    }
}
