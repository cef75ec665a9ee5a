package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.gos.GosService
import com.samsung.android.game.gamehome.gos.response.GosResponse
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.extension.containsPackage
import com.samsung.android.game.gamehome.utility.resource.GosErrorException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCustomAppPerformanceInfoListTask(
    eventValue: String? = null
) : UseCase<Resource2<List<GosResponse>>, String>(eventValue), KoinComponent {

    private val cloudApi: GosService by inject()
    private val repository: GameRepository by inject()
    private val packageManager: PackageManager by inject()
    private val context: Context by inject()

    override fun onStart() {
        super.onStart()
        cloudApi.connect()
    }

    override fun doTask(eventValue: String): LiveData<Resource2<List<GosResponse>>> {
        onIoThread {
            // An empty eventValue requests every custom app in the repository that is still
            // installed. Any other value is one package name, kept only if installed.
            val requestedList = when (eventValue) {
                "" -> {
                    repository.getGames().filter { it.isCustomApp && packageManager.containsPackage(it.packageName) }
                        .map { it.packageName }
                }
                else -> {
                    if (packageManager.containsPackage(eventValue)) listOf(
                        eventValue
                    ) else listOf()
                }
            }
            // An empty list never reaches the service. Observers get NoItemsException instead.
            if (requestedList.isEmpty()) {
                setValue(com.samsung.android.game.gamehome.utility.resource.Resource2.error(NoItemsException()))
            } else {
                cloudApi.getPerformanceInfoList(context, requestedList)
                    .subscribe({ response ->
                        Logger.info("success list size ${response.size}")
                        liveData.postValue(com.samsung.android.game.gamehome.utility.resource.Resource2.success(response))
                    }, {
                        Logger.error(it)
                        // Any service failure is reported as GosErrorException, and the underlying
                        // error is only logged.
                        liveData.postValue(com.samsung.android.game.gamehome.utility.resource.Resource2.error(GosErrorException()))
                    }).also {
                        // Registered so the subscription can be disposed together with this use
                        // case.
                        addDisposable(it)
                    }
            }
        }
        return liveData
    }
}
