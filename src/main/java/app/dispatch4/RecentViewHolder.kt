/*
 * Row holder for a recent game. bind wires the row's click and long-click listeners and the detail
 * button, and fills the icon, title and last-played text. Attach-state and lifecycle callbacks
 * track whether the row is on screen and marked loaded. Attaching sets isAttached, calls
 * loadIfReady and registers with the owner's lifecycle, and detaching reverses all of that.
 * onStart and onStop act only while attached, and loadIfReady does nothing until the adapter has
 * set boundCallback after bind.
 */
package app.dispatch4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.click.MultiClickListener
import app.common.viewholder.LifecycleViewHolder
import app.common2.CommonUtils
import app.consent3.MultiHandler
import app.image.AppIconLoader
import app.task.TaggedHandler
import com.samsung.android.game.gamehome.databinding.ContinuousPlayItemViewBinding
import com.samsung.android.game.gamehome.app.continuousplay.ContinuousPlayClickListener
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import y4.f_2
import y4.n
import androidx.lifecycle.LifecycleOwner

class RecentViewHolder2(parent: ViewGroup, val actions: TaggedHandler, private val lifecycleOwner: LifecycleOwner) :
    LifecycleViewHolder(ContinuousPlayItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false), 0),
    View.OnAttachStateChangeListener, f_2 {

    /**
     * Set by the adapter after bind and cleared on recycle; its primary must be a RecentAdapter2
     * and its secondary a RecentViewHolder2, or loadIfReady throws.
     */
    var boundCallback: MultiHandler? = null
    /**
     * Kept so that detach unregisters from the same lifecycle that attach registered with, then
     * cleared.
     */
    private var lifecycle: n? = null
    private var isAttached = false
    private var isLoaded = false

    override fun onBind(item: Any?) {
        bind(item as RecentModel)
    }

    fun bind(model: RecentModel) {
        with(binding as ContinuousPlayItemViewBinding) {
            b().setOnClickListener(ContinuousPlayClickListener(this@RecentViewHolder2, model))
            b().setOnLongClickListener(RecentLongClickListener2(this@RecentViewHolder2, model))
            detailButton.setOnClickListener(MultiClickListener(23, this@RecentViewHolder2, model))
            icon.clipToOutline = true
            AppIconLoader.loadGlideUrl(icon, model.iconUrl)
            title.text = model.title

            val lastPlayTime = model.lastPlayTime
            this.lastPlayTime.text = CommonUtils.formatLastPlayedTime(b().context, true, lastPlayTime)
        }
    }

    fun loadIfReady() {
        val callback = boundCallback
        // The isLoaded guard means repeated start or attach events run the lookup once, until a
        // stop or detach clears the flag.
        if (callback != null && !isLoaded) {
            isLoaded = true
            val adapter = callback.primary as RecentAdapter2
            // The item is only looked up; nothing further is done with it.
            adapter.b((callback.secondary as RecentViewHolder2).absoluteAdapterPosition)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        if (isAttached) {
            loadIfReady()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (isAttached) {
            val callback = boundCallback
            if (callback != null && isLoaded) {
                isLoaded = false
            }
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        // This guard keeps a repeated attach call from registering this holder with the lifecycle
        // a second time.
        if (!isAttached) {
            isAttached = true
            loadIfReady()
            val lifecycle = lifecycleOwner.lifecycle
            lifecycle.a(this)
            this.lifecycle = lifecycle
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        if (isAttached) {
            isAttached = false
            val callback = boundCallback
            if (callback != null && isLoaded) {
                isLoaded = false
            }
            lifecycle?.b(this)
            lifecycle = null
        }
    }
}
