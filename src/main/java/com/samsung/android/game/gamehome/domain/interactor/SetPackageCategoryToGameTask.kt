/*
 * Marks a list of packages as "game" or "non-game" in GOS, leaving strategy apps from the launcher
 * settings unchanged. Each non-strategy package becomes a PackageDataParam carrying the chosen
 * category code. The whole list goes to GosManager.setPackageData in one call. The outcome reaches
 * the returned LiveData as loading, then success true or a GOS_BIND error with false.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.gos.response.PackageDataParam
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.resource.GosErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import java.util.ArrayList
import org.koin.core.component.inject

/**
 * The package list becomes the UseCase's initial value, while addedAsGame stays fixed for this
 * instance and picks the category for every package.
 */
class SetPackageCategoryToGameTask @JvmOverloads constructor(
    packageNameList: List<String>, private val addedAsGame: Boolean
) : UseCase<Resource<Boolean>, List<String>>(packageNameList) {

    private val gosManager: GosManager by inject()
    private val settingProvider: GameLauncherSettingProvider by inject()

    override fun doTask(packageNameList: List<String>): LiveData<Resource<Boolean>> {
        // Assigning LiveData.value is only allowed on the main thread, so this call and the
        // callbacks below must run there.
        liveData.value = Resource.loading(null)
        val strategyList = settingProvider.getStrategyAppList()
        // Strategy apps keep their category; every other package gets the requested one
        val listOfPackageDataParam = ArrayList<PackageDataParam>().also { list ->
            val categoryCode = if (addedAsGame) "game" else "non-game"
            // Example: packages [a, b], strategy list [b] and addedAsGame true give one param, a
            // with "game". If every package is a strategy app, an empty list is still sent.
            packageNameList.forEach { packageName ->
                if (!strategyList.contains(packageName)) {
                    val packageData = PackageDataParam(packageName)
                    packageData.categoryCode = categoryCode
                    list.add(packageData)
                }
            }
        }

        val d = gosManager.setPackageData(listOfPackageDataParam).subscribe(
            {
                GLog.i("setPackageData complete")
                liveData.value = Resource.success(true)
            },
            {
                // The throwable is ignored: every failure is reported as GOS_BIND, with false as
                // the data.
                liveData.value = Resource.error(GosErrorType.GOS_BIND, false)
            }
        )
        addDisposable(d)
        return liveData
    }

    override fun release() {
        super.release()
        gosManager.release()
    }
}
