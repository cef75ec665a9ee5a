/*
 * Sets one shared minimum width for the about screen's content layout and send button. It runs
 * once, after the first layout pass, taking the wider of the two views and clamping it between
 * ratios of the reference widths.
 */
package app.settings.about

import android.view.View
import com.samsung.android.game.gamehome.databinding.SettingsAboutFragmentLandscapeBinding
import com.samsung.android.game.gamehome.app.setting.about.SettingsAboutFragment
import kotlin.math.max
import kotlin.math.min
import util.RangeUtils

class AboutLayoutWidthListener(
    private val landscape: Boolean,
    private val aboutFragment: SettingsAboutFragment,
    private val minRatio: Float,
    private val maxRatio: Float
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val binding = aboutFragment.bindingHolder
        // Removing the listener first means the sizing runs only on the first layout change, even
        // though changing the minimum widths lays the views out again.
        v.removeOnLayoutChangeListener(this)
        // Only in landscape, with a non-portrait binding, is the left center layout's width used;
        // otherwise the width of v stands in.
        val leftLayout = if (landscape) {
            (if (binding.isPortrait) null else (binding.bindingLandscape as SettingsAboutFragmentLandscapeBinding).leftCenterLayout)?.let { it.width } ?: v.width
        } else {
            v.width
        }
        val rightLayout = if (landscape) {
            (if (binding.isPortrait) null else (binding.bindingLandscape as SettingsAboutFragmentLandscapeBinding).rightContainer)?.let { it.width } ?: v.width
        } else {
            v.width
        }

        // The lower bound takes the larger scaled width and the upper bound the smaller. For
        // example, with widths 400 and 600 and ratios 0.5 and 0.8, the bounds are min 300 and max
        // 320.
        val minWidth = max(leftLayout * minRatio, rightLayout * minRatio).toInt()
        val maxWidth = min(leftLayout * maxRatio, rightLayout * maxRatio).toInt()

        val layoutWidth = max(
            binding.sendButton.width,
            binding.contentLayout.width
        )

        // Keep the wider of the two views within the ratio bounds
        val finalWidth = RangeUtils.clamp(layoutWidth, minWidth, maxWidth)

        binding.contentLayout.minimumWidth = finalWidth
        binding.sendButton.minWidth = finalWidth
    }
}
