package app.handlers

import com.samsung.android.mas.ads.ConsentPopupActionListener
import functions.BiFunction

class ConsentPopupListener(val callback: BiFunction) : ConsentPopupActionListener {
    override fun onPopupClosed(success: Boolean) {
        callback(true, true)
    }

    // Removes the first registered entry equal to [callback].
    fun unregister() {
        // The list is replaced under the lock, not mutated in place.
        synchronized(CollectionUtils.lock) { CollectionUtils.pairCallbacks = CollectionUtils.pairCallbacks - callback }
    }

}
