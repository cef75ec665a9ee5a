/*
 * Wraps an inflated fragment_youtube_list layout as a ViewDataBinding that observes nothing: no
 * binding component and zero local fields. Views are looked up once, at construction. The
 * binding-loop overrides are all no-ops, so vm is a plain property that the layout never reads.
 * inflate inflates without attaching and adds the root to the parent only on request.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.CommonProgressBarBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.video.YouTubeListViewModel

/**
 * Binding of res/layout/fragment_youtube_list.xml (app/video/YouTubeListFragment): the app bar with
 * its collapsing toolbar, the video list and the loading include. The layout binds no expression,
 * so the view model and the lifecycle owner are only held.
 */
internal class FragmentYoutubeListBinding private constructor(root: View) : ViewDataBinding(null, root, 0) {
    val appBar: AppBarLayout = root.findViewById(R.id.app_bar)
    val collapsingToolbar: CollapsingToolbarLayout = root.findViewById(R.id.collapsing_toolbar)
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    /**
     * The loading view is an include, so its own binding is built from the include's root view.
     */
    val loading: CommonProgressBarBinding = CommonProgressBarBinding.bind(root.findViewById(R.id.loading))
    var vm: YouTubeListViewModel? = null

    override fun executeBindings() {}

    override fun hasPendingBindings() = false

    override fun invalidateAll() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    /**
     * Returning false says that no variable id is handled, so vm can only be set through the
     * property.
     */
    override fun setVariable(variableId: Int, value: Any?) = false

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentYoutubeListBinding {
            val root = inflater.inflate(R.layout.fragment_youtube_list, parent, false)
            if (attachToParent) {
                // A null parent with attachToParent true throws at the !!.
                parent!!.addView(root)
            }
            return FragmentYoutubeListBinding(root)
        }
    }
}
