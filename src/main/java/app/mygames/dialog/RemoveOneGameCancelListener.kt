/*
 * On dialog cancel, logs the cancel event with the package name through the fragment's bigData.
 */
package app.mygames.dialog

import android.content.DialogInterface
import app.analytics.events.LibraryEvents
import com.samsung.android.game.gamehome.app.mygames.dialog.RemoveOneGameDialogFragment

class RemoveOneGameCancelListener(val fragment: RemoveOneGameDialogFragment, val packageName: String) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface?) {
        fragment.bigData.logEventWithDetail(LibraryEvents.originalGameCancel, packageName, false)
    }
}
