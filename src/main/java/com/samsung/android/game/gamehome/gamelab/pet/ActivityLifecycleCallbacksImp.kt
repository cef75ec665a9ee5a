/*
 * Implements every Application.ActivityLifecycleCallbacks method with an empty body. Because the
 * class is open, a subclass can override just the callbacks it cares about and inherit no-op
 * behavior for the rest.
 */
package com.samsung.android.game.gamehome.gamelab.pet

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class ActivityLifecycleCallbacksImp : Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityResumed(activity: Activity) {
    }
}
