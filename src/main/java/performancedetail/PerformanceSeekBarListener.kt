package performancedetail

import android.widget.SeekBar
import com.samsung.android.game.gamehome.app.performance.detail.PerformanceDetailFragment

/**
 * The per-game performance page's seek bars. Kind 0, the maximum-fps bar: its value shows beside
 * it (15 + 5 a step, as the page saves it). Kind 1, the mode bar: the page reads it when saving.
 */
class PerformanceSeekBarListener(
    private val fragment: PerformanceDetailFragment,
    private val kind: Int
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (kind == 0) {
            fragment.binding.customLevelText.text = (15 + progress * 5).toString()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
