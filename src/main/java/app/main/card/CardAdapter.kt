/*
 * Binds the account card and reports when it is actually shown. bind resets the three app icons,
 * reloads them by package name and wires the start button to the host. onStart attaches a pre-draw
 * listener that waits for the card's images, and a rebind, onStop or onRecycled detaches it. The
 * listeners map is the only record of which holder has a listener, so every removal goes through
 * removeListener.
 */
package app.main.card

import android.view.View
import android.view.ViewTreeObserver
import app.image.AppIconLoader
import app.main.host.CardHost
import app.ui.binding2.MainContentsStellaAccountBinding
import game.card.StellaCard
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import java.util.WeakHashMap

class CardAdapter(
    val host: CardHost,
) : ItemViewBinder2<StellaCard, MainContentsStellaAccountBinding>() {

    /**
     * Weak keys let a holder that is dropped without onRecycled be collected together with its
     * entry.
     */
    val listeners = WeakHashMap<Bindable, ViewTreeObserver.OnPreDrawListener>()

    override fun bind(viewHolder: BindableViewHolder, data: StellaCard) {
        removeListener(viewHolder)
        val binding = ItemViewBinder2.bindingOf(viewHolder) as MainContentsStellaAccountBinding
        with(data) {
            binding.newBadge.visibility = if (isNewBadgeVisible) View.VISIBLE else View.GONE
            // Nulling the icons first keeps a recycled holder from showing old icons, and the
            // pre-draw check waits on these drawables becoming non-null again.
            binding.messageIcon.setImageDrawable(null)
            binding.calendarIcon.setImageDrawable(null)
            binding.contactIcon.setImageDrawable(null)

            AppIconLoader.loadSquircleAppIcon(
                binding.messageIcon,
                "com.samsung.android.messaging",
            )
            AppIconLoader.loadSquircleAppIcon(
                binding.calendarIcon,
                "com.samsung.android.calendar",
            )
            AppIconLoader.loadSquircleAppIcon(
                binding.contactIcon,
                "com.samsung.android.app.contacts",
            )

            binding.startButton.setOnClickListener {
                host.onStartClick()
            }
        }

        // do not call super.bind()
    }

    override fun onStart(viewHolder: Bindable, data: StellaCard) {
        // Drops any listener from an earlier start, so one holder never has two registered.
        removeListener(viewHolder)
        val binding = ItemViewBinder2.bindingOf(viewHolder) as MainContentsStellaAccountBinding

        val listener = CardPreDrawListener(binding, this, viewHolder, data)
        listeners[viewHolder] = listener
        binding.root.viewTreeObserver.addOnPreDrawListener(listener)

        super.onStart(viewHolder, data)
    }

    override fun onStop(viewHolder: Bindable, data: StellaCard) {
        removeListener(viewHolder)

        super.onStop(viewHolder, data)
    }

    override fun onRecycled(viewHolder: BindableViewHolder) {
        removeListener(viewHolder)

        // do not call super.onRecycled()
    }

    fun removeListener(viewHolder: Bindable) {
        listeners.remove(viewHolder)?.let { listener ->
            (ItemViewBinder2.bindingOf(viewHolder) as MainContentsStellaAccountBinding).root.viewTreeObserver.let { observer ->
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(listener)
                }
            }
        }
    }
}
