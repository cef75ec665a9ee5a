/*
 * Looks up one package's daily usage statistics for a single day and posts them to the task's
 * LiveData. The date argument is taken as epoch milliseconds, or, below the upper threshold, as a
 * yyyyMMdd number converted through a Calendar first; values under the lower threshold fail at
 * once with WRONG_PARAM. The query runs on the IO thread over the day's start and end times.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.TimeUtil
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject
import java.util.Calendar

class GetPackageUsageStatsTask @JvmOverloads constructor(
    packageName: String,
    private val dateMilliseconds: Long = System.currentTimeMillis(),
) : UseCase<Resource<List<UsageStats>>, String>(packageName) {

    private val systemServiceProvider: SystemServiceProvider by inject()

    override fun doTask(eventValue: String): LiveData<Resource<List<UsageStats>>> {
        val usageStatsManager = systemServiceProvider.getUsageStatsManager()
        var dateTime = dateMilliseconds
        if (dateTime < 20000000) {
            // Set synchronously rather than posted, so the error is already in liveData when it is
            // returned.
            liveData.value = Resource.error(ErrorType.WRONG_PARAM)
            return liveData
        } else if (dateTime < 21301231) {
            // Values in this range are read as a yyyyMMdd date
            val calendar = Calendar.getInstance()
            val dateInt = dateMilliseconds.toInt()
            // Integer division splits the digits: year is the value over 10000, month the next two
            // digits, day the last two.
            val year = dateInt / 10000
            val month = (dateInt - (year * 10000)) / 100
            val day = dateInt % 100

            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month - 1) // January is 0
            calendar.set(Calendar.DAY_OF_MONTH, day)
            dateTime = calendar.timeInMillis
        }
        onIoThread {
            GLog.i("packageName $eventValue dateTime $dateTime")
            usageStatsManager?.queryUsageStats(
                UsageStatsManager.INTERVAL_DAILY,
                TimeUtil.getDayStartTime(dateTime),
                TimeUtil.getDayEndTime(dateTime)
            )?.filter {
                it.packageName == eventValue
            }.let {
                it?.let {
                    GLog.i("result $it")
                }
                // Posts success even when the manager or the query result is null, in which case
                // the list inside is null.
                liveData.postValue(Resource.success(it))
            }
        }
        return liveData
    }
}
