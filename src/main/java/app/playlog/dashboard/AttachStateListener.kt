/*
 * Defers work for a view until it is attached to a window, then removes itself so the work runs
 * only once per registration. Each constructor fixes a kind and fills the same four Any-typed
 * slots. Kind 0 holds an adapter, a view holder and two genre lists, and later calls
 * PlayLogSummaryAdapter.bindAll. Kind 1 holds a coroutine context, a start mode and a block, and
 * later launches them in the attached view's lifecycle scope, adding the job to AttachedJobs.jobs.
 * onViewAttachedToWindow casts the slots back by kind, so each slot must hold the type its
 * constructor stored.
 */
package app.playlog.dashboard

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.common.viewholder.AttachedJobs
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import evvevex.lib.recyclerview.ItemViewBinder2
import profile.playstats.GameGenre
import com.samsung.android.game.gamehome.databinding.MyPlayLogDetailFavoriteGenreItemBinding

/**
 * Runs deferred work once the view is attached: kind 0 binds the genre charts,
 * kind 1 launches a coroutine in the view's lifecycle scope.
 */
class AttachStateListener : View.OnAttachStateChangeListener {
    /**
     * Selects the branch in onViewAttachedToWindow: 0 for the genre-chart constructor, 1 for the
     * coroutine constructor.
     */
    val kind: Int
    val view: View
    /**
     * Either a PlayLogSummaryAdapter (kind 0) or an AttachedJobs (kind 1).
     */
    val target: Any
    /**
     * Either the Bindable view holder (kind 0) or the CoroutineContext (kind 1).
     */
    val holder: Any
    /**
     * Either the "you" genre list (kind 0) or the CoroutineStart (kind 1).
     */
    val payloadA: Any
    /**
     * Either the "others" genre list (kind 0) or the suspend block (kind 1).
     */
    val payloadB: Any

    constructor(
        view: View,
        target: AttachedJobs,
        context: CoroutineContext,
        start: CoroutineStart,
        block: suspend CoroutineScope.() -> Unit
    ) {
        kind = 1
        this.view = view
        this.target = target
        holder = context
        payloadA = start
        payloadB = block
    }

    constructor(
        view: ConstraintLayout,
        target: PlayLogSummaryAdapter,
        holder: Bindable,
        youList: List<GameGenre>,
        othersList: List<GameGenre>
    ) {
        kind = 0
        this.view = view
        this.target = target
        this.holder = holder
        payloadA = youList
        payloadB = othersList
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewAttachedToWindow(v: View) {
        when (kind) {
            0 -> {
                (view as ConstraintLayout).removeOnAttachStateChangeListener(this)
                PlayLogSummaryAdapter.bindAll(
                    target as PlayLogSummaryAdapter,
                    ItemViewBinder2.bindingOf(holder as Bindable) as MyPlayLogDetailFavoriteGenreItemBinding,
                    (holder as BindableViewHolder).itemView.context,
                    payloadA as List<GameGenre>,
                    payloadB as List<GameGenre>
                )
                return
            }
            else -> {
                view.removeOnAttachStateChangeListener(this)
                // If the attached view has no lifecycle owner, nothing is launched, and because
                // the listener was already removed the block is dropped.
                val owner = v.findViewTreeLifecycleOwner()
                if (owner != null) {
                    val scope = owner.lifecycleScope
                    (target as AttachedJobs).jobs.add(
                        scope.launch(
                            holder as CoroutineContext,
                            payloadA as CoroutineStart,
                            payloadB as suspend CoroutineScope.() -> Unit
                        )
                    )
                }
                return
            }
        }
    }

    /**
     * Detach does nothing in either kind, so jobs added on attach are not cancelled here.
     */
    override fun onViewDetachedFromWindow(v: View) {
        when (kind) {
            else -> {}
        }
    }
}
