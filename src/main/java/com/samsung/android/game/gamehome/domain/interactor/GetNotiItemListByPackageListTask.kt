/*
 * Maps each requested package name to its recent new-read notification items, recomputing whenever
 * the repository's read-status list or the badge setting changes. The read-status values only
 * trigger the work: items are reloaded from the repository on the IO thread and posted as a
 * success, or as an empty map when the badge setting is off. The setting observer registered at
 * construction is removed only in release.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.NotiItem
import com.samsung.android.game.gamehome.data.repository.noti.NotiItemRepository
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.TimeUtil
import com.samsung.android.game.gamehome.utility.extension.combineLatestWith
import com.samsung.android.game.gamehome.utility.extension.distinctUntilChanged
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class GetNotiItemListByPackageListTask(packageNameList: List<String>?) :
    UseCase<@JvmSuppressWildcards Resource<Map<String, List<NotiItem>>>, List<String>>(packageNameList) {

    private val notiItemRepository: NotiItemRepository by inject()

    private val settingProvider: GameLauncherSettingProvider by inject()
    /**
     * Per-package cap applied after grouping; with the value 1, a package with three matching
     * items keeps only the first one in repository order.
     */
    private val resultListCountSpec = 1

    init {
        settingProvider.registerSettingObserver()
    }

    override fun doTask(eventValue: List<String>): LiveData<Resource<Map<String, List<NotiItem>>>> {
        // distinctUntilChanged drops repeated equal read-status lists, so only a real change or a
        // setting change reruns the query.
        return createSwitchMap(
            notiItemRepository.getPackageReadStatusListAsLiveData()
                .distinctUntilChanged()
                .combineLatestWith(settingProvider.getGameNotificationBadgeEnabledAsLiveData()),
            { t, packageNameList ->
                val (_, isEnabled) = t
                if (isEnabled) {
                    onIoThread {
                        notiItemRepository.getList()
                            .filter {
                                // An item survives only if its package is requested, its time
                                // passes TimeUtil.isIn3Days and isNewRead is true; packages with
                                // no surviving item get no key in the map.
                                packageNameList.contains(it.packageName) &&
                                        TimeUtil.isIn3Days(it.time) &&
                                        it.isNewRead
                            }
                            .groupBy { it.packageName }
                            .toMutableMap()
                            .also { map ->
                                // Keep at most resultListCountSpec items per package
                                map.keys.forEach { packageName ->
                                    val value = map.getValue(packageName)
                                    if (value.size > resultListCountSpec) {
                                        map[packageName] = value.take(resultListCountSpec)
                                    }
                                }
                            }.let {
                                liveData.postValue(Resource.success(it))
                            }
                    }
                } else {
                    // With the badge disabled the result is still a success, holding an empty map
                    // rather than an error.
                    liveData.postValue(Resource.success(emptyMap()))
                }
            }
        )
    }

    override fun release() {
        settingProvider.unregisterSettingObserver()
        super.release()
    }
}
