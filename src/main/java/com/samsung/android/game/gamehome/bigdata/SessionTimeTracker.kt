/*
 * Observes a lifecycle and removes itself from the owner's lifecycle on destroy, while the other
 * callbacks defer to the defaults.
 */
package com.samsung.android.game.gamehome.bigdata

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class SessionTimeTracker : DefaultLifecycleObserver {
    /**
     * Set only in onDestroy; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var lifecycleOwner: LifecycleOwner

    private fun unregister() {
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    // Uses the default behaviour
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    // Uses the default behaviour
    override fun onPause(owner: LifecycleOwner) {
        System.currentTimeMillis()
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Must be stored before unregister, which reads the owner from this field.
        lifecycleOwner = owner
        unregister()
    }
}
