/*
 * Binds a DetailPlayTimeInfo's total and last played times into two ticker text views. The same
 * formatted string is set as each view's content description, so accessibility services read the
 * full value while the ticker animates.
 */
package app.detail2

import androidx.viewbinding.ViewBinding
import app.common.viewholder.LifecycleViewHolder
import app.common2.CommonUtils
import com.samsung.android.game.gamehome.app.detail.model.DetailPlayTimeInfo
import com.samsung.android.game.gamehome.databinding.DetailPlayTimeItemViewBinding
import app.util6.ViewUtils

class PlayTimeViewHolder(binding: ViewBinding, type: Int) : LifecycleViewHolder(binding, type) {

    override fun bind(obj: Any?) {
        if (obj !is DetailPlayTimeInfo) return
        val holder = binding as DetailPlayTimeItemViewBinding
        // The bound item is stored in the root's tag, so it can be read back from the view.
        holder.root.tag = obj

        // for Total played time
        val totalDuration = CommonUtils.formatDuration(obj.totalPlayedTime ?: 0L)
        holder.totalPlayedTime.run {
            contentDescription = totalDuration
            ViewUtils.setTickerText(this, totalDuration)
        }

        // for Last played time
        val lastPlayedTime = CommonUtils.formatLastPlayedTime(holder.lastPlayedTime.context, false, obj.lastPlayedTime ?: 0L)
        holder.lastPlayedTime.run {
            contentDescription = lastPlayedTime
            ViewUtils.setTickerText(this, lastPlayedTime)
        }
    }

}
