/*
 * Handles a package that has been removed from the device by updating its stored game entry. The
 * entry is changed only if it no longer reports as installed. In that case its orderId is reset to
 * 0, its removed field is set, the change is saved and observers are notified, and an uninstall
 * event is then logged only when no account guid is stored. Success is posted even when the entry
 * is still installed and nothing changes.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.WrongParamException

class PackageUninstalledTask(packageName: String) : UseCase<Resource2<Unit>, String>(packageName) {

    private val scope = getKoin()
    private val repositoryLazy = lazy { scope.get<GameItemRepository>() }
    private val gameRepository by repositoryLazy

    private val settingsLazy = lazy { scope.get<SamsungAccountSettingProvider>() }
    private val settings by settingsLazy

    override fun doTask(packageName: String): LiveData<Resource2<Unit>> {

        onIoThread {
            val targetGame =
                gameRepository.getItemByPackageName(packageName) ?: run {
                    // A package with no stored entry posts an error and stops without changing
                    // anything.
                    liveData.postValue(Resource2.ResourceFactory.error(exception = WrongParamException()))
                    return@onIoThread
                }

            // If the item still reports as installed, for example when the package was replaced,
            // the entry is left as it is and only success is posted.
            if (!targetGame.isInstalled()) {
                targetGame.orderId = 0
                targetGame.removed = 2
                gameRepository.update(targetGame)

                // notifyChange runs after update so listeners read the saved state.
                gameRepository.notifyChange()

                // The report goes through its own onIoThread call, separate from this block, so
                // the success post below does not run inside it.
                onIoThread { reportUninstall(packageName) }
            }

            liveData.postValue(Resource2.ResourceFactory.success(Unit))
        }

        return liveData
    }

    fun reportUninstall(packageName: String) {
        // The uninstall is logged only when the guid is empty. When an account guid is present,
        // this method logs nothing.
        if (settings.guid.isEmpty()) {
            BigDataLogger.logUninstall(packageName = packageName)
        }
    }
}
