/*
 * Loads a native video ad through the ad library's VideoAdLoader and exposes the outcome as a
 * Resource in liveData. Registering a LifecycleOwner through addLifeCycleObserver ties the
 * loader's ad listener to that owner's resume and pause, and releases the last loaded ad on
 * destroy. doTask posts loading first. It then ends in one of three ways: an immediate
 * NOT_SUPPORTED error, the loaded ad, or an error from a failed load.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent

import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.TestUtil
import com.samsung.android.mas.ads.UserAge
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.mas.ads.AdException
import com.samsung.android.mas.ads.NativeVideoAd
import com.samsung.android.mas.ads.VideoAdLoader

class GetVideoAdTask @JvmOverloads constructor(context: Context, placementType: String,
                     initValue: Unit? = null) : UseCase<@JvmSuppressWildcards Resource<NativeVideoAd>, Unit>(initValue), LifecycleObserver {

    private val videoAdLoader = VideoAdLoader(context, placementType)



    /**
     * Read once at construction; when true, doTask never calls loadAd.
     */
    private val adRequestIgnored = TestUtil.isAdIgnoreRequestEnabled(context)

    /**
     * Last ad delivered by onAdLoaded, kept so that onDestroy can release it.
     */
    private var nativeVideoAd: NativeVideoAd? = null

    private var lifeCycleOwner : LifecycleOwner? = null

    /**
     * Detaches this observer from any previous owner first, so only one lifecycle drives the
     * listener.
     */
    fun addLifeCycleObserver(lifeCycleOwner: LifecycleOwner) {
        this.lifeCycleOwner?.lifecycle?.removeObserver(this)
        this.lifeCycleOwner = lifeCycleOwner
        this.lifeCycleOwner?.lifecycle?.addObserver(this)

    }

    override fun doTask(eventValue: Unit): LiveData<Resource<NativeVideoAd>> {
        // liveData.value uses setValue, so doTask must be called on the main thread.
        liveData.value = Resource.loading(null)

        videoAdLoader.apply {
            if (adRequestIgnored) {
                liveData.value = Resource.error(ErrorType.NOT_SUPPORTED)
                GLog.w("Ignore VideoAd request")
            } else {
                UserAge.setUserAge(Int.MAX_VALUE)
                setAutoRefreshNeeded(true)
                setAdListener(object : NativeVideoAd.NativeVideoAdListener {
                    override fun onAdLoaded(nativeVideoAd: NativeVideoAd?) {
                        this@GetVideoAdTask.nativeVideoAd = nativeVideoAd
                        liveData.value = Resource.success(this@GetVideoAdTask.nativeVideoAd)
                    }

                    // Every failure posts ErrorType.NONE; the code only decides what gets logged,
                    // and codes outside 201 to 205 log nothing.
                    override fun onAdFailedToLoad(errorCode: Int) {
                        liveData.value = Resource.error(ErrorType.NONE, null)
                        // Ad library load error codes
                        when (errorCode) {
                            201 -> GLog.e("mas AdError.AD_LOAD_ERROR_NOT_IN_AD_BUCKET")
                            202 -> GLog.e("mas AdError.AD_LOAD_ERROR_NETWORK_ERROR")
                            203 -> GLog.e("mas AdError.AD_LOAD_ERROR_INTERNAL_ERROR")
                            204 -> GLog.e("mas AdError.AD_LOAD_ERROR_NO_AD_FROM_SERVER")
                            205 -> GLog.e("mas AdError.AD_LOAD_ERROR_INITIALIZATION_FAILED")
                        }
                    }
                }
                )

                // A thrown AdException is reported the same way as a failure delivered to the
                // listener.
                try {
                    loadAd()
                } catch (e: AdException) {
                    liveData.value = Resource.error(ErrorType.NONE, null)
                    GLog.e("mas exception:  ${e.message}")
                }
            }
        }
        return liveData
    }

    /**
     * Listener registration follows the owner's foreground state: it is restored on resume and
     * dropped on pause.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        GLog.d("mas reRegisterAdListener")
        videoAdLoader.reRegisterAdListener()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        GLog.d("mas deRegisterAdListener")
        videoAdLoader.deRegisterAdListener()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        GLog.d("mas destroy")
        // Releases only the most recently loaded ad; the owner reference is cleared afterwards.
        nativeVideoAd?.destroy()
        lifeCycleOwner = null
    }
}
