/*
 * Wraps an inflated recent_games layout as a ViewDataBinding with no binding component and no
 * observed fields. It looks up the app bar, toolbars, content column, switch bar, grid and bottom
 * button once, at construction. The binding-loop overrides are no-ops, so the layout never reads
 * viewModel; the property just holds it. inflate adds the root to the parent only on request.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SeslSwitchBar
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.recent.RecentGamesViewModel

/**
 * Binding of res/layout/recent_games.xml (app/recent/RecentGamesFragment): the app bar with its
 * collapsing toolbar, and below it the instant-games switch bar, the games grid and the bottom
 * button. The layout binds no expression, so the view model is only held.
 */
internal class RecentGamesBinding private constructor(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Every view is a non-null property, so an id missing from the layout fails while the binding
     * is built.
     */
    val appBarLayout: AppBarLayout = root.findViewById(R.id.app_bar_layout)
    val collapsingToolbar: CollapsingToolbarLayout = root.findViewById(R.id.collapsing_toolbar)
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val contentLayout: LinearLayout = root.findViewById(R.id.content_layout)
    val switchBar: SeslSwitchBar = root.findViewById(R.id.switch_bar)
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    val bottomButton: View = root.findViewById(R.id.bottom_button)
    var viewModel: RecentGamesViewModel? = null

    override fun executeBindings() {}

    override fun hasPendingBindings() = false

    override fun invalidateAll() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    /**
     * Returning false says that no variable id is handled, so viewModel can only be set through
     * its property.
     */
    override fun setVariable(variableId: Int, value: Any?) = false

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RecentGamesBinding {
            val root = inflater.inflate(R.layout.recent_games, parent, false)
            if (attachToParent) {
                // A null parent with attachToParent true throws at the !!.
                parent!!.addView(root)
            }
            return RecentGamesBinding(root)
        }
    }
}
