/*
 * Filters or enriches each upstream list before forwarding it to delegate, with kind fixed at
 * construction choosing the branch. Both branches cast the use case's context to Context, which
 * throws on the first emission if it is anything else.
 */
package app.games.list

import android.content.Context
import app.common.getPackageDetails
import app.common.isPackageInstalled
import app.game.model.GameItem
import com.samsung.android.game.gamehome.app_domain.usecase.GameHomeUseCases
import kotlinx.coroutines.flow.FlowCollector

// Mode 0 keeps only installed games; any other mode fills in package details before passing the list on.
class GameFilterCollector(
    private val delegate: FlowCollector<List<GameItem>>, private val useCase: GameHomeUseCases, private val kind: Int
) : FlowCollector<List<GameItem>> {
    override suspend fun emit(value: List<GameItem>) {
        when (kind) {
            0 -> {
                val list = mutableListOf<GameItem>()
                value.forEach {
                    // isItemType11 items skip the install check; the rest stay only if
                    // isPackageInstalled returns true, and kept items stay in upstream order.
                    if (it.isItemType11 || (useCase.context as Context).packageManager.isPackageInstalled(it.packageName)) list.add(it)
                }
                delegate.emit(list)
            }
            else -> {
                value.forEach {
                    if (!it.isItemType11) {
                        // Details are written onto the items themselves, so delegate receives the
                        // same list instance with its entries changed in place.
                        it.packageDetails = (useCase.context as Context).packageManager.getPackageDetails(it.packageName)
                    }
                }
                delegate.emit(value)
            }
        }
    }
}
