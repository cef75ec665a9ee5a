/*
 * Treats a list row as a subheader when its data is a PlayHistorySubHeader or BasicListSubheader;
 * the view holder is ignored.
 */
package com.samsung.android.game.gamehome.ui.history

import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader
import evvevex.lib.recyclerview.ViewHolder

internal object PlayHistorySubheaderPredicate : (ViewHolder, Any) -> Boolean {

    override fun invoke(holder: ViewHolder, data: Any) =
        data is PlayHistorySubHeader || data is BasicListSubheader

}
