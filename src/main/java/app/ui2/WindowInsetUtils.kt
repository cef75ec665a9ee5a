/*
 * Prepares a screen's app bar, floating toolbar and list for window insets. setupAppBarInsets is
 * the entry point: it links the list, optionally pads it by the bottom inset, installs
 * AppBarInsetsListener on the root, and then requests an inset pass. setBottomInsetPadding pads
 * the list right away when it is laid out, and otherwise defers to the next layout. The list's
 * scroll-bar offsets are kept at zero through a flag shared with ResultCallback.
 */
package app.ui2

import android.os.Build
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.seslGetScrollBarBottomOffset
import androidx.recyclerview.widget.seslGetScrollBarTopOffset
import androidx.recyclerview.widget.seslSetScrollBarBottomOffset
import androidx.recyclerview.widget.seslSetScrollBarOffsetListener
import androidx.recyclerview.widget.seslSetScrollBarTopOffset
import app.callback.ResultCallback
import app.util8.DeviceUtils2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.setUseFloatingToolbar
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.game.gamehome.R
import kotlin.jvm.internal.Ref

object WindowInsetUtils {

    @JvmStatic
    fun setBottomInsetPadding(
        precalculatedAsBottomPadding: Int,
        recyclerView: RecyclerView,
        floatingToolbarLayout: FloatingToolbarLayout?,
    ) {
        // Below platform offset 80500, nothing is changed.
        if (!isSupportedPlatform()) return

        // This lets items scroll into the bottom padding instead of being clipped above it.
        recyclerView.clipToPadding = false

        // Each call creates a new flag, shared by the listener and the direct clear below.
        val suppressReentry = Ref.BooleanRef()
        recyclerView.seslSetScrollBarOffsetListener(ResultCallback(recyclerView, suppressReentry))
        // This clears offsets that were already set before the listener was attached.
        clearScrollBarOffsets(
            recyclerView,
            suppressReentry,
            recyclerView.seslGetScrollBarTopOffset(),
            recyclerView.seslGetScrollBarBottomOffset(),
        )

        // While a layout is missing or pending, the padding is applied later by a layout change
        // listener.
        if (!recyclerView.isLaidOut || recyclerView.isLayoutRequested) {
            recyclerView.addOnLayoutChangeListener(
                BottomInsetPaddingListener(
                    precalculatedAsBottomPadding,
                    recyclerView,
                    floatingToolbarLayout,
                )
            )
        } else {
            // A view that is not attached has no root insets, so the bottom falls back to 0.
            val bottomInset =
                ViewCompat.getRootWindowInsets(recyclerView)
                    ?.getInsets(2)
                    ?.bottom ?: 0
            // For example, a bottom inset of 48 plus 16 gives a padding of 64.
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

    /**
     * The thumb is tinted only if it has a drawable, and invalidate redraws the list with the new
     * tint.
     */
    fun setupScrollBarColor(recyclerView: RecyclerView) {
        val color = recyclerView.context.getColor(R.color.basic_round_and_bg_color)
        recyclerView.verticalScrollbarThumbDrawable?.setTint(color)
        recyclerView.invalidate()
    }

    fun isSupportedPlatform() =
        DeviceUtils2.getPlatformSdkOffset() >= 80500


    /**
     * Example: with a top offset of 10 and a bottom offset of 0, only the top is reset. Any
     * listener call fired by that reset sees the flag as true and returns. The finally block
     * clears the flag even if a setter throws.
     */
    fun clearScrollBarOffsets(
        recyclerView: RecyclerView,
        suppressReentry: Ref.BooleanRef,
        scrollBarTopOffset: Int,
        scrollBarBottomOffset: Int,
    ) {
        // The flag keeps nested calls from resetting the offsets again
        if (!suppressReentry.element) {
            if (scrollBarTopOffset != 0 || scrollBarBottomOffset != 0) {
                suppressReentry.element = true
                try {
                    if (scrollBarTopOffset != 0) {
                        recyclerView.seslSetScrollBarTopOffset(0)
                    }
                    if (scrollBarBottomOffset != 0) {
                        recyclerView.seslSetScrollBarBottomOffset(0)
                    }
                } finally {
                    suppressReentry.element = false
                }
            }
        }
    }

    fun bindScrollableAppBar(appBar: AppBarLayout, scrollableView: RecyclerView) {
        if (!isSupportedPlatform()) return

        // The lift target is set once, just before the list's next draw, and then the listener
        // removes itself.
        OneShotPreDrawListener.add(scrollableView) { appBar.setLiftOnScrollTargetView(scrollableView) }
    }

    fun setupAppBarInsets(
        root: View,
        appBar: AppBarLayout,
        floatingToolbar: FloatingToolbarLayout,
        recyclerView: RecyclerView? = null,
        skipBottomInset: Boolean = false,
        enableCustomCollapsedHeight: Boolean = true,
        someInset: Int = 0,
        windowInsetType: Int? = null,
        onInsetsApplied: ((WindowInsetsCompat) -> Unit)? = null,
    ) {
        // List padding and the zero bottom margin both require skipBottomInset and a supported
        // platform.
        val hasInsetBehaviour = skipBottomInset && isSupportedPlatform()
        // The floating toolbar is enabled at the same 80500 threshold that isSupportedPlatform
        // uses.
        appBar.setUseFloatingToolbar(
            if (DeviceUtils2.getPlatformSdkOffset() < 80500) false
            else true
        )
        if (recyclerView != null) {
            floatingToolbar.setRecyclerView(recyclerView)
            setupScrollBarColor(recyclerView)
            if (hasInsetBehaviour) {
                // someInset is added on top of the window's bottom inset.
                setBottomInsetPadding(someInset, recyclerView, floatingToolbar)
            }
        }

        // The listener always gets skipBottomInset true, so the root's side margins always follow
        // the insets; here the parameter only gates the list padding.
        ViewCompat.setOnApplyWindowInsetsListener(
            root,
            AppBarInsetsListener(
                skipBottomInset = true,
                windowInsetType = windowInsetType,
                appBarLayout = appBar,
                enableCustomCollapsedHeight = enableCustomCollapsedHeight,
                floatingToolbarLayout = floatingToolbar,
                onInsetsApplied = onInsetsApplied,
                useAllWindowInsets = hasInsetBehaviour,
            ),
        )
        // Asking for a new pass makes the new listener run even if insets were already dispatched.
        ViewCompat.requestApplyInsets(root)
    }
}
