/*
 * Recomputes the stored all-time data usage for every game item and reports progress through the
 * use case's LiveData. doTask marks the result as loading, gets the telephony and network-stats
 * services, then on an IO thread reads the items, queries each package's usage, writes the list
 * back and posts success.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.extension.getDataUsageByPackageName
import com.samsung.android.game.gamehome.utility.extension.getApplicationUid
import com.samsung.android.game.gamehome.utility.extension.subscriberIdExt
import com.samsung.android.game.gamehome.utility.extension.isAppInstalled
import com.samsung.android.game.gamehome.utility.resource.Resource

import kotlin.jvm.JvmOverloads

import org.koin.core.component.inject

class RefreshGameItemDataUsageTask @JvmOverloads constructor(initValue: Unit? = null) :
    UseCase<Resource<Unit>, Unit>(initValue) {

    private val gameItemRepository by inject<GameItemRepository>()
    private val systemServiceProvider by inject<SystemServiceProvider>()
    private val packageManager by inject<PackageManager>()

    override fun doTask(eventValue: Unit): LiveData<Resource<Unit>> {
        // setValue is used here, so doTask must be called on the main thread; later updates come
        // from the IO thread through postValue.
        liveData.value = Resource.loading(null)
        val telephonyManager = systemServiceProvider.telephonyManager
        val networkStatsManager = systemServiceProvider.networkStatsManager
        // If either service is null, the task only logs an error and the LiveData stays in the
        // loading state.
        if (telephonyManager != null && networkStatsManager != null) {
            val subscriberId = telephonyManager.subscriberIdExt
            onIoThread {
                val list = gameItemRepository.getList()
                list.forEach {
                    packageManager.isAppInstalled(it.packageName)
                    val uid = packageManager.getApplicationUid(it.packageName)
                    // The package name is first turned into a uid because the usage query takes a
                    // uid; 0L is passed as the last argument.
                    it.dataUsageAllTimes = networkStatsManager.getDataUsageByPackageName(uid, subscriberId, 0L )
                }
                // An empty list skips the repository write, but success is still posted.
                if (list.isNotEmpty()) {
                    gameItemRepository.update(list)
                    liveData.postValue(Resource.success(Unit))
                } else {
                    liveData.postValue(Resource.success(Unit))
                }
            }
        } else {
            GLog.e("Failed to get System Service ")
        }

        return liveData
    }
}
