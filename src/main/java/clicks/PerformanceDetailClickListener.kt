package clicks

import android.view.View
import com.samsung.android.game.gamehome.app.performance.detail.PerformanceDetailFragment

/** A tap on the per-game performance page's option row turns its switch (kind 9; the only one). */
class PerformanceDetailClickListener(
    private val fragment: PerformanceDetailFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.binding.optionSwitch.toggle()
    }
}
