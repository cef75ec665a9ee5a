package profile.period

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.g2_2
import androidx.recyclerview.widget.i2_2
import androidx.recyclerview.widget.v0_2
import d4.LongPressRunnable

internal class SnapSmoothScroller(context: Context?, private val position: Int) :
    v0_2(context) {
    private val baseDelayMillis: Long = 400
    private val millisPerInch = 50f

    init {
        a = position
    }

    /**
     * Returns boxStart - viewStart, which lines the view's start up with the box start whatever
     * snapPreference is.
     */
    override fun a(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        return boxStart - viewStart
    }

    /**
     * At 420 dpi this gives 50/420, about 0.119.
     */
    override fun d(displayMetrics: DisplayMetrics): Float {
        return millisPerInch / displayMetrics.densityDpi
    }

    override fun h(): Int {
        return -1
    }

    override fun j(targetView: View, state: i2_2, action: g2_2?) {
        super.j(targetView, state, action)
        // Delay is 400 ms plus 200 ms per position, so position 3 waits 1000 ms.
        targetView.postDelayed(LongPressRunnable(targetView, 3), baseDelayMillis + (position * 200L))
    }
}
