/*
 * Renders a side cell of the daily play time strip as a row of date labels. The cell width is
 * computed once, at construction, as the space on one side of a centered item of itemWidth, less
 * the list margin. bind applies that width, then aligns the row: END for the start item and START
 * otherwise. It then fills in the labels. Labels are inflated on the first bind of a holder and
 * only relabelled on later binds.
 */
package com.samsung.android.game.gamehome.ui.detail.viewbinder

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.detail.DailyPlayTimeSideDate
import com.samsung.android.game.gamehome.util.FormatUtil
import com.samsung.android.game.gamehome.util.ViewUtil

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class DailyPlayTimeSideViewBinder(activity: Activity) : ItemViewBinder<DailyPlayTimeSideDate>(R.layout.view_daily_play_time_dummy) {

    /**
     * Applied only to newly inflated labels. Relabelled children keep the color set when they were
     * created.
     */
    private val textColor = activity.getColor(R.color.common_fafafa_30)
    private val itemWidth = activity.resources.getDimensionPixelSize(R.dimen.detail_daily_play_time_item_width)
    private val listMargin = ViewUtil.getListHorizontalMargin(activity)

    private val totalWidth = getWidth(activity)
    private fun getWidth(context: Context): Int {
        val res = context.resources
        val width = res.getDimensionPixelSize(R.dimen.detail_daily_play_time_item_width)
        val screenWidth = res.displayMetrics.widthPixels
        // Integer arithmetic throughout. For example, a 1080 px screen, a 200 px item and a 40 px
        // margin give (1080 - 200) / 2 - 40 = 400.
        return (screenWidth - width) / 2 - listMargin
    }

    override fun bind(viewHolder: ViewHolder, data: DailyPlayTimeSideDate) {
        val root = viewHolder.root as ConstraintLayout
        val layoutParams = root.layoutParams
        // The width is reassigned on every bind, because the layout's own width is replaced by the
        // computed side width.
        layoutParams.width = totalWidth
        root.layoutParams = layoutParams

        val listView = viewHolder.get<LinearLayout>(R.id.list)
        // Start items pack their dates against the end edge, and all other items against the start
        // edge.
        listView.gravity = when (data.isStartItem) {
            true -> Gravity.END
            false -> Gravity.START
        }
        val context = viewHolder.context
        setDummyDateViews(context, listView, data.list)
    }

    private fun setDummyDateViews(context: Context, list: LinearLayout, data: List<Long>) {
        // Reuse the already inflated item views instead of adding new ones
        val hasChildren = list.childCount > 0
        // The inflater comes from the Activity, so with any other context no labels are created or
        // updated.
        if (context is Activity) {
            val layoutInflater = context.layoutInflater
            data.forEachIndexed { i, it ->
                val date = FormatUtil.getDailyPlayTimeDate(context, it)
                // The whole list takes one path, decided before the loop. It depends on whether
                // the row had any children when this bind began.
                if (hasChildren) {
                    val itemView = list.getChildAt(i)
                    itemView.findViewById<TextView>(R.id.date).text = date
                } else {
                    // Inflated without a parent, because addView below attaches it with explicit
                    // layout params.
                    val itemView = layoutInflater.inflate(R.layout.view_daily_play_time_item, null, false)
                    val textView = itemView.findViewById<TextView>(R.id.date).apply {
                        text = date
                        setTextColor(textColor)
                    }
                    // Each label is itemWidth wide and as tall as the row, so the side dates line
                    // up with the center item's width.
                    list.addView(itemView, LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT))
                }
            }
        }
    }
}
