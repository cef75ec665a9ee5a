/*
 * Confirmation dialog for removing expired coupons. Cancel is a neutral button with no listener,
 * so it only dismisses the dialog. Delete is the positive button and is handled by a
 * CouponsDialogClickListener that holds this fragment. The CouponsViewModel here is scoped to this
 * dialog fragment, not to its activity.
 */
package app.promotions.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.gmp.ui.promotions.CouponsDialogClickListener
import com.samsung.android.game.gamehome.gmp.ui.promotions.CouponsViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RemoveExpiredDialogFragment : DialogFragment() {
    @Inject
    lateinit var bigData: BigDataLogger

    /**
     * viewModels scopes the CouponsViewModel to this fragment, so it is separate from any
     * activity-level instance.
     */
    val viewModelProvider = viewModels<CouponsViewModel>()
    val viewModel get() = viewModelProvider.value

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.promotions_remove_expired)
            .setNeutralButton(R.string.button_cancel, null)
            .setPositiveButton(R.string.delete, CouponsDialogClickListener(this))
            .setView(view)
            .create()
}
