/*
 * Enables both multi-select action layouts on every change and shows the uninstall layout only
 * when the value is true, otherwise setting it to GONE; a null layout is skipped.
 */
package com.samsung.android.game.gamehome.ui.main.library

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer

internal class UpdateMultiSelectDialogObserver(
    private val uninstallLayout: ViewGroup?,
    private val removeLayout: ViewGroup?
) : Observer<Boolean> {

    override fun onChanged(t: Boolean) {
        uninstallLayout?.isEnabled = true
        removeLayout?.isEnabled = true
        uninstallLayout?.visibility = if (t == true) View.VISIBLE else View.GONE
    }
}
