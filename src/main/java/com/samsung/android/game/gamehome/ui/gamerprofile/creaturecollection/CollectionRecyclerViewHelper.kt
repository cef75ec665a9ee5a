/*
 * Reads the collection grid's span count and width percentage from resources, so resource
 * qualifiers can change both values.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.ResourceUtil

object CollectionRecyclerViewHelper {

    fun getSpanCount(view: View) =
        ResourceUtil.getInteger(view.context, R.integer.creature_collection_recycler_view_span_count)

    fun setRecyclerViewWidthPercent(view: View){
        val widthPercent = ResourceUtil.getFraction(view.context,R.fraction.collection_recylcler_view_width_percent)
        // The cast throws ClassCastException unless the view sits in a ConstraintLayout.
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.matchConstraintPercentWidth = widthPercent
        // Changing the layout params in place does not start a new measure pass, so a layout is
        // requested here.
        view.requestLayout()
    }
}
