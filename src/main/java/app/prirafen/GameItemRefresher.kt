/*
 * Refreshes a game item from the package manager by first picking a type code from the package's
 * shell status and the two supplied lists. It then overwrites install time, label, installer and
 * type on the same object. When the item passes the type-zero or type-twelve check, it also
 * applies a mute setting through the sound assistant manager, passing syncAll.
 */
package app.prirafen

import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.utility.extension.getAppLabelResolved
import com.samsung.android.game.gamehome.utility.extension.getFirstInstallTime
import com.samsung.android.game.gamehome.utility.extension.getInstallerPackage
import com.samsung.android.game.gamehome.utility.extension.isIp20Shell
import com.samsung.android.game.gamehome.utility.extension.setAppMute
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.AddGameItemTask

class GameItemRefresher(
    private val useCase: AddGameItemTask,
    private val gosGameList: List<String>,
    private val strategyAppList: List<String>,
    private val syncAll: Boolean
) : Function1<GameItem, GameItem> {
    override fun invoke(gameItem: GameItem): GameItem {
        gameItem.run {
            val packageManager: PackageManager = this@GameItemRefresher.useCase.packageManager
            // Item type codes: 12, 0 (GOS game), 6 (strategy app), 1 (other)
            val type =
                if (packageManager.isIp20Shell(packageName)) {
                    12
                } else if (gosGameList.contains(packageName)) {
                    // The checks run in order, so a package found in both lists gets 0, not 6.
                    0
                } else if (strategyAppList.contains(this.packageName)) {
                    6
                } else {
                    1
                }

            installTime = packageManager.getFirstInstallTime(packageName)
            gameName = packageManager.getAppLabelResolved(packageName)
            installationSource = packageManager.getInstallerPackage(packageName)
            itemType = type

            if (isItemTypeZero() || isItemTypeTwelve()) {
                // Failures from setting the mute state are swallowed, so the refreshed item is
                // still returned.
                runCatching {
                    packageManager.setAppMute(
                        this@GameItemRefresher.useCase.soundAssistantManager,
                        packageName,
                        syncAll,
                        false
                    )
                }
            }
            // Returns the same mutated instance, not a copy.
            return this
        }
    }
}
