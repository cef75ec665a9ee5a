/*
 * Runs one of several attach or detach actions chosen by the type code, each first casting the
 * target to the class that code expects. On attach, type 0, type 7 and any type outside 0 to 7 do
 * work; on detach, types 1 to 7 and the same outer range do. Types 0, 4, 5 and 6 unregister this
 * listener, so they act once, while type 7 and the outer range pair an attach step with a detach
 * step and can repeat.
 */
package app.flow

import android.view.View
import android.view.ViewGroup
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.behavior.HideViewOnScrollBehavior
import com.samsung.android.game.gamehome.R
import gz.m1_2
import q7.s_2
import s.y_2
import t1.d_2
import tf.l_2

/**
 * [type] 값에 따라 [target]에 대해 서로 다른 처리를 하는 attach 상태 리스너
 */
class AttachStateChangeListener(
    val target: Any,
    val type: Int
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        when (type) {
            // Unregistering from the target means later attaches of that view skip this branch,
            // and turning off clipping lets the attached view draw outside its parent's bounds and
            // padding.
            0 -> {
                (target as View).removeOnAttachStateChangeListener(this)
                val group = v.parent as? ViewGroup
                // If the parent is null or not a ViewGroup, clipping is left unchanged.
                if (group != null) {
                    group.clipChildren = false
                    group.clipToPadding = false
                }
            }
            1, 2, 3, 4, 5, 6 -> { }
            7 -> {
                (target as d_2).let { holder ->
                    val context = v.context
                    // The flag c keeps this balanced with the detach branch, so repeated attaches
                    // register d on the application context at most once.
                    if (!holder.c) {
                        context.applicationContext.registerComponentCallbacks(holder.d)
                        holder.c = true
                    }
                }
            }
            else -> {
                (target as l_2).let { view ->
                    val manager = view.t
                    // Besides null checks on u and t, isAttachedToWindow must also be true, so
                    // nothing is added unless the view reports itself attached.
                    if (view.u != null && manager != null && view.isAttachedToWindow) {
                        manager.addTouchExplorationStateChangeListener(view.u)
                    }
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        when (type) {
            0 -> { }
            1 -> {
                (target as HideBottomViewOnScrollBehavior<*>).let { behavior ->
                    val listener = behavior.h
                    // h is cleared only after it is removed; if g is null, h stays set.
                    if (listener != null) {
                        val manager = behavior.g
                        if (manager != null) {
                            manager.removeTouchExplorationStateChangeListener(listener)
                            behavior.h = null
                        }
                    }
                }
            }
            2 -> {
                (target as HideViewOnScrollBehavior<*>).let { behavior ->
                    val listener = behavior.c
                    // Same steps as type 1, with c and b in place of h and g.
                    if (listener != null) {
                        val manager = behavior.b
                        if (manager != null) {
                            manager.removeTouchExplorationStateChangeListener(listener)
                            behavior.c = null
                        }
                    }
                }
            }
            3 -> {
                // 조상 중 풀링 컨테이너로 표시된 뷰가 없을 때만 호출
                (target as androidx.compose.ui.platform.a_2).let {
                    // A missing or non-Boolean tag counts as false, so e runs unless some
                    // ancestor's tag is true.
                    if (!androidx.core.view.a_2.b(it).any { parent ->
                            (parent as? View)?.getTag(R.id.is_pooling_container_tag) as? Boolean ?: false
                        }) {
                        it.e()
                    }
                }
            }
            4 -> {
                v.removeOnAttachStateChangeListener(this)
                (target as m1_2).d(null)
            }
            5 -> {
                // y is removed from v's observer before it is cleared, so the target stops holding
                // a listener that is no longer registered.
                v.viewTreeObserver.removeOnPreDrawListener((target as s_2).y)
                v.removeOnAttachStateChangeListener(this)
                (target as s_2).y = null
            }
            6 -> {
                (target as y_2).let { popup ->
                    val observer = popup.t
                    if (observer != null) {
                        // Removing from a ViewTreeObserver that is no longer alive throws
                        // IllegalStateException, so a dead t is replaced by v's current observer
                        // before n is removed.
                        if (!observer.isAlive) {
                            popup.t = v.viewTreeObserver
                        }
                        popup.t.removeGlobalOnLayoutListener(popup.n)
                    }
                }
                // This runs even when t is null, so the listener always drops itself after the
                // first detach.
                v.removeOnAttachStateChangeListener(this)
            }
            7 -> {
                (target as d_2).let { holder ->
                    val context = v.context
                    // Unregisters only if the attach branch registered, then resets the flag so a
                    // later attach can register again.
                    if (holder.c) {
                        context.applicationContext.unregisterComponentCallbacks(holder.d)
                        holder.c = false
                    }
                }
            }
            else -> {
                (target as l_2).let { view ->
                    val tes = view.u ?: return
                    view.t?.removeTouchExplorationStateChangeListener(tes)
                }
            }
        }
    }
}
