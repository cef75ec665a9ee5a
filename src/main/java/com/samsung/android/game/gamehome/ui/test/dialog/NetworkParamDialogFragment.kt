/*
 * Test dialog that lists the current request header values, one labelled line per field. The
 * header is injected with Koin and read only when the dialog is created.
 */
package com.samsung.android.game.gamehome.ui.test.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.samsung.android.game.gamehome.network.RequestHeader
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NetworkParamDialogFragment : DialogFragment(), KoinComponent {

    /**
     * Resolved lazily on first access, so a missing Koin definition only fails in onCreateDialog.
     */
    private val requestHeader: RequestHeader by inject()

    companion object {
        fun newInstance() = NetworkParamDialogFragment()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Each field goes on its own line under a fixed two-letter label. Values are written as
        // they are, so a null shows as "null".
        val message = StringBuilder()
            .append("TZ : ${requestHeader.tz}\n")
            .append("DM : ${requestHeader.dm}\n")
            .append("OV : ${requestHeader.ov}\n")
            .append("AV : ${requestHeader.av}\n")
            .append("AN : ${requestHeader.an}\n")
            .append("DL : ${requestHeader.dl}\n")
            .append("MN : ${requestHeader.mn}\n")
            .append("MC : ${requestHeader.mc}\n")
            .append("CS : ${requestHeader.cs}\n")
            .append("UI : ${requestHeader.ui}\n")

        // "Ok" has no listener and only dismisses the dialog; activity!! throws if the fragment is
        // not attached.
        return AlertDialog.Builder(activity!!)
            .setMessage(message.toString())
            .setPositiveButton("Ok", null)
            .create()
    }
}
