/*
 * Packs many unrelated callbacks into one function object. The secondary constructors fix the kind
 * for common uses, and invoke casts the three captured slots and its argument to the types that
 * kind expects. The kinds cover launching a coroutine on a lifecycle scope, cancelling a scroll
 * animation whose delta was not consumed, registering keyed holders, running items under a scope
 * flag, attaching lifecycle observers, building lazy list content, restyling ranges, following an
 * animated value, adding a tooltip semantics action and showing a grade description popup. Pairing
 * a kind with the wrong slot or argument types fails with ClassCastException.
 */
package app.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.compose.foundation.gestures.q_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import app.analytics.events.AnalyticsKeys
import com.samsung.android.game.gamehome.R
import controller.VideoBindingController
import databinding.DetailHeaderBinding
import detail.InstantDetailInfo
import effect.ObserverDisposer
import extensions.BindingResources
import app.lazylist.s0_2
import fragments.FragmentObserverRegistry
import j1.k_2
import j2.d0_2
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lists.IndexedKeyLambda
import app.bigdata.logger.GameDetailsLogger
import notice.ListItemLookup
import app.notice.TabPagerContent
import notification.NotificationViewModel
import observers.ContextStateObserver
import app.data.query.FoldOperation
import t0.k0_2
import app.mapper.e0_2
import app.theme3.SeslColorScheme

/**
 * Several single-argument lambda bodies sharing one class; [kind] selects the body
 * and [first], [second] and [third] hold its captured values.
 */
class MultiLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Stores the node, job and scope as the kind 1 slots; the second argument is not kept.
     */
    constructor(
        node: androidx.compose.foundation.gestures.a_2,
        ignored: q_2,
        job: Job,
        scope: s0_2
    ) : this(node, job, scope, 1)

    /**
     * Captures launch arguments for kind 0, which starts the block later on the lifecycle scope of
     * whatever owner invoke receives.
     */
    constructor(
        context: CoroutineContext,
        start: CoroutineStart,
        block: suspend CoroutineScope.() -> Unit
    ) : this(context, start, block, 0)

    /**
     * Kind 3 slots: the state plus two item lists whose entries are run against the scope
     * argument.
     */
    constructor(
        state: MutableState<*>,
        items: ArrayList<*>,
        additionalItems: List<*>,
        flag: Boolean
    ) : this(state, items, additionalItems, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val context = first as CoroutineContext
                val start = second as CoroutineStart
                val block = third as suspend CoroutineScope.() -> Unit
                val owner = arg as LifecycleOwner
                // The launched job is not returned, so the coroutine ends with the owner's
                // lifecycle scope.
                owner.lifecycleScope.launch(context, start, block)
                return Unit
            }
            1 -> {
                val node = first as androidx.compose.foundation.gestures.a_2
                val job = second as Job
                val scope = third as s0_2
                val delta = arg as Float
                // The sign flip turns the raw delta into the node's scroll direction and back
                // again for the consumed amount. For example, with node.q false a delta of 5 is
                // dispatched as -5.
                val multiplier = if (node.q) 1.0f else -1.0f
                val adjustedDelta = multiplier * delta
                val logic = node.p
                val offset = logic.e(logic.h(adjustedDelta))
                val scrollLogic = scope.a
                val consumed = logic.g(logic.e(scrollLogic.c(scrollLogic.k, offset, 1))) * multiplier
                // Magnitudes are compared so that direction does not matter. For example, delta 10
                // with 4 consumed cancels the job, while delta -10 with -10 consumed lets it
                // continue.
                if (abs(consumed) < abs(delta)) {
                    val cancellation = CancellationException(
                        "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)"
                    )
                    cancellation.initCause(null)
                    job.cancel(cancellation)
                }
                return Unit
            }
            2 -> {
                val holder = first as j1.f_2
                val key = second
                val registryHolder = third as k_2
                val holders = holder.b
                // A key already present in holder.b is rejected before any state changes, so a
                // duplicate leaves both maps untouched.
                if (holders.b(key)) {
                    throw IllegalArgumentException("Key $key was used multiple times ")
                }
                // The key is dropped from holder.a before it is registered in holder.b, moving it
                // from one map to the other.
                holder.a.remove(key)
                holders.m(key, registryHolder)
                return j1.e_2(holder, key, registryHolder)
            }
            3 -> {
                val state: State<*> = first as MutableState<*>
                val items = second as ArrayList<*>
                val additionalItems = third as List<*>
                val scope = arg as d0_2
                // The flag is true only while both lists run, so each item's b call sees it set.
                // It is reset afterwards, but not if an item throws.
                scope.a = true
                for (i in 0 until items.size) {
                    (items[i] as k0.n).b(scope)
                }
                for (i in 0 until additionalItems.size) {
                    (additionalItems[i] as k0.n).b(scope)
                }
                scope.a = false
                // The value is read and discarded; only the access itself happens here.
                state.value
                return Unit
            }
            4 -> {
                val registry = first as FragmentObserverRegistry
                val fragment = second as Fragment
                val viewModel = third as NotificationViewModel
                val owner = arg as LifecycleOwner?
                val excluded = registry.excludedFragments.any { (it as Pair<*, *>).first == fragment.tag }
                // Observe only fragments that are not excluded and whose view lifecycle is at least created.
                if (owner != null && !excluded) {
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    // The cast assumes the view lifecycle is a LifecycleRegistry. An observer is
                    // added each time this kind runs under the conditions, so repeated calls add
                    // more observers.
                    if ((lifecycle as LifecycleRegistry).currentState >= Lifecycle.State.CREATED) {
                        lifecycle.addObserver(registry.observerFactory.invoke(viewModel) as LifecycleObserver)
                    }
                }
                return Unit
            }
            5 -> {
                val items = first as List<*>
                val callback = second as Function1<*, *>
                val colors = third as SeslColorScheme
                val scope = arg as k0.g_2
                // The key, content-type and item-content lambdas all index into the same items
                // list, and size tells the scope how many entries to create.
                val keyFactory = FoldOperation(23)
                val size = items.size
                val key = IndexedKeyLambda(3, keyFactory, items)
                val contentType = ListItemLookup(items, 0)
                val itemContent = TabPagerContent(items, items, callback, colors)
                val content = androidx.compose.runtime.internal.a_2(2039820996, itemContent, true)
                scope.a.d(size, hi.a_2(key, contentType, content, 3))
                return Unit
            }
            6 -> {
                val previousMatched = first as Ref.BooleanRef
                val target = second as t2.e_2
                val style = third as e0_2?
                val range = arg as t2.e_2
                val result: t2.e_2
                // Only the range right after one equal to target can be restyled. For example,
                // with target (x, 2, 5), the ranges [target, (e0_2, 2, 5)] return the second as a
                // new e0_2 range 2 to 5, using style or a default e0_2.
                if (previousMatched.element) {
                    val item = range.a
                    val end = range.c
                    val start = range.b
                    result = if (item is e0_2 && start == target.b && end == target.c) {
                        t2.e_2(start, end, style ?: e0_2())
                    } else {
                        range
                    }
                } else {
                    result = range
                }
                // The flag is set after the result is chosen, so it affects only the next range.
                previousMatched.element = target == range
                return result
            }
            7 -> {
                val lastValue = first as Ref.FloatRef
                val state = second as k0_2
                val velocity = third as Ref.FloatRef
                val scope = arg as c0.e_2
                // Worked example: with lastValue 10 and a new value of 25, delta is 15. If the
                // state moves from 100 to only 110, then applied is 10, and the gap of 5 exceeds
                // 0.5, so scope.a() is called.
                val delta = (scope.e.value as Number).toFloat() - lastValue.element
                val before = state.c.g()
                state.b(before + delta)
                val applied = state.c.g() - before
                // lastValue and velocity are updated on every frame, whether or not the state
                // absorbed the full delta.
                lastValue.element = (scope.e.value as Number).toFloat()
                velocity.element = (scope.a.b.invoke(scope.f) as Number).toFloat()
                if (abs(delta - applied) > 0.5f) {
                    scope.a()
                }
                return Unit
            }
            8 -> {
                val label = first as String
                val coroutineScope = second as CoroutineScope
                val tooltipState = third as androidx.compose.material3.d_2
                val receiver = arg as r2.t_2
                // The action closes over the coroutine scope and tooltip state, and label is the
                // text attached to it in the semantics entry.
                val action = androidx.compose.material3.internal.c_2(coroutineScope, tooltipState)
                receiver.e(androidx.compose.ui.semantics.a_2.c, r2.a_2(label, action))
                return Unit
            }
            9 -> {
                val binding = first as DetailHeaderBinding
                val controller = second as VideoBindingController
                val info = third as InstantDetailInfo
                // The popup is shown only while the grade info view is attached, since it needs
                // that view as an anchor. The click is logged before the popup is built.
                if (binding.gradeLayout.gradeInfoView.isAttachedToWindow) {
                    val bigData = (controller.logger as GameDetailsLogger).bigData
                    bigData.sendEvent(AnalyticsKeys.GRADE_INFO_CLICKED)
                    val description = info.gradeDescription
                    val targetBinding = controller.binding as DetailHeaderBinding
                    val anchor = targetBinding.gradeLayout.gradeInfoView
                    val content = LayoutInflater.from(targetBinding.getRootView().context)
                        .inflate(R.layout.detail_grade_description_popup_view, null)
                    content.findViewById<TextView>(com.samsung.android.mas.R.id.content).text = description
                    val popup = PopupWindow(content, -2, -2, true)
                    popup.elevation = BindingResources.dimension(
                        targetBinding,
                        R.dimen.detail_game_grade_info_popup_elevation
                    ).toFloat()
                    // Content and anchor are measured here because the popup offsets below need
                    // their sizes before showing.
                    content.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0))
                    val contentWidth = content.measuredWidth
                    val contentHeight = content.measuredHeight
                    anchor.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0))
                    val anchorWidth = anchor.measuredWidth
                    val anchorHeight = anchor.measuredHeight
                    // Example: content 200 by 100 and anchor 40 by 40 give x = -(200 - 20) / 2 =
                    // -90 and y = -(100 + 40) = -140, which lifts the popup above the anchor's
                    // bottom edge.
                    popup.showAsDropDown(
                        anchor,
                        -(contentWidth - anchorWidth / 2) / 2,
                        -(contentHeight + anchorHeight),
                        8388611
                    )
                }
                return Unit
            }
            else -> {
                val owner = first as LifecycleOwner
                val context = second as Context
                val state = third as MutableState<*>
                // The returned disposer holds both the owner and the observer, so the caller can
                // later undo this registration.
                val observer = ContextStateObserver(2, context, state)
                owner.lifecycle.addObserver(observer)
                return ObserverDisposer(7, owner, observer)
            }
        }
    }
}
