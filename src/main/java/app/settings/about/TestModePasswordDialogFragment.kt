/*
 * Builds an alert dialog asking for the test mode password. It inflates the password layout into
 * binding and wires the show-password checkbox and the OK button to listener objects that receive
 * this fragment and a numeric mode.
 */
package app.settings.about

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import app.support.DialogClickListener
import app.ui.binding2.PasswordDialogBinding
import com.samsung.android.game.gamehome.R
import com.samsung.android.mas.internal.dns.ui.CompoundButtonListener

internal class TestModePasswordDialogFragment : DialogFragment() {
    lateinit var binding: PasswordDialogBinding
    var okHandler: TestModeToggle? = null
    var inputWatcher: TestModeToggle? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment is not attached to an activity, because the inflater and the
        // dialog builder both need one.
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        // The binding is assigned only here, so it must not be read before onCreateDialog has run.
        binding = PasswordDialogBinding.inflate(LayoutInflater.from(activity), /* root= */ null, /* attachToRoot= */ false)
        binding.showPasswordCheckBox.setOnCheckedChangeListener(CompoundButtonListener(this, 6))
        // Cancel has no listener, so it only closes the dialog.
        return AlertDialog.Builder(activity)
            .setTitle(R.string.test_mode_password_title)
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok, DialogClickListener(this, 21))
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
