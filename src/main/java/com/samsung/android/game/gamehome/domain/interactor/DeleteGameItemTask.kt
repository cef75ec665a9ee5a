/*
 * Removes a game's stored item by package name and then resets that package's application volume,
 * both inside one onIoThread block started from doTask. The dependencies come lazily from the Koin
 * root scope, so each is resolved only on first use. Volume reset failures are logged and turned
 * into a false result rather than thrown. release also releases the GosManager after the base
 * cleanup.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.extension.setApplicationVolume
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.media.SemSoundAssistantManager
import kotlin.Unit

class DeleteGameItemTask @JvmOverloads constructor(
    packageName: String
) : UseCase<Resource<Unit>, String>(packageName) {
    private val rootScope = getKoin()
    private val packageManager by lazy { rootScope.get<PackageManager>() }
    private val semSoundAssistantManager by lazy { rootScope.get<SemSoundAssistantManager>() }
    private val gameItemRepository by lazy { rootScope.get<GameItemRepository>() }
    private val gosManager by lazy { rootScope.get<GosManager>() }

    /**
     * Returns true only when setApplicationVolume, called with the fixed value 100, returns
     * without throwing; any of the three caught exceptions is logged and gives false, while other
     * exceptions propagate.
     */
    private fun restoreDefaultGameVolume(packageName: String): Boolean {
        try {
            packageManager.setApplicationVolume(
                semSoundAssistantManager,
                packageName,
                100
            )
        } catch (e: PackageManager.NameNotFoundException) {
            GLog.e(e)
            return false
        } catch (e: IllegalArgumentException) {
            GLog.e(e)
            return false
        } catch (e: SecurityException) {
            GLog.e(e)
            return false
        }
        return true
    }

    override fun doTask(packageName: String): LiveData<Resource<Unit>> {
        onIoThread {
            // The deletion runs before the volume reset, so a failed reset does not keep the item
            // from being removed.
            gameItemRepository.deleteByPackageName(packageName)

            val isSuccess = restoreDefaultGameVolume(packageName)
            GLog.i("${packageName}restore GameVolume success $isSuccess")
        }
        return liveData
    }

    override fun release() {
        super.release()
        gosManager.release()
    }
}
