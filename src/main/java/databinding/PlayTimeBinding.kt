/*
 * Wraps an inflated play_time layout as a ViewDataBinding with no binding component and no
 * observed fields. Its views are looked up once, at construction. The two nested holders look up
 * their own children inside the header and select-all subtrees. The binding-loop overrides do
 * nothing, so viewModel is only stored for whoever reads it. inflate adds the root to the parent
 * only when asked.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.playtime.PlayTimeViewModel

/**
 * Binding of res/layout/play_time.xml (app/playtime/PlayTimeFragment): the app bar with the title
 * toolbar and the selection toolbar (its header: select-all box and title), the list with its
 * progress, and the bottom bar holding the delete action. The layout binds no expression, so the
 * view model is only held.
 */
class PlayTimeBinding private constructor(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Looks up its views inside the given header view only, so its all_checkbox is the one under
     * selection_header.
     */
    class SelectionHeader(view: View) {
        val allCheckbox: CheckBox = view.findViewById(R.id.all_checkbox)
        val title: TextView = view.findViewById(R.id.title)
    }

    /**
     * This all_checkbox shares its id with the header's, but the lookup starts at
     * select_all_layout, so it finds a different box.
     */
    class SelectAllLayout(view: View) {
        val allCheckbox: CheckBox = view.findViewById(R.id.all_checkbox)
    }

    val appBar: AppBarLayout = root.findViewById(R.id.app_bar)
    val collapsingToolbar: CollapsingToolbarLayout = root.findViewById(R.id.collapsing_toolbar)
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val selectionToolbar: Toolbar = root.findViewById(R.id.selection_toolbar)
    /**
     * A missing selection_header makes the nested constructor's non-null lookups throw while the
     * binding is built.
     */
    val selectionHeader = SelectionHeader(root.findViewById(R.id.selection_header))
    val selectAllLayout = SelectAllLayout(root.findViewById(R.id.select_all_layout))
    val progress: View = root.findViewById(R.id.progress)
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    val bottomBar: Toolbar = root.findViewById(R.id.bottom_bar)
    var viewModel: PlayTimeViewModel? = null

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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PlayTimeBinding {
            val root = inflater.inflate(R.layout.play_time, parent, false)
            if (attachToParent) {
                // A null parent with attachToParent true throws at the !!.
                parent!!.addView(root)
            }
            return PlayTimeBinding(root)
        }
    }
}
