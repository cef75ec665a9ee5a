/*
 * Gives tests a LifecycleOwner backed by a registry that an optional mocker may replace, plus
 * methods that drive it to resumed, paused or destroyed.
 */
package com.samsung.android.game.gamehome.utility.test.lifecyle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class TestLifecycle(lifecycleRegistryMocker: ((LifecycleRegistry) -> LifecycleRegistry?)? = null) {
    val owner = object : LifecycleOwner {
        override val lifecycle: Lifecycle
            get() = provider()
    }

    /**
     * A null result from the mocker keeps the real registry.
     */
    val registry = LifecycleRegistry(owner).let { lifecycleRegistryMocker?.invoke(it) ?: it }

    // Set after the registry exists, since the owner is created before it
    private lateinit var provider: () -> Lifecycle

    init {
        provider = { registry }
    }

    fun setResumeState() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    fun setPauseState() {
        // Each state method first runs the earlier ones, so events arrive in the order resume,
        // pause, destroy.
        setResumeState()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    fun setDestroyState() {
        setPauseState()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }
}
