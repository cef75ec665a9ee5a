/*
 * Runs before each draw of the main contents list and sends a Stella impression event once a
 * StellaPlayOnCardState card is visible on screen. Kind 0 reads the fragment's
 * stellaMainLogDelegate and uses the presenter's list, its adapter and two reused Rect fields.
 * isPending becomes true only after a log succeeds, which stops further checks. A failed log
 * leaves it false, so the next draw tries again. Every return is true, so the draw goes ahead.
 */
package app.support

import android.graphics.Rect
import android.view.ViewTreeObserver
import evvevex.lib.recyclerview.ViewBinderAdapter
import game.card.StellaPlayOnCardState
import app.logging.Forest
import com.samsung.android.game.gamehome.databinding.MainContentsFragmentBinding
import com.samsung.android.game.gamehome.app.main.MainContentsFragment
import com.samsung.android.stella.sdk.StellaEventLogger

/**
 * kind 0: the owner is MainContentsFragment (the only kind that is built).
 */
class PreDrawListener(
    @JvmField val owner: Any,
    @JvmField val kind: Int
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        when (kind) {
            0 -> {
                val fragment = owner as MainContentsFragment
                val delegate = fragment.stellaMainLogDelegate
                // This test runs on every draw, so once isPending is true the listener does no
                // more than this check.
                if (!delegate.isRunning || !delegate.isAllowed || delegate.isPending) {
                    return true
                }
                val presenter = fragment.presenter ?: return true
                val childRect = presenter.childVisibleRect as Rect
                val listRect = presenter.listVisibleRect as Rect
                val contents = (presenter.binding as MainContentsFragmentBinding).contentsList
                // The list's on-screen area is written into listVisibleRect; a hidden or fully
                // clipped list skips the draw.
                if (!contents.isShown || !contents.getGlobalVisibleRect(listRect)) {
                    return true
                }
                val childCount = contents.childCount
                for (i in 0..<childCount) {
                    val child = contents.getChildAt(i)
                    val pos = contents.getChildAdapterPosition(child)
                    // Children with a negative adapter position are skipped.
                    if (pos < 0) {
                        continue
                    }
                    val adapter = presenter.adapter as ViewBinderAdapter?
                        ?: throw UninitializedPropertyAccessException("lateinit property adapter has not been initialized")
                    // getItem is called only with a position below the current item count.
                    if (pos >= adapter.itemCount) {
                        continue
                    }
                    if (adapter.getItem(pos) !is StellaPlayOnCardState) {
                        continue
                    }
                    // A card counts only if it is shown, not fully transparent and at least partly
                    // on screen.
                    if (!child.isShown || child.alpha <= 0f || !child.getGlobalVisibleRect(childRect)) {
                        continue
                    }
                    if (!Rect.intersects(listRect, childRect)) {
                        continue
                    }
                    var ok = false
                    val st = fragment.stellaMainLogDelegate
                    if (st.isRunning && st.isAllowed && !st.isPending) {
                        val sl = st.logger
                        if (sl.isLoggingEnabled()) {
                            try {
                                val eventLogger = sl.logger
                                (eventLogger as StellaEventLogger).log("ETC_GaminghubStellaImpression")
                                ok = true
                            } catch (e: Exception) {
                                Forest.warn("[Stella] server log failed: " + e.javaClass.getSimpleName())
                            }
                        }
                        // isPending ends up true only after a successful log. Disabled logging or
                        // a thrown exception leaves it false.
                        st.isPending = ok
                    }
                    // Stops at the first qualifying card, so at most one event is tried per draw.
                    return true
                }
                return true
            }
            // R8 had merged two more kinds into this listener (an AppSearchController's blur
            // scheduling and FloatingHelper.handlePreDraw); nothing builds them.
            else -> return true
        }
    }
}
