/*
 * Forwards every scroll-bar offset change on a list to WindowInsetUtils.clearScrollBarOffsets,
 * which resets nonzero offsets to zero. The BooleanRef is the flag that setBottomInsetPadding also
 * passes to its own direct call.
 */
package app.callback

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SeslScrollBarOffsetListener
import app.ui2.WindowInsetUtils
import kotlin.jvm.internal.Ref

/**
 * The list's scroll bar offset listener: offsets set on the list are cleared again.
 */
internal class ResultCallback(
    private val target: Any,
    private val argument: Any
) : SeslScrollBarOffsetListener {

    override fun onScrollOffsetChanged(scrollBarTopOffset: Int, scrollBarBottomOffset: Int) {
        // Both casts throw ClassCastException unless the constructor got a RecyclerView and a
        // BooleanRef.
        WindowInsetUtils.clearScrollBarOffsets(
            recyclerView = target as RecyclerView,
            suppressReentry = argument as Ref.BooleanRef,
            scrollBarTopOffset = scrollBarTopOffset,
            scrollBarBottomOffset = scrollBarBottomOffset
        )
    }
}
