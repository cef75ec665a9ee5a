// Stand-in for the floating bottom container of Samsung's Material fork (oneui), which no registry
// serves. A plain FrameLayout: it keeps the scrolling view it follows, the views that float in it and
// the views that take the scroll effect, and stays above the window's bottom inset.
package com.google.android.material.oneui.floatingactioncontainer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

class FloatingBottomLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The list or scroll view whose scrolling the container follows. */
    private var followedView: View? = null
    private val floatingViews = mutableListOf<View>()
    private val scrollEffectViews = mutableListOf<View>()

    fun setRecyclerView(recyclerView: RecyclerView?) {
        followedView = recyclerView
    }

    fun setNestedScrollView(scrollView: NestedScrollView?) {
        followedView = scrollView
    }

    fun setFloatingViews(views: List<View>) {
        floatingViews.clear()
        floatingViews.addAll(views)
    }

    fun addScrollEffectViews(views: List<View>) {
        scrollEffectViews.addAll(views)
    }

    /** Lifts the container by the window's bottom inset, so the navigation bar doesn't cover it. */
    fun setWindowBottomInset(bottomInset: Int) {
        translationY = -bottomInset.toFloat()
    }
}
