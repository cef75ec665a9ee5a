/*
 * Forwards host lifecycle events to a WebAdManager. ON_RESUME marks the ad client active and
 * ON_PAUSE marks it inactive. Every other event is only logged.
 */
package com.samsung.android.masm.web

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner as LifecycleSource
import androidx.lifecycle.LifecycleEventObserver as StateChangeObserver

internal class WebAdClientLifecycleObserver(private val webAdManager: WebAdManager): StateChangeObserver {
    override fun onStateChanged(source: LifecycleSource, event: Lifecycle.Event) {
        Log.d(TAG, "onStateChanged : $event, source : ${source.getLifecycle()}")
        if (event == Lifecycle.Event.ON_RESUME) {
            webAdManager.onClientLifecycleActive()
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            webAdManager.onClientLifecycleInactive()
        }
    }

    companion object {
        private const val TAG = "WebAdClientLifecycleObserver"
    }
}
