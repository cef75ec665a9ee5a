/*
 * Applies each window insets dispatch to the view's margins, the app bar's collapsed height and
 * the floating toolbar's top padding. Every value is recomputed from the incoming insets, so
 * repeated dispatches do not accumulate. WindowInsetUtils.setupAppBarInsets installs it on a
 * screen's root view.
 */
package app.ui2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.seslGetDefaultCollapsedHeight
import com.google.android.material.appbar.seslSetCollapsedHeight
import com.google.android.material.appbar.seslSetCustomHeight
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout

internal class AppBarInsetsListener(
    private val skipBottomInset: Boolean,
    private val windowInsetType: Int?,
    private val appBarLayout: AppBarLayout,
    private val enableCustomCollapsedHeight: Boolean,
    private val floatingToolbarLayout: FloatingToolbarLayout,
    private val onInsetsApplied: ((WindowInsetsCompat) -> Unit)?,
    private val useAllWindowInsets: Boolean
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // The top edge of these default insets is added to the collapsed height and used as the
        // toolbar's top padding below.
        val defaultInsets = insets.getInsets(519)
        val statusBarTopInset: Int = defaultInsets.top
        // Side margins come from the requested inset type, or from the defaults when no type was
        // given; without skipBottomInset they become 0.
        val resolvedInsets = if (skipBottomInset) {
            windowInsetType?.let { insets.getInsets(it) ?: defaultInsets } ?: defaultInsets
        } else {
            null
        }
        val marginLayoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
        if (marginLayoutParams != null) {
            marginLayoutParams.leftMargin = resolvedInsets?.left ?: 0
            marginLayoutParams.rightMargin = resolvedInsets?.right ?: 0
            // This is zero when useAllWindowInsets is set; setupAppBarInsets sets that flag
            // exactly when it may have moved the bottom inset into list padding.
            marginLayoutParams.bottomMargin = (if (useAllWindowInsets) 0 else defaultInsets.bottom)
            marginLayoutParams.topMargin = 0
            // The margins are changed in place either way; only when a type was given are the
            // params reassigned, which makes the view request a new layout.
            if (windowInsetType != null) {
                view.layoutParams = marginLayoutParams
            }
        }
        // For example, a top inset of 24 and a default collapsed height of 56 give 80.
        val collapsedHeight = statusBarTopInset + this.appBarLayout.seslGetDefaultCollapsedHeight()
        this.appBarLayout.seslSetCollapsedHeight(collapsedHeight)
        if (!this.enableCustomCollapsedHeight) {
            // The custom height follows the collapsed height only when custom collapsed height is
            // disabled.
            this.appBarLayout.seslSetCustomHeight(collapsedHeight.toInt())
        }
        this.floatingToolbarLayout.setPadding(0, statusBarTopInset, 0, 0)
        val onInsetsApplied = this.onInsetsApplied
        onInsetsApplied?.invoke(insets)
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

}
