/*
 * Shows a plain dialog that lists the values read from CommonParams, with one labelled line per
 * value, so they can be inspected on the device.
 */
package com.samsung.android.game.gamehome.app.test.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.samsung.android.game.gamehome.network.CommonParams

class RequestInfoDialogFragment : InjectableDialogFragment() {
    companion object {
        fun newInstance(
        ) = RequestInfoDialogFragment().apply {
        }
    }

    /**
     * Must be assigned before onCreateDialog runs, or the first read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var requestHeader: CommonParams

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Each line is a label, " : ", the value and a newline. A null value prints as "null".
        val TZ = "TZ : " + requestHeader.getTimeZone() + '\n'
        val DM = "DM : " + requestHeader.getDeviceModel() + '\n'
        val OV = "OV : " + requestHeader.getOsVersion() + '\n'
        val AV = "AV : " + requestHeader.getAppVersion() + '\n'
        val AN = "AN : " + requestHeader.getAppName() + '\n'
        val DL = "DL : " + requestHeader.getDeviceLanguage() + '\n'
        val MN = "MN : " + requestHeader.getModelName() + '\n'
        val MC = "MC : " + requestHeader.getMobileCountryCode() + '\n'
        val CS = "CS : " + requestHeader.getCountrySetting() + '\n'
        val UI = "UI : " + requestHeader.getUiType() + '\n'

        // The lines are joined in a fixed order. The "Ok" button has no listener, so it only
        // dismisses the dialog.
        return AlertDialog.Builder(checkNotNull(activity))
            .setMessage(TZ + DM + OV + AV + AN + DL + MN + MC + CS + UI)
            .setPositiveButton("Ok", null)
            .create()
    }
}
