/*
 * Reports app-wide foreground and background transitions to a single listener by counting started
 * activities. It registers itself for lifecycle callbacks on construction. The first start fires
 * onForeground and the last stop fires onBackground, while a configuration change such as rotation
 * suppresses both.
 */
package com.samsung.android.game.gamehome.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ForegroundDetector(private val application: Application) : Application.ActivityLifecycleCallbacks {
    companion object {
        /**
         * Holds the most recently constructed detector; unregister does not clear it.
         */
        var instance: ForegroundDetector? = null
            private set
    }

    enum class State {
        None, Foreground, Background
    }

    interface StateListener {
        fun onForeground()
        fun onBackground()
    }

    /**
     * Null until setListener sets it to None; afterwards only the two transition callbacks change
     * it.
     */
    var state: State? = null
        private set
    private var listener: StateListener? = null
    private var changingConfigurations = false
    private var activityCount = 0

    init {
        instance = this
        application.registerActivityLifecycleCallbacks(this)
    }

    fun setListener(listener: StateListener) {
        state = State.None
        this.listener = listener
    }

    fun unregister() {
        application.unregisterActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        ++activityCount
        if (activityCount == 1 && !changingConfigurations) {
            state = State.Foreground
            if (listener != null) listener!!.onForeground()
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        // The flag outlives this call: after a rotation stop it stays true, so the next start that
        // brings the count back to 1 raises no foreground event.
        changingConfigurations = activity.isChangingConfigurations
        val isChangingConfigurations = changingConfigurations
        --activityCount
        if (activityCount == 0 && !isChangingConfigurations) {
            state = State.Background
            if (listener != null) listener!!.onBackground()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
