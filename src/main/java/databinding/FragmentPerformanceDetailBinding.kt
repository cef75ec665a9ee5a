/*
 * Wraps an inflated fragment_performance_detail layout, whose root must be a LinearLayout. It
 * looks up the mode seek bar, the option row and its switch, the divider, and the custom-level
 * title, text and seek bar once, at construction. inflate inflates without attaching, then adds
 * the root to the parent only when attachToParent is true.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.samsung.android.game.gamehome.R

/**
 * Binding of res/layout/fragment_performance_detail.xml (app/performance/detail/PerformanceDetailFragment):
 * the toolbar, the mode seek bar, the low-resolution option with its switch, the divider and the
 * maximum-fps title, value and seek bar.
 */
class FragmentPerformanceDetailBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Every view here is a non-null property, so an id missing from the layout fails at
     * construction rather than on first use.
     */
    val toolbar: Toolbar = rootView.findViewById(R.id.toolbar)
    val performanceModeSeekBar: SeekBar = rootView.findViewById(R.id.performance_mode_seek_bar)
    val optionLayout: View = rootView.findViewById(R.id.option_layout)
    val optionSwitch: SwitchCompat = rootView.findViewById(R.id.option_switch)
    val divider: View = rootView.findViewById(R.id.divider)
    val customLevelTitle: TextView = rootView.findViewById(R.id.custom_level_title)
    val customLevelText: TextView = rootView.findViewById(R.id.custom_level_text)
    val customLevelSeekBar: SeekBar = rootView.findViewById(R.id.custom_level_seek_bar)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPerformanceDetailBinding {
            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            val root = inflater.inflate(R.layout.fragment_performance_detail, parent, false) as LinearLayout
            if (attachToParent) {
                // A null parent with attachToParent true throws at the !!.
                parent!!.addView(root)
            }
            return FragmentPerformanceDetailBinding(root)
        }
    }
}
