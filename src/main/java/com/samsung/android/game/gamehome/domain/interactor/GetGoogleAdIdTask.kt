/*
 * Fetches the device's Google advertising id and publishes it as a Resource through the inherited
 * liveData. doTask checks a feature flag first and returns at once with an error when the feature
 * is off. Otherwise the blocking lookup runs inside onIoThread, and the result arrives later
 * through postResult.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.app.Application
import androidx.lifecycle.LiveData
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject
import java.io.IOException

class GetGoogleAdIdTask(initValue: Unit) : UseCase<Resource<String>, Unit>(initValue) {

    private val application : Application by inject()
    private val featureProvider : FeatureProvider by inject()

    override fun doTask(eventValue: Unit): LiveData<Resource<String>> {
        // When the feature is unsupported, the error is posted and the same liveData is returned
        // without calling Play services.
        if (!featureProvider.isSupported(FeatureKey.DATA_COLLECT_GUID)) {
            postResult(Resource.error(ErrorType.NOT_SUPPORTED_STATE))
            return liveData
        }

        // The advertising id lookup blocks, so it runs inside this block, and doTask returns
        // liveData before any result is posted.
        onIoThread {
            try {
                val result = getAdvertisingIdInfo()
                // No id is reported when the user has limited ad tracking
                if (result != null && !result.isLimitAdTrackingEnabled) {
                    postResult(Resource.success(result.id))
                } else {
                    postResult(Resource.error(ErrorType.NONE))
                }
            } catch (e: Exception) {
                GLog.e("GetGoogleAdIdTask exception")
                postResult(Resource.error(ErrorType.UNKNOWN))
            }
        }

        return liveData
    }

    @Throws(
        GooglePlayServicesNotAvailableException::class,
        GooglePlayServicesRepairableException::class,
        IOException::class
    )
    /**
     * Wraps AdvertisingIdClient with the injected Application; doTask treats a null return the
     * same as limited ad tracking.
     */
    internal fun getAdvertisingIdInfo() : AdvertisingIdClient.Info? {
        return AdvertisingIdClient.getAdvertisingIdInfo(application)
    }
}
