/*
 * Runs one action on a game entry, chosen by type, and always returns Done. Types 0 to 3 treat
 * owner as MyGamesViewBinder and item as HomeMyGameInfo. They open a detail screen, open the
 * system app details, start multi-select, or uninstall, and then log the action with its position
 * and a fixed event name. Any other type passes a RecentModel and the position to a TaggedHandler.
 */
package app.mygames.action

import androidx.core.os.bundleOf
import app.model.playlog.HomeMyGameInfo
import app.task.TaggedHandler
import app.util8.TestUtils
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewBinder
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import sg.AppUtils
import results.Done

/**
 * The position captured at construction is passed unchanged to the logger or handler, even if the
 * list has changed since.
 */
class MyGamesItemAction(
    val owner: Any,
    val item: Any,
    val position: Int,
    val type: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val fragment = owner as MyGamesViewBinder
                val info = item as HomeMyGameInfo
                val navController = AppUtils.findNavController(fragment.binding)
                // Entries of GameType IP1 go to the instant detail screen, keyed only by id. All
                // others go to the regular detail screen with package name, game id and an empty
                // store type.
                val isInstantGame = info.gameType == GameType.IP1
                val itemId = info.itemId
                val packageName = info.packageName

                if (isInstantGame) {
                    navController.navigate(
                        R.id.InstantDetailActivity,
                        bundleOf(Pair("id", itemId)),
                        null
                    )
                } else {
                    navController.navigate(
                        R.id.DetailActivity,
                        bundleOf(
                            Pair("packageName", packageName),
                            Pair("gameId", itemId),
                            Pair("storeType", "")
                        ),
                        null
                    )
                }

                // The event is logged after navigation is requested, for either destination.
                fragment.libraryLogger.logPackageEvent(info, position, "GameDetails")
            }

            1 -> {
                val fragment = owner as MyGamesViewBinder
                val info = item as HomeMyGameInfo
                TestUtils.openAppDetailsSettings(fragment.binding.root.context, info.packageName)
                fragment.libraryLogger.logPackageEvent(info, position, "AppInfo")
            }

            2 -> {
                val fragment = owner as MyGamesViewBinder
                val info = item as HomeMyGameInfo
                // The long-pressed package name is handed to startMultiSelectMode, which receives
                // it as the first entry of the selection.
                fragment.startMultiSelectMode(info.packageName)
                fragment.libraryLogger.logPackageEvent(info, position, "SelectItems")
            }

            3 -> {
                val fragment = owner as MyGamesViewBinder
                val info = item as HomeMyGameInfo
                fragment.uninstallGame(info)
                fragment.libraryLogger.logPackageEvent(info, position, "Uninstall")
            }

            else -> {
                (owner as TaggedHandler).navigateToDetail(item as RecentModel, position)
            }
        }

        return Done
    }
}
