/*
 * Shows one recently played game and tells an ItemVisibilityListener when its row becomes active
 * or inactive. A row is active while it is attached to the window and the view lifecycle is at
 * least STARTED. setListener both stores the listener and starts watching attach state; until it
 * is called, no attach events arrive and dispatch calls do nothing. Attaching registers the holder
 * as a lifecycle observer and detaching removes it, so onStart and onStop only act in between. The
 * active flag makes onActive and onInactive strictly alternate.
 */
package com.samsung.android.game.gamehome.app.continuousplay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindingViewHolder
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import com.samsung.android.game.gamehome.databinding.ContinuousPlayItemViewBinding
import com.samsung.android.game.gamehome.util.TimeFormatter
import com.samsung.android.game.gamehome.utility.image.AppIconLoader

class ContinuousPlayItemViewHolder(
    parent: ViewGroup,
    private val actions: ContinuousPlayFragment.ItemActions,
    private val viewLifecycleOwner: LifecycleOwner
) : BindingViewHolder<ContinuousPlayItemViewBinding>(create(parent)),
    View.OnAttachStateChangeListener, DefaultLifecycleObserver {

    private var listener: ItemVisibilityListener? = null
    private var lifecycle: Lifecycle? = null
    /**
     * Guards against repeated attach or detach callbacks and gates the lifecycle callbacks to
     * on-screen time.
     */
    private var attached = false
    /**
     * Last state sent to the listener; both dispatch methods compare against it so neither event
     * is sent twice in a row.
     */
    private var active = false

    override fun bind(item: Any?) {
        bindItem(item as RecentModel)
    }

    fun bindItem(item: RecentModel) {
        val binding1 = binding as ContinuousPlayItemViewBinding
        binding1.root.setOnClickListener { onItemClick(this, item, it) }
        binding1.root.setOnLongClickListener { onItemLongClick(this, item, it) }
        binding1.detail.setOnClickListener { onMoreClick(this, item, it) }

        binding1.icon.clipToOutline = true
        AppIconLoader.loadUrl(binding1.icon, item.iconUrl)
        binding1.title.text = item.title
        binding1.lastPlayTime.text = item.lastPlayTime.formatLastPlayTime()
    }

    /**
     * Uses this holder's root context, so it is only usable inside the holder.
     */
    fun Long.formatLastPlayTime(): String {
        val binding1 = binding as ContinuousPlayItemViewBinding
        return TimeFormatter.formatLastPlayed(binding1.root.context, this, true)
    }

    fun registerLifecycle() {
        val lifecycle = viewLifecycleOwner.lifecycle
        // An observer added to a lifecycle already past STARTED is replayed onStart at once;
        // dispatchActive then sees active already true and sends nothing more.
        lifecycle.addObserver(this)
        this.lifecycle = lifecycle
    }

    fun unregisterLifecycle() {
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        if (attached) {
            dispatchActive()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        if (attached) {
            dispatchInactive()
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        if (!attached) {
            attached = true
            // Activates before registering so a row attached while the screen is already started
            // is reported without waiting for the next onStart.
            if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                dispatchActive()
            }
            registerLifecycle()
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        if (attached) {
            attached = false
            // Inactive is sent before unregistering, so a detached row is reported even if the
            // lifecycle never stops.
            dispatchInactive()
            unregisterLifecycle()
        }
    }

    /**
     * After this, listener is null, so any later dispatch call is a no-op.
     */
    fun release() = itemView.removeOnAttachStateChangeListener(this).also { listener = null }

    fun dispatchActive() {
        val listener1 = listener
        if (listener1 != null && !this.active) {
            this.active = true
            listener1.onActive()
        }

    }

    fun dispatchInactive() {
        val listener1 = listener
        if (listener1 != null && this.active) {
            this.active = false
            listener1.onInactive()
        }
    }

    fun setListener(listener: ItemVisibilityListener) {
        this.listener = listener
        itemView.addOnAttachStateChangeListener(this)

    }

    interface ItemVisibilityListener {
        fun onActive()
        fun onInactive()
    }

    companion object {
        fun create(parent: ViewGroup): ContinuousPlayItemViewBinding {
            val inflater = LayoutInflater.from(parent.context)
            return ContinuousPlayItemViewBinding.inflate(inflater, parent, false)
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onItemClick(self: ContinuousPlayItemViewHolder, item: RecentModel, view: View) =
            self.actions.confirmAndPlay(item, self.absoluteAdapterPosition)

        @Suppress("UNUSED_PARAMETER")
        private fun onItemLongClick(self: ContinuousPlayItemViewHolder, item: RecentModel, view: View) =
            self.actions.showItemMenu(item, self.absoluteAdapterPosition, (self.binding as ContinuousPlayItemViewBinding).icon)

        @Suppress("UNUSED_PARAMETER")
        private fun onMoreClick(self: ContinuousPlayItemViewHolder, item: RecentModel, view: View) =
            self.actions.playGame(item, self.absoluteAdapterPosition)
    }
}
