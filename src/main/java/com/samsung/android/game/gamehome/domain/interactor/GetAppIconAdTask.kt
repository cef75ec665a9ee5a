/*
 * Wraps an app icon ad loader as a UseCase that reports its outcome through the shared liveData.
 * Each run first sets loading. It then either sets a NOT_SUPPORTED error when the test setting
 * ignores ad requests, or configures the loader, attaches a listener and starts a load. The
 * listener later writes success with the loaded ad, or a NONE error. A LifecycleOwner passed to
 * addLifeCycleObserver drives listener re-registration on resume, de-registration on pause and ad
 * destruction on destroy, and release runs the pause and destroy steps itself.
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
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.mas.ads.AdException
import com.samsung.android.mas.ads.AppIconAdLoader
import com.samsung.android.mas.ads.NativeAppIconAd
import com.samsung.android.mas.ads.UserAge

class GetAppIconAdTask @JvmOverloads constructor(context: Context, placementType: String, count: Int, initValue: Unit? = null)
    : UseCase<@JvmSuppressWildcards Resource<NativeAppIconAd>, Unit>(initValue), LifecycleObserver {

    private val appIconAdLoader = AppIconAdLoader(context, placementType, count)
    /**
     * Read once at construction, so a later change to the test setting does not affect an existing
     * task.
     */
    private val adRequestIgnored = TestUtil.isAdIgnoreRequestEnabled(context)

    /**
     * Last ad delivered by onAdLoaded, kept so onDestroy can destroy it.
     */
    private var nativeAppIconAd: NativeAppIconAd? = null
    private var lifeCycleOwner: LifecycleOwner? = null

    fun addLifeCycleObserver(lifeCycleOwner: LifecycleOwner) {
        // Detaching from the previous owner first means the task follows at most one lifecycle at
        // a time, and re-adding the same owner does not double-register.
        removeLifeCycleObserver()
        this.lifeCycleOwner = lifeCycleOwner
        this.lifeCycleOwner?.lifecycle?.addObserver(this)
    }

    private fun removeLifeCycleObserver() {
        lifeCycleOwner?.lifecycle?.removeObserver(this)
    }

    override fun doTask(eventValue: Unit): LiveData<Resource<NativeAppIconAd>> {
        // Set synchronously on the main thread, so active observers see loading before the
        // immediate error or the later listener result.
        liveData.value = Resource.loading(null)
        if (adRequestIgnored) {
            liveData.value = Resource.error(ErrorType.NOT_SUPPORTED)
            GLog.w("Ignore AppIconAd request")
        } else {
            appIconAdLoader.apply {
                UserAge.setUserAge(2147483647)
                setAssetDownloadNeeded(false)
                setAutoRefreshNeeded(true)
                // The listener is attached before loadAd, so a result delivered during the load
                // call is not missed.
                setAdListener(object : NativeAppIconAd.NativeAppIconAdListener {
                    override fun onAdLoaded(nativeAppIconAd: NativeAppIconAd) {
                        this@GetAppIconAdTask.nativeAppIconAd = nativeAppIconAd
                        liveData.value = Resource.success(this@GetAppIconAdTask.nativeAppIconAd)
                    }

                    override fun onAdFailedToLoad(errorCode: Int) {
                        // Every failure code yields the same NONE error, and the code only chooses
                        // the log line. Codes outside 201 to 205 are logged nothing.
                        liveData.value = Resource.error(ErrorType.NONE, null)
                        when (errorCode) {
                            202 -> {
                                GLog.e("mas AdError.AD_LOAD_ERROR_NETWORK_ERROR")
                            }
                            201 -> {
                                GLog.e("mas AdError.AD_LOAD_ERROR_NOT_IN_AD_BUCKET")
                            }
                            204 -> {
                                GLog.e("mas AdError.AD_LOAD_ERROR_NO_AD_FROM_SERVER")
                            }
                            203 -> {
                                GLog.e("mas AdError.AD_LOAD_ERROR_INTERNAL_ERROR")
                            }
                            205 -> {
                                GLog.e("mas AdError.AD_LOAD_ERROR_INITIALIZATION_FAILED")
                            }
                        }
                    }
                })

                try {
                    loadAd()
                } catch (exception: AdException) {
                    liveData.value = Resource.error(ErrorType.NONE, null)
                    GLog.e("mas exception:  ${exception.message}")
                }
            }
        }

        // The same liveData instance is returned on every run, so a switchMap in the base class
        // keeps observing one source across events.
        return liveData
    }

    override fun release() {
        super.release()
        // The lifecycle is detached before the manual pause and destroy, so no later lifecycle
        // event touches the loader after release. onDestroy then also clears the owner.
        removeLifeCycleObserver()
        onPause()
        onDestroy()
        GLog.d("mas release")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        GLog.d("mas reRegisterAdListener")
        appIconAdLoader.reRegisterAdListener()
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        GLog.d("mas deRegisterAdListener")
        appIconAdLoader.deRegisterAdListener()
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        GLog.d("mas destroy")
        nativeAppIconAd?.destroy()
        lifeCycleOwner = null
    }
}
