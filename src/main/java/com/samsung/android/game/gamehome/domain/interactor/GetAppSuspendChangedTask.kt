/*
 * Relays each package-name array from a launcher-apps callback into the use case's LiveData as a
 * success, with the callback's registration tied to a bound lifecycle. bindLifecycleOwner attaches
 * this object as an observer, ON_CREATE registers the callback, and ON_DESTROY or onRelease
 * unregisters it, so nothing is delivered until an owner is bound and reaches ON_CREATE. Where
 * DeviceInfo.isSupportedVersion is false, doTask posts a NotSupportedException error and both
 * lifecycle hooks do nothing.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.DeviceInfo
import com.samsung.android.game.gamehome.utility.resource.NotSupportedException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.Resource2.ResourceFactory
import org.koin.core.component.inject

class GetAppSuspendChangedTask(initValue: Unit) :
    UseCase<Resource2<Array<String>>, Unit>(initValue),
    LifecycleObserver {

    private val launcherServiceProvider: SystemServiceProvider by inject()

    private val launcherCallback = LauncherCallback {
        liveData.postValue(ResourceFactory.success(it))
    }

    private var lifeCycleOwner: LifecycleOwner? = null

    override fun doTask(eventValue: Unit): LiveData<Resource2<Array<String>>> {
        if (!DeviceInfo.isSupportedVersion()) {
            Logger.error("Suspend feature is supported over Pie")
            liveData.postValue(ResourceFactory.error(NotSupportedException()))
        }
        return liveData
    }

    override fun onRelease() {
        super.onRelease()
        // Unregisters directly because release can happen before ON_DESTROY; removing the observer
        // afterwards stops later lifecycle events from reaching this object.
        onDestroy()
        lifeCycleOwner?.lifecycle?.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        if (DeviceInfo.isSupportedVersion()) {
            launcherServiceProvider.getLauncherApps()?.registerCallback(launcherCallback)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (DeviceInfo.isSupportedVersion()) {
            try {
                launcherServiceProvider.getLauncherApps()?.unregisterCallback(launcherCallback)
            } catch (e: IllegalArgumentException) {
                Logger.error("IllegalArgumentException: Callback not registered")
            }
        }
    }

    fun bindLifecycleOwner(lifeCycleOwner: LifecycleOwner) {
        // Detaches from any earlier owner first so one instance never follows two lifecycles.
        this.lifeCycleOwner?.lifecycle?.removeObserver(this)
        this.lifeCycleOwner = lifeCycleOwner
        this.lifeCycleOwner?.lifecycle?.addObserver(this)
    }
}
