// Stand-in for the floating toolbar container of Samsung's Material fork (oneui), which no registry
// serves. A plain FrameLayout: it keeps the list it follows and stays above the window's bottom inset.
package com.google.android.material.oneui.floatingactioncontainer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class FloatingToolbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The list whose scrolling the toolbar follows. */
    private var followedList: RecyclerView? = null

    fun setRecyclerView(recyclerView: RecyclerView?) {
        followedList = recyclerView
    }

    fun getRecyclerView(): RecyclerView? = followedList

    /** Lifts the toolbar by the window's bottom inset, so the navigation bar doesn't cover it. */
    fun setWindowBottomInset(bottomInset: Int) {
        translationY = -bottomInset.toFloat()
    }
}
