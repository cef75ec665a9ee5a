/*
 * Routes a dialog button click to one of two actions on UpdateDialogFragment, ignoring which
 * button was pressed: selector 0 runs onCreateDialogFirstAction and any other value runs
 * onCreateDialogSecondAction, each launched in the fragment's view lifecycle scope.
 */
package com.samsung.android.game.gamehome.app.oobe.update

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class UpdateDialogClickListener(val fragment: UpdateDialogFragment, val selector: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (selector) {
            0 -> {
                fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.onCreateDialogFirstAction() }
            }
            else -> {
                fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.onCreateDialogSecondAction() }
            }
        }
    }
}
