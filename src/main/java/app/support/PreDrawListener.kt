package app.support

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import ui.floating.AppSearchController
import ui.floating.BiConsumerAdapter
import app.blur.FloatingHelper
import app.blur.ScheduleAction
import game.card.StellaPlayOnCardState
import app.lazylist.ComposeCallback
import app.debug.DebugLog
import app.logging.Forest
import app.task.DelayedTask
import com.samsung.android.game.gamehome.databinding.MainContentsFragmentBinding
import com.samsung.android.game.gamehome.app.main.MainContentsFragment
import com.samsung.android.stella.sdk.StellaEventLogger

/**
 * kind selects the owner type: 0 is MainContentsFragment, 1 is AppSearchController, and any other
 * value is FloatingHelper.
 */
class PreDrawListener(
    @JvmField val owner: Any,
    @JvmField val kind: Int
) : ViewTreeObserver.OnPreDrawListener {

    /**
     * Every branch returns true, so this listener never cancels the current drawing pass.
     */
    override fun onPreDraw(): Boolean {
        when (kind) {
            0 -> {
                val fragment = owner as MainContentsFragment
                val delegate = fragment.stellaMainLogDelegate
                // Stops before touching any view while logging is off or an impression is still
                // pending.
                if (!delegate.isRunning || !delegate.isAllowed || delegate.isPending) {
                    return true
                }
                val presenter = fragment.presenter ?: return true
                val childRect = presenter.childVisibleRect as Rect
                val listRect = presenter.listVisibleRect as Rect
                val contents = (presenter.binding as MainContentsFragmentBinding).contentsList
                // getGlobalVisibleRect fills listRect. False means no part of the list is on
                // screen.
                if (!contents.isShown || !contents.getGlobalVisibleRect(listRect)) {
                    return true
                }
                val childCount = contents.childCount
                for (i in 0..<childCount) {
                    val child = contents.getChildAt(i)
                    val pos = RecyclerView.W(child)
                    if (pos < 0) {
                        continue
                    }
                    val adapter = presenter.adapter as evvevex.lib.recyclerview.k_2?
                        ?: throw UninitializedPropertyAccessException("lateinit property adapter has not been initialized")
                    if (pos >= adapter.i.size) {
                        continue
                    }
                    if (adapter.c(pos) !is StellaPlayOnCardState) {
                        continue
                    }
                    if (!child.isShown || child.alpha <= 0f || !child.getGlobalVisibleRect(childRect)) {
                        continue
                    }
                    if (!Rect.intersects(listRect, childRect)) {
                        continue
                    }
                    // Only the first qualifying card is handled per pre-draw. The loop returns
                    // after it whether or not the log call succeeds.
                    var ok = false
                    val st = fragment.stellaMainLogDelegate
                    if (st.isRunning && st.isAllowed && !st.isPending) {
                        val sl = st.logger
                        if (sl.isLoggingEnabled()) {
                            try {
                                val eventLogger = sl.logger.value
                                (eventLogger as StellaEventLogger).log("ETC_GaminghubStellaImpression")
                                ok = true
                            } catch (e: Exception) {
                                Forest.warn("[Stella] server log failed: " + e.javaClass.getSimpleName())
                            }
                        }
                        // isPending turns true only after a successful log, which makes the check
                        // at the top skip later pre-draws. A failure or disabled logging leaves it
                        // false, so the next pre-draw tries again.
                        st.isPending = ok
                    }
                    return true
                }
                return true
            }
            1 -> {
                val controller = owner as AppSearchController
                val lMap = ArrayList<Any?>()
                val rMap = LinkedHashMap<Any?, Any?>()
                // While blurring is blocked, pendingActions are not read at all.
                if (controller.blockBlurInvalidate) {
                    DebugLog.log(controller, "onPreDrawListener blockBlurInvalidate " + controller.javaClass.getSimpleName())
                    return true
                }
                val pActions = controller.pendingActions
                val fi = ComposeCallback(controller, lMap, rMap)
                pActions.forEach(BiConsumerAdapter(1, fi))
                // An empty lMap means there is nothing to post. While scheduled is set, further
                // pre-draws post no second task.
                if (lMap.isEmpty() || controller.scheduled) {
                    return true
                }
                controller.scheduled = true
                val hostView = controller.hostView
                // The task runs 10 ms later with the collected lMap.
                val task = DelayedTask(19, lMap, controller)
                hostView.postDelayed(task, 10L)
                // rMap is walked twice, with ScheduleAction mode 0 first and then mode 1. That
                // order is kept.
                val fi2 = ScheduleAction(controller, 0)
                rMap.forEach(BiConsumerAdapter(2, fi2))
                val fi3 = ScheduleAction(controller, 1)
                rMap.forEach(BiConsumerAdapter(0, fi3))
                return true
            }
            else -> {
                FloatingHelper.handlePreDraw(owner as FloatingHelper)
                return true
            }
        }
    }
}
