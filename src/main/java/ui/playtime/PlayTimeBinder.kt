/*
 * Binds one day's play-time entry into a row that holds a date label, a duration text and two
 * bars. Each bar's height is a fixed dimension scaled by a ratio from DailyPlayTimeInfo. bind
 * receives untyped data and passes it to bindPlayTime, which formats the date, sets the duration
 * and sizes both bars through animateBarHeight. It then clears the info's animation flags, so a
 * bar animates only on the first bind after its flag is set.
 */
package ui.playtime

import androidx.viewbinding.ViewBinding
import android.animation.ValueAnimator
import android.text.format.DateUtils
import android.view.View
import app.common.viewholder.LifecycleViewHolder
import app.common2.CommonUtils
import com.samsung.android.game.gamehome.app.detail.model.DailyPlayTimeInfo
import app.profile.avatar.ValueAnimatorUpdater
import com.samsung.android.game.gamehome.databinding.DetailDailyPlayTimeItemViewBinding
import app.util6.ViewUtils
import com.google.android.gms.internal.ads.c_2
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.AnimationUtil.InterpolatorType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PlayTimeBinder(viewBinding: ViewBinding, itemViewType: Int) :
    LifecycleViewHolder(viewBinding, itemViewType) {

    override fun bind(data: Any) {
        // Any data that is not a DailyPlayTimeInfo fails this cast with a ClassCastException.
        bindPlayTime(data as DailyPlayTimeInfo)
    }

    fun bindPlayTime(info: DailyPlayTimeInfo) {
        val binding = binding as DetailDailyPlayTimeItemViewBinding
        val dateTextView = binding.date
        val context = binding.root.context

        // bind date
        val dateStr = info.date

        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        // Any parse failure becomes null here, and the raw date string is then shown unchanged.
        val date = runCatching { inputFormat.parse(dateStr) }.getOrNull()
        val formattedDate = if (date != null) {
            val calDate = Calendar.getInstance().apply { time = date }
            val dayOfMonth = calDate[Calendar.DAY_OF_MONTH]
            // isToday compares against the device's current day, so the same entry can show
            // "today" and later show a day number.
            val isToday = DateUtils.isToday(calDate.getTimeInMillis())

            if (isToday) {
                context.getString(R.string.main_recent_total_playtime_today)
            } else {
                // Calendar.MONTH counts from zero, so the +1 turns a March date's MONTH of 2 into
                // 3. Other days show only the day number, so day 15 shows "15".
                if (dayOfMonth == 1) {
                    // the first day of a month also shows the month
                    c_2.g(calDate[Calendar.MONTH] + 1, dayOfMonth, "/")
                } else {
                    dayOfMonth.toString()
                }
            }
        } else dateStr

        dateTextView.text = formattedDate

        // bind playTime
        val localPlayTimeString = CommonUtils.formatDuration(info.localPlayTime)
        binding.duration.text = localPlayTimeString

        // bind playTimeRatio
        val resource = binding.root.resources
        val barHeight = resource.getDimensionPixelSize(R.dimen.detail_daily_play_time_bar_height)
        val myBar = binding.myBar
        // isSelected decides whether the first bar animates, and isHighlighted does the same for
        // the second bar.
        animateBarHeight(myBar, info.localPlayTimeRatio, barHeight, info.isSelected)

        val galaxyBar = binding.galaxyGamersBar
        animateBarHeight(galaxyBar, info.galaxyPlayTimeRatio, barHeight, info.isHighlighted)

        // reset the animation flags
        info.isSelected = false
        info.isHighlighted = false
    }

    companion object {
        @JvmStatic
        fun animateBarHeight(view: View, ratio: Float, barHeight: Int, animate: Boolean) {
            // The product is truncated, so a barHeight of 200 and a ratio of 0.37 give 74 px. A
            // ratio above 1 makes the bar taller than barHeight.
            val heightRatio = (barHeight * ratio).toInt()
            if (animate) {
                val animator = ValueAnimator()
                // The animation starts from the view's current layout height, so the bar grows or
                // shrinks from wherever the last bind left it.
                animator.setObjectValues(view.layoutParams.height, heightRatio)
                animator.addUpdateListener(ValueAnimatorUpdater(view, 1))
                val interpolator =
                    ViewUtils.getInterpolator(view, InterpolatorType.SINE_IN_OUT_80)
                animator.interpolator = interpolator
                // The duration scales with the ratio: 0.5 lasts 500 ms, and a ratio of 0 finishes
                // at once.
                animator.duration = (ratio * 1000).toLong()
                animator.start()
            } else {
                val params = view.layoutParams
                params.height = heightRatio
                // Assigning layoutParams back makes the view request a new layout. Changing the
                // height field alone would not resize the bar until some other layout pass ran.
                view.layoutParams = params
            }
        }
    }
}
