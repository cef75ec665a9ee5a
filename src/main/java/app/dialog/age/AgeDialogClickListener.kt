/*
 * Handles the two buttons of the age dialog, chosen by the type passed in. Type 0 logs a cancel
 * event and dismisses. Any other value logs a play event, shows a toast when on mobile data,
 * starts the Intent held by the fragment's view model, and then dismisses.
 */
package app.dialog.age

import android.content.DialogInterface
import app.analytics.events.GH8MainEvents
import app.util8.NetworkHelper
import app.util8.TestUtils
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.dialog.AgeDialogFragment

class AgeDialogClickListener(
    private val fragment: AgeDialogFragment,
    private val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            // Cancel button
            0 -> {
                with(fragment) {
                    mainLogger.bigData.newEventBuilder(GH8MainEvents.agePopupCancel).send()
                    dialog.dismiss()
                }
            }
            // Play button
            else -> {
                with(fragment) {
                    mainLogger.bigData.newEventBuilder(GH8MainEvents.agePopupPlay).send()
                    // context is null once the fragment is detached; the let then yields null,
                    // which is not equal to true, so no toast is shown.
                    if (context?.let { NetworkHelper.isMobileNetwork(it) } == true) {
                        TestUtils.showToast(context, R.string.home_play_game_mobile_data_toast)
                    }
                    // The activity is started before dismiss, so the launch is requested while the
                    // dialog fragment is still showing.
                    startActivity(viewModel.value.intent)
                    dialog.dismiss()
                }
            }
        }
    }
}
