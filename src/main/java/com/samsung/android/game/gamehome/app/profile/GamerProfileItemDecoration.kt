/*
 * Adds a bottom gap, sized by the gamer_profile_dashboard_list_item_margin dimension, under every
 * item of the RecyclerView this decoration is attached to.
 */
package com.samsung.android.game.gamehome.app.profile

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.ConfigUtils

class GamerProfileItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom is set, so the left, top and right offsets are left as given.
        outRect.bottom = ConfigUtils.getDimen(view.context, R.dimen.gamer_profile_dashboard_list_item_margin)
    }
}
