/*
 * Looks up a stored game by package name on an I/O thread, fills in its installed size, and
 * publishes it through the inherited LiveData. Callers get loading at once; success or error
 * arrives later. Oreo and above read size from the storage stats service, older versions from
 * PackageManager. If no stored game matches, only loading is ever published.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.PlatformUtil
import com.samsung.android.game.gamehome.utility.extension.getPackageSize
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class GetPlayLogDetailGameItemTask @JvmOverloads constructor(packageName: String? = null) :
    UseCase<Resource<GameItem>, String>(packageName) {

    private val gameItemRepository by inject<GameItemRepository>()
    private val packageManager by inject<PackageManager>()
    private val systemServiceProvider by inject<SystemServiceProvider>()

    override fun doTask(eventValue: String): LiveData<Resource<GameItem>> {
        // setValue requires the main thread, so doTask must be called there.
        liveData.value = Resource.loading(null)

        onIoThread {
            gameItemRepository.getItemByPackageName(eventValue)?.also { gameItem ->
                if (PlatformUtil.overOreo()) {
                    val storageStatsManager = systemServiceProvider.getStorageStatsManager()
                    if (storageStatsManager == null) {
                        GLog.e("Failed to get System Service ")
                        // postValue is used because this runs on the I/O thread.
                        liveData.postValue(Resource.error(ErrorType.UNKNOWN))
                    } else {
                        // Success is posted only when the size callback fires, after packageSize
                        // is set.
                        storageStatsManager.getPackageSize(eventValue) { size ->
                            gameItem.packageSize = size
                            liveData.postValue(Resource.success(gameItem))
                        }
                    }
                } else {
                    // Here the size is looked up by the stored item's packageName rather than
                    // eventValue.
                    packageManager.getPackageSize(gameItem.packageName) { size ->
                        gameItem.packageSize = size
                        liveData.postValue(Resource.success(gameItem))
                    }
                }
            }
        }

        return liveData
    }
}
