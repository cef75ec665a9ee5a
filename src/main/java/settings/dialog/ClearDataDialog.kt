/*
 * Builds a dialog that asks before clearing data. The confirm button passes this fragment and the
 * value 10 to a DialogClickListener, and Cancel just dismisses the dialog.
 */
package settings.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment as v_2
import app.support.DialogClickListener
import com.samsung.android.game.gamehome.R
import androidx.appcompat.app.AlertDialog.Builder as j_2

class ClearDataDialog : v_2() {
    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // Each activity!! throws if the fragment is not attached when the dialog is created.
        return j_2(activity!!)
            .setTitle(activity!!.getText(R.string.test_settings_title_clear_data))
            .setMessage(activity!!.getText(R.string.test_settings_clear_data_dialog_text))
            .setPositiveButton(
                R.string.test_settings_clear_dialog_ok,
                DialogClickListener(this, 10)
            )
            .setNegativeButton(R.string.button_cancel, null)
            .create()
    }
}
