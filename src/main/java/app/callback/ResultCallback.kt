package app.callback

import androidx.recyclerview.widget.RecyclerView
import app.data.ResultValue
import app.listener.ScrollOffsetListener
import app.result.ResultEmitter
import app.ui2.WindowInsetUtils
import kotlin.jvm.internal.Ref

/**
 * One class serves two callbacks; target and argument must match the callback invoked, or the
 * casts throw ClassCastException.
 */
internal class ResultCallback(
    private val target: Any,
    private val argument: Any
) : ScrollOffsetListener {

    fun onScrollOffsetChanged(scrollBarTopOffset: Int, scrollBarBottomOffset: Int) {
        WindowInsetUtils.clearScrollBarOffsets(
            recyclerView = target as RecyclerView,
            suppressReentry = argument as Ref.BooleanRef,
            scrollBarTopOffset = scrollBarTopOffset,
            scrollBarBottomOffset = scrollBarBottomOffset
        )
    }

    /**
     * An error wins: the value, which may be null, is emitted only when throwable is null.
     */
    override fun onComplete(throwable: Exception?) {
        val consumer = target as ResultEmitter
        val value = argument as ResultValue?

        if (throwable != null) {
            consumer.emitError(throwable)
            return
        }
        consumer.emitResult(value)
    }
}
