/*
 * Shows an AlertDialog asking whether to save or discard. Its negative, neutral and positive
 * buttons are wired to SaveOrDiscardClickListener with types 0, 1 and 2, which discard, cancel and
 * save. Each listener reads bigData and viewModelProvider back from this fragment.
 */
package bookmark

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.bookmark.addApp.BookmarkAddAppViewModel
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SaveOrDiscardDialogFragment : DialogFragment() {

    /**
     * Scoped to the parent fragment, the add-app screen that shows this dialog, so save runs on
     * that screen's view model.
     */
    val viewModelProvider by viewModels<BookmarkAddAppViewModel>(ownerProducer = { requireParentFragment() })

    @Inject
    lateinit var bigData: BigDataLogger

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext()).setMessage(R.string.save_or_discard_dialog_description)
            .setNegativeButton(
                R.string.button_discard, SaveOrDiscardClickListener(
                    this, 0
                )
            ).setNeutralButton(R.string.button_cancel, SaveOrDiscardClickListener(this, 1))
            .setPositiveButton(R.string.button_save, SaveOrDiscardClickListener(this, 2))
            .create()
    }
}
