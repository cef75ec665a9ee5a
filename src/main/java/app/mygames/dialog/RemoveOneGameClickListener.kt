/*
 * Handles a button on the single-game removal dialog, branching on the action fixed at
 * construction rather than on the clicked button type.
 */
package app.mygames.dialog

import android.content.DialogInterface
import app.analytics.events.LibraryEvents
import com.samsung.android.game.gamehome.app.mygames.dialog.RemoveOneGameDialogFragment
import app.util8.Utils

class RemoveOneGameClickListener(val fragment: RemoveOneGameDialogFragment, val packageName: String, val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, type: Int) {
        when (action) {
            // Action 0 only logs a cancel.
            0 -> {
                fragment.bigData.logEventWithDetail(LibraryEvents.originalGameCancel, packageName, false)
            }
            else -> {
                // Any other action logs a removal, then asks the view model to remove a list
                // holding this one package, with an empty callback.
                fragment.bigData.logEventWithDetail(LibraryEvents.originalGameRemove, packageName, false)
                run {

                    fragment.viewModelDelegate.value.removeGames(Utils.listOfSingle(packageName)) {}
                }
            }
        }
    }
}
