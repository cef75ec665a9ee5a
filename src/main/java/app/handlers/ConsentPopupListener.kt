/*
 * Implements the consent popup listener: closing the popup calls the stored callback with true and
 * true, and unregister removes that callback under CollectionUtils.lock.
 */
package app.handlers

import com.samsung.android.mas.ads.ConsentPopupActionListener

class ConsentPopupListener(val callback: Function2<Any?, Any?, Any?>) : ConsentPopupActionListener {
    override fun onPopupClosed(success: Boolean) {
        callback(true, true)
    }

    // Removes the first registered entry equal to [callback].
    fun unregister() {
        synchronized(CollectionUtils.lock) { CollectionUtils.pairCallbacks = CollectionUtils.pairCallbacks - callback }
    }

}
