/*
 * Zero-argument callback that performs one action on a game item, chosen by the action type. Type
 * 0 navigates to the game's detail screen through the binding's nav controller. Type 1 opens
 * app-details settings for the item's package. Any other type launches an uninstall for the
 * package and then shows a snackbar with the package and game names.
 */
package app.mygames.action

import app.mygames.MyGamesItemInfo
import app.navigation.findNavController
import app.util.AppUtils
import app.util8.TestUtils
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewBinder

class MyGamesAction(val mFragment: MyGamesViewBinder, val mItemInfo: MyGamesItemInfo, val mActionType: Int) :
    Function0<Any?> {

    override fun invoke() {
        when (mActionType) {
            0 -> AppUtils.navigateToGameDetail(
                mFragment.binding.findNavController(),
                mItemInfo
            )

            1 -> TestUtils.openAppDetailsSettings(mFragment.binding.root.context, mItemInfo.gamePackageName)
            else -> {
                val packageName = mItemInfo.gamePackageName
                mFragment.launchUninstallIntent(packageName)
                mFragment.showPsUninstalledSnackbar(mFragment.binding.root.context, packageName, mItemInfo.gameName)
            }
        }
    }
}
