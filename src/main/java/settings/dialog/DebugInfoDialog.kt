/*
 * Builds a dialog that lists values read from the injected request header as plain text, with an
 * OK button that has no click listener.
 */
package settings.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.v_2
import dagger.hilt.android.AndroidEntryPoint
import h.j_2
import javax.inject.Inject
import network.result.RequestHeader

@AndroidEntryPoint
class DebugInfoDialog : v_2() {
    /**
     * requestHeader is lateinit, so it must be injected before onCreateDialog reads it, or the
     * read throws.
     */
    @Inject
    lateinit var requestHeader: RequestHeader

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // Each line pairs a short label with one header value in a fixed order. activity!! throws
        // when activity is null.
        return j_2(activity!!)
            .setMessage(
                "TZ : ${requestHeader.timeZone()}\n" +
                        "DM : ${requestHeader.deviceModel()}\n" +
                        "OV : ${requestHeader.osVersion()}\n" +
                        "AV : ${requestHeader.appVersion()}\n" +
                        "AN : ${requestHeader.appName()}\n" +
                        "DL : ${requestHeader.deviceLanguage()}\n" +
                        "MN : ${requestHeader.manufacturer()}\n" +
                        "MC : ${requestHeader.mcc()}\n" +
                        "CS : ${requestHeader.countryCode()}\n" +
                        "UI : ${requestHeader.uiMode()}\n"
            ).setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
