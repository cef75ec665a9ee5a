package app.ui2

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout

/**
 * The next-layout half of WindowInsetUtils.setBottomInsetPadding: once the list is laid out, the
 * bottom system inset plus precalculatedAsBottomPadding becomes the list's bottom padding and the
 * toolbar's window bottom inset. Runs once, as the laid-out branch there does.
 */
internal class BottomInsetPaddingListener(
    private val precalculatedAsBottomPadding: Int,
    private val recyclerView: RecyclerView,
    private val floatingToolbarLayout: FloatingToolbarLayout?,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        view.removeOnLayoutChangeListener(this)
        val bottomInset =
            ViewCompat.getRootWindowInsets(recyclerView)
                ?.getInsets(2)
                ?.bottom ?: 0
        val newPaddingBottom = bottomInset + precalculatedAsBottomPadding
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            recyclerView.paddingTop,
            recyclerView.paddingRight,
            newPaddingBottom,
        )
        floatingToolbarLayout?.setWindowBottomInset(newPaddingBottom)
    }
}
