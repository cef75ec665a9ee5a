/*
 * Binds the spacer items at either end of the horizontal chart. Each spacer's width is set so the
 * first or last bar can sit centred on screen. Each spacer holds a row of dimmed date labels built
 * from the bar item layout. isStartItem pushes the labels toward the real bars. The label views
 * are inflated on the first bind and reused by index on later binds.
 */
package com.samsung.android.game.gamehome.ui.main.detail.viewbinder

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.main.detail.DailyPlayTimeSideDate
import com.samsung.android.game.gamehome.util.FormatUtil

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class DailyPlayTimeSideViewBinder(
    context: Context,
) : ItemViewBinder<DailyPlayTimeSideDate>(R.layout.view_daily_play_time_dummy) {

    private val totalWidth: Int
    private val textColor: Int
    private val itemWidth: Int

    init {
        // Computed once from the screen width at construction, so a later change in display width
        // is not reflected.
        totalWidth = getWidth(context)
        textColor = context.getColor(R.color.common_fafafa_30)
        itemWidth = context.resources.getDimensionPixelSize(R.dimen.detail_daily_play_time_item_width)
    }

    /**
     * Returns the side width as (screenWidth − itemWidth) / 2. For example, a 1080 px screen with
     * 120 px items gives 480 px.
     */
    private fun getWidth(context: Context): Int {
        return context.resources.let {
            val dummyWidth: Int = it.getDimensionPixelSize(R.dimen.detail_daily_play_time_item_width)
            val screenWidth: Int = it.displayMetrics.widthPixels
            (screenWidth - dummyWidth) / 2
        }
    }

    override fun bind(viewHolder: ViewHolder, data: DailyPlayTimeSideDate) {
        with(viewHolder.root as ConstraintLayout) {
            layoutParams = layoutParams.apply {
                width = totalWidth
            }
        }

        val list = viewHolder.get(R.id.list) as LinearLayout
        // The start spacer aligns its labels to the end, and the end spacer to the start, so the
        // dummy dates sit next to the real bars.
        list.gravity = if (data.isStartItem) {
            Gravity.END
        } else {
            Gravity.START
        }

        setDummyDateViews(viewHolder.context, list, data.list)
    }

    private fun setDummyDateViews(
        context: Context,
        list: LinearLayout,
        data: List<Long>
    ) {
        // Captured before the loop so that views added during this call do not switch it to the
        // reuse path partway through.
        val hasChildren = (list.childCount > 0)

        (context as? Activity)?.let { activity ->
            val inflater = activity.layoutInflater

            // Nothing is built unless the context is an Activity. On reuse, child index i gets
            // date i, so data must have no more entries than the children created on the first
            // bind.
            for ((index, date) in data.withIndex()) {
                val dateText: String = FormatUtil.getDailyPlayTimeDate(context, date)

                if (hasChildren) {
                    with(list.getChildAt(index)) {
                        val date = findViewById<TextView>(R.id.date)
                        date.text = dateText
                    }

                } else {
                    // Uses the same layout as a real bar item so the spacing matches. Only the
                    // date text is set, tinted with textColor, and each view is given a fixed
                    // itemWidth.
                    val dummyView = inflater.inflate(R.layout.view_daily_play_time_item, null, false)
                    with(dummyView.findViewById<TextView>(R.id.date)) {
                        text = dateText
                        setTextColor(textColor)
                    }
                    list.addView(dummyView, LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT))
                }
            }
        }
    }
}
