/*
 * Decides whether a list of game entries can be offered for uninstall and posts that answer as a
 * success result. Any URL-type entry makes the answer true; otherwise the remaining entries are
 * matched against installed package names.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.domain.utility.PackageListProvider
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class CheckGameItemUninstallableTask(value: List<GameEntity>) : UseCase<Resource2<Boolean>, List<GameEntity>>(value) {
    private val packageManager: PackageManager by inject()

    override fun doTask(eventValue: List<GameEntity>): LiveData<Resource2<Boolean>> {
        val (ssoGameList, packageGameList) = eventValue.partition {
            it.isUrlType()
        }

        if (ssoGameList.isNotEmpty()) {
            postResult(Resource2.Factory.success(result = true))
        } else {
            // This branch runs only when no URL-type entry exists, so the package lookup is
            // skipped otherwise.
            val ssoInstalledPackageList: Set<String> = PackageListProvider.getPackageNames(packageManager)
            // `any` is false on an empty list, so an empty input posts false; one matching
            // packageName is enough for true.
            val isEnabledToUninstall: Boolean = packageGameList.any { ssoInstalledPackageList.contains(it.packageName) }
            postResult(Resource2.Factory.success(result = isEnabledToUninstall))
        }

        return liveData
    }
}
