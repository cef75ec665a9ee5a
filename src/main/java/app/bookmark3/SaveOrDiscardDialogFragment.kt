/*
 * A dialog that asks whether to save, discard or cancel edits to a web bookmark. It shares the
 * view model of the fragment that shows it, so a save here acts on that fragment's data. It reads
 * the deep-link flag from its arguments in onCreate, and each button hands a
 * SaveDialogClickListener an action of 0, 1 or 2.
 */
package app.bookmark3

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SaveOrDiscardDialogFragment : DialogFragment() {

    /**
     * Shared with the fragment that showed this dialog; parentFragment must be non-null when the
     * view model is first read.
     */
    val viewModelProvider: AddWebPageViewModel by viewModels({ parentFragment!! })

    /**
     * Injected by Hilt, which is why the class is marked as an entry point.
     */
    @Inject
    lateinit var bigData: BigDataLogger

    // Set from the fragment arguments in onCreate
    var isInAppDeepLink: Boolean = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        val args = arguments
        // A missing arguments Bundle or key leaves the flag false; it is read before
        // super.onCreate.
        isInAppDeepLink = args?.getBoolean("is_in_app_deep_link") ?: false
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext()).apply {
            setMessage(R.string.save_or_discard_dialog_description)
            // Discard, cancel and save map to actions 0, 1 and 2 of SaveDialogClickListener.
            setNegativeButton(R.string.button_discard, SaveDialogClickListener(this@SaveOrDiscardDialogFragment, 0))
            setNeutralButton(R.string.button_cancel, SaveDialogClickListener(this@SaveOrDiscardDialogFragment, 1))
            setPositiveButton(R.string.button_save, SaveDialogClickListener(this@SaveOrDiscardDialogFragment, 2))
        }.create()
    }
}
