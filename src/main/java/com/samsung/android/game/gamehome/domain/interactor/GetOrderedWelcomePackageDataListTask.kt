package com.samsung.android.game.gamehome.domain.interactor

import android.app.usage.UsageStatsManager
import android.content.Context
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

/**
 * The welcome page's installed games: the given game packages that can be launched, each with its
 * label, the most recently used first (usage of the last 30 days; games without usage keep the
 * given order after them).
 */
class GetOrderedWelcomePackageDataListTask(initValue: List<String>? = null) :
    UseCase<Resource<Map<String, String>>, List<String>>(initValue) {

    private val context: Context by inject()
    private val systemServiceProvider: SystemServiceProvider by inject()

    override fun doTask(eventValue: List<String>): LiveData<Resource<Map<String, String>>> {
        onIoThread {
            val packageManager = context.packageManager
            val installed = eventValue.distinct().filter { packageManager.getLaunchIntentForPackage(it) != null }
            val now = System.currentTimeMillis()
            val lastUsed = systemServiceProvider.getUsageStatsManager()
                ?.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - TimeUnit.DAYS.toMillis(30), now)
                .orEmpty()
                .groupBy { it.packageName }
                .mapValues { (_, stats) -> stats.maxOf { it.lastTimeUsed } }
            val ordered = installed.sortedByDescending { lastUsed[it] ?: 0L }
            liveData.postValue(Resource.success(ordered.associateWith { AppInfoUtil.getAppLabel(context, it) }))
        }
        return liveData
    }
}
