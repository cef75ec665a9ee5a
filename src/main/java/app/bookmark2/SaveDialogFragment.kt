package app.bookmark2

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.bookmark.addImage.BookmarkAddImageViewModel
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SaveDialogFragment : DialogFragment() {
    @Inject
    lateinit var bigData: BigDataLogger
    /**
     * The owner is the fragment that showed this dialog, whose ViewModel holds the entered bookmark
     * data; parentFragment must be non-null when the ViewModel is first read.
     */
    val viewModelLazy: BookmarkAddImageViewModel by viewModels(ownerProducer = { parentFragment!! })

    /**
     * Each button's listener type must match a branch of SaveDialogClickListener: 0 discards, 1
     * cancels, 2 saves.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
              .setMessage(R.string.save_or_discard_dialog_description)
              .setNegativeButton(R.string.button_discard, SaveDialogClickListener(this, 0))
              .setNeutralButton(R.string.button_cancel, SaveDialogClickListener(this, 1))
              .setPositiveButton(R.string.button_save, SaveDialogClickListener(this, 2))
              .create()
    }
}
