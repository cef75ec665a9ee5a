/*
 * Implements one two-argument function object whose behavior is fixed by an integer chosen at
 * construction, so a single class serves many callbacks. These include Compose content lambdas
 * that either emit a screen or skip, text searches that return a match position and length,
 * callbacks that receive a set of changed objects and record them under a lock, a state saver, a
 * flow context check and a scaled draw. Each branch casts the captured target and the arguments to
 * the types it expects, so an opcode paired with the wrong target fails with a ClassCastException.
 * Branches without a return of their own end at the shared return of Unit.
 */
package app.gamehome.callbacks

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListFragment
import com.samsung.android.game.gamehome.app.notice.NoticeActivity
import com.samsung.android.game.gamehome.app.notice.NoticeScreen
import com.samsung.android.game.gamehome.app.notification.NotificationListActivity
import com.samsung.android.game.gamehome.app.notification.NotificationListScreen
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.compose.PromotionList
import com.samsung.android.game.gamehome.secret.compose.ProfileTooltip
import com.samsung.android.game.gamehome.secret.model.navigation.ProfileWebLinkNavArgs
import consumers.ConsumerLambda
import app.dispatch5.DispatchingLambda
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import com.samsung.android.game.gamehome.app.notification.model.NotiHeaderInfo
import notiui.NotiHeader
import promotions.PromotionsBaseFragmentHolder
import scaling.ScaleModifierState
import app.ui.widget.BodyText

// Shared body of several two-argument lambdas; [opcode] selects the body that runs on [target].
class SwitchLambda : (Any?, Any?) -> Any? {
    /**
     * Selects the branch of invoke; any value with no branch of its own, including negatives and
     * values above 20, runs the final else branch.
     */
    val opcode: Int
    /**
     * Captured receiver for the selected branch; each branch casts it to its own type, and opcode
     * 16 never reads it.
     */
    val target: Any?

    // The first argument is not used.
    constructor(ignored: Int, opcode: Int, target: Any?) : super() {
        this.opcode = opcode
        this.target = target
    }

    /**
     * Same as the three-argument form, with target and opcode given in the opposite order.
     */
    constructor(target: Any?, opcode: Int) : super() {
        this.opcode = opcode
        this.target = target
    }

    /**
     * Branches that return early give their own result; opcodes 0, 8, 11, 13 and 20 fall through
     * to the final return and so always yield Unit.
     */
    override operator fun invoke(first: Any?, second: Any?): Any? {
        when (opcode) {
            0 -> {
                // Runs the captured content with flags rebuilt by updateChangedFlags(1); the
                // second argument is ignored.
                val content = target as androidx.compose.animation.core.c_2
                val composer = first as Composer
                content.a(updateChangedFlags(1), composer)
            }
            1 -> {
                val delimiters = target as CharArray
                val sequence = first as CharSequence
                val startIndex = second as Int
                // Finds the first character from the array at or after startIndex,
                // case-sensitively; a delimiter is one character, so a hit has length 1. For
                // example, "a,b" with [','] from 0 gives Pair(1, 1), and no hit gives null.
                val index = sequence.indexOfAny(delimiters, startIndex, false)
                return if (index < 0) null else Pair(index, 1)
            }
            2 -> {
                val strings: List<*> = target as List<*>
                val charSequence = first as CharSequence
                val startIndex = second as Int
                var pair: Pair<Int, String>? = null
                // A list of exactly one string is searched with a plain case-sensitive indexOf.
                if (strings.size == 1) {
                    val size = strings.size
                    if (size == 0) {
                        throw NoSuchElementException("List is empty.")
                    }
                    if (size != 1) {
                        throw IllegalArgumentException("List has more than one element.")
                    }
                    val string = strings[0] as String
                    val index = charSequence.indexOf(string, startIndex, false)
                    if (index >= 0) {
                        pair = Pair(index, string)
                    }
                } else {
                    // Otherwise every position from startIndex, with negatives clamped to 0, up to
                    // and including the length is tried; a startIndex past the length gives an
                    // empty range and a null result.
                    val indices: IntProgression = (if (startIndex >= 0) startIndex else 0)..charSequence.length
                    val step = indices.step
                    val last = indices.last
                    var index = indices.first
                    // String and other CharSequence inputs are scanned by identical loops below.
                    if (charSequence is String) {
                        if (step > 0 && index <= last || step < 0 && last <= index) {
                            while (true) {
                                // At each position the first list entry that matches wins, in list
                                // order rather than by length. With ["a", "ab"] and "xab" the
                                // result is Pair(1, 1); with ["ab", "a"] it is Pair(1, 2).
                                val match = strings.firstOrNull {
                                    (it as String).regionMatches(0, charSequence, index, it.length, false)
                                } as String?
                                if (match != null) {
                                    pair = Pair(index, match)
                                    break
                                }
                                if (index == last) {
                                    break
                                }
                                index += step
                            }
                        }
                    } else if (step > 0 && index <= last || step < 0 && last <= index) {
                        while (true) {
                            val match = strings.firstOrNull {
                                (it as String).regionMatches(0, charSequence, index, it.length, false)
                            } as String?
                            if (match != null) {
                                pair = Pair(index, match)
                                break
                            }
                            if (index == last) {
                                break
                            }
                            index += step
                        }
                    }
                }
                // Reduces the matched string to its length, so the caller gets the start index and
                // match length, or null when nothing matched.
                return if (pair == null) null else Pair(pair.first, pair.second.length)
            }
            3 -> {
                val fragment = target as BookmarkListFragment
                val result = second as Bundle
                // getBoolean yields false for an absent key, so only a result that explicitly sets
                // Updated to true reaches the view model.
                if (result.getBoolean("Updated")) {
                    fragment.viewModel.refreshState.k(false)
                }
                return Unit
            }
            4 -> {
                val alignment = target as Alignment
                val size = first as IntSize
                val direction = second as LayoutDirection
                // Aligning a zero-size box inside size yields the anchor point itself. For
                // example, Alignment.Center with IntSize(100, 50) gives IntOffset(50, 25). The
                // direction matters for start and end alignments.
                return alignment.align(IntSize.Zero, size, direction)
            }
            5 -> {
                val saver = target as Saver<Any?, Any>
                val scope = first as SaverScope
                val snapshotMutableState = second as MutableState<*>
                // A snapshot state exposes the policy needed to rebuild an equivalent state, so
                // any other MutableState type is rejected.
                if (snapshotMutableState !is SnapshotMutableState<*>) {
                    throw IllegalArgumentException("If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()")
                }
                // The wrapped saver handles only the inner value. A null result means nothing is
                // saved; otherwise the saved value is wrapped in a new state carrying the original
                // policy.
                val saved = with(saver) { scope.save(snapshotMutableState.value) }
                return if (saved == null) null else mutableStateOf(saved, snapshotMutableState.policy as SnapshotMutationPolicy<Any?>)
            }
            6 -> {
                val observer = target as com.google.android.gms.measurement.internal.m1_2
                val set = first as Set<*>
                // The reference holds null, one set or a list of sets. The loop builds the next
                // value from the value it read and retries when compareAndSet loses a race, so no
                // set is dropped when calls overlap. For example, A, then B, then C leaves A, then
                // [A, B], then [A, B, C].
                val ref = observer.d as AtomicReference<Any?>
                var oldCollection: Any?
                var newCollection: Collection<*>
                do {
                    oldCollection = ref.get()
                    newCollection = when (oldCollection) {
                        null -> set
                        is Set<*> -> listOf(oldCollection, set)
                        is List<*> -> oldCollection + listOf(set)
                        else -> composeRuntimeError("Unexpected notification")
                    }
                } while (!ref.compareAndSet(oldCollection, newCollection))
                // observer.c is invoked with a DispatchingLambda bound to this observer only when
                // observer.b() returns true; the collected sets stay in the reference either way.
                if (observer.b()) {
                    (observer.c as (Any?) -> Any?).invoke(DispatchingLambda(observer, 10))
                }
                return Unit
            }
            7 -> {
                val collector = target as SafeCollector<*>
                var count = first as Int
                val element = second as CoroutineContext.Element
                val key = element.key
                // Called once per element of the emission context with the running count;
                // collectContext is looked up by the same key so the two contexts are compared
                // element by element.
                val collectElement = collector.collectContext[key]
                // A Job is matched by ancestry, not identity, because the emitting job may be a
                // ScopeCoroutine nested under the collector's job.
                if (key === Job) {
                    val job = collectElement as Job?
                    var parent: Job? = element as Job?
                    var next: Job? = null
                    // Walk up through scope coroutines to the job that emits.
                    while (parent != null) {
                        // The walk stops at the collector's job or at the first job that is not a
                        // ScopeCoroutine. Running out of parents leaves next null, which matches
                        // only a null job.
                        if (parent === job || parent !is ScopeCoroutine<*>) {
                            next = parent
                            break
                        }
                        parent = parent.parent
                    }
                    if (next !== job) {
                        throw IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $next, expected child of $job.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString())
                    }
                    // The Job counts only when the collector has one, so a context without a Job
                    // does not raise the count.
                    if (job != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // A differing element drives the count to Int.MIN_VALUE, and later increments
                    // cannot bring it back near any real element count.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }
            8 -> {
                val state = target as ScaleModifierState
                val drawScope = first as DrawScope
                val block = second as (Any?) -> Any?
                val animation = state.scaleAnimation
                // With no animation the scale is 1 and content draws at natural size. With one,
                // the value from d() is converted to a float and used for both axes around the
                // centre.
                val floatValue = if (animation != null) (animation.d() as Number).toFloat() else 1.0f
                drawScope.scale(floatValue, floatValue, drawScope.center) {
                    // The block receives the same DrawScope, which carries the scale transform
                    // only for the duration of this call.
                    block.invoke(drawScope)
                }
            }
            9 -> {
                val activity = target as NoticeActivity
                val composer = first as Composer
                val changed = second as Int
                // Skips only when the low two bits of changed equal 2 and the composer allows
                // skipping. For example, changed 6 gives 6 and 3 = 2, which may skip, while
                // changed 1 always composes.
                if (((changed and 3) != 2 || !composer.skipping)) {
                    val value = activity.viewModel
                    val l = activity.eventLogger
                    // The intent is nullable and getStringExtra returns null for a missing extra,
                    // so the screen may receive a null id.
                    val stringExtra: String? = activity.intent?.getStringExtra("id")
                    NoticeScreen(activity, value, l, stringExtra, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val bodyText = target as BodyText
                val composer = first as Composer
                val changed = second as Int
                if (((changed and 3) != 2 || !composer.skipping)) {
                    // Shows the retry text from resources through the captured BodyText, with both
                    // optional arguments passed as null.
                    bodyText.Content(stringResource(R.string.settings_about_retry, composer), null, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val content = target as androidx.compose.foundation.text.a_2
                val composer = first as Composer
                // Follows the same pattern as opcode 0 for a different content type; the second
                // argument is ignored.
                content.a(updateChangedFlags(1), composer)
            }
            12 -> {
                val activity = target as NotificationListActivity
                val composer = first as Composer
                val changed = second as Int
                if (((changed and 3) != 2 || !composer.skipping)) {
                    val k = activity.viewModel
                    val value = activity.sharedViewModel
                    val m = activity.settingRepository
                    val l = activity.eventLogger
                    NotificationListScreen(activity, k, value, m, l, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                // Calls NotiHeader with the captured header info and flags from
                // updateChangedFlags(1); the second argument is ignored.
                NotiHeader(target as NotiHeaderInfo, first as Composer, updateChangedFlags(1))
            }
            14 -> {
                val holder = target as PromotionsBaseFragmentHolder
                val composer = first as Composer
                val changed = second as Int
                if (((changed and 3) != 2 || !composer.skipping)) {
                    // Passes the current promotions value together with the holder's callbacks and
                    // list state; the remaining optional argument is null.
                    PromotionList(holder.promotions.value as List<*>, holder.onItemClick, holder.onItemImpression, holder.onMoreClick, holder.onRefresh, holder.listState, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val dispatcher = target as g1.j_2
                val value = second
                // The three type checks are independent, so a value matching more than one type
                // runs each matching block in turn.
                if (value is w0.h_2) {
                    var pending = dispatcher.h as z.c0_2?
                    if (pending == null) {
                        pending = z.c0_2()
                        dispatcher.h = pending
                    }
                    pending.k(value)
                    (dispatcher.e as x0.e_2).c(value)
                }
                if (value is w0.l1_2) {
                    dispatcher.f(value)
                }
                if (value is w0.h1_2) {
                    value.d()
                }
                return Unit
            }
            16 -> {
                val composer = first as Composer
                val changed = second as Int
                if (((changed and 3) != 2 || !composer.skipping)) {
                    throw NullPointerException()
                }
                composer.skipToGroupEnd()
            }
            17 -> {
                val set = first as Set<*>
                val b2 = target as w0.r0_2
                // Everything below runs while holding the lock on b2.b, including each callback
                // invocation.
                synchronized(b2.b) {
                    val states = b2.c
                    val action = ConsumerLambda(11, set, b2)
                    val elements = states.b
                    val metadata = states.a
                    // Metadata is scanned in groups of eight slots, one control byte per slot in
                    // each Long; because lastIndex is size - 2, the final metadata word is never
                    // scanned.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // The test is true unless every byte in the group has its high bit set
                            // and its lowest bit clear; groups like that hold no element and are
                            // skipped whole.
                            if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                // Every group before the last scans 8 slots and the last scans 7.
                                // With lastIndex 1, i = 0 gives 8 - 0 = 8 and i = 1 gives 8 - 1 =
                                // 7, after which the loop ends.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    // A control byte below 128 marks an occupied slot, whose
                                    // element sits at index i * 8 + j; for example, group 1, slot
                                    // 2 is element 10.
                                    if ((slot and 0xffL) < 128L) {
                                        action.invoke(elements[(i shl 3) + j])
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    // The second structure is walked with the same group scan, calling k(Unit) on
                    // each element it holds.
                    val channels = b2.e
                    val channelElements = channels.b
                    val channelMetadata = channels.a
                    val lastChannelIndex = channelMetadata.size - 2
                    if (lastChannelIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = channelMetadata[i]
                            if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((i - lastChannelIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        (channelElements[(i shl 3) + j] as iz.p_2).k(Unit)
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastChannelIndex) {
                                break
                            }
                            i++
                        }
                    }
                    b2.e.e()
                }
                return Unit
            }
            18 -> {
                val recomposer = target as androidx.compose.runtime.e_2
                val set = first as Set<*>
                var continuation: Any? = null
                synchronized(recomposer.c) {
                    // Changes are recorded only in Idle or PendingWork, the states ordered at or
                    // after Idle; in any earlier state the set is not recorded.
                    if ((recomposer.u.value as Recomposer.State) >= Recomposer.State.Idle) {
                        val invalidations = recomposer.h
                        // A set of this wrapper type is walked through its backing scatter set
                        // with the group scan used in opcode 17; any other Set is iterated
                        // normally with the same filter.
                        if (set is androidx.compose.runtime.collection.a_2) {
                            val scatterSet = set.a
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            if ((slot and 0xffL) < 128L) {
                                                val v = elements[(i shl 3) + j]
                                                // An element of type k1.w_2 is kept only when c(1)
                                                // returns true; every other element is passed to
                                                // invalidations.d.
                                                if (v !is k1.w_2 || v.c(1)) {
                                                    invalidations.d(v)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            for (v in set) {
                                if (v is k1.w_2 && !v.c(1)) {
                                    continue
                                }
                                invalidations.d(v)
                            }
                        }
                        // The continuation is fetched inside the lock but resumed after the lock
                        // is released, so the resume call never happens while this lock is held.
                        continuation = recomposer.y()
                    }
                }
                (continuation as CancellableContinuation<Unit>?)?.resume(Unit)
                return Unit
            }
            19 -> {
                val flowState = target as w0.p1_2
                val set = first as Set<*>
                var channel: iz.p_2? = null
                synchronized(flowState.b) {
                    val readSet = flowState.e
                    // Without a read set, the decision comes from iy.m_2.v0 on the changed set and
                    // flowState.c. With one, any read-set element found in the changed set selects
                    // the channel.
                    if (readSet == null) {
                        if (iy.m_2.v0(set, flowState.c)) {
                            channel = flowState.g
                        }
                    } else {
                        val elements = readSet.b
                        val metadata = readSet.a
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            search@ while (true) {
                                var slot = metadata[i]
                                if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        if ((slot and 0xffL) < 128L && set.contains(elements[(i shl 3) + j])) {
                                            channel = flowState.g
                                            // The first match leaves both loops through the
                                            // labelled break, so the search ends at the first
                                            // shared element.
                                            break@search
                                        }
                                        slot = slot shr 8
                                    }
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                    }
                }
                // Unit is sent after the lock is released, and only when a match selected the
                // channel.
                channel?.k(Unit)
                return Unit
            }
            // Forwards the first argument to the captured one-argument function, discarding both
            // its result and the second argument.
            20 -> {
                (target as (Any?) -> Any?).invoke(first)
            }
            else -> {
                val args = target as ProfileWebLinkNavArgs
                val composer = first as Composer
                val changed = second as Int
                if (((changed and 3) != 2 || !composer.skipping)) {
                    // Uses the same skip rule as the other composable branches and shows the
                    // tooltip carried in the navigation arguments.
                    ProfileTooltip(args.tooltip, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
        return Unit
    }
}
