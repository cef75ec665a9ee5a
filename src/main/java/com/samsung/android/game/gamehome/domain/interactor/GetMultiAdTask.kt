/*
 * doTask installs a listener on the loader and then starts the load. The listener writes into
 * liveData and keeps the loaded ad in nativeAd, so that onDestroy can destroy it. The lifecycle
 * callbacks run only after registerLifecycleOwner, so without a registered owner this class never
 * destroys the ad.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.TestUtil
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.mas.ads.AdException
import com.samsung.android.mas.ads.MultiAdListener
import com.samsung.android.mas.ads.MultiAdLoader
import com.samsung.android.mas.ads.NativeAd

/**
 * Loads one ad of a multi-ad placement (the server picks its kind) through the ad SDK's MultiAdLoader
 * and publishes loading, success or error, as GetAppIconAdTask does for app icon ads. The registered
 * owner's lifecycle detaches the listener while stopped and destroys the ad with it; cancel() drops
 * a pending request.
 */
class GetMultiAdTask(context: Context, placementId: String, placementSlot: Int, initValue: Unit? = null) :
    UseCase<Resource<NativeAd>, Unit>(initValue), DefaultLifecycleObserver {

    private val adLoader = MultiAdLoader(context, placementId, placementSlot)
    /**
     * Read once at construction; when it is true, doTask never touches the loader.
     */
    private val adRequestIgnored = TestUtil.isAdIgnoreRequestEnabled(context)
    private var nativeAd: NativeAd? = null
    /**
     * Remembered so that a new registration can first detach from the previous owner, which keeps
     * only one lifecycle observing this task.
     */
    private var owner: LifecycleOwner? = null

    fun registerLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        owner?.lifecycle?.removeObserver(this)
        owner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun doTask(eventValue: Unit): LiveData<Resource<NativeAd>> {
        // Setting value requires the main thread, both here and in the listener below.
        liveData.value = Resource.loading(null)
        if (adRequestIgnored) {
            liveData.value = Resource.error(ErrorType.NOT_SUPPORTED)
            GLog.w("Ignore MultiAd request")
            return liveData
        }
        // The listener is set before loadAd, so the load's callbacks find it.
        adLoader.setAdListener(object : MultiAdListener {
            override fun onAdLoaded(nativeAd: NativeAd) {
                // Kept for onDestroy, which destroys it.
                this@GetMultiAdTask.nativeAd = nativeAd
                liveData.value = Resource.success(nativeAd)
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                GLog.e("mas MultiAd load error $errorCode")
                // The error code is only logged; observers get ErrorType.NONE with null data.
                liveData.value = Resource.error(ErrorType.NONE, null)
            }
        })
        // A synchronous AdException is reported the same way as a failed load.
        try {
            adLoader.loadAd()
        } catch (exception: AdException) {
            GLog.e("mas exception: ${exception.message}")
            liveData.value = Resource.error(ErrorType.NONE, null)
        }
        return liveData
    }

    fun cancel() {
        adLoader.cancelRequest()
        release()
    }

    override fun onStart(owner: LifecycleOwner) {
        // Pairs with onStop, so the listener is attached only while the owner is started.
        adLoader.reRegisterAdListener()
    }

    override fun onStop(owner: LifecycleOwner) {
        adLoader.deRegisterAdListener()
    }

    /**
     * Detaches and clears owner so that a later registration does not touch this lifecycle, then
     * destroys the ad and clears the reference so it is destroyed only once.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        this.owner = null
        nativeAd?.destroy()
        nativeAd = null
    }
}
