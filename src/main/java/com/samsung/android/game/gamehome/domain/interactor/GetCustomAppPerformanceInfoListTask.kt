/*
 * Fetches performance info for installed packages and delivers it through the inherited liveData
 * as a Resource2. The GosManager service is bound when the task is constructed, before doTask can
 * run. doTask works on an IO thread: it resolves which package names to query, then either posts a
 * NoItemsException error at once or asks GosManager for the list. The result of that call is
 * posted as success or as a GosErrorException error.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.gos.response.AppPerformanceInfo
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.extension.isPackageInstalled
import com.samsung.android.game.gamehome.utility.resource.GosErrorException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// The result type carries no wildcards in its Java signature, so the Java caller (ui PerformanceViewBinder) can observe it.
class GetCustomAppPerformanceInfoListTask(
    eventValue: String? = null
) : UseCase<@JvmSuppressWildcards Resource2<List<AppPerformanceInfo>>, String>(eventValue), KoinComponent {

    private val cloudApi: GosManager by inject()
    private val repository: GameItemRepository by inject()
    private val packageManager: PackageManager by inject()
    private val context: Context by inject()

    init {
        cloudApi.bindService()
    }

    override fun doTask(eventValue: String): LiveData<Resource2<List<AppPerformanceInfo>>> {
        onIoThread {
            // An empty string asks for every repository game whose own flag and PackageManager
            // both report it installed; any other value is one package name, kept only if
            // installed.
            val requestedList = when (eventValue) {
                "" -> {
                    repository.getList().filter { it.isInstalled() && packageManager.isPackageInstalled(it.packageName) }
                        .map { it.packageName }
                }
                else -> {
                    if (packageManager.isPackageInstalled(eventValue)) listOf(
                        eventValue
                    ) else listOf()
                }
            }
            // If nothing is left to query, for example a single package that is not installed,
            // GosManager is never called.
            if (requestedList.isEmpty()) {
                liveData.postValue(com.samsung.android.game.gamehome.utility.resource.Resource2.error(NoItemsException()))
            } else {
                cloudApi.getCustomAppPerformanceInfoList(context, requestedList)
                    .subscribe({ response ->
                        Logger.info("success list size ${response.size}")
                        liveData.postValue(com.samsung.android.game.gamehome.utility.resource.Resource2.success(response))
                    }, {
                        Logger.e(it)
                        // Any failure becomes a generic GosErrorException; the original error is
                        // only logged.
                        liveData.postValue(com.samsung.android.game.gamehome.utility.resource.Resource2.error(GosErrorException()))
                    }).also {
                        addDisposable(it)
                    }
            }
        }
        // Returns at once; values arrive later through postValue from the background work.
        return liveData
    }
}
