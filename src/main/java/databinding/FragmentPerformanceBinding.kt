/*
 * Wraps an inflated fragment_performance layout, whose root must be a LinearLayout. Its three
 * views are looked up once, at construction. inflate lets the inflater use the parent for layout
 * parameters but adds the root itself, and only when asked.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.samsung.android.game.gamehome.R

/**
 * Binding of res/layout/fragment_performance.xml (app/performance/PerformanceFragment): the toolbar, the games
 * list and the progress shown while it loads.
 */
class FragmentPerformanceBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Each lookup is assigned to a non-null property, so a missing id throws when the binding is
     * built.
     */
    val toolbar: Toolbar = rootView.findViewById(R.id.toolbar)
    val appList: RecyclerView = rootView.findViewById(R.id.app_list)
    val performanceProgress: View = rootView.findViewById(R.id.performance_progress)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPerformanceBinding {
            val root = inflater.inflate(R.layout.fragment_performance, parent, false) as LinearLayout
            if (attachToParent) {
                // With attachToParent true, parent must be non-null or the !! throws.
                parent!!.addView(root)
            }
            return FragmentPerformanceBinding(root)
        }
    }
}
